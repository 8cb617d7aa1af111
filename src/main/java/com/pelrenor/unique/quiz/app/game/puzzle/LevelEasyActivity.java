/*
 * Shows a grid of quiz levels for one mode, "1" here with subclasses supplying others. onCreate
 * publishes the mode and the total level count in Utils statics, reads how many levels are opened
 * from preferences under a mode-specific key, and gives that count with the total to an
 * ImageAdapter and an ItemClickListener. A result with request code 400 carrying a question list
 * is forwarded to BaseFragmentActivity, and this screen then closes.
 */
package com.pelrenor.unique.quiz.app.game.puzzle;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.GridView;

import com.appbrain.AppBrain;
import com.pelrenor.unique.quiz.app.game.puzzle.activityanimation.ActivitySwitcher;
import com.pelrenor.unique.quiz.app.game.puzzle.adapter.ImageAdapter;
import com.pelrenor.unique.quiz.app.game.puzzle.adds.SettingAdds;
import com.pelrenor.unique.quiz.app.game.puzzle.dataobjects.QuestionData;
import com.pelrenor.unique.quiz.app.game.puzzle.fragment.BaseFragmentActivity;
import com.pelrenor.unique.quiz.app.game.puzzle.listener.ItemClickListener;
import com.mopub.custom.MoPubBanner;

import java.util.ArrayList;

public class LevelEasyActivity extends Activity {
	/**
	 * total_level stays 0 when the activity is started without extras.
	 */
	int total_level_opened, total_level;
	/** The grid's mode: LevelMediumActivity and LevelHardActivity set "2" and "3". */
	protected String mode_id = "1";

	SharedPreferences share_pref;

	MediaPlayer mp;

	/**
	 * Both getters return null until onCreate has run.
	 */
	public SharedPreferences getShare_pref() {
		return share_pref;
	}

	public MediaPlayer getMp() {
		return mp;
	}

	Bundle value;
	private MoPubBanner banner;
	private String bannerAdUnit = "YOUR_MOPUB_AD_UNIT_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_grid_layout);
		AppBrain.init(this);
		banner = (MoPubBanner) findViewById(R.id.banner_level_grid_view);
		banner.load(bannerAdUnit);

		SettingAdds.getInstance(this);

		// Sets the shared mode to this grid's mode for screens opened from it.
		Utils.mode_id = mode_id;

		share_pref = PreferenceManager.getDefaultSharedPreferences(this);

		mp = MediaPlayer.create(this, R.raw.button_pressed_sound);

		// With nothing stored for this mode, one level counts as opened, so a new player starts
		// with only the first level available.
		total_level_opened = share_pref.getInt(Utils.levelOpenedKey(mode_id), 1);

		value = getIntent().getExtras();

		// Without extras, Utils.total_level keeps whatever value an earlier screen left there.
		if (value != null) {
			total_level = value.getInt("total_level");
			Utils.total_level = total_level;
		}

		GridView gridView = (GridView) findViewById(R.id.grid_view);
		// The adapter and listener get the opened count read once in onCreate; it is not read
		// again in onResume.
		gridView.setAdapter(new ImageAdapter(this, total_level,
				total_level_opened));
		gridView.setOnItemClickListener(new ItemClickListener(this,
				total_level_opened));
	}

	public void onBackPressed() {
		ActivitySwitcher.animationOut(findViewById(R.id.rel_layout_grid_view),
				getWindowManager(),
				new ActivitySwitcher.AnimationFinishedListener() {

					@Override
					public void onAnimationFinished() {
						SettingAdds.getInstance(LevelEasyActivity.this).showAdds();
						finish();
					}
				});
	}

	@Override
	protected void onResume() {
		ActivitySwitcher.animationIn(findViewById(R.id.rel_layout_grid_view),
				getWindowManager());
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (banner != null) {
			banner.destroy();
		}
		mp.release();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a successful result with code 400 and an Intent is handled; any other result is
		// ignored.
		if (requestCode == 400 && resultCode == RESULT_OK
				&& data != null) {
			if (data.getExtras() != null) {
				// The list is passed on under the same key; if that key is missing the call yields
				// null and null is forwarded.
				ArrayList<QuestionData> questions = data
						.getExtras()
						.getParcelableArrayList(
								"com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA");
				Intent i = new Intent(this, BaseFragmentActivity.class);
				i.putParcelableArrayListExtra(
						"com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA", questions);
				startActivity(i);
				// Finishing removes the grid, so Back from the quiz screen does not return to it.
				finish();
			}
		}
	}
}
