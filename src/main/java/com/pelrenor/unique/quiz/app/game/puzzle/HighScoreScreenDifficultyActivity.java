/*
 * Shows three difficulty tiles (easy, medium, hard), each a ViewAnimator flipping between a front
 * button and a back "_one" button; a touch on the enabled face flips the tile, may play a click
 * sound, and after 450 ms checks the network and starts ProgressActivity for a result with mode
 * "1", "2" or "3" and request code 100, 200 or 300. Paired boolean flags decide which face of each
 * tile answers the next touch, and each face's delayed runnable enables the other face.
 * onActivityResult turns a successful result into the matching high-score level screen, passing
 * the returned level count, or shows the returned error text. Two banners and the click sound
 * player are created in onCreate and freed in onDestroy.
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
import android.widget.ImageButton;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.appbrain.AppBrain;
import com.pelrenor.unique.quiz.app.game.puzzle.activityanimation.ActivitySwitcher;
import com.pelrenor.unique.quiz.app.game.puzzle.adds.SettingAdds;
import com.pelrenor.unique.quiz.app.game.puzzle.animation.AnimationFactory;
import com.pelrenor.unique.quiz.app.game.puzzle.checknetwork.CheckNetworkState;
import com.mopub.custom.MoPubBanner;

public class HighScoreScreenDifficultyActivity extends Activity {
	/**
	 * Front faces and their back "_one" faces, one pair per tile; the random pair is found but
	 * hidden in onCreate, so only three tiles can be touched.
	 */
	private ImageButton img_btn_easy, img_btn_med, img_btn_hard, img_btn_random, img_btn_easy_one,
			img_btn_med_one, img_btn_hard_one, img_btn_random_one;
	private SharedPreferences sharedPreferences;
	private MediaPlayer mp;
	/**
	 * One flag per face: fronts start true and backs false, so only the front face takes the first
	 * touch. A handled touch clears its own flag at once, and the other face's flag is set only
	 * inside the 450 ms runnable, so a second tap within that window does nothing.
	 */
	private boolean isEasyButtonClick = true, isEasyButtonOneClick = false,
			isMedButtonClick = true, isMedButtonOneClick = false, isHardButtonClick = true,
			isHardButtonOneClick = false;
	private MoPubBanner banner, banner_top;
	/**
	 * The same unit id is loaded into both banners.
	 */
	private String bannerAdUnit = "YOUR_MOPUB_AD_UNIT_ID";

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
		// One player shared by all six listeners; it is released in onDestroy.
		mp = MediaPlayer.create(this, R.raw.button_pressed_sound);

		img_btn_easy = (ImageButton) findViewById(R.id.img_btn_easy);
		img_btn_med = (ImageButton) findViewById(R.id.img_btn_medium);
		img_btn_hard = (ImageButton) findViewById(R.id.img_btn_hard);
		img_btn_random = (ImageButton) findViewById(R.id.img_btn_random);

		img_btn_easy_one = (ImageButton) findViewById(R.id.img_btn_easy_one);
		img_btn_med_one = (ImageButton) findViewById(R.id.img_btn_medium_one);
		img_btn_hard_one = (ImageButton) findViewById(R.id.img_btn_hard_one);
		img_btn_random_one = (ImageButton) findViewById(R.id.img_btn_random_one);

		// Hidden with GONE, so the two random buttons also take no layout space.
		img_btn_random.setVisibility(View.GONE);
		img_btn_random_one.setVisibility(View.GONE);

		// Declared final so the anonymous listeners below can capture them; each animator holds
		// both faces of one tile.
		final ViewAnimator viewAnimatoreasy = (ViewAnimator) findViewById(R.id.viewFlipperEasy);
		final ViewAnimator viewAnimatorMed = (ViewAnimator) findViewById(R.id.viewFlipperMed);
		final ViewAnimator viewAnimatorHard = (ViewAnimator) findViewById(R.id.viewFlipperHard);

		img_btn_easy.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN acts. Because onTouch returns true for every event, this
				// listener consumes the whole gesture, so the MOVE and UP events that follow are
				// swallowed as well.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (isEasyButtonClick) {
						isEasyButtonClick = false;
						// The flip starts immediately, while the network check and launch wait for
						// the runnable.
						AnimationFactory.flipTransition(viewAnimatoreasy,
								AnimationFactory.FlipDirection.LEFT_RIGHT);
						// The sound plays by default when the preference has never been stored.
						if (sharedPreferences.getBoolean(
								"shared_pref_for_sound", true)) {
							mp.start();
						}
						// The Handler is made on the UI thread, so run() also executes there; the
						// 450 ms delay lets the flip animation play before the next screen opens.
						new Handler().postDelayed(new Runnable() {
							public void run() {
								CheckNetworkState c = new CheckNetworkState(
										HighScoreScreenDifficultyActivity.this);
								if (c.isNetworkAvailable()) {
									// Request code 100 routes the result to the easy branch of
									// onActivityResult, and mode "1" tells ProgressActivity which
									// difficulty to load.
									startActivityForResult(
											new Intent(
													HighScoreScreenDifficultyActivity.this,
													ProgressActivity.class)
													.putExtra(
															"progressbar_use",
															1)
													.putExtra("mode_id",
															"1")
													.putExtra(
															"app_id",
															getResources()
																	.getString(
																			R.string.app_id)),
											100);

								} else {
									// When offline, only a toast is shown, but the next line still
									// enables the back face, so the tile can be flipped back and
									// the launch tried again.
									Toast.makeText(
											HighScoreScreenDifficultyActivity.this,
											"Internet Not Available.",
											Toast.LENGTH_LONG).show();
								}
								// Runs whether or not the launch happened, handing the tile over
								// to its back face.
								isEasyButtonOneClick = true;
							}
						}, 450);
					}
				}
				return true;
			}
		});

		// The back face repeats the same launch with the same mode and code, then re-enables the
		// front. Each successful tap therefore flips the tile and hands control to the face now
		// showing.
		img_btn_easy_one.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (isEasyButtonOneClick) {
						isEasyButtonOneClick = false;
						AnimationFactory.flipTransition(viewAnimatoreasy,
								AnimationFactory.FlipDirection.LEFT_RIGHT);
						if (sharedPreferences.getBoolean(
								"shared_pref_for_sound", true)) {
							mp.start();
						}
						new Handler().postDelayed(new Runnable() {
							public void run() {
								CheckNetworkState c = new CheckNetworkState(
										HighScoreScreenDifficultyActivity.this);
								if (c.isNetworkAvailable()) {
									startActivityForResult(
											new Intent(
													HighScoreScreenDifficultyActivity.this,
													ProgressActivity.class)
													.putExtra(
															"progressbar_use",
															1)
													.putExtra("mode_id",
															"1")
													.putExtra(
															"app_id",
															getResources()
																	.getString(
																			R.string.app_id)),
											100);

								} else {
									Toast.makeText(
											HighScoreScreenDifficultyActivity.this,
											"Internet Not Available.",
											Toast.LENGTH_LONG).show();
								}
								// Completes the cycle, making the front face live again.
								isEasyButtonClick = true;
							}
						}, 450);
					}

				}
				return true;
			}
		});

		// Same scheme for medium, with mode "2" and request code 200.
		img_btn_med.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (isMedButtonClick) {
						isMedButtonClick = false;
						AnimationFactory.flipTransition(viewAnimatorMed,
								AnimationFactory.FlipDirection.LEFT_RIGHT);
						if (sharedPreferences.getBoolean(
								"shared_pref_for_sound", true)) {
							mp.start();
						}
						new Handler().postDelayed(new Runnable() {
							public void run() {
								CheckNetworkState c = new CheckNetworkState(
										HighScoreScreenDifficultyActivity.this);
								if (c.isNetworkAvailable()) {
									startActivityForResult(
											new Intent(
													HighScoreScreenDifficultyActivity.this,
													ProgressActivity.class)
													.putExtra(
															"progressbar_use",
															1)
													.putExtra("mode_id",
															"2")
													.putExtra(
															"app_id",
															getResources()
																	.getString(
																			R.string.app_id)),
											200);

								} else {
									Toast.makeText(
											HighScoreScreenDifficultyActivity.this,
											"Internet Not Available.",
											Toast.LENGTH_LONG).show();
								}
								isMedButtonOneClick = true;
							}
						}, 450);
					}

				}
				return true;
			}
		});

		img_btn_med_one.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (isMedButtonOneClick) {
						isMedButtonOneClick = false;
						AnimationFactory.flipTransition(viewAnimatorMed,
								AnimationFactory.FlipDirection.LEFT_RIGHT);
						if (sharedPreferences.getBoolean(
								"shared_pref_for_sound", true)) {
							mp.start();
						}
						new Handler().postDelayed(new Runnable() {
							public void run() {
								CheckNetworkState c = new CheckNetworkState(
										HighScoreScreenDifficultyActivity.this);
								if (c.isNetworkAvailable()) {
									startActivityForResult(
											new Intent(
													HighScoreScreenDifficultyActivity.this,
													ProgressActivity.class)
													.putExtra(
															"progressbar_use",
															1)
													.putExtra("mode_id",
															"2")
													.putExtra(
															"app_id",
															getResources()
																	.getString(
																			R.string.app_id)),
											200);

								} else {
									Toast.makeText(
											HighScoreScreenDifficultyActivity.this,
											"Internet Not Available.",
											Toast.LENGTH_LONG).show();
								}
								isMedButtonClick = true;
							}
						}, 450);
					}

				}
				return true;
			}
		});

		// Same scheme for hard, with mode "3" and request code 300.
		img_btn_hard.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (isHardButtonClick) {
						isHardButtonClick = false;
						AnimationFactory.flipTransition(viewAnimatorHard,
								AnimationFactory.FlipDirection.LEFT_RIGHT);
						if (sharedPreferences.getBoolean(
								"shared_pref_for_sound", true)) {
							mp.start();
						}
						new Handler().postDelayed(new Runnable() {
							public void run() {
								CheckNetworkState c = new CheckNetworkState(
										HighScoreScreenDifficultyActivity.this);
								if (c.isNetworkAvailable()) {
									startActivityForResult(
											new Intent(
													HighScoreScreenDifficultyActivity.this,
													ProgressActivity.class)
													.putExtra(
															"progressbar_use",
															1)
													.putExtra("mode_id",
															"3")
													.putExtra(
															"app_id",
															getResources()
																	.getString(
																			R.string.app_id)),
											300);

								} else {
									Toast.makeText(
											HighScoreScreenDifficultyActivity.this,
											"Internet Not Available.",
											Toast.LENGTH_LONG).show();
								}
								isHardButtonOneClick = true;
							}
						}, 450);
					}
				}
				return true;
			}
		});

		img_btn_hard_one.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (isHardButtonOneClick) {
						isHardButtonOneClick = false;
						AnimationFactory.flipTransition(viewAnimatorHard,
								AnimationFactory.FlipDirection.LEFT_RIGHT);
						if (sharedPreferences.getBoolean(
								"shared_pref_for_sound", true)) {
							mp.start();
						}
						new Handler().postDelayed(new Runnable() {
							public void run() {
								CheckNetworkState c = new CheckNetworkState(
										HighScoreScreenDifficultyActivity.this);
								if (c.isNetworkAvailable()) {
									startActivityForResult(
											new Intent(
													HighScoreScreenDifficultyActivity.this,
													ProgressActivity.class)
													.putExtra(
															"progressbar_use",
															1)
													.putExtra("mode_id",
															"3")
													.putExtra(
															"app_id",
															getResources()
																	.getString(
																			R.string.app_id)),
											300);

								} else {
									Toast.makeText(
											HighScoreScreenDifficultyActivity.this,
											"Internet Not Available.",
											Toast.LENGTH_LONG).show();
								}
								isHardButtonClick = true;
							}
						}, 450);
					}

				}
				return true;
			}
		});
	}

	@Override
	public void onBackPressed() {
		// finish() runs only in the animation callback, so the screen stays until the slide-out
		// ends; only then is an ad shown.
		ActivitySwitcher.animationOut(findViewById(R.id.rel_layout_difficulty),
				getWindowManager(),
				new ActivitySwitcher.AnimationFinishedListener() {

					@Override
					public void onAnimationFinished() {
						SettingAdds.getInstance(HighScoreScreenDifficultyActivity.this).showAdds();
						finish();
					}
				});
	}

	@Override
	protected void onDestroy() {
		if (banner != null) {
			banner.destroy();
		}
		if (banner_top != null) {
			banner_top.destroy();
		}
		// mp is not null-checked here; it is created in onCreate.
		mp.release();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Plays the slide-in on every resume, including a return from ProgressActivity that did
		// not finish this screen.
		ActivitySwitcher.animationIn(findViewById(R.id.rel_layout_difficulty),
				getWindowManager());
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A result without an Intent is ignored entirely, including a cancel with no data, so no
		// message is shown.
		if (data != null) {
			// Each request code has its own if / else-if pair; since the codes differ, at most one
			// branch runs per result.
			if (requestCode == 100
					&& resultCode == RESULT_OK) {
				System.out.println("if part 1 is aclledddddddddddddddddddd");
				// Both keys must be present, though only the level count is read; the returned
				// mode id is not used.
				if (data.hasExtra("response_quiz_total_level")
						&& data.hasExtra("response_mode_id")) {
					String quiz_total_level = data.getExtras().getString(
							"response_quiz_total_level");
					Intent i = new Intent(this,
							HighScoreLevelEasyActivity.class);
					// The count arrives as text and is parsed here, for example "12" becomes 12. A
					// non-numeric or null value throws NumberFormatException, and nothing here
					// catches it.
					i.putExtra("total_level",
							Integer.parseInt(quiz_total_level));
					startActivity(i);
					// Finishing removes this screen, so Back from the level screen does not return
					// here.
					finish();
				}

			} else if (requestCode == 100 && resultCode == RESULT_CANCELED) {
				// A cancel is reported only when it carries an "error" extra; otherwise nothing is
				// shown.
				if (data.hasExtra("error")) {
					Toast.makeText(this, data.getExtras().getString("error"),
							Toast.LENGTH_LONG).show();
				}
			}

			if (requestCode == 200
					&& resultCode == RESULT_OK) {
				System.out.println("if part 2 is aclled");
				if (data.hasExtra("response_quiz_total_level")
						&& data.hasExtra("response_mode_id")) {
					String quiz_total_level = data.getExtras().getString(
							"response_quiz_total_level");
					// The medium result opens HighScoreLevelMediumActivity with the same extra.
					Intent i = new Intent(this,
							HighScoreLevelMediumActivity.class);
					i.putExtra("total_level",
							Integer.parseInt(quiz_total_level));
					startActivity(i);
					finish();
				}
			} else if (requestCode == 200 && resultCode == RESULT_CANCELED) {
				if (data.hasExtra("error")) {
					Toast.makeText(this, data.getExtras().getString("error"),
							Toast.LENGTH_LONG).show();
				}
			}

			if (requestCode == 300
					&& resultCode == RESULT_OK) {
				System.out.println("if part  3 is aclled");
				if (data.hasExtra("response_quiz_total_level")
						&& data.hasExtra("response_mode_id")) {
					String quiz_total_level = data.getExtras().getString(
							"response_quiz_total_level");
					// The hard result opens HighScoreLevelHardActivity.
					Intent i = new Intent(this,
							HighScoreLevelHardActivity.class);
					i.putExtra("total_level",
							Integer.parseInt(quiz_total_level));
					startActivity(i);
					finish();
				}
			} else if (requestCode == 300 && resultCode == RESULT_CANCELED) {
				if (data.hasExtra("error")) {
					Toast.makeText(this, data.getExtras().getString("error"),
							Toast.LENGTH_LONG).show();
				}
			}
		}

	}
}
