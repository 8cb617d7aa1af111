/*
 * Shows a non-cancelable confirm dialog over the MenuActivity with save and cancel buttons. Cancel
 * only dismisses; save with action 1 finishes the menu activity, and any other action value just
 * dismisses. The title and message setters write into views found in the constructor after the
 * layout is set.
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

import com.pelrenor.unique.quiz.app.game.puzzle.MenuActivity;
import com.pelrenor.unique.quiz.app.game.puzzle.R;

public class CustomDialogUserRegistration extends Dialog implements android.view.View.OnClickListener {
	private TextView mTitle;
	private TextView mMessage;
	private ImageView mIcon;
	MenuActivity activity;
	private Button save;
	private Button cancel;
	/**
	 * Only 1 gives save an effect beyond dismissing.
	 */
	private int ok_Btn_Task_Perform;

	AlertDialog alert;
    SharedPreferences sharedPreferences;
    
   
	public CustomDialogUserRegistration(MenuActivity activity,int ok_Btn_Task_Perform) {
		super(activity, R.style.CustomDialog);

		this.activity = activity;
		// The user must press a button, since the back key and outside touches are ignored.
		setCancelable(false);
		this.ok_Btn_Task_Perform=ok_Btn_Task_Perform;

		//Initialize Shared Preference object.
		sharedPreferences=PreferenceManager.getDefaultSharedPreferences(activity);
 
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Must come before the lookups below, which search this layout for the title, message and
		// buttons.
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
			case 1:
				System.out.println("show add here on ok");
				// Finishing the MenuActivity closes the menu screen after the user confirms.
				activity.finish();
				break;
			}
		}
		 // Dismisses after every click, so the dialog is gone whether cancel or save was pressed.
		 dismiss();
	}
}
