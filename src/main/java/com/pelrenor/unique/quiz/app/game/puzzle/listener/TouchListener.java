/*
 * Handles the answer submit button, which works in two phases switched by Utils.isAnswerCompleted.
 * Before the answer is completed, a press validates the current answer for Utils.question_type
 * using the Utils fields that CheckedChangeListener fills, or the subjective fragment's text. If
 * valid and a network is available, it starts ProgressActivity with request code 500 and a
 * feedback extra taken from the CheckedChangeListener. Once isAnswerCompleted is true, a press
 * restores the feedback check box, relabels the button "Submit", asks the activity for the next
 * question and blanks every answer field. The constructor used decides which of fragmentActivity,
 * checkbox_listener and subjectiveFragment are set.
 */
package com.pelrenor.unique.quiz.app.game.puzzle.listener;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.pelrenor.unique.quiz.app.game.puzzle.ProgressActivity;
import com.pelrenor.unique.quiz.app.game.puzzle.R;
import com.pelrenor.unique.quiz.app.game.puzzle.Utils;
import com.pelrenor.unique.quiz.app.game.puzzle.checknetwork.CheckNetworkState;
import com.pelrenor.unique.quiz.app.game.puzzle.fragment.BaseFragmentActivity;
import com.pelrenor.unique.quiz.app.game.puzzle.fragment.FragmentSubjectiveTypeQuestion;

public class TouchListener implements View.OnClickListener {
	
	/**
	 * fragment is set only by the one-argument constructor, subjectiveFragment only by the
	 * three-argument one.
	 */
	Fragment fragment,subjectiveFragment;
	private boolean isSubmitBtnClicked=true;
	/**
	 * Must be a BaseFragmentActivity, because the completed phase casts it to call nextQuestion().
	 */
	FragmentActivity fragmentActivity;
	CheckedChangeListener checkbox_listener;
	
	/**
	 * Leaves fragmentActivity and checkbox_listener null, which every validation path and the
	 * next-question step use.
	 */
	public TouchListener(Fragment fragment){
		this.fragment = fragment;
	}
	
	/**
	 * Needed for subjective questions (type 3), the only path that reads subjectiveFragment.
	 */
	public TouchListener(FragmentActivity fragmentActivity,
			CheckedChangeListener checkbox_listener,
			Fragment subjectiveFragment){
		this.fragmentActivity = fragmentActivity;
		this.checkbox_listener = checkbox_listener;
		this.subjectiveFragment = subjectiveFragment;
	}
	
