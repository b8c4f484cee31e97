// Plain stand-in for the banner ad: an empty view that layouts can hold and that takes no height; no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// With no ad loaded a banner takes the width it is given and no height.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), 0);
	}

	/**
	 * Requests nothing, unlike the real AdView, which fetches an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
