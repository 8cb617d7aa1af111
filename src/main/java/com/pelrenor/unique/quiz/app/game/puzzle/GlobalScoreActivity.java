/*
 * Shows the GlobalScoreData list from the launching Intent's global_data extra in a ListView
 * through GridViewGlobalScoreAdapter, with one banner ad. Entry and exit use ActivitySwitcher
 * animations, and leaving asks SettingAdds to show ads before finishing.
 */
package com.pelrenor.unique.quiz.app.game.puzzle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.appbrain.AppBrain;
import com.pelrenor.unique.quiz.app.game.puzzle.activityanimation.ActivitySwitcher;
import com.pelrenor.unique.quiz.app.game.puzzle.adapter.GridViewGlobalScoreAdapter;
import com.pelrenor.unique.quiz.app.game.puzzle.adds.SettingAdds;
import com.pelrenor.unique.quiz.app.game.puzzle.dataobjects.GlobalScoreData;
import com.mopub.custom.MoPubBanner;

import java.util.ArrayList;

public class GlobalScoreActivity extends Activity {

	private ListView listView_viewglobal_score_data;
	private GridViewGlobalScoreAdapter customGridAdapter;
	private Intent value;
	private MoPubBanner banner;
	private String bannerAdUnit = "YOUR_MOPUB_AD_UNIT_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.global_score);
		AppBrain.init(GlobalScoreActivity.this);
		banner = (MoPubBanner) findViewById(R.id.banner_global_score);
		banner.load(bannerAdUnit);
		SettingAdds.getInstance(GlobalScoreActivity.this);
		listView_viewglobal_score_data = (ListView) findViewById(R.id.grid_view_global_score);
		value = getIntent();
		// Without a global_data extra no adapter is set, so the list shows nothing.
		if (value.hasExtra("global_data")) {
			ArrayList<GlobalScoreData> global_score_data = value.getParcelableArrayListExtra("global_data");
			// The adapter receives the row layout id and the list exactly as received.
			customGridAdapter = new GridViewGlobalScoreAdapter(
					GlobalScoreActivity.this, R.layout.global_score_lstview_row,
					global_score_data);
			listView_viewglobal_score_data.setAdapter(customGridAdapter);
		}
	}

	@Override
	public void onBackPressed() {
		// Finishing waits for the exit animation to complete, and the ads are shown just before.
		ActivitySwitcher.animationOut(
				findViewById(R.id.global_score_relative), getWindowManager(),
				new ActivitySwitcher.AnimationFinishedListener() {
					@Override
					public void onAnimationFinished() {
						SettingAdds.getInstance(GlobalScoreActivity.this)
								.showAdds();
						GlobalScoreActivity.this.finish();
					}
				});
	}

	@Override
	protected void onDestroy() {
		// The banner is destroyed only if it was found.
		if (banner != null)
			banner.destroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Unlike DifficultyActivity, super.onResume() runs before the entry animation starts.
		super.onResume();
		ActivitySwitcher.animationIn(
				findViewById(R.id.global_score_relative), getWindowManager());
	}
}