	/**
	 * Covers the radio and check box question types.
	 */
	public TouchListener(FragmentActivity fragmentActivity,
			CheckedChangeListener checkbox_listener){
		this.fragmentActivity = fragmentActivity;
		this.checkbox_listener = checkbox_listener;
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.btn_ans_submit){
			/*
			 * Play click sound effect
			 * */
			v.playSoundEffect(SoundEffectConstants.CLICK);
			
			// Second press after an answer has been completed: prepare the screen and state for
			// the next question.
			if(Utils.isAnswerCompleted){
				Utils.isCountDownPaused=false;
				
				BaseFragmentActivity.getChkBox_feedback().setVisibility(View.VISIBLE);
				BaseFragmentActivity.getView_left().setVisibility(View.GONE);
				BaseFragmentActivity.getView_right().setVisibility(View.GONE);
				// Feedback starts unchecked for every new question.
				BaseFragmentActivity.getChkBox_feedback().setChecked(false);
				
				((Button) v).setText("Submit");
				
				
				// Cleared before the answer fields are reset, so the next press takes the
				// validation branch.
				Utils.isAnswerCompleted=false;
				
				((BaseFragmentActivity) fragmentActivity).nextQuestion();
				
				Utils.isRadioBtnChecked=false;
				// Reset to "" because checkRadioButtonAnsField treats "" as no option chosen, so
				// an untouched next question fails validation.
				Utils.answerTextRadioButton="";
				
				Utils.answerTextCheckboxButtonfirst="";
				Utils.answerTextCheckboxButtonSec="";
				Utils.answerTextCheckboxButtonThird="";
				Utils.answerTextCheckboxButtonFourth="";
				// Reset to false so checkCheckBoxAnsField rejects the next question until a box is
				// checked.
				Utils.isCheckBoxAnsButtonChecked=false;
				
				Utils.isEditTextSubjectiveAnsFilled="";
			}else{
				if(isSubmitBtnClicked){
					isSubmitBtnClicked=false;
				}
				/*
				 * Play click sound effect
				 * */
				v.playSoundEffect(SoundEffectConstants.CLICK);
				// Types 1, 4 and 5 share radio validation, 2 uses check boxes and 3 uses
				// subjective text; any other value does nothing.
				switch (Utils.question_type) {
				case 1:
					checkRadioButtonAnsField();
					break;
				case 2:
					checkCheckBoxAnsField();
					break;
				case 3:
					checkSubjectiveAnsField();
					break;
				case 4:
					checkRadioButtonAnsField();
					break;
				case 5:
					checkRadioButtonAnsField();
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Rejects an empty answer text. A non-empty text is copied into
	 * Utils.isEditTextSubjectiveAnsFilled only when the network is available, just before the
	 * launch. Unlike the other validators, this one does not set isCountDownPaused.
	 */
	private void checkSubjectiveAnsField(){
		
		if(((FragmentSubjectiveTypeQuestion) subjectiveFragment).getEdtTextAns().equals("")){
			Toast.makeText(fragmentActivity, "First Input Answer In Text Field", Toast.LENGTH_LONG).show();
		}
		else{
			if(((FragmentSubjectiveTypeQuestion) subjectiveFragment).getEdtTextAns().equals("")){
				Toast.makeText(fragmentActivity, "First Input Answer In Text Field", Toast.LENGTH_LONG).show();
			}
			else{
				// The two branches send the same request and differ only in the feedback extra, 1
				// when the feedback box is checked and 0 otherwise.
				if(checkbox_listener.isFeedback()){
					CheckNetworkState c = new CheckNetworkState(fragmentActivity);
					if(c.isNetworkAvailable()){
						Utils.isEditTextSubjectiveAnsFilled = ((FragmentSubjectiveTypeQuestion) subjectiveFragment).getEdtTextAns();
						fragmentActivity.startActivityForResult(
								new Intent(fragmentActivity, ProgressActivity.class)
								.putExtra("progressbar_use", 6)
								.putExtra("feedback", 1),
								500
								);
						isSubmitBtnClicked=true;
					}else{
						Toast.makeText(fragmentActivity, "Internet Not Available.", Toast.LENGTH_LONG).show();
					}
					
				}else{
					CheckNetworkState c = new CheckNetworkState(fragmentActivity);
					if (c.isNetworkAvailable()) {
						Utils.isEditTextSubjectiveAnsFilled = ((FragmentSubjectiveTypeQuestion) subjectiveFragment).getEdtTextAns();
						fragmentActivity.startActivityForResult(
								new Intent(
										fragmentActivity,
										ProgressActivity.class)
								.putExtra("progressbar_use", 6)
								.putExtra("feedback", 0)
								,500
								);
						isSubmitBtnClicked = true;
					} else {
						Toast.makeText(fragmentActivity, "Internet Not Available.", Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	private void checkCheckBoxAnsField(){
		// The flag is true while any box is checked, as kept by CheckedChangeListener.
		if(!Utils.isCheckBoxAnsButtonChecked ){
			Toast.makeText(fragmentActivity, "First Check Answer", Toast.LENGTH_LONG).show();
		}else{
			if(!Utils.isCheckBoxAnsButtonChecked ){
				Toast.makeText(fragmentActivity, "First Check Answer", Toast.LENGTH_LONG).show();
			}else{
				// The countdown is paused as soon as validation passes, before the network check,
				// so it stays paused after the "Internet Not Available." toast.
				Utils.isCountDownPaused=true;
				if(checkbox_listener.isFeedback()){
					CheckNetworkState c = new CheckNetworkState(fragmentActivity);
					if(c.isNetworkAvailable()){
						fragmentActivity.startActivityForResult(
								new Intent(fragmentActivity, ProgressActivity.class)
								.putExtra("progressbar_use", 6)
								.putExtra("feedback", 1),
								500
								);
						isSubmitBtnClicked=true;
					}else{
						Toast.makeText(fragmentActivity, "Internet Not Available.", Toast.LENGTH_LONG).show();
					}
					
				}else{
					CheckNetworkState c = new CheckNetworkState(fragmentActivity);
					if (c.isNetworkAvailable()) {
						fragmentActivity.startActivityForResult(
								new Intent(
										fragmentActivity,
										ProgressActivity.class)
								.putExtra("progressbar_use", 6)
								.putExtra("feedback", 0)
								,500
								);
						isSubmitBtnClicked = true;
					} else {
						Toast.makeText(fragmentActivity, "Internet Not Available.", Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}
	
	private void checkRadioButtonAnsField(){
		// The answer text is filled by CheckedChangeListener when an option is checked; "" means
		// no option has been chosen since the last reset.
		if(Utils.answerTextRadioButton.equals("")){
			Toast.makeText(fragmentActivity, "First Select Answer", Toast.LENGTH_LONG).show();
		}
		else{
			if(Utils.answerTextRadioButton.equals("")){
				Toast.makeText(fragmentActivity, "First Select Answer", Toast.LENGTH_LONG).show();
			}else{
				// As with check boxes, the pause happens before the network check.
				Utils.isCountDownPaused=true;
				if(checkbox_listener.isFeedback()){
					CheckNetworkState c = new CheckNetworkState(fragmentActivity);
					if(c.isNetworkAvailable()){
						fragmentActivity.startActivityForResult(
								new Intent(fragmentActivity, ProgressActivity.class)
								.putExtra("progressbar_use", 6)
								.putExtra("feedback", 1),
								500
								);
						isSubmitBtnClicked=true;
					}else{
						Toast.makeText(fragmentActivity, "Internet Not Available.", Toast.LENGTH_LONG).show();
					}
					
				}else{
					CheckNetworkState c = new CheckNetworkState(fragmentActivity);
					if (c.isNetworkAvailable()) {
						fragmentActivity.startActivityForResult(
								new Intent(
										fragmentActivity,
										ProgressActivity.class)
								.putExtra("progressbar_use", 6)
								.putExtra("feedback", 0)
								,500
								);
						isSubmitBtnClicked = true;
					} else {
						Toast.makeText(fragmentActivity, "Internet Not Available.", Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}
}
