// Stand-in for Vpon's ad view. It serves no ads: a plain View, so that rotationHoriztion has a
// view to turn.
package com.vpon.adon.android;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}
}
