/*
 * Shows a non-cancelable confirm dialog over a BaseFragmentActivity with save and cancel buttons.
 * Cancel only dismisses; save runs the action selected by the constructor's integer and then
 * dismisses. Action 1 clears every quiz field held in Utils, cancels the shared countdown timer
 * when its handler exists, shows an ad and finishes the activity.
 */
package com.pelrenor.unique.quiz.app.game.puzzle.customDialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrenor.unique.quiz.app.game.puzzle.MyCountDownTimer;
import com.pelrenor.unique.quiz.app.game.puzzle.R;
import com.pelrenor.unique.quiz.app.game.puzzle.Utils;
import com.pelrenor.unique.quiz.app.game.puzzle.adds.SettingAdds;
import com.pelrenor.unique.quiz.app.game.puzzle.fragment.BaseFragmentActivity;

public class CustomDialogRegestration extends Dialog implements android.view.View.OnClickListener {
	private TextView mTitle;
	private TextView mMessage;
	private ImageView mIcon;
	BaseFragmentActivity activity;
	private Button save;
	private Button cancel;
	/**
	 * Picks the save action: only 1 has an effect, any other value makes save just dismiss.
	 */
	private int ok_Btn_Task_Perform;

	AlertDialog alert;
    SharedPreferences sharedPreferences;

	public CustomDialogRegestration(BaseFragmentActivity activity,int ok_Btn_Task_Perform) {
		super(activity, R.style.CustomDialog);

		this.activity = activity;
		// Not cancelable, so the back key and outside touches leave it open and the user must pick
		// a button.
		setCancelable(false);
		this.ok_Btn_Task_Perform=ok_Btn_Task_Perform;

		//Initialize Shared Preference object.
		sharedPreferences=PreferenceManager.getDefaultSharedPreferences(activity);
 
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Must come before the findViewById lookups below, which search this layout.
		setContentView(R.layout.custom_dialog_user_register_layout);
		mTitle = (TextView) findViewById(R.id.alertTitle);
		mMessage = (TextView) findViewById(R.id.message);

		save = (Button) findViewById(R.id.btn_usr_register_save);
		cancel = (Button) findViewById(R.id.btn_usr_register_cancel);

		save.setOnClickListener(this);
		cancel.setOnClickListener(this);

	}

	@Override
	public void setTitle(CharSequence text) {
		mTitle.setText(text);
	}

	public void setTitleColor(String text) {
		mTitle.setTextColor(Color.parseColor(text));
	}

	public void setTitleColor(int color) {
		mTitle.setTextColor(color);
	}

	public void setMessage(int textResId) {
		mMessage.setText(textResId);
	}

	public void setMessage(CharSequence text) {
		mMessage.setText(text);
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_usr_register_cancel) {
			 dismiss();
				
		}
		else if(v.getId() == R.id.btn_usr_register_save)
		{
			switch(ok_Btn_Task_Perform)
			{ 
			// Leave the quiz: reset the shared quiz state, stop the timer and show an ad.
			case 1:
				System.out.println("show add here on ok");
				// Each field is overwritten on its own, so their order has no effect;
				// isRadioBtnChecked is the one flag set to true, while the rest go to false, zero
				// or empty strings.
				Utils.isRadioBtnChecked=true;
				Utils.answerTextRadioButton ="";
				Utils.answerTextCheckboxButtonfirst="";
				Utils.answerTextCheckboxButtonSec="";
				Utils.answerTextCheckboxButtonThird="";
				Utils.answerTextCheckboxButtonFourth="";
				Utils.isCheckBoxAnsButtonChecked=false;
				Utils.question_type=0;
				Utils.isEditTextSubjectiveAnsFilled="";
				Utils.question_Id="";
				Utils.isAnswerCompleted=false;
				Utils.total_unAnswered_Question=0;
				Utils.mode_id="";
				Utils.total_correct_answered=0;
				Utils.choosed_ans="";
				Utils.isAnswerCorrect=false;
				Utils.total_time_taken = 0;
				Utils.total_level=0;
				Utils.isCountDownPaused=false;
				 
			
				 // Cancels only when the timer's handler exists; otherwise the timer is left
				 // untouched.
				 if(MyCountDownTimer.getInstance().handler!=null)
				 {
					 MyCountDownTimer.getInstance().cancel();
						
				 }
				 
				 // The ad is requested while the activity is still alive and passed as context,
				 // before finish() closes it.
				 SettingAdds.getInstance(activity).showAdds();
				 activity.finish();
				 
				 
				   break;
				 
				
			}
		}
		 // Runs after every click, including cancel, which has already dismissed, and save with
		 // any action value.
		 dismiss();
	}
}
