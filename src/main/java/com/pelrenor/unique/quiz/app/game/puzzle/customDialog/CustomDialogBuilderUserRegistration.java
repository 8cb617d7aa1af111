/*
 * Builds an AlertDialog around a custom save/cancel layout, with setters that write into the
 * inflated view and return the builder for chaining. show() first hides the title panel when no
 * title text is present, then shows the dialog and keeps the resulting AlertDialog so the cancel
 * button can close it. Only the cancel button acts in onClick, and only once show() has stored the
 * dialog.
 */
package com.pelrenor.unique.quiz.app.game.puzzle.customDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrenor.unique.quiz.app.game.puzzle.R;

public class CustomDialogBuilderUserRegistration extends AlertDialog.Builder implements	View.OnClickListener {

	private View mDialogView;
	private TextView mTitle;
	private TextView mMessage;
	private ImageView mIcon;
	private Button save;
	private Button cancel;
	private View mDivider;
	AlertDialog alert;
    Context context;

	public CustomDialogBuilderUserRegistration(Context context) {
		super(context);
        this.context=context;

		// Inflated with no parent and handed to setView, so the AlertDialog hosts this layout as
		// its content.
		mDialogView = View.inflate(context, R.layout.custom_dialog_ok_cancel_layout, null);
		this.setView(mDialogView);
		mTitle = (TextView) mDialogView.findViewById(R.id.alertTitle);
		mMessage = (TextView) mDialogView.findViewById(R.id.message);
		mIcon = (ImageView) mDialogView.findViewById(R.id.icon);
		mDivider = mDialogView.findViewById(R.id.titleDivider);

		save = (Button) mDialogView.findViewById(R.id.btn_usr_register_save);
		cancel = (Button) mDialogView.findViewById(R.id.btn_usr_register_cancel);

		save.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	public CustomDialogBuilderUserRegistration setDividerColor(String color) {
		mDivider.setBackgroundColor(Color.parseColor(color));
		return this;
	}

	public CustomDialogBuilderUserRegistration setTitle(CharSequence title) {
		mTitle.setText(title);
		// Also fixes the title size at 18, which setTextSize(float) measures in scaled pixels.
		mTitle.setTextSize(18);
		return this;
	}

	public CustomDialogBuilderUserRegistration setTitleColor(String color) {
		mTitle.setTextColor(Color.parseColor(color));
		return this;
	}

	public CustomDialogBuilderUserRegistration setMessage(int messageId) {
		mMessage.setText(messageId);
		return this;
	}

	public CustomDialogBuilderUserRegistration setMessage(CharSequence message) {
		mMessage.setText(message);
		return this;
	}

	public CustomDialogBuilderUserRegistration setIcon(int resId) {
		mIcon.setImageResource(resId);
		return this;
	}

	public CustomDialogBuilderUserRegistration setIcon(Drawable icon) {
		mIcon.setImageDrawable(icon);
		return this;
	}

	/**
	 * Inflates with the context passed here rather than the stored one, and appends to the
	 * customPanel FrameLayout, so each call adds one more view.
	 */
	public CustomDialogBuilderUserRegistration setCustomView(int resId,
			Context context) {
		View customView = View.inflate(context, resId, null);
		((FrameLayout) mDialogView.findViewById(R.id.customPanel))
				.addView(customView);
		return this;
	}

	public AlertDialog show() {
		// A title that was never set reads as empty, so the top panel is set GONE and takes no
		// space.
		if (mTitle.getText().equals(""))
			mDialogView.findViewById(R.id.topPanel).setVisibility(View.GONE);

		// Storing the shown dialog is what lets onClick dismiss it later.
		alert = super.show();
		return alert;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_usr_register_cancel)
		{
			// alert is null until show() has run, so a cancel click before then does nothing.
			if(alert!=null)
			    alert.dismiss();
		}
		}
}
