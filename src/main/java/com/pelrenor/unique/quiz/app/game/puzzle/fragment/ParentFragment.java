/*
 * Holds the state the question fragments share: the question, the timer TextView the host
 * supplies, the countdown, and the Handler that delays its start.
 */
package com.pelrenor.unique.quiz.app.game.puzzle.fragment;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.pelrenor.unique.quiz.app.game.puzzle.MyCountDownTimer;
import com.pelrenor.unique.quiz.app.game.puzzle.dataobjects.QuestionData;

public class ParentFragment extends Fragment {
	
	protected BaseFragmentActivity activity;
	protected boolean isQuestionAnswered = false;
	protected TextView textViewTimer;
	protected String answeredParameter="";
	/**
	 * Must be called before a subclass builds its view, since that is when the subclasses check or
	 * capture textViewTimer.
	 */
	public void setTimerTextView(TextView tvTime) {
		this.textViewTimer = tvTime;
	}
	protected QuestionData question;
	protected MyCountDownTimer timer;
	/** Posts the countdown's delayed start; a start still pending is dropped at onDestroy. */
	protected Handler timerHandler = new Handler();

	@Override
	public void onDestroy() {
		// Passing null removes every pending callback and message on this handler.
		timerHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
