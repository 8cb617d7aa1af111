/*
 * Shows a themed single-button dialog whose OK button runs a follow-up action chosen by the
 * integer passed to the constructor, then dismisses itself. With type 2 it records the current
 * question as unanswered in the shared Utils fields and disables that question type's answer
 * controls on the hosting activity, which must then be a BaseFragmentActivity for the casts to
 * succeed. With type 3 it finishes the ProgressActivity instance, and any other value only
 * dismisses. The title and message setters write straight into views found in the constructor, so
 * they rely on the content view being set first.
 */
package com.pelrenor.unique.quiz.app.game.puzzle.customDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pelrenor.unique.quiz.app.game.puzzle.ProgressActivity;
import com.pelrenor.unique.quiz.app.game.puzzle.R;
import com.pelrenor.unique.quiz.app.game.puzzle.Utils;
import com.pelrenor.unique.quiz.app.game.puzzle.fragment.BaseFragmentActivity;

public class CustomDialog extends Dialog implements android.view.View.OnClickListener {
	private Activity activity;
	private TextView mTitle;
	private TextView mMessage;

	private Button btn_ok;
    private View mDivider;
    /**
     * Selects the OK action: 2 and 3 have effects, and every other value, including this default
     * 0, only dismisses.
     */
    private int ok_btn_use_type=0;
    AlertDialog alert;
    
    public CustomDialog(Activity activity,int ok_btn_use_type) {
		// Wrapping the activity in a ContextThemeWrapper applies the CustomDialog style to the
		// dialog and its inflated views.
		super(new ContextThemeWrapper(activity, R.style.CustomDialog));

		this.activity = activity;
		this.ok_btn_use_type=ok_btn_use_type;
		setCancelable(true);
		// Dims the screen behind the dialog, and the transparent window background lets the
		// layout's own background show without the default frame.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The content view must be set before the findViewById lookups below, or they would find
		// no views.
		setContentView(R.layout.custom_dialog_layout);
		mTitle = (TextView) findViewById(R.id.alertTitle);
		mMessage = (TextView) findViewById(R.id.message);
		btn_ok = (Button) findViewById(R.id.btn_ok);

		btn_ok.setOnClickListener(this);

	}

	@Override
	public void setTitle(CharSequence text) {
		mTitle.setText(text);
	}

	public void setTitleColor(String text) {
		// Color.parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException
		// for text it cannot parse.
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
		// Only the OK button is handled; a click on any other view leaves the dialog open.
		if (v.getId() == R.id.btn_ok)
		{
			switch(ok_btn_use_type)
			{
				// Question left unanswered: lock the answer controls of the current question type.
				case 2:
					// Each OK click with type 2 adds one to the unanswered count, so showing the
					// dialog twice for one question counts it twice.
					Utils.isAnswerCompleted=true;
					Utils.total_unAnswered_Question++;
					// Question types 1, 2, 4 and 5 have controls to lock; any other type still
					// marks the answer completed and counts it, but disables nothing.
					switch(Utils.question_type)
					{
						case 1:
							((BaseFragmentActivity)activity).getTypeObjRadioButtonOptionFirst().setEnabled(false);
							((BaseFragmentActivity)activity).getTypeObjRadioButtonOptionSecond().setEnabled(false);
							((BaseFragmentActivity)activity).getTypeObjRadioButtonOptionThird().setEnabled(false);
							((BaseFragmentActivity)activity).getTypeObjRadioButtonOptionFourth().setEnabled(false);
							break;
							
					case 2:
							  ((BaseFragmentActivity)activity).getTypeMultiCheckBoxOptionFirst().setEnabled(false);
							  ((BaseFragmentActivity)activity).getTypeMultiCheckBoxOptionSecond().setEnabled(false);
							  ((BaseFragmentActivity)activity).getTypeMultiCheckBoxOptionThird().setEnabled(false);
							  ((BaseFragmentActivity)activity).getTypeMultiCheckBoxOptionFourth().setEnabled(false);
				   
				    break;
				    
				case 4:
				    ((BaseFragmentActivity)activity).getTypePictureRadioButtonOptionFirst().setEnabled(false);
				    ((BaseFragmentActivity)activity).getTypePictureRadioButtonOptionSecond().setEnabled(false);
					((BaseFragmentActivity)activity).getTypePictureRadioButtonOptionThird().setEnabled(false);
					((BaseFragmentActivity)activity).getTypePictureRadioButtonOptionFourth().setEnabled(false);
					break;
					
				// Audio questions also lose the play/pause, replay and seek bar controls, so
				// playback can no longer be operated after the question is given up.
				case 5:
				    ((BaseFragmentActivity)activity).getTypeAudioRadioButtonOptionFirst().setEnabled(false);
				    ((BaseFragmentActivity)activity).getTypeAudioRadioButtonOptionSecond().setEnabled(false);
					((BaseFragmentActivity)activity).getTypeAudioRadioButtonOptionThird().setEnabled(false);
					((BaseFragmentActivity)activity).getTypeAudioRadioButtonOptionFourth().setEnabled(false);
					((BaseFragmentActivity)activity).getImg_view_play_pause().setEnabled(false);
					((BaseFragmentActivity)activity).getImg_View_replay().setEnabled(false);
					((BaseFragmentActivity)activity).getSeekbarAudioPlay().setEnabled(false);
					break;
					}
					// Leaves the outer switch; without it type 2 would fall through into case 3
					// and also finish the progress activity.
					break;

			case 3:
				  // Relies on ProgressActivity.getInstance() returning a live instance when type 3
				  // is used.
				  ProgressActivity.getInstance().finish();
				  break;
			}
		
			// Runs after every OK click, whatever the action type.
			dismiss();
		}
	}
   
}
