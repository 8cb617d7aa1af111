/*
 * Main menu with four entries (play, settings, score, high score). Each entry is a ViewAnimator
 * holding two image buttons. A touch flips the animator and, 450 ms later, opens the matching
 * screen. Per entry, a pair of flags decides which face reacts. Touching the armed face disarms
 * it, flips, and plays a click sound if the sound preference is on (default true). The delayed
 * launch then arms the other face, so extra touches during a flip are ignored. On creation the
 * menu also loads two banners and starts the ad SDKs. If no user id is stored, it opens
 * ProgressActivity when a network is available, or shows a toast otherwise. The back key opens an
 * exit dialog, and onDestroy releases the banners, the ads and the sound player.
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
import com.applovin.sdk.AppLovinSdk;
import com.pelrenor.unique.quiz.app.game.puzzle.activityanimation.ActivitySwitcher;
import com.pelrenor.unique.quiz.app.game.puzzle.adds.SettingAdds;
import com.pelrenor.unique.quiz.app.game.puzzle.animation.AnimationFactory;
import com.pelrenor.unique.quiz.app.game.puzzle.checknetwork.CheckNetworkState;
import com.pelrenor.unique.quiz.app.game.puzzle.customDialog.CustomDialogUserRegistration;
import com.mopub.custom.MoPubBanner;

public class MenuActivity extends Activity{
	  
	/**
	 * Read for the stored "user_id" and for the "shared_pref_for_sound" switch checked on every
	 * menu touch.
	 */
	private SharedPreferences sharedPreferences;
	/**
	 * Set in onCreate and cleared in onDestroy. getInstance() returns the menu while it lives, and
	 * null before and after.
	 */
	public static MenuActivity menuActivity;
	// Each menu entry is a two-sided flipper; these flags decide which side currently accepts touches
	private boolean isPlayButtonClicked=true;
	/**
	 * The "One" flags start false, so at first only the front faces react; each is set true by the
	 * delayed launch that follows a front-face touch.
	 */
	private boolean isPlayButtonOneClicked=false;
	private boolean isSettingButtonClicked=true;
	private boolean isSettingButtonOneClicked=false;
	
	private boolean isScoreButtonClicked=true;
	private boolean isScoreButtonOneClicked=false;
	private boolean isHighScoreButtonClicked=true;
	private boolean isHighScoreButtonOneClicked=false;
	 
	private MediaPlayer mp;
	/**
	 * Both banners load the same ad unit and are each destroyed in onDestroy.
	 */
	private MoPubBanner banner_top, banner;
	private String bannerAdUnit = "YOUR_MOPUB_AD_UNIT_ID";
	ImageButton play_img_btn,play_img_btn_one, setting_img_btn,score_img_btn_one, score_img_btn, setting_img_btn_one,high_score_btn_one,high_score_img_btn; 
	public static MenuActivity getInstance(){
		return menuActivity;
	}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_layout);
		SettingAdds.getInstance(this);
		SettingAdds.getInstance(this).setPriority();
		AppBrain.init(this);
        banner = (MoPubBanner) findViewById(R.id.banner_menu);
        banner_top=(MoPubBanner) findViewById(R.id.banner_menu_top);
        banner.load(bannerAdUnit);
        banner_top.load(bannerAdUnit);
		sharedPreferences=PreferenceManager.getDefaultSharedPreferences(this);
		// One player is shared by every entry and released in onDestroy, so any touch after that
		// point would find it released.
		mp = MediaPlayer.create(this, R.raw.button_pressed_sound);
		// From here on getInstance() returns this activity, until onDestroy clears it.
		menuActivity=this;
		
		play_img_btn=(ImageButton)findViewById(R.id.play_img_btn);
		play_img_btn_one=(ImageButton) findViewById(R.id.play_img_btn_one);
		setting_img_btn=(ImageButton)findViewById(R.id.setting_img_btn);
		setting_img_btn_one=(ImageButton)findViewById(R.id.setting_img_btn_one);
		score_img_btn=(ImageButton)findViewById(R.id.score_img_btn);
		score_img_btn_one=(ImageButton) findViewById(R.id.score_img_btn_one);
		high_score_img_btn=(ImageButton) findViewById(R.id.high_score_img_btn);
		high_score_btn_one=(ImageButton) findViewById(R.id.high_score_img_btn_one);
		

		// Flipping an animator with the same direction again shows the other face, which is how
		// each pair of buttons alternates.
		final ViewAnimator viewAnimator = (ViewAnimator) findViewById(R.id.viewFlipper);
		final ViewAnimator viewAnimatorone = (ViewAnimator) findViewById(R.id.viewFlipperOne);
		final ViewAnimator viewAnimatortwo = (ViewAnimator) findViewById(R.id.viewFlipperTwo);
		final ViewAnimator viewAnimatorThree = (ViewAnimator) findViewById(R.id.viewFlipperThree);
   
		AppLovinSdk.initializeSdk(this); 
		AppBrain.init(this); 
		
		CheckNetworkState c = new CheckNetworkState(this);
		 // An absent user_id reads as "" through the default, so both a missing and an empty value
		 // lead into this branch.
		 if(sharedPreferences.getString("user_id","").equals(""))
		 {
		 if(c.isNetworkAvailable()) {
			 
			 
			 // The progress screen gets progressbar_use 1, mode_id "1" and the app_id string
			 // resource as extras.
			 startActivity(
						new Intent(this,ProgressActivity.class)
						.putExtra("progressbar_use",1)
						.putExtra("mode_id", "1")
						.putExtra("app_id",getResources().getString(R.string.app_id))
						);
			 
		 
		 }
		 else
		 {
			 // Nothing is retried here; the user id check only runs again the next time onCreate
			 // runs.
			 Toast.makeText(this,"No Network Connection", Toast.LENGTH_LONG).show();
		 }
		 }
		
		
		// Front-face listeners return false, so the touch is not consumed and the button's own
		// handling goes on; back-face listeners return true and consume it.
		play_img_btn.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
				// Trace: first ACTION_DOWN on the front face sets this flag false and flips; 450
				// ms later DifficultyActivity starts and isPlayButtonOneClicked becomes true, so a
				// later touch on the back face flips back and re-arms this face.
				if(isPlayButtonClicked)
				{
		        System.out.println( "play_img_btn "+isPlayButtonClicked);      
				isPlayButtonClicked=false;
				AnimationFactory.flipTransition(viewAnimator, AnimationFactory.FlipDirection.LEFT_RIGHT);
				if(sharedPreferences.getBoolean("shared_pref_for_sound", true)){
				mp.start();
				}
				// The Handler is created on the UI thread, so the delayed runnable also runs there
				// and may start activities and change the flags directly.
				Handler handle=new Handler();
				Runnable r = new Runnable() {
					
	                @Override
	                public void run() 
	                {             
	                	Intent i=new Intent(MenuActivity.this,DifficultyActivity.class);
	                	
	                	startActivity(i);
	                	System.out.println("Intent play_img_btn "+isPlayButtonOneClicked);
	                	isPlayButtonOneClicked=true;
	                	System.out.println( "one is clicked");
	                }
	            };
	            // The 450 ms delay lets the flip play before the next screen covers the menu.
	            handle.postDelayed(r, 450);
				
				
				
				}
				}
				return false;
			}
		});
		play_img_btn_one.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
				// This face only reacts after the front face's delayed launch has armed it; until
				// then its touches are consumed and nothing happens.
				if(isPlayButtonOneClicked)
				{
		        System.out.println( "play_img_btn_one "+isPlayButtonOneClicked);
				isPlayButtonOneClicked=false;
				
				AnimationFactory.flipTransition(viewAnimator, AnimationFactory.FlipDirection.LEFT_RIGHT);
				if(sharedPreferences.getBoolean("shared_pref_for_sound", true)){
				mp.start();
				}
				Handler handle=new Handler();
				Runnable r = new Runnable() {
					
	                @Override
	                public void run() 
	                {             
	                	Intent i=new Intent(MenuActivity.this,DifficultyActivity.class);
	                	
	                	startActivity(i); 
	                	  System.out.println( "Intent play_img_btn_one "+isPlayButtonClicked);
	                	// Re-arming the front face here completes the cycle, so the entry
	                	// alternates faces with each successful touch.
	                	isPlayButtonClicked=true;
	                	System.out.println( "two is clicked");
	                }
	            };
	            handle.postDelayed(r, 450);
				
				
				}
				}
				return true;
			}
		});
		
		// Same two-face cycle as the play entry, driven by viewAnimatorone and leading to
		// SettingActivity.
		setting_img_btn.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
				if(isSettingButtonClicked)
				{
				
				isSettingButtonClicked=false;
				AnimationFactory.flipTransition(viewAnimatorone, AnimationFactory.FlipDirection.LEFT_RIGHT);
				if(sharedPreferences.getBoolean("shared_pref_for_sound", true)){
				mp.start();
				}
				Handler handle=new Handler();
				Runnable r = new Runnable() {
					
	                @Override
	                public void run() 
	                {             
	                	Intent i=new Intent(MenuActivity.this,SettingActivity.class);
	                	
	                	startActivity(i);
	                	isSettingButtonOneClicked=true;
	                }
	            };
	            handle.postDelayed(r, 450);
				
				
				}
				}
				return false;
			}
		});
		// Armed only by the front settings face's delayed launch; re-arms that face once
		// SettingActivity starts.
		setting_img_btn_one.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
				if(isSettingButtonOneClicked)
				{
				isSettingButtonOneClicked=false;
				AnimationFactory.flipTransition(viewAnimatorone, AnimationFactory.FlipDirection.LEFT_RIGHT);
				if(sharedPreferences.getBoolean("shared_pref_for_sound", true)){
				mp.start();
				}
				Handler handle=new Handler();
				Runnable r = new Runnable() {
					
	                @Override
	                public void run()
	                {             
	                	Intent i=new Intent(MenuActivity.this,SettingActivity.class);
	                	startActivity(i);
	                	isSettingButtonClicked=true;
	                }
	            };
	            handle.postDelayed(r, 450);
				
				
				}
				}
				return true;
			}
		});
		// Same cycle on viewAnimatortwo, opening ScoreScreenDifficultyActivity.
		score_img_btn.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// This prints for every touch event, including moves and releases, before the
				// ACTION_DOWN check.
				System.out.println("score btn is called");
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
				if(isScoreButtonClicked)
				{
				isScoreButtonClicked=false;
				AnimationFactory.flipTransition(viewAnimatortwo, AnimationFactory.FlipDirection.LEFT_RIGHT);
				if(sharedPreferences.getBoolean("shared_pref_for_sound", true)){
				mp.start();
				}
				Handler handle=new Handler();
				Runnable r = new Runnable() {
					
	                @Override
	                public void run() 
	                {             
	                	Intent i=new Intent(MenuActivity.this,ScoreScreenDifficultyActivity.class);
	                	
	                	startActivity(i);
	                	isScoreButtonOneClicked=true;
	                }
	            };
	            handle.postDelayed(r, 450);
				
				
				}
				}
				return false;
			}
		});
		// Armed by the score front face; touching it flips back and re-arms isScoreButtonClicked
		// after launching the same screen.
		score_img_btn_one.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				System.out.println("score btnone is called");
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
				if(isScoreButtonOneClicked)
				{
				isScoreButtonOneClicked=false;
				AnimationFactory.flipTransition(viewAnimatortwo, AnimationFactory.FlipDirection.LEFT_RIGHT);
				if(sharedPreferences.getBoolean("shared_pref_for_sound", true)){
				mp.start();
				}
				Handler handle=new Handler();
				Runnable r = new Runnable() {
					
	                @Override
	                public void run() 
	                {             
	                	Intent i=new Intent(MenuActivity.this,ScoreScreenDifficultyActivity.class);
	                	
	                	startActivity(i);
	                	isScoreButtonClicked=true;
	                }
	            };
	            handle.postDelayed(r, 450);
				
				
				}
				}
				return true;
			}
		});
		// Same cycle on viewAnimatorThree, opening HighScoreScreenDifficultyActivity.
		high_score_img_btn.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// v is the view this listener is set on, so this test passes whenever the high
				// score front face is touched.
				if(v.getId()==R.id.high_score_img_btn)
				{
					if(event.getAction()==MotionEvent.ACTION_DOWN)
					{
					if(isHighScoreButtonClicked)
					{
					isHighScoreButtonClicked=false;
					AnimationFactory.flipTransition(viewAnimatorThree, AnimationFactory.FlipDirection.LEFT_RIGHT);
					if(sharedPreferences.getBoolean("shared_pref_for_sound", true)){
					mp.start();
					}
					Handler handle=new Handler();
					Runnable r = new Runnable() {
						
		                @Override
		                public void run() 
		                {             
		                	Intent i=new Intent(MenuActivity.this,HighScoreScreenDifficultyActivity.class);
		                	
		                	startActivity(i);
		                	isHighScoreButtonOneClicked=true;
		                }
		            };
		            handle.postDelayed(r, 450);                
					}
				}
			}
				return false;
			}
		});
		// Armed by the high score front face; after its launch it sets isHighScoreButtonClicked so
		// the front face reacts again.
		high_score_btn_one.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
					if(event.getAction()==MotionEvent.ACTION_DOWN)
					{
					if(isHighScoreButtonOneClicked)
					{
					isHighScoreButtonOneClicked=false;
					AnimationFactory.flipTransition(viewAnimatorThree, AnimationFactory.FlipDirection.LEFT_RIGHT);
					if(sharedPreferences.getBoolean("shared_pref_for_sound", true)){
					mp.start();
					}
					Handler handle=new Handler();
					Runnable r = new Runnable() {
						
		                @Override
		                public void run() 
		                {             
		                	Intent i=new Intent(MenuActivity.this,HighScoreScreenDifficultyActivity.class);
		                	
		                	startActivity(i);
		                	isHighScoreButtonClicked=true;
		                }
		            };
		            handle.postDelayed(r, 450);                
					}
				}
				
					return true;
			}
		});
		
		
	}
	@Override
	protected void onResume() {
			// Runs each time the menu returns to the foreground, for example after coming back
			// from a screen opened by a flip.
			ActivitySwitcher.animationIn(findViewById(R.id.rel_layout_menu),getWindowManager());
	
			super.onResume();

	}

     @Override
    public void onBackPressed() {
    	// The menu does not finish itself here; leaving is left to the dialog created with mode 1.
    	CustomDialogUserRegistration dialog = new CustomDialogUserRegistration(this,1);
		dialog.setTitle("Alert");
		dialog.setTitleColor(getResources().getColor(R.color.dialog_title_txt_color));
		dialog.setMessage("Do you want to exit?");	
		dialog.show(); 
     }
    @Override
	protected void onDestroy() {
		if (banner != null) { 
			banner.destroy();
		}
		if (banner_top != null) {
			banner_top.destroy();
		}
		// Ads held by SettingAdds are destroyed along with the menu's own banners.
		SettingAdds.getInstance(this).destroyAllAdds();    
		mp.release();
		// Cleared so getInstance() returns null once the menu is gone.
		menuActivity=null;
		super.onDestroy();
	}
   
   
}
