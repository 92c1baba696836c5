/*
 * Checks AdOnActivity's static ad calls under Robolectric: each test launches the activity, makes
 * the calls, runs the main looper so the changes the calls post are applied, and then reads the
 * shared adwhirlLayout's visibility, its parent and its RelativeLayout rules.
 */
package com.fenvinix.adon;

import static com.fenvinix.adon.AdOnActivity.adwhirlLayout;
import static com.fenvinix.adon.AdOnActivity.createAdWithLicenseKey;
import static com.fenvinix.adon.AdOnActivity.setAd;
import static com.fenvinix.adon.AdOnActivity.setEnable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vpon.adon.android.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdOnActivityTest {
	/**
	 * JUnit makes a new instance for each test, so every test launches its own activity, which the
	 * first test shows becomes AdOnActivity.me.
	 */
	private final AdOnActivity activity = Robolectric.buildActivity(AdOnActivity.class).setup().get();

	/** Runs the posted calls and gives the ad's parent. */
	private static ViewGroup idle() {
		// Without this the asserts would see the views as they were before the calls' posted
		// changes ran.
		shadowOf(Looper.getMainLooper()).idle();
		return (ViewGroup) adwhirlLayout.getParent();
	}

	private static int rule(int verb) {
		// A rule set by addRule(verb) reads non-zero and an absent rule reads 0, which is all the
		// asserts compare.
		return ((RelativeLayout.LayoutParams) adwhirlLayout.getLayoutParams()).getRules()[verb];
	}

	@Test
	public void launchThenCreateAdWithLicenseKeyAddsAHiddenDisabledAdInAHorizontalRow() {
		assertSame(activity, AdOnActivity.me);
		createAdWithLicenseKey("k1");
		LinearLayout row = (LinearLayout) idle();
		assertEquals(LinearLayout.HORIZONTAL, row.getOrientation());
		assertSame(activity.findViewById(android.R.id.content), row.getParent());
		assertEquals(View.INVISIBLE, adwhirlLayout.getVisibility());
		assertFalse(adwhirlLayout.isEnabled());
	}

	@Test
	public void setAdPlacesOrMovesTheAdToTheTopOrBottomOfAHiddenPanelThatCodeTwoAndSetEnableShow() {
		int[] edges = {RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_BOTTOM};
		// Pass 0 checks the top edge and pass 1 the bottom; setAd(1 - pos) first places the ad on
		// the other edge, so setAd(pos) has to move it, clearing one rule and setting the other.
		for (int pos = 0; pos < 2; pos++) {
			// Launching again before each pass makes each edge start from a new launch rather than
			// from the previous pass's panel.
			Robolectric.buildActivity(AdOnActivity.class).setup();
			createAdWithLicenseKey("k1");
			setAd(1 - pos);
			setAd(pos);
			assertEquals(View.INVISIBLE, idle().getVisibility());
			setAd(2);
			setEnable(true);
			// One child after the move shows the ad was moved and not added a second time.
			assertEquals(1, idle().getChildCount());
			assertTrue(adwhirlLayout.isShown() && adwhirlLayout.isEnabled());
			assertTrue(rule(edges[pos]) != 0 && rule(edges[1 - pos]) == 0);
		}
	}

	@Test
	public void nullKeyIsReadAsCodeZero() {
		createAdWithLicenseKey("k1");
		// After "k1", a null key leaves the panel hidden with the top rule, the same result
		// setAd(0) gives.
		createAdWithLicenseKey(null);
		assertEquals(View.INVISIBLE, idle().getVisibility());
		assertTrue(rule(RelativeLayout.ALIGN_PARENT_TOP) != 0);
	}

	@Test
	public void codeThreeHidesThePanelUnknownCodesDoNothingAndSetEnableFalseHidesTheAd() {
		createAdWithLicenseKey("k1");
		setAd(1);
		setAd(2);
		setEnable(true);
		// Code 3 hides the panel again after code 2 and setEnable(true) showed it.
		setAd(3);
		assertEquals(View.INVISIBLE, idle().getVisibility());
		setAd(2);
		// Code 7 leaves the panel as code 2 made it, visible, and setEnable(false) then hides and
		// disables only the ad.
		setAd(7);
		setEnable(false);
		assertEquals(View.VISIBLE, idle().getVisibility());
		assertEquals(View.INVISIBLE, adwhirlLayout.getVisibility());
		assertFalse(adwhirlLayout.isEnabled());
	}

	@Test
	public void rotationHoriztionStartsASecondLongAcceleratingTurnOnEitherActivity() {
		VponAdWhirlActivity vpon = Robolectric.buildActivity(VponAdWhirlActivity.class).setup().get();
		// The AdViews are never attached; the asserts read only the animation each activity set on
		// them.
		AdView[] adViews = {new AdView(activity), new AdView(vpon)};
		activity.rotationHoriztion(0, 90, adViews[0]);
		vpon.rotationHoriztion(90, 0, adViews[1]);
		for (AdView adView : adViews) {
			assertTrue(adView.getAnimation() instanceof Rotate3dAnimation);
			assertEquals(1000, adView.getAnimation().getDuration());
			assertTrue(adView.getAnimation().getInterpolator() instanceof AccelerateInterpolator);
		}
	}
}
