// A plain stand-in for the MoPub banner view: it takes the space the layouts give it, keeps the
// ad unit it was asked to load and forgets it on destroy; no ad is fetched.
package com.mopub.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MoPubBanner extends View {
	private String adUnitId;

	public MoPubBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void load(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void destroy() {
		adUnitId = null;
	}
}
