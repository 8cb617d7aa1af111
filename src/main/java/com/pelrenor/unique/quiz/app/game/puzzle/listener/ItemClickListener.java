/*
 * Handles taps on a grid of levels. A tap on an unlocked cell plays a two-stage flip animation,
 * and when that ends, opens ProgressActivity for that level if a network is available. onItemClick
 * checks the tap, starts the first animation on the cell, remembers the cell and its position,
 * plays a click sound through the hosting level activity and blocks further taps. The shared
 * animation listener chains the second animation after the first and, after the second, launches
 * the activity and re-enables taps. isActivityType chooses between the high-score level screens
 * and the play level screens, which send different ProgressActivity extras.
 */
package com.pelrenor.unique.quiz.app.game.puzzle.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Toast;

import com.pelrenor.unique.quiz.app.game.puzzle.HighScoreLevelEasyActivity;
import com.pelrenor.unique.quiz.app.game.puzzle.HighScoreLevelHardActivity;
import com.pelrenor.unique.quiz.app.game.puzzle.HighScoreLevelMediumActivity;
import com.pelrenor.unique.quiz.app.game.puzzle.LevelEasyActivity;
import com.pelrenor.unique.quiz.app.game.puzzle.LevelHardActivity;
import com.pelrenor.unique.quiz.app.game.puzzle.LevelMediumActivity;
import com.pelrenor.unique.quiz.app.game.puzzle.ProgressActivity;
import com.pelrenor.unique.quiz.app.game.puzzle.R;
import com.pelrenor.unique.quiz.app.game.puzzle.Utils;
import com.pelrenor.unique.quiz.app.game.puzzle.checknetwork.CheckNetworkState;

public class ItemClickListener implements AdapterView.OnItemClickListener {
	
	Activity activity;
	private View grid_view_item;
	/**
	 * grid_view_item_pos is the 0-based adapter position; total_level_opened is how many leading
	 * cells accept taps.
	 */
	int grid_view_item_pos,total_level_opened;
	private Animation animation1,animation2;
	/**
	 * True while taps are accepted. It is cleared by an accepted tap and set again when the second
	 * animation ends, so taps during the flip are ignored.
	 */
	private boolean isGridViewItemClicked=true;
	/**
	 * 1-based number of the last level launched; 0 until a launch happens with the network
	 * available.
	 */
	public static int level_clicked=0;
	/**
	 * True selects the high-score activities; the two-argument constructor leaves it false.
	 */
	boolean isActivityType=false;
	
	/**
	 * Both animations share one listener, which tells them apart by identity.
	 */
	public ItemClickListener(Activity activity,int total_level_opened,boolean userType){
		this.activity = activity;
		this.total_level_opened=total_level_opened;
		this.isActivityType = userType;
		animation1 = AnimationUtils.loadAnimation(activity,R.anim.to_middle);
		animation1.setAnimationListener(threeDGridViewItemAnim);
		
		animation2 = AnimationUtils.loadAnimation(activity,R.anim.from_middle);
		animation2.setAnimationListener(threeDGridViewItemAnim);
	}
	
	/**
	 * Same setup as above, for the play level screens.
	 */
	public ItemClickListener(Activity activity,int total_level_opened){
		this.activity = activity;
		this.total_level_opened=total_level_opened;
		animation1 = AnimationUtils.loadAnimation(activity,R.anim.to_middle);
		animation1.setAnimationListener(threeDGridViewItemAnim);
		
		animation2 = AnimationUtils.loadAnimation(activity,R.anim.from_middle);
		animation2.setAnimationListener(threeDGridViewItemAnim);
	}
	
	Animation.AnimationListener threeDGridViewItemAnim = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
			
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// End of the first half: the second half of the flip runs on the same cell.
			if(animation==animation1){
				grid_view_item.clearAnimation();
				grid_view_item.setAnimation(animation2);
				grid_view_item.startAnimation(animation2);
			}
			
