/*
 * Binds one toggle to the sound preference. Its state is read from the default SharedPreferences
 * in onCreate, and each change is written back with commit before the sound plays, so only
 * switching sound on plays it. The MediaPlayer lives from onCreate to onDestroy. Back waits for
 * the slide-out animation before it shows an interstitial and finishes.
 */
package com.pelrenor.unique.quiz.app.game.puzzle;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.pelrenor.unique.quiz.app.game.puzzle.activityanimation.ActivitySwitcher;
import com.pelrenor.unique.quiz.app.game.puzzle.adds.SettingAdds;

/**
 * Settings: the sound switch, stored as "shared_pref_for_sound" (on by default), which every
 * screen reads before it plays its click sound.
 */
public class SettingActivity extends Activity {
	private SharedPreferences sharedPreferences;
	private MediaPlayer mp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout);
		SettingAdds.getInstance(this);
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		mp = MediaPlayer.create(this, R.raw.button_pressed_sound);
		ToggleButton toggle_btn_sound = (ToggleButton) findViewById(R.id.toggle_btn_sound);
		// setChecked runs before the listener is attached, so setting the starting state neither
		// writes the preference nor plays the sound.
		toggle_btn_sound.setChecked(sharedPreferences.getBoolean("shared_pref_for_sound", true));
		toggle_btn_sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				sharedPreferences.edit().putBoolean("shared_pref_for_sound", isChecked).commit();
				if (isChecked)
					mp.start();
			}
		});
	}

	@Override
	public void onBackPressed() {
		ActivitySwitcher.animationOut(findViewById(R.id.rel_layout_setting), getWindowManager(),
				new ActivitySwitcher.AnimationFinishedListener() {
					@Override
					public void onAnimationFinished() {
						SettingAdds.getInstance(SettingActivity.this).showAdds();
						finish();
					}
				});
	}

	@Override
	protected void onResume() {
		ActivitySwitcher.animationIn(findViewById(R.id.rel_layout_setting), getWindowManager());
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		mp.release();
		super.onDestroy();
	}
}
