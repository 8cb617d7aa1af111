/*
 * Checks that back on each listed sub-screen closes it only after a short animation and shows
 * exactly one interstitial, counted as the sum of both ad counters.
 */
package com.pelrenor.unique.quiz.app.game.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.appbrain.AppBrain;
import com.applovin.sdk.AppLovinSdk;

import org.junit.Test;

public class BackTest extends QuizTestCase {

	@Test
	public void backClosesEachSubScreenAfterItsAnimationAndShowsAnAd() {
		Class<?>[] screens = { DifficultyActivity.class, LevelEasyActivity.class,
				HighScoreScreenDifficultyActivity.class, HighScoreLevelMediumActivity.class,
				ScoreScreenDifficultyActivity.class, LocalScoreActivity.class,
				GlobalScoreActivity.class, SettingActivity.class };
		for (Class<?> screen : screens) {
			Activity activity = open(screen.asSubclass(Activity.class), new Intent());
			int adsShown = AppBrain.interstitialsShown + AppLovinSdk.interstitialsShown;
			activity.onBackPressed();
			// Right after back the screen is still open, so finishing waits for the 300 ms idle
			// below.
			assertFalse(activity.isFinishing());
			idle(300);
			assertTrue(screen.getName(), activity.isFinishing());
			// Exactly one more across both counters, whichever network showed the ad.
			assertEquals(adsShown + 1, AppBrain.interstitialsShown + AppLovinSdk.interstitialsShown);
		}
	}
}