			if(animation == animation2){
				CheckNetworkState c = new CheckNetworkState(activity);
				if(isActivityType){
					if(c.isNetworkAvailable()){
						System.out.println("mode id is :"+Utils.mode_id);
						// level_id is sent as text, one above the position; for example, position
						// 4 sends "5". Request code 400 is used on both branches.
						activity.startActivityForResult(
								new Intent(activity, ProgressActivity.class)
								.putExtra("progressbar_use", 9)
								.putExtra("mode_id", Utils.mode_id)
								.putExtra("level_id", String.valueOf(grid_view_item_pos+1)),
								400
								);
						level_clicked = grid_view_item_pos+1;
					}else{
						Toast.makeText(activity, "Network Not Available", Toast.LENGTH_LONG).show();
					}
				}else{
					if(c.isNetworkAvailable()){
						// Unlike the high-score branch, this request also carries the app_id
						// string resource.
						activity.startActivityForResult(
								new Intent(activity, ProgressActivity.class)
								.putExtra("progressbar_use", 5)
								.putExtra("mode_id", Utils.mode_id)
								.putExtra("app_id", activity.getResources().getString(R.string.app_id))
								.putExtra("level_id", String.valueOf(grid_view_item_pos+1)),
								400
								);
						level_clicked = grid_view_item_pos+1;
					}else{
						Toast.makeText(activity, "Network Not Available", Toast.LENGTH_LONG).show();
					}
				}
				// Reset whether or not the launch happened, so a tap after the "Network Not
				// Available" toast is accepted.
				isGridViewItemClicked=true;
				
			}
		}
		
	};
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Example: with total_level_opened 3, positions 0 to 2 (levels 1 to 3) start the flip and
		// position 3 is ignored. Taps from any grid other than R.id.grid_view are ignored too.
		if(
				(position+1)<= total_level_opened
				&&
				parent.getId() == R.id.grid_view
				&& 
				isGridViewItemClicked){
			view.clearAnimation();
			view.setAnimation(animation1);
			view.startAnimation(animation1);
			grid_view_item = view;
			grid_view_item_pos = position;
			// The host activity is cast by mode_id, "1" to Easy, "2" to Medium and "3" to Hard,
			// and must be that class. The sound plays unless "shared_pref_for_sound" is false,
			// which defaults to true. Other mode ids play no sound but still flip.
			if(isActivityType){
				if(Utils.mode_id.equals("1")){
					if(((HighScoreLevelEasyActivity) activity).getShare_pref().getBoolean("shared_pref_for_sound", true)){
						((HighScoreLevelEasyActivity) activity).getMp().start();
					}
				}else if(Utils.mode_id.equals("2")){
					if(((HighScoreLevelMediumActivity) activity).getShare_pref().getBoolean("shared_pref_for_sound", true)){
						((HighScoreLevelMediumActivity) activity).getMp().start();
					}
				}else if(Utils.mode_id.equals("3")){
					if(((HighScoreLevelHardActivity) activity).getShare_pref().getBoolean("shared_pref_for_sound", true)){
						((HighScoreLevelHardActivity) activity).getMp().start();
					}
				}
			}else{
				if(Utils.mode_id.equals("1")){
					if(((LevelEasyActivity) activity).getShare_pref().getBoolean("shared_pref_for_sound", true)){
						((LevelEasyActivity) activity).getMp().start();
					}
				}else if(Utils.mode_id.equals("2")){
					if(((LevelMediumActivity) activity).getShare_pref().getBoolean("shared_pref_for_sound", true)){
						((LevelMediumActivity) activity).getMp().start();
					}
				}else if(Utils.mode_id.equals("3")){
					if(((LevelHardActivity) activity).getShare_pref().getBoolean("shared_pref_for_sound", true)){
						((LevelHardActivity) activity).getMp().start();
					}
				}
			}
			isGridViewItemClicked=false;
		}
	}

}
