package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad network's banner, which is not rebuilt: a box showing Ad and the unit id it is given.
 */
public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFFFE082);
		setGravity(Gravity.CENTER);
	}

	public void setAdUnitId(String adUnitId) {
		// Shows the id; the real banner stores it.
		setText("Ad " + adUnitId);
	}
}
