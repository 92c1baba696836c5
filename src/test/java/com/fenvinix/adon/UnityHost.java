/*
 * Picks the public method by name through reflection, converts the colon-separated strings to its
 * parameter types, and attaches the shared AdView before the first call whose last parameter is an
 * AdView. After each call it runs the main looper so posted view changes are applied before the
 * recursive print, then clears the log buffer so each call shows only its own logs.
 */
package com.fenvinix.adon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vpon.adon.android.AdView;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the game's part. It launches the activity named by -Dactivity, makes each call
 * in -Dcalls (name:arg:arg) as a game script would, and prints the content view tree, the animation
 * on the turned AdView and logcat after each one.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	@Test
	public void run() throws Exception {
		// The package is prefixed, so -Dactivity takes a simple name such as AdOnActivity;
		// asSubclass throws ClassCastException for a class that is not an Activity.
		Class<? extends Activity> type = Class.forName("com.fenvinix.adon." + System.getProperty("activity")).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type).setup().get();
		AdView adView = new AdView(activity);
		// Calls are split on single spaces and their parts on colons: "setAd:1 setEnable:true"
		// gives ["setAd", "1"] and then ["setEnable", "true"].
		for (String call : System.getProperty("calls").split(" ")) {
			String[] part = call.split(":");
			Method method = null;
			for (Method m : type.getMethods()) {
				// Where several methods share the name, the last one getMethods lists wins; a name
				// that matches nothing leaves method null, so the next line throws
				// NullPointerException.
				method = m.getName().equals(part[0]) ? m : method;
			}
			Class<?>[] types = method.getParameterTypes();
			Object[] args = new Object[types.length];
			for (int i = 0; i < types.length; i++) {
				// Arguments map to parameters by position, and any type other than int, boolean or
				// String gets the shared AdView: "rotationHoriztion:0:90" gives 0, 90 and the
				// AdView.
				args[i] = types[i] == int.class ? Integer.valueOf(part[i + 1])
						: types[i] == boolean.class ? Boolean.valueOf(part[i + 1])
						: types[i] == String.class ? part[i + 1] : adView;
			}
			// The AdView is attached at 320 by 48 only once, and the looper is run so the
			// attachment completes before the method turns it.
			if (adView.getParent() == null && types[types.length - 1] == AdView.class) {
				activity.addContentView(adView, new ViewGroup.LayoutParams(320, 48));
				shadowOf(Looper.getMainLooper()).idle();
			}
			method.invoke(activity, args);
			System.out.println("> " + call);
			if (adView.getAnimation() != null) {
				System.out.println("  AdView turns: " + adView.getAnimation().getClass().getSimpleName() + ", "
						+ adView.getAnimation().getDuration() + " ms, "
						+ adView.getAnimation().getInterpolator().getClass().getSimpleName());
			}
			shadowOf(Looper.getMainLooper()).idle();
			print(activity.findViewById(android.R.id.content), "  ");
			for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
				System.out.println("  log " + item.tag + ": " + item.msg);
			}
			ShadowLog.clear();
		}
	}

	private static void print(View view, String indent) {
		// Views without RelativeLayout params get an all-zero array just long enough to index
		// ALIGN_PARENT_BOTTOM, the higher of the two verbs, so they print neither top nor bottom.
		int[] rules = view.getLayoutParams() instanceof RelativeLayout.LayoutParams
				? ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules() : new int[RelativeLayout.ALIGN_PARENT_BOTTOM + 1];
		System.out.println(indent + view.getClass().getSimpleName()
				+ (view.getVisibility() == View.VISIBLE ? " visible" : " invisible")
				+ (view.isEnabled() ? ", enabled" : ", disabled")
				+ (rules[RelativeLayout.ALIGN_PARENT_TOP] != 0 ? ", top" : "")
				+ (rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0 ? ", bottom" : ""));
		// Each level of children is indented two more spaces.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}
