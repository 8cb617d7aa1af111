/*
 * Builds one touch listener per listed mode, shared by both faces of that mode's flip card. The
 * scores are read from the default SharedPreferences only when the delayed start runs. localScores
 * walks levels 1 up to the mode's opened count through the Utils key helpers, the same keys
 * BaseFragmentActivity.saveResult writes. Banners and the click sound are created in onCreate and
 * released in onDestroy. The slide-in runs on each onResume, and back waits for the slide-out
 * before it shows an interstitial and finishes.
 */
package com.pelrenor.unique.quiz.app.game.puzzle;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewAnimator;

import com.appbrain.AppBrain;
import com.pelrenor.unique.quiz.app.game.puzzle.activityanimation.ActivitySwitcher;
import com.pelrenor.unique.quiz.app.game.puzzle.adds.SettingAdds;
import com.pelrenor.unique.quiz.app.game.puzzle.animation.AnimationFactory;
import com.pelrenor.unique.quiz.app.game.puzzle.dataobjects.LocalScoreData;
import com.mopub.custom.MoPubBanner;

import java.util.ArrayList;

/**
 * Difficulty picker of the Score screen: easy, medium or hard flips and, after 450 ms, opens
 * LocalScoreActivity with this device's stored results of that mode, one per played level.
 */
public class ScoreScreenDifficultyActivity extends Activity {
	private SharedPreferences sharedPreferences;
	private MediaPlayer mp;
	private MoPubBanner banner, banner_top;
	private String bannerAdUnit = "YOUR_MOPUB_AD_UNIT_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.difficulty_layout);
		SettingAdds.getInstance(this);
		AppBrain.init(this);
		banner = (MoPubBanner) findViewById(R.id.banner_difficulty);
		banner_top = (MoPubBanner) findViewById(R.id.banner_difficulty_top);
		banner.load(bannerAdUnit);
		banner_top.load(bannerAdUnit);
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		mp = MediaPlayer.create(this, R.raw.button_pressed_sound);
		// Random results are not listed, so its card is hidden here.
		findViewById(R.id.viewFlipperRandom).setVisibility(View.GONE);
		// Mode ids are the strings "1" to "3", which Utils.levelOpenedKey parses as an index into
		// its mode names.
		showScoresOnTouch(R.id.viewFlipperEasy, R.id.img_btn_easy, R.id.img_btn_easy_one, "1");
		showScoresOnTouch(R.id.viewFlipperMed, R.id.img_btn_medium, R.id.img_btn_medium_one, "2");
		showScoresOnTouch(R.id.viewFlipperHard, R.id.img_btn_hard, R.id.img_btn_hard_one, "3");
	}

	/**
	 * Either face of the card acts on ACTION_DOWN, once, until the scores screen has been started.
	 */
	private void showScoresOnTouch(int flipperId, int frontId, int backId, final String mode_id) {
		final ViewAnimator viewAnimator = (ViewAnimator) findViewById(flipperId);
		View.OnTouchListener listener = new View.OnTouchListener() {
			// Kept per card, so each card blocks repeat touches on its own; it is reset only after
			// the scores screen has been started.
			private boolean isCardClicked = false;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN && !isCardClicked) {
					isCardClicked = true;
					AnimationFactory.flipTransition(viewAnimator,
							AnimationFactory.FlipDirection.LEFT_RIGHT);
					if (sharedPreferences.getBoolean("shared_pref_for_sound", true))
						mp.start();
					// The flip runs during the 450 ms delay, and the scores are read when the
					// delay ends, not at touch time.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							startActivity(new Intent(ScoreScreenDifficultyActivity.this,
									LocalScoreActivity.class).putParcelableArrayListExtra(
									"com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA",
									localScores(mode_id)));
							isCardClicked = false;
						}
					}, 450);
				}
				// Every touch is consumed, moves and ups included, and so are touches ignored
				// while the flag is set, so the faces never get a click from them.
				return true;
			}
		};
		findViewById(frontId).setOnTouchListener(listener);
		findViewById(backId).setOnTouchListener(listener);
	}

	/** The stored results of a mode, "correct,unanswered,time" for each played level. */
	private ArrayList<LocalScoreData> localScores(String mode_id) {
		ArrayList<LocalScoreData> local_score_data = new ArrayList<LocalScoreData>();
		// Defaults to 1, so a mode never played still checks level 1.
		int total_level_opened = sharedPreferences.getInt(Utils.levelOpenedKey(mode_id), 1);
		for (int level = 1; level <= total_level_opened; level++) {
			String score = sharedPreferences.getString(Utils.localScoreKey(mode_id, level), null);
			// A level that is opened but not yet played has no entry and is left out, so list
			// positions need not match level numbers. Results for levels 1 and 3 give two rows,
			// labelled 1 and 3.
			if (score != null) {
				// The stored text has the form saveResult writes: "5,2,40" gives 5 correct, 2
				// unanswered and 40 s. A value in another form throws NumberFormatException or an
				// index error.
				String[] values = score.split(",");
				local_score_data.add(new LocalScoreData(level, Integer.parseInt(values[0]),
						Integer.parseInt(values[1]), Integer.parseInt(values[2])));
			}
		}
		return local_score_data;
	}

	@Override
	public void onBackPressed() {
		// finish waits for the slide-out to end, so the interstitial is shown only after the
		// animation.
		ActivitySwitcher.animationOut(findViewById(R.id.rel_layout_difficulty),
				getWindowManager(), new ActivitySwitcher.AnimationFinishedListener() {
					@Override
					public void onAnimationFinished() {
						SettingAdds.getInstance(ScoreScreenDifficultyActivity.this).showAdds();
						finish();
					}
				});
	}

	@Override
	protected void onResume() {
		// Also runs when returning from the scores screen, so the screen slides in again each
		// time.
		ActivitySwitcher.animationIn(findViewById(R.id.rel_layout_difficulty), getWindowManager());
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		banner.destroy();
		banner_top.destroy();
		mp.release();
		super.onDestroy();
	}
}
