/*
 * Records the player's answer choices into shared static fields of Utils whenever an option radio
 * button or check box changes state, and keeps the feedback check box state in its own field. One
 * instance serves many buttons: onCheckedChanged dispatches on the view id, casts the held
 * fragment to the question fragment type of that id's group, and reads the chosen option's text.
 * Radio options of the objective, picture and audio groups overwrite a single answer text and a
 * letter a to d. The four multiple-choice check boxes each fill their own text slot plus a shared
 * any-box-checked flag. TouchListener reads these fields and isFeedback() on submit and clears
 * them before the next question.
 */
package com.pelrenor.unique.quiz.app.game.puzzle.listener;

import android.support.v4.app.Fragment;
import android.view.SoundEffectConstants;
import android.widget.CompoundButton;

import com.pelrenor.unique.quiz.app.game.puzzle.R;
import com.pelrenor.unique.quiz.app.game.puzzle.Utils;
import com.pelrenor.unique.quiz.app.game.puzzle.fragment.FragmentAudioTypeQuestion;
import com.pelrenor.unique.quiz.app.game.puzzle.fragment.FragmentMultipleObjectiveTypeQuestion;
import com.pelrenor.unique.quiz.app.game.puzzle.fragment.FragmentObjectiveTypeQuestion;
import com.pelrenor.unique.quiz.app.game.puzzle.fragment.FragmentPictureTypeQuestion;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	
	/*
	 * @is_feedback is false when chk_box_feedback unchecked,
	 * true when chk_box_feedback checked
	 * */
	private boolean isFeedback=false;
	/**
	 * Question fragment whose option texts are read. Its runtime type must match the group of the
	 * button ids this instance listens to, or the cast in onCheckedChanged throws
	 * ClassCastException.
	 */
	private Fragment fragment;
	
	/**
	 * Leaves fragment null, so an instance built this way can only handle the feedback check box
	 * and unlisted ids, which never touch the fragment.
	 */
	public CheckedChangeListener(){
		super();
	}
	
	public CheckedChangeListener(Fragment fragment){
		this.fragment=fragment;
	}
	
	/**
	 * Returns the state last reported by the feedback check box, or false if that box has not
	 * changed since this instance was created.
	 */
	public boolean isFeedback() {
		return isFeedback;
	}

	

	/**
	 * Runs on both checking and unchecking. In the radio cases the isChecked test lets only the
	 * option becoming checked change the answer text and letter. An option losing its check leaves
	 * them alone, so it cannot overwrite the new choice.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
		/*
		 * Play click sound effect
		 * */
		buttonView.playSoundEffect(SoundEffectConstants.CLICK);
		// Ids not listed fall to default and change nothing.
		switch(buttonView.getId()){
		
		/*
		 * Feedback check box button
		 * */
		case R.id.chkbox_feedback:
			isFeedback = isChecked;	
			break;
			
			
			/* Radio Button of Objective Type Question*/
		case R.id.obj_play_radio_btn_ans_first:
			// Set on every change, check or uncheck, and only cleared again by TouchListener when
			// it moves to the next question.
			Utils.isRadioBtnChecked=true;
			if(isChecked){
				Utils.answerTextRadioButton = ((FragmentObjectiveTypeQuestion)this.fragment).getRadio_btnAnsOptionOne_text();
				// The letter follows option position in every radio group: first gives "a", second
				// "b", third "c", fourth "d".
				Utils.choosed_ans="a";
				System.out.println(Utils.answerTextRadioButton);
			}
			break;
			
		case R.id.obj_play_radio_btn_ans_second:
			Utils.isRadioBtnChecked=true;
			if(isChecked){
				Utils.answerTextRadioButton = ((FragmentObjectiveTypeQuestion)this.fragment).getRadio_btnAnsOptionTwo_text();
				Utils.choosed_ans="b";
				System.out.println(Utils.answerTextRadioButton);
			}
			break;
			
		case R.id.obj_play_radio_btn_ans_third:
			Utils.isRadioBtnChecked=true;
			if(isChecked){
				Utils.answerTextRadioButton = ((FragmentObjectiveTypeQuestion)this.fragment).getRadio_btnAnsOptionThree_text();
				Utils.choosed_ans="c";
				System.out.println(Utils.answerTextRadioButton);
			}
			break;
			
		case R.id.obj_play_radio_btn_ans_fourth:
			Utils.isRadioBtnChecked=true;
			if(isChecked){
				Utils.answerTextRadioButton = ((FragmentObjectiveTypeQuestion)this.fragment).getRadio_btnAnsOptionFour_text();
				Utils.choosed_ans="d";
				System.out.println(Utils.answerTextRadioButton);
			}
			break;
			
		/*Radio Button Listener of Picture Type Question*/
		
		case R.id.pic_play_radio_btn_ans_first:
			Utils.isRadioBtnChecked=true;
			if(isChecked){
				Utils.answerTextRadioButton = ((FragmentPictureTypeQuestion)this.fragment).getRadio_btnAnsOptionOne_text();
				Utils.choosed_ans="a";
				System.out.println(Utils.answerTextRadioButton);
			}
			break;
			
		case R.id.pic_play_radio_btn_ans_second:
			Utils.isRadioBtnChecked=true;
			if(isChecked){
				Utils.answerTextRadioButton = ((FragmentPictureTypeQuestion)this.fragment).getRadio_btnAnsOptionTwo_text();
				Utils.choosed_ans="b";
				System.out.println(Utils.answerTextRadioButton);
			}
			break;
			
		case R.id.pic_play_radio_btn_ans_third:
			Utils.isRadioBtnChecked=true;
			if(isChecked){
				Utils.answerTextRadioButton = ((FragmentPictureTypeQuestion)this.fragment).getRadio_btnAnsOptionThree_text();
				Utils.choosed_ans="c";
				System.out.println(Utils.answerTextRadioButton);
			}
			break;
			
		case R.id.pic_play_radio_btn_ans_fourth:
			Utils.isRadioBtnChecked=true;
			if(isChecked){
				Utils.answerTextRadioButton = ((FragmentPictureTypeQuestion)this.fragment).getRadio_btnAnsOptionFour_text();
				
				Utils.choosed_ans="d";
				System.out.println(Utils.answerTextRadioButton);
			}
			break;
			
		/*Radio Button Listener of Audio Type Question*/
		
		case R.id.audio_play_radio_btn_ans_first:
			Utils.isRadioBtnChecked=true;
			if(isChecked){
				Utils.answerTextRadioButton = ((FragmentAudioTypeQuestion)this.fragment).getRadio_btnAnsOptionOne_text();
				Utils.choosed_ans="a";
				System.out.println(Utils.answerTextRadioButton);
			}
			break;
			
		case R.id.audio_play_radio_btn_ans_second:
			Utils.isRadioBtnChecked=true;
			if(isChecked){
				Utils.answerTextRadioButton = ((FragmentAudioTypeQuestion)this.fragment).getRadio_btnAnsOptionTwo_text();
				Utils.choosed_ans="b";
				System.out.println(Utils.answerTextRadioButton);
			}
			break;
			
		case R.id.audio_play_radio_btn_ans_third:
			Utils.isRadioBtnChecked=true;
			if(isChecked){
				Utils.answerTextRadioButton = ((FragmentAudioTypeQuestion)this.fragment).getRadio_btnAnsOptionThree_text();
				Utils.choosed_ans="c";
				System.out.println(Utils.answerTextRadioButton);
			}
			break;
			
		case R.id.audio_play_radio_btn_ans_fourth:
			Utils.isRadioBtnChecked=true;
			if(isChecked){
				Utils.answerTextRadioButton = ((FragmentAudioTypeQuestion)this.fragment).getRadio_btnAnsOptionFour_text();
				Utils.choosed_ans="d";
				System.out.println(Utils.answerTextRadioButton);
			}
			break;
			
		/*
		 * Check Box Listener of Multiple Objective Type Question
		 * */
		case R.id.multi_obj_play_btn_ans_first:
			// Each box owns its own text slot, so any number of options can be chosen at once.
			Utils.isRadioBtnChecked=true;
				if(isChecked){
					Utils.answerTextCheckboxButtonfirst=((FragmentMultipleObjectiveTypeQuestion)this.fragment).getCheck_btnAnsOptionOne_text();
					System.out.println(Utils.answerTextCheckboxButtonfirst);
					// True while any box of the set is checked. TouchListener's check box validation
					// allows submit only while it is true.
					Utils.isCheckBoxAnsButtonChecked=true;
				}else{
					// A blank slot marks this option as not chosen.
					Utils.answerTextCheckboxButtonfirst="";
					// The unchecked box already reports false here, so the recount sees only the
					// remaining boxes. For example, unchecking the first box while the third stays
					// checked keeps the flag true, and unchecking the last checked box sets it
					// false.
					Utils.isCheckBoxAnsButtonChecked=isAnyCheckBoxChecked();
				}
			break;
			
		case R.id.multi_obj_play_btn_ans_second:
			Utils.isRadioBtnChecked=true;
				if(isChecked){
					Utils.answerTextCheckboxButtonSec=((FragmentMultipleObjectiveTypeQuestion)this.fragment).getCheck_btnAnsOptionTwo_text();
					System.out.println(Utils.answerTextCheckboxButtonSec);
					Utils.isCheckBoxAnsButtonChecked=true;
				}else{
					Utils.answerTextCheckboxButtonSec="";
					Utils.isCheckBoxAnsButtonChecked=isAnyCheckBoxChecked();
				}
			break;
			
		case R.id.multi_obj_play_btn_ans_third:
			Utils.isRadioBtnChecked=true;
				if(isChecked){
					Utils.answerTextCheckboxButtonThird=((FragmentMultipleObjectiveTypeQuestion)this.fragment).getCheck_btnAnsOptionThree_text();
					System.out.println(Utils.answerTextCheckboxButtonThird);
					Utils.isCheckBoxAnsButtonChecked=true;
				}else{
					Utils.answerTextCheckboxButtonThird="";
					Utils.isCheckBoxAnsButtonChecked=isAnyCheckBoxChecked();
				}
			break;
			
		case R.id.multi_obj_play_btn_ans_fourth:
			Utils.isRadioBtnChecked=true;
				if(isChecked){
					Utils.answerTextCheckboxButtonFourth=((FragmentMultipleObjectiveTypeQuestion)this.fragment).getCheck_btnAnsOptionFour_text();
					System.out.println(Utils.answerTextCheckboxButtonFourth);
					Utils.isCheckBoxAnsButtonChecked=true;
				}else{
					Utils.answerTextCheckboxButtonFourth="";
					Utils.isCheckBoxAnsButtonChecked=isAnyCheckBoxChecked();
				}
			break;	
			
		default:
			break;
		}
	}

	/**
	 * ORs the four boxes' current checked states and stops at the first true one. It is only valid
	 * while fragment is a FragmentMultipleObjectiveTypeQuestion.
	 */
	private boolean isAnyCheckBoxChecked() {
		FragmentMultipleObjectiveTypeQuestion multi = (FragmentMultipleObjectiveTypeQuestion) this.fragment;
		return multi.getCheckBoxAnsOptionOne().isChecked() || multi.getCheckBoxAnsOptionTwo().isChecked()
				|| multi.getCheckBoxAnsOptionThree().isChecked() || multi.getCheckBoxAnsOptionFour().isChecked();
	}

	
}
