package com.pelrenor.unique.quiz.app.game.puzzle.adds;

import android.content.Context;

import com.appbrain.AppBrain;
import com.applovin.sdk.AppLovinSdk;

/**
 * Shows the interstitial ads of the screens. One instance serves the app and keeps the context of
 * the screen that asked last; setPriority() puts AppLovin before AppBrain.
 */
public class SettingAdds {
	private static SettingAdds settingAdds;
	private Context context;
	private boolean appLovinFirst = false;

	public static SettingAdds getInstance(Context context) {
		if (settingAdds == null)
			settingAdds = new SettingAdds();
		settingAdds.context = context;
		return settingAdds;
	}

	public void setPriority() {
		appLovinFirst = true;
	}

	public void showAdds() {
		if (!(appLovinFirst && AppLovinSdk.showInterstitial(context)))
			AppBrain.showInterstitial(context);
	}

	/** Releases the kept context; the next getInstance starts afresh. */
	public void destroyAllAdds() {
		context = null;
		settingAdds = null;
	}
}
