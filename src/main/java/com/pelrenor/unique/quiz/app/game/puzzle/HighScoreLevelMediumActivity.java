/*
 * Shows the medium-mode level grid. onCreate sets Utils.mode_id to "2", loads the opened-level
 * count from the medium-mode preference key and the total count from intent extras, and feeds both
 * into ImageAdapter and ItemClickListener. Back navigation plays an out-animation, shows ads in
 * its callback and then finishes. A result carrying global scores for request code 400 is
 * forwarded to GlobalScoreActivity.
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
import com.pelrenor.unique.quiz.app.game.puzzle.dataobjects.GlobalScoreData;
import com.pelrenor.unique.quiz.app.game.puzzle.listener.ItemClickListener;
import com.mopub.custom.MoPubBanner;

import java.util.ArrayList;

public class HighScoreLevelMediumActivity extends Activity {
	
	private String bannerAdUnit = "YOUR_MOPUB_BANNER_AD_UNIT_ID";
	private MoPubBanner banner;
   
	Bundle value;
	SharedPreferences share_pref;
	/**
	 * total_level stays 0 without intent extras; total_level_opened holds the stored medium-mode
	 * count.
	 */
	int total_level, total_level_opened;
	private MediaPlayer mp;

	/**
	 * Expose objects created in onCreate; they are null if read earlier.
	 */
	public SharedPreferences getShare_pref() {
		return share_pref;
	}

	public MediaPlayer getMp() {
		return mp;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_grid_layout);
		// Initialize the AppBrain Ads API Library for this application.
	    AppBrain.init(this);
		
		banner = (MoPubBanner) findViewById(R.id.banner_level_grid_view);
		banner.load(bannerAdUnit);
		
		// Initializing the Adds per page.
		SettingAdds.getInstance(HighScoreLevelMediumActivity.this);
		
		share_pref = PreferenceManager.getDefaultSharedPreferences(this);
		mp = MediaPlayer.create(this, R.raw.button_pressed_sound);
		// Shared static value; whichever difficulty grid was created most recently decides what
		// later code reads.
		Utils.mode_id = "2";
      
	      System.out.println("mode id is in class:" +Utils.mode_id);
	      // Returns 1 when the medium key is absent, for example on first launch.
	      total_level_opened = share_pref.getInt("tota_level_opened_medium", 1);
		
		
		
		value = getIntent().getExtras();
		if (value != null) {
			// getInt gives 0 when the extras lack total_level.
			total_level = value.getInt("total_level");
		}
		GridView gridview = (GridView) findViewById(R.id.grid_view);
		gridview.setAdapter(new ImageAdapter(this, total_level,
				total_level_opened));
		// Receives the opened count captured in this call, so it does not track later preference
		// updates.
		gridview.setOnItemClickListener(new ItemClickListener(
				HighScoreLevelMediumActivity.this, total_level_opened, true));
		
	}

	@Override
	public void onBackPressed() {
		
		
		
		// Closing waits for the out-animation; ads are shown and finish() is called only when it
		// ends.
		ActivitySwitcher.animationOut(findViewById(R.id.rel_layout_grid_view),
				getWindowManager(), new ActivitySwitcher.AnimationFinishedListener() {

					@Override
					public void onAnimationFinished() {
						// Showing the adds
					      SettingAdds.getInstance(HighScoreLevelMediumActivity.this).showAdds();
						HighScoreLevelMediumActivity.this.finish();

					}
				});
	}
	
	@Override
	protected void onDestroy() {
	  	
		  // The banner is checked for null before destroy; the player is then released to free the
		  // sound resource.
		  if(banner!= null)
		    {
		    	
		    	banner.destroy();
		    }
		mp.release();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Runs on each resume, so returning from another screen replays the entry animation.
		ActivitySwitcher.animationIn(findViewById(R.id.rel_layout_grid_view),
				getWindowManager());
		super.onResume();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only RESULT_OK for request code 400 with extras present. The score list is
		// re-sent under global_data, a different key from the incoming global_score_data.
		if (data != null && requestCode == 400 && resultCode == RESULT_OK) {
			if (data != null && data.getExtras() != null) {
				ArrayList<GlobalScoreData> global_data = data
						.getParcelableArrayListExtra("global_score_data");
				System.out.println("Value in list arrayyyyyy" + global_data);
				startActivity(new Intent(HighScoreLevelMediumActivity.this,
						GlobalScoreActivity.class).putParcelableArrayListExtra("global_data", global_data));
				
			}
		}
	}
}
