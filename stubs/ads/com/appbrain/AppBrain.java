// A plain stand-in for the AppBrain ad SDK: it keeps whether it was initialised and counts the
// interstitials it was asked to show, so the app's ad calls run here without the real service.
package com.appbrain;

import android.content.Context;

public class AppBrain {
	public static int interstitialsShown = 0;
	private static boolean initialized = false;

	public static void init(Context context) {
		initialized = true;
	}

	public static boolean showInterstitial(Context context) {
		if (!initialized)
			return false;
		interstitialsShown++;
		return true;
	}
}
