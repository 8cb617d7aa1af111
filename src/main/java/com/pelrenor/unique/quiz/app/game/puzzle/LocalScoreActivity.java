/*
 * Shows a list of score records handed in through the launching intent, on a screen that loads a
 * banner ad when it is created and destroys it when it is torn down. onCreate reads a parcelable
 * list under a fixed extra key and binds it to the list view through GridViewLocalScoreAdapter; if
 * the extras or the list are missing, the list is left without an adapter. onResume plays an
 * entrance animation on the root layout. Back press plays the exit animation, then asks
 * SettingAdds to show its ads and finishes.
 */
package com.pelrenor.unique.quiz.app.game.puzzle;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.appbrain.AppBrain;
import com.pelrenor.unique.quiz.app.game.puzzle.activityanimation.ActivitySwitcher;
import com.pelrenor.unique.quiz.app.game.puzzle.adapter.GridViewLocalScoreAdapter;
import com.pelrenor.unique.quiz.app.game.puzzle.adds.SettingAdds;
import com.pelrenor.unique.quiz.app.game.puzzle.dataobjects.LocalScoreData;
import com.mopub.custom.MoPubBanner;

import java.util.ArrayList;

public class LocalScoreActivity extends Activity {

    private ListView listView_viewlocal_score_data;
    private GridViewLocalScoreAdapter customGridAdapter;
    private Bundle value;
    private MoPubBanner banner;
    private String bannerAdUnit = "YOUR_MOPUB_AD_UNIT_ID";
	 


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_score);
        AppBrain.init(this);
        banner = (MoPubBanner) findViewById(R.id.banner_local_score);
        banner.load(bannerAdUnit);

        SettingAdds.getInstance(this);
        value = getIntent().getExtras();
        listView_viewlocal_score_data = (ListView) findViewById(R.id.grid_view_local_score);
        
        if (value != null) {
            // The key must match the one the sending screen used with putParcelableArrayListExtra,
            // or this returns null and nothing is shown.
            ArrayList<LocalScoreData> local_score_data = value.getParcelableArrayList("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA");
            if (local_score_data != null) {
                customGridAdapter = new GridViewLocalScoreAdapter(this, R.layout.local_score_lstview_row, local_score_data);
                listView_viewlocal_score_data.setAdapter(customGridAdapter);
            }
        }
    }
    @Override
    public void onBackPressed() {
		 
    	// finish() runs only inside the completion callback, so the activity stays open until the
    	// exit animation ends.
    	ActivitySwitcher.animationOut(findViewById(R.id.local_score_relative), getWindowManager(), new ActivitySwitcher.AnimationFinishedListener() {
			
			@Override
			public void onAnimationFinished() {
				SettingAdds.getInstance(LocalScoreActivity.this).showAdds();
		        finish();
			}
		});
     }
    @Override
    protected void onDestroy() {
        // The null check keeps teardown from throwing if onCreate stopped before the banner was
        // looked up.
        if (banner != null) {
            banner.destroy();
        }
        super.onDestroy();
    }
	@Override
	protected void onResume() {
		super.onResume();
		ActivitySwitcher.animationIn(findViewById(R.id.local_score_relative),getWindowManager());
	}
}
