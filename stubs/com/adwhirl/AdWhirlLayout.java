// Stand-in for the AdWhirl ad-mediation layout. It serves no ad network: when the layout is
// attached to a window it hands that rotation to the registered AdWhirlInterface.
package com.adwhirl;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdWhirlLayout extends RelativeLayout {
	public interface AdWhirlInterface {
		void adWhirlGeneric();
	}

	private AdWhirlInterface adWhirlInterface;

	/**
	 * The key is ignored here; the real AdWhirlLayout fetches its config with it.
	 */
	public AdWhirlLayout(Activity context, String keyAdWhirl) {
		super(context);
	}

	public void setAdWhirlInterface(AdWhirlInterface i) {
		adWhirlInterface = i;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (adWhirlInterface != null) {
			adWhirlInterface.adWhirlGeneric();
		}
	}
}
