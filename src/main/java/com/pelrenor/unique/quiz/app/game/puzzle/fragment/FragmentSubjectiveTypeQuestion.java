/*
 * Shows a free-text question: onCreateView reads the QuestionData from the arguments, sets the
 * question text and, if a timer TextView was supplied, posts a countdown start 500 ms later;
 * getEdtTextAns returns what the user typed, and onDestroy stops a countdown that is still
 * running.
 */
package com.pelrenor.unique.quiz.app.game.puzzle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrenor.unique.quiz.app.game.puzzle.MyCountDownTimer;
import com.pelrenor.unique.quiz.app.game.puzzle.R;
import com.pelrenor.unique.quiz.app.game.puzzle.dataobjects.QuestionData;

public class FragmentSubjectiveTypeQuestion extends ParentFragment {

	EditText edtTextAns;
	/**
	 * This field hides ParentFragment's question, so every use in this class, including the timer
	 * runnable, reads this one.
	 */
	private QuestionData question;
	public String getEdtTextAns() {
		
		return edtTextAns.getText().toString();
	}
	TextView textViewQuestion;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.question_type_subjective,
				container, false);
		Bundle bundle = getArguments();
		if (bundle != null) {
			question = bundle.getParcelable("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA");

		}
		
		textViewQuestion = (TextView) rootView
				.findViewById(R.id.sub_play_text_view_question);
		edtTextAns = (EditText) rootView
				.findViewById(R.id.sub_edit_txt_subjective_type_ans);
		
		// Needs the question in the arguments; without it question stays null and this call
		// throws.
		textViewQuestion.setText(question.getQuestion_description());
		 //set the timer
		 if (textViewTimer != null) {
		       
		        timerHandler.postDelayed(new Runnable() {

		      @Override
				public void run() {
						 try
						 {
						 timer=new MyCountDownTimer(FragmentSubjectiveTypeQuestion.this,
                                   textViewTimer,question.getQuestionSolvingTime() * 1000L, 1000);
						 timer.start();
						 }catch(Exception e1){}
				}
			}, 500);
		 }
		return rootView;
	}
	

	@Override
	public void onDestroy() {
		// Cancels a countdown already running; super.onDestroy then drops a start that is still
		// pending.
		if (timer != null && !timer.isFinished) {
			timer.cancel();
		}
		super.onDestroy();
	}
	
}
