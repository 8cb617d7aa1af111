/*
 * Per-question countdown driven by a Handler runnable that reposts itself every countDownInterval
 * ms, lowers the remaining time and writes whole seconds to a TextView. Each tick reads shared
 * Utils flags. If the question is answered, the tick adds the elapsed seconds to the running total
 * and stops. If the timer is paused, it reposts without counting down. At zero it disables the
 * audio controls for question type 5 and shows a time-out dialog if the question is unanswered. It
 * also switches the shared submit button to "Next" and stops. Each new timer replaces the static
 * instance returned by getInstance, and start() must run before cancel(), which uses the handler
 * that start() creates.
 */
package com.pelrenor.unique.quiz.app.game.puzzle;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pelrenor.unique.quiz.app.game.puzzle.customDialog.CustomDialog;
import com.pelrenor.unique.quiz.app.game.puzzle.customDialog.CustomDialogBuilderUserRegistration;
import com.pelrenor.unique.quiz.app.game.puzzle.fragment.BaseFragmentActivity;
import com.pelrenor.unique.quiz.app.game.puzzle.fragment.FragmentAudioTypeQuestion;

public class MyCountDownTimer {

	public Handler handler;
	private Runnable counter;
	private TextView timer;
	private Fragment fragment;
	public static MyCountDownTimer countDownTimer;

	private long millisInFuture;
	private long countDownInterval;
	private long questionAnsTime;
	public boolean isFinished = false;
	boolean status = false; 
	CustomDialogBuilderUserRegistration customDialogBuilder;

	public MyCountDownTimer(Fragment fragment, TextView timer, long millisInFuture, long countDownInterval) {

		this.timer = timer;
		this.fragment = fragment;
		this.millisInFuture = millisInFuture;
		this.countDownInterval = countDownInterval;
		// Keeps the full budget so timeTaken() can subtract what is left.
		questionAnsTime = millisInFuture;
		countDownTimer = this;

	}

	public static MyCountDownTimer getInstance() {
		return countDownTimer;
	}

	public void start() {
		// The runnable checks this flag, so cancel() turns off a tick that is already queued.
		status = true;

		handler = new Handler();
		Log.v("status", "starting");
		counter = new Runnable() {

			@Override
			public void run() {

				if (status) {

					// Zero is tested before counting down: with 1000 ms left a tick lowers it to 0
					// and shows "00", and only the next tick runs this finishing branch.
					if (millisInFuture <= 0) {

						isFinished = true;

						// Question type 5 means the fragment is cast to FragmentAudioTypeQuestion,
						// and its player and controls are shut off.
						if (Utils.question_type == 5) 
						{
							if (((FragmentAudioTypeQuestion) fragment).getMediaPlayer().isPlaying()) {
								((FragmentAudioTypeQuestion) fragment).getMediaPlayer().stop();
							}
							((FragmentAudioTypeQuestion) fragment).getImg_view_play_pause().setEnabled(false);
							((FragmentAudioTypeQuestion) fragment).getImg_View_replay().setEnabled(false);
							((FragmentAudioTypeQuestion) fragment).getSeekbarAudioPlay().setEnabled(false);

						}
						if (!Utils.isAnswerCompleted) {

							// Any exception while building or showing the dialog is caught and
							// ignored, so the button and view updates below still run.
							try {
								
								CustomDialog dialog = new CustomDialog(fragment.getActivity(),2);
								dialog.setTitle("Alert");
								dialog.setTitleColor(fragment.getActivity().getResources().getColor(R.color.dialog_title_txt_color));
								dialog.setMessage(fragment.getActivity().getResources().getString(R.string.time_out_msg));
								dialog.show();
							} catch (Exception e) {
							}
						}

						BaseFragmentActivity.getSubmit_btn().setText("Next");
						BaseFragmentActivity.getChkBox_feedback().setVisibility(View.GONE);
						BaseFragmentActivity.getView_left().setVisibility(View.VISIBLE);
						BaseFragmentActivity.getView_right().setVisibility(View.VISIBLE);


						cancel();
					} else {
						Log.v("status", Long.toString(millisInFuture) + " seconds remain");
						// An answer stops the timer on the next tick, so up to one interval can
						// pass between answering and the time being recorded.
						if (Utils.isAnswerCompleted) {
							timeTaken();
							cancel();

							if (Utils.question_type == 5) 
							{
								if (((FragmentAudioTypeQuestion) fragment).getMediaPlayer().isPlaying()) {
									((FragmentAudioTypeQuestion) fragment).getMediaPlayer().stop();
								}
								((FragmentAudioTypeQuestion) fragment).getImg_view_play_pause().setEnabled(false);
								((FragmentAudioTypeQuestion) fragment).getImg_View_replay().setEnabled(false);
								((FragmentAudioTypeQuestion) fragment).getSeekbarAudioPlay().setEnabled(false);

							}
						} else {

							if (!Utils.isCountDownPaused) {
								millisInFuture = millisInFuture - countDownInterval;
								// Integer seconds are zero-padded below ten: 9000 ms shows "09",
								// 15000 ms shows "15".
								if (millisInFuture < 10000) {
									timer.setText("0" + millisInFuture / 1000);
								} else {
									timer.setText("" + millisInFuture / 1000);
								}
							}
							
							// Reposting happens only while the question is unanswered and time
							// remains, and it also happens while paused, so the loop keeps
							// polling.
							handler.postDelayed(this, countDownInterval);
						}

					}
				}
			}
		};

		// The first tick comes one interval after start, so the text first changes only then.
		handler.postDelayed(counter, countDownInterval);
	}

	protected void timeTaken() {
		// Whole seconds are used: a 30000 ms budget with 18000 ms left adds 30 − 18 = 12 to the
		// total.
		Utils.total_time_taken += ((questionAnsTime / 1000) - (millisInFuture / 1000));
		System.out.println("total taken time is:" + Utils.total_time_taken);
	}

	public void cancel() {
		status = false;
		// Drops the pending tick; calling this before start() finds handler still null.
		handler.removeCallbacks(counter);

	}
	
	

}
