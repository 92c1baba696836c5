/*
 * Checks VponAdWhirlActivity's static setAd codes under Robolectric: each test launches the
 * activity, calls setAd, runs the main looper so posted changes are applied, then treats the
 * content view's first child as the ad panel and reads the rules on the panel's first child.
 */
package com.fenvinix.adon;

import static com.fenvinix.adon.VponAdWhirlActivity.setAd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adwhirl.AdWhirlLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VponAdWhirlActivityTest {
	private final VponAdWhirlActivity activity = Robolectric.buildActivity(VponAdWhirlActivity.class).setup().get();

	/** Runs the posted calls and gives the panel that setAd(0) or setAd(1) added. */
	private RelativeLayout idle() {
		shadowOf(Looper.getMainLooper()).idle();
		return (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static int rule(RelativeLayout panel, int verb) {
		return ((RelativeLayout.LayoutParams) panel.getChildAt(0).getLayoutParams()).getRules()[verb];
	}

	@Test
	public void launchThenSetAdBottomPlacesTheAdFromOnCreateAndAdWhirlGenericLogs() {
		// The launch alone stores the activity in thisActivity, before any setAd call.
		assertSame(activity, VponAdWhirlActivity.thisActivity);
		setAd(1);
		RelativeLayout panel = idle();
		assertEquals(View.INVISIBLE, panel.getVisibility());
		assertTrue(panel.getChildAt(0) instanceof AdWhirlLayout);
		assertTrue(rule(panel, RelativeLayout.ALIGN_PARENT_BOTTOM) != 0);
		// The AdWhirlLayout stub calls adWhirlGeneric when attached, so a single SDK log means the
		// layout reached the window once.
		assertEquals(1, ShadowLog.getLogsForTag("SDK").size());
		assertEquals("adWhirlGeneric get once", ShadowLog.getLogsForTag("SDK").get(0).msg);
	}

	@Test
	public void setAdBottomThenTopMovesTheAdCodeTwoShowsCodeThreeHidesAndUnknownCodesDoNothing() {
		setAd(1);
		setAd(0);
		setAd(2);
		RelativeLayout panel = idle();
		// setAd(0) after setAd(1) leaves the top rule set, so the ad was moved rather than left at
		// the bottom.
		assertTrue(rule(panel, RelativeLayout.ALIGN_PARENT_TOP) != 0);
		assertTrue(panel.getChildAt(0).isShown());
		setAd(3);
		assertEquals(View.INVISIBLE, idle().getVisibility());
		setAd(2);
		setAd(7);
		// Code 7 leaves the panel visible, as the setAd(2) before it made it.
		assertEquals(View.VISIBLE, idle().getVisibility());
	}
}
