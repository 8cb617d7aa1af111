/*
 * Shows four difficulty choices (easy, medium, hard, random), each as a pair of image buttons.
 * Both buttons of a pair flip the same ViewAnimator. A touch flips the card and may play a click
 * sound. After 450 ms it checks connectivity and starts ProgressActivity for a result with request
 * code 100, 200, 300 or 400. onActivityResult maps that code to the matching level screen, or to
 * BaseFragmentActivity for random, and then finishes this activity; cancelled results show the
 * returned error text. Boolean flags shared between each pair's two listeners decide which button
 * of the pair accepts touches.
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
import android.view.View.OnTouchListener;
import android.widget.ImageButton;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.appbrain.AppBrain;
import com.pelrenor.unique.quiz.app.game.puzzle.activityanimation.ActivitySwitcher;
import com.pelrenor.unique.quiz.app.game.puzzle.adds.SettingAdds;
import com.pelrenor.unique.quiz.app.game.puzzle.animation.AnimationFactory;
import com.pelrenor.unique.quiz.app.game.puzzle.animation.AnimationFactory.FlipDirection;
import com.pelrenor.unique.quiz.app.game.puzzle.checknetwork.CheckNetworkState;
import com.pelrenor.unique.quiz.app.game.puzzle.dataobjects.QuestionData;
import com.pelrenor.unique.quiz.app.game.puzzle.fragment.BaseFragmentActivity;
import com.pelrenor.unique.quiz.app.game.puzzle.listener.ItemClickListener;
import com.mopub.custom.MoPubBanner;

import java.util.ArrayList;

public class DifficultyActivity extends Activity {
	/**
	 * Front buttons, one per difficulty; each is paired with the matching _one button and both
	 * flip the same ViewAnimator.
	 */
	private ImageButton img_btn_easy, img_btn_med, img_btn_hard, img_btn_random;
	private ImageButton img_btn_easy_one, img_btn_med_one, img_btn_hard_one,
			img_btn_random_one;
	/**
	 * Touch gates. For each difficulty, at most one flag of the pair is true, starting with the
	 * front button. A touch clears its own flag and, after the 450 ms delay, sets the partner's
	 * flag. Touches during the delay are ignored, and the next touch must land on the other
	 * button.
	 */
	private boolean isEasyButtonClicked = true,
			isEasyButtonOneClicked = false, isMedButtonClicked = true,
			isMedButtonOneClicked = false, isHardButtonClicked = true,
			isHardButtonOneClicked = false, isRandomButtonClicked = true,
			isRandomButtonOneClicked = false;
	/**
	 * Click sound shared by all eight listeners; released in onDestroy.
	 */
	private MediaPlayer mp;
	/**
	 * Read on every touch for shared_pref_for_sound, which counts as true when the key is unset.
	 */
	SharedPreferences sharedPreferences;
	private MoPubBanner banner;
	private String bannerAdUnit = "YOUR_MOPUB_AD_UNIT_ID";
	private MoPubBanner banner_top;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.difficulty_layout);
		// The instance is not kept here; onBackPressed fetches it again to show ads.
		SettingAdds.getInstance(DifficultyActivity.this);
		AppBrain.init(DifficultyActivity.this);
		banner = (MoPubBanner) findViewById(R.id.banner_difficulty);
		banner_top = (MoPubBanner) findViewById(R.id.banner_difficulty_top);
		// Both banners load the same ad unit string.
		banner.load(bannerAdUnit);
		banner_top.load(bannerAdUnit);
		sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(DifficultyActivity.this);
		mp = MediaPlayer
				.create(DifficultyActivity.this, R.raw.button_pressed_sound);
		img_btn_easy = (ImageButton) findViewById(R.id.img_btn_easy);
		img_btn_med = (ImageButton) findViewById(R.id.img_btn_medium);
		img_btn_hard = (ImageButton) findViewById(R.id.img_btn_hard);
		img_btn_random = (ImageButton) findViewById(R.id.img_btn_random);
		img_btn_easy_one = (ImageButton) findViewById(R.id.img_btn_easy_one);
		img_btn_med_one = (ImageButton) findViewById(R.id.img_btn_medium_one);
		img_btn_hard_one = (ImageButton) findViewById(R.id.img_btn_hard_one);
		img_btn_random_one = (ImageButton) findViewById(R.id.img_btn_random_one);
		// Final so the anonymous listeners can capture them; each animator is flipped by both
		// buttons of its difficulty.
		final ViewAnimator viewAnimatoreasy = (ViewAnimator) findViewById(R.id.viewFlipperEasy);
		final ViewAnimator viewAnimatorMed = (ViewAnimator) findViewById(R.id.viewFlipperMed);
		final ViewAnimator viewAnimatorHard = (ViewAnimator) findViewById(R.id.viewFlipperHard);
		final ViewAnimator viewAnimatorRandom = (ViewAnimator) findViewById(R.id.viewFlipperRandom);
		img_btn_easy.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only the initial press counts, and only while this button's flag is set; moves
				// and releases skip straight to return true.
				if (event.getAction() == MotionEvent.ACTION_DOWN
						&& isEasyButtonClicked) {
					// Cleared before the delay so a second press during the flip does nothing.
					isEasyButtonClicked = false;
					AnimationFactory.flipTransition(viewAnimatoreasy,
							FlipDirection.LEFT_RIGHT);
					if (sharedPreferences.getBoolean("shared_pref_for_sound",
							true))
						mp.start();
					// The 450 ms delay lets the flip play before the next screen opens; the
					// Handler is created on the UI thread, so run() executes there too.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							CheckNetworkState c = new CheckNetworkState(
									DifficultyActivity.this);
							// Connectivity is checked when the delay ends, not at the moment of
							// the touch.
							if (c.isNetworkAvailable()) {
								// Request code 100 marks easy in onActivityResult; progressbar_use
								// 1, mode_id "1" and the app_id string resource go along.
								startActivityForResult(
										new Intent(DifficultyActivity.this,
												ProgressActivity.class)
												.putExtra("progressbar_use", 1)
												.putExtra("mode_id", "1")
												.putExtra("app_id",
														getResources()
																.getString(
																		R.string.app_id)),
										100);
							} else {
								Toast.makeText(DifficultyActivity.this,
										"Internet Not Available.",
										Toast.LENGTH_LONG).show();
							}
							// Enables the partner button whether or not the network was available,
							// so the user can flip back and retry.
							isEasyButtonOneClicked = true;
						}
					}, 450);
				}
				// Consuming every event keeps the button's own click and press handling from
				// running.
				return true;
			}
		});
		// Mirror of the easy front listener: same flip, sound and request, but gated by the back
		// flag, and it re-enables the front button afterwards.
		img_btn_easy_one.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN
						&& isEasyButtonOneClicked) {
					isEasyButtonOneClicked = false;
					AnimationFactory.flipTransition(viewAnimatoreasy,
							FlipDirection.LEFT_RIGHT);
					if (sharedPreferences.getBoolean("shared_pref_for_sound",
							true))
						mp.start();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							CheckNetworkState c = new CheckNetworkState(
									DifficultyActivity.this);
							if (c.isNetworkAvailable()) {
								startActivityForResult(
										new Intent(DifficultyActivity.this,
												ProgressActivity.class)
												.putExtra("progressbar_use", 1)
												.putExtra("mode_id", "1")
												.putExtra("app_id",
														getResources()
																.getString(
																		R.string.app_id)),
										100);
							} else {
								Toast.makeText(DifficultyActivity.this,
										"Internet Not Available.",
										Toast.LENGTH_LONG).show();
							}
							// Hands touch control back to the front button, completing the
							// alternation.
							isEasyButtonClicked = true;
						}
					}, 450);
				}
				return true;
			}
		});
		// Medium pair: same pattern with request code 200, progressbar_use 2 and mode_id "2".
		img_btn_med.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN
						&& isMedButtonClicked) {
					isMedButtonClicked = false;
					AnimationFactory.flipTransition(viewAnimatorMed,
							FlipDirection.LEFT_RIGHT);
					if (sharedPreferences.getBoolean("shared_pref_for_sound",
							true))
						mp.start();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							CheckNetworkState c = new CheckNetworkState(
									DifficultyActivity.this);
							if (c.isNetworkAvailable()) {
								startActivityForResult(
										new Intent(DifficultyActivity.this,
												ProgressActivity.class)
												.putExtra("progressbar_use", 2)
												.putExtra("mode_id", "2")
												.putExtra("app_id",
														getResources()
																.getString(
																		R.string.app_id)),
										200);
							} else {
								Toast.makeText(DifficultyActivity.this,
										"Internet Not Available.",
										Toast.LENGTH_LONG).show();
							}
							isMedButtonOneClicked = true;
						}
					}, 450);
				}
				return true;
			}
		});
		// Back button of the medium pair; re-enables img_btn_med after its request.
		img_btn_med_one.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN
						&& isMedButtonOneClicked) {
					isMedButtonOneClicked = false;
					AnimationFactory.flipTransition(viewAnimatorMed,
							FlipDirection.LEFT_RIGHT);
					if (sharedPreferences.getBoolean("shared_pref_for_sound",
							true))
						mp.start();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							CheckNetworkState c = new CheckNetworkState(
									DifficultyActivity.this);
							if (c.isNetworkAvailable()) {
								startActivityForResult(
										new Intent(DifficultyActivity.this,
												ProgressActivity.class)
												.putExtra("progressbar_use", 2)
												.putExtra("mode_id", "2")
												.putExtra("app_id",
														getResources()
																.getString(
																		R.string.app_id)),
										200);
							} else {
								Toast.makeText(DifficultyActivity.this,
										"Internet Not Available.",
										Toast.LENGTH_LONG).show();
							}
							isMedButtonClicked = true;
						}
					}, 450);
				}
				return true;
			}
		});
		// Hard pair: same pattern with request code 300, progressbar_use 3 and mode_id "3".
		img_btn_hard.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN
						&& isHardButtonClicked) {
					isHardButtonClicked = false;
					AnimationFactory.flipTransition(viewAnimatorHard,
							FlipDirection.LEFT_RIGHT);
					if (sharedPreferences.getBoolean("shared_pref_for_sound",
							true))
						mp.start();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							CheckNetworkState c = new CheckNetworkState(
									DifficultyActivity.this);
							if (c.isNetworkAvailable()) {
								startActivityForResult(
										new Intent(DifficultyActivity.this,
												ProgressActivity.class)
												.putExtra("progressbar_use", 3)
												.putExtra("mode_id", "3")
												.putExtra("app_id",
														getResources()
																.getString(
																		R.string.app_id)),
										300);
							} else {
								Toast.makeText(DifficultyActivity.this,
										"Internet Not Available.",
										Toast.LENGTH_LONG).show();
							}
							isHardButtonOneClicked = true;
						}
					}, 450);
				}
				return true;
			}
		});
		// Back button of the hard pair; re-enables img_btn_hard after its request.
		img_btn_hard_one.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN
						&& isHardButtonOneClicked) {
					isHardButtonOneClicked = false;
					AnimationFactory.flipTransition(viewAnimatorHard,
							FlipDirection.LEFT_RIGHT);
					if (sharedPreferences.getBoolean("shared_pref_for_sound",
							true))
						mp.start();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							CheckNetworkState c = new CheckNetworkState(
									DifficultyActivity.this);
							if (c.isNetworkAvailable()) {
								startActivityForResult(
										new Intent(DifficultyActivity.this,
												ProgressActivity.class)
												.putExtra("progressbar_use", 3)
												.putExtra("mode_id", "3")
												.putExtra("app_id",
														getResources()
																.getString(
																		R.string.app_id)),
										300);
							} else {
								Toast.makeText(DifficultyActivity.this,
										"Internet Not Available.",
										Toast.LENGTH_LONG).show();
							}
							isHardButtonClicked = true;
						}
					}, 450);
				}
				return true;
			}
		});
		// Random pair differs from the others: request code 400, progressbar_use 5, mode_id "0"
		// plus level_id "0", and a different offline message.
		img_btn_random.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN
						&& isRandomButtonClicked) {
					isRandomButtonClicked = false;
					AnimationFactory.flipTransition(viewAnimatorRandom,
							FlipDirection.LEFT_RIGHT);
					if (sharedPreferences.getBoolean("shared_pref_for_sound",
							true))
						mp.start();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							CheckNetworkState c = new CheckNetworkState(
									DifficultyActivity.this);
							if (c.isNetworkAvailable()) {
								// Sets the shared statics Utils.mode_id and
								// ItemClickListener.level_clicked to the random values ("0" and
								// 0), overwriting any earlier selection before launching.
								Utils.mode_id = "0";
								ItemClickListener.level_clicked = 0;
								startActivityForResult(
										new Intent(DifficultyActivity.this,
												ProgressActivity.class)
												.putExtra("progressbar_use", 5)
												.putExtra("mode_id", "0")
												.putExtra("app_id",
														getResources()
																.getString(
																		R.string.app_id))
												.putExtra("level_id", "0"), 400);
							} else {
								Toast.makeText(DifficultyActivity.this,
										"Network Not Available",
										Toast.LENGTH_LONG).show();
							}
							isRandomButtonOneClicked = true;
						}
					}, 450);
				}
				return true;
			}
		});
		// Back button of the random pair; repeats the same static updates and request, then
		// re-enables img_btn_random.
		img_btn_random_one.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN
						&& isRandomButtonOneClicked) {
					isRandomButtonOneClicked = false;
					AnimationFactory.flipTransition(viewAnimatorRandom,
							FlipDirection.LEFT_RIGHT);
					if (sharedPreferences.getBoolean("shared_pref_for_sound",
							true))
						mp.start();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							CheckNetworkState c = new CheckNetworkState(
									DifficultyActivity.this);
							if (c.isNetworkAvailable()) {
								Utils.mode_id = "0";
								ItemClickListener.level_clicked = 0;
								startActivityForResult(
										new Intent(DifficultyActivity.this,
												ProgressActivity.class)
												.putExtra("progressbar_use", 5)
												.putExtra("mode_id", "0")
												.putExtra("app_id",
														getResources()
																.getString(
																		R.string.app_id))
												.putExtra("level_id", "0"), 400);
							} else {
								Toast.makeText(DifficultyActivity.this,
										"Network Not Available",
										Toast.LENGTH_LONG).show();
							}
							isRandomButtonClicked = true;
						}
					}, 450);
				}
				return true;
			}
		});
	}



	/**
	 * Back starts the exit animation only. The ad is shown and the activity finished once the
	 * animation reports completion.
	 */
	@Override
	public void onBackPressed() {
		ActivitySwitcher.animationOut(findViewById(R.id.rel_layout_difficulty),
				getWindowManager(),
				new ActivitySwitcher.AnimationFinishedListener() {
					@Override
					public void onAnimationFinished() {
						SettingAdds.getInstance(DifficultyActivity.this)
								.showAdds();
						DifficultyActivity.this.finish();
					}
				});

	}

	@Override
	protected void onResume() {
		// The entry animation starts before super.onResume(), on every resume, including return
		// from another screen.
		ActivitySwitcher.animationIn(findViewById(R.id.rel_layout_difficulty),
				getWindowManager());
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Banners are destroyed only if found; mp is released unconditionally and cannot be played
		// afterwards.
		if (banner != null)
			banner.destroy();
		if (banner_top != null)
			banner_top.destroy();
		mp.release();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without an Intent are ignored entirely, including cancellations, so no error
		// toast appears for them.
		if (data != null) {
			// Easy result: LevelEasyActivity opens only if both response extras are present,
			// though only the total level is read.
			if (requestCode == 100 && resultCode == RESULT_OK) {
				System.out.println("if part 1 is aclled");
				if (data.hasExtra("response_quiz_total_level")
						&& data.hasExtra("response_mode_id")) {
					String quiz_total_level = data.getExtras().getString(
							"response_quiz_total_level");
					Intent i = new Intent(DifficultyActivity.this,
							LevelEasyActivity.class);
					// The total level arrives as a String and is parsed, e.g. "12" becomes 12; a
					// non-numeric value makes parseInt throw NumberFormatException.
					i.putExtra("total_level",
							Integer.parseInt(quiz_total_level));
					startActivity(i);
					// Finishing removes this screen from the back stack, so back from the level
					// screen does not return here.
					finish();
				}
			} else if (requestCode == 100 && resultCode == RESULT_CANCELED) {
				// Cancelled results show the error extra as a long toast; if the extra is absent,
				// nothing is shown.
				if (data.hasExtra("error"))
					Toast.makeText(DifficultyActivity.this,
							data.getExtras().getString("error"),
							Toast.LENGTH_LONG).show();
			}
			// Medium result (code 200): same handling, opening LevelMediumActivity.
			if (requestCode == 200 && resultCode == RESULT_OK) {
				System.out.println("if part 2 is aclled");
				if (data.hasExtra("response_quiz_total_level")
						&& data.hasExtra("response_mode_id")) {
					String quiz_total_level = data.getExtras().getString(
							"response_quiz_total_level");
					Intent i = new Intent(DifficultyActivity.this,
							LevelMediumActivity.class);
					i.putExtra("total_level",
							Integer.parseInt(quiz_total_level));
					startActivity(i);
					finish();
				}
			} else if (requestCode == 200 && resultCode == RESULT_CANCELED) {
				if (data.hasExtra("error"))
					Toast.makeText(DifficultyActivity.this,
							data.getExtras().getString("error"),
							Toast.LENGTH_LONG).show();
			}
			// Hard result (code 300): same handling, opening LevelHardActivity.
			if (requestCode == 300 && resultCode == RESULT_OK) {
				System.out.println("if part  3 is aclled");
				if (data.hasExtra("response_quiz_total_level")
						&& data.hasExtra("response_mode_id")) {
					String quiz_total_level = data.getExtras().getString(
							"response_quiz_total_level");
					Intent i = new Intent(DifficultyActivity.this,
							LevelHardActivity.class);
					i.putExtra("total_level",
							Integer.parseInt(quiz_total_level));
					startActivity(i);
					finish();
				}
			} else if (requestCode == 300 && resultCode == RESULT_CANCELED) {
				if (data.hasExtra("error"))
					Toast.makeText(DifficultyActivity.this,
							data.getExtras().getString("error"),
							Toast.LENGTH_LONG).show();
			}
			// Random result forwards the QuestionData list unchanged to BaseFragmentActivity under
			// the same key. If the key is absent, getParcelableArrayList yields null and null is
			// forwarded.
			if (requestCode == 400 && resultCode == RESULT_OK) {
				if (data != null && data.getExtras() != null) {
					ArrayList<QuestionData> questions = data.getExtras()
							.getParcelableArrayList(
									"com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA");
					Intent i = new Intent(DifficultyActivity.this,
							BaseFragmentActivity.class);
					i.putParcelableArrayListExtra(
							"com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA",
							questions);
					startActivity(i);
					finish();
				}
			} else if (requestCode == 400 && resultCode == RESULT_CANCELED) {
				if (data.hasExtra("error"))
					Toast.makeText(DifficultyActivity.this,
							data.getExtras().getString("error"),
							Toast.LENGTH_LONG).show();
			}
		}
	}
}
