/*
 * Runs one quiz on static and shared state. onCreate resets the Utils counters, and showQuestion
 * publishes the current question, its type and its id in Utils and in static fields. The submit
 * button's TouchListener is rebuilt for each question's fragment. Results come back only through
 * onActivityResult: an answer result updates the correct count and switches the controls to Next.
 * A score result saves progress and finishes whether the post succeeded or not. Each new instance
 * overwrites the static views and question, so other classes reach the latest quiz screen through
 * them.
 */
package com.pelrenor.unique.quiz.app.game.puzzle.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrenor.unique.quiz.app.game.puzzle.ProgressActivity;
import com.pelrenor.unique.quiz.app.game.puzzle.R;
import com.pelrenor.unique.quiz.app.game.puzzle.Utils;
import com.pelrenor.unique.quiz.app.game.puzzle.adds.SettingAdds;
import com.pelrenor.unique.quiz.app.game.puzzle.customDialog.CustomDialog;
import com.pelrenor.unique.quiz.app.game.puzzle.customDialog.CustomDialogRegestration;
import com.pelrenor.unique.quiz.app.game.puzzle.dataobjects.QuestionData;
import com.pelrenor.unique.quiz.app.game.puzzle.listener.CheckedChangeListener;
import com.pelrenor.unique.quiz.app.game.puzzle.listener.ItemClickListener;
import com.pelrenor.unique.quiz.app.game.puzzle.listener.TouchListener;

import java.util.ArrayList;

/**
 * The quiz screen. It shows the questions of the starting intent one by one, each in the fragment
 * of its type with the countdown above it. Submit sends the answer through ProgressActivity
 * (request 500) and turns into Next; Next after the last question posts the score (request 600),
 * stores the result on the device, opens the next level and closes the quiz.
 */
public class BaseFragmentActivity extends FragmentActivity {
	private static final String QUESTIONS_KEY = "com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA";
	/**
	 * onActivityResult treats 500 as an answer result and 600 as the score result.
	 */
	private static final int REQUEST_ANSWER = 500, REQUEST_SCORE = 600;
	/**
	 * Shared through the static getters; each onCreate replaces them with the new screen's views.
	 */
	private static Button submit_btn;
	private static CheckBox chkBox_feedback;
	private static View view_left, view_right;
	/**
	 * Set by showQuestion; ProgressActivity.answer reads it to build multiple-choice answers.
	 */
	private static QuestionData currentQuestion;
	private ArrayList<QuestionData> questions;
	/** Zero-based position of the question shown. */
	private int questionIndex = 0;
	private ParentFragment fragment;
	private TextView txt_view_timer;
	/**
	 * One listener for the feedback checkbox lasts the whole quiz and is handed to each question's
	 * TouchListener.
	 */
	private CheckedChangeListener feedbackListener = new CheckedChangeListener();

	public static Button getSubmit_btn() {
		return submit_btn;
	}

	public static CheckBox getChkBox_feedback() {
		return chkBox_feedback;
	}

	public static View getView_left() {
		return view_left;
	}

	public static View getView_right() {
		return view_right;
	}

	public static QuestionData getCurrentQuestion() {
		return currentQuestion;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_fragment_layout);
		SettingAdds.getInstance(this);
		submit_btn = (Button) findViewById(R.id.btn_ans_submit);
		chkBox_feedback = (CheckBox) findViewById(R.id.chkbox_feedback);
		view_left = findViewById(R.id.view_left);
		view_right = findViewById(R.id.view_right);
		txt_view_timer = (TextView) findViewById(R.id.txt_view_timer);
		chkBox_feedback.setOnCheckedChangeListener(feedbackListener);
		// A non-empty list is required, since showQuestion reads index 0 at once: an absent list
		// throws NullPointerException, and an empty one throws IndexOutOfBoundsException.
		questions = getIntent().getParcelableArrayListExtra(QUESTIONS_KEY);
		// A new quiz starts from clean counters.
		Utils.total_correct_answered = 0;
		Utils.total_unAnswered_Question = 0;
		Utils.total_time_taken = 0;
		// isAnswerCompleted and isCountDownPaused are reset as well, because an earlier quiz may
		// have left them set.
		Utils.isAnswerCompleted = false;
		Utils.isCountDownPaused = false;
		showQuestion();
	}

	private void showQuestion() {
		currentQuestion = questions.get(questionIndex);
		// Types 1 to 4 pick their own fragment; 5 and any other value get the audio fragment.
		switch (currentQuestion.getQuestion_type()) {
		case 1:
			fragment = new FragmentObjectiveTypeQuestion();
			break;
		case 2:
			fragment = new FragmentMultipleObjectiveTypeQuestion();
			break;
		case 3:
			fragment = new FragmentSubjectiveTypeQuestion();
			break;
		case 4:
			fragment = new FragmentPictureTypeQuestion();
			break;
		default:
			fragment = new FragmentAudioTypeQuestion();
			break;
		}
		Bundle arguments = new Bundle();
		// The fragment gets the question in its arguments under the same key the starting intent
		// used.
		arguments.putParcelable(QUESTIONS_KEY, currentQuestion);
		fragment.setArguments(arguments);
		// The fragment gets the timer view, and the timer shows the full solving time before the
		// fragment starts.
		fragment.setTimerTextView(txt_view_timer);
		txt_view_timer.setText("" + currentQuestion.getQuestionSolvingTime());
		// Utils is updated before the new TouchListener is set, so an answer sent for this
		// question uses its type and id.
		Utils.question_type = currentQuestion.getQuestion_type();
		Utils.question_Id = currentQuestion.getQuestion_id();
		submit_btn.setOnClickListener(new TouchListener(this, feedbackListener, fragment));
		// replace drops the previous question's fragment. commit only schedules the change, so the
		// new fragment's views do not exist yet when this returns.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
				.commit();
	}

	/** The number of the question shown, 1 for the first. */
	public int getCurrentQuestionIndex() {
		return questionIndex + 1;
	}

	/**
	 * After the last question, for example the third of three, the index becomes 3, no question is
	 * shown and the score post starts with progressbar_use 7.
	 */
	public void nextQuestion() {
		questionIndex++;
		if (questionIndex < questions.size())
			showQuestion();
		else
			startActivityForResult(new Intent(this, ProgressActivity.class).putExtra(
					"progressbar_use", 7), REQUEST_SCORE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An error result from either request is shown as a toast before the handling for that
		// request.
		if (data != null && data.hasExtra("error"))
			Toast.makeText(this, data.getStringExtra("error"), Toast.LENGTH_LONG).show();
		if (requestCode == REQUEST_ANSWER) {
			if (resultCode == RESULT_OK) {
				// On RESULT_OK, ProgressActivity always returns a non-null Intent, so data can be
				// read here.
				Utils.isAnswerCorrect = data.getBooleanExtra("is_correct", false);
				if (Utils.isAnswerCorrect)
					Utils.total_correct_answered++;
				// Marks the question done and swaps the controls: the button reads Next, the
				// feedback box hides and the side views show.
				Utils.isAnswerCompleted = true;
				submit_btn.setText("Next");
				chkBox_feedback.setVisibility(View.GONE);
				view_left.setVisibility(View.VISIBLE);
				view_right.setVisibility(View.VISIBLE);
				CustomDialog dialog = new CustomDialog(this, 0);
				dialog.setTitle(Utils.isAnswerCorrect ? "Correct" : "Wrong");
				dialog.setTitleColor(getResources().getColor(R.color.dialog_title_txt_color));
				dialog.setMessage(data.getStringExtra("message"));
				dialog.show();
			} else {
				// The answer did not reach the server: the countdown goes on and Submit may be
				// pressed again.
				Utils.isCountDownPaused = false;
			}
		} else if (requestCode == REQUEST_SCORE) {
			// The result is saved on the device and the quiz closes on success and failure alike;
			// a failed post has already been shown as a toast above.
			saveResult();
			finish();
		}
	}

	/**
	 * Stores the quiz's result for its mode and level and, when the last opened level of the mode
	 * was played, opens the next one, up to the mode's level count.
	 */
	private void saveResult() {
		SharedPreferences share_pref = PreferenceManager.getDefaultSharedPreferences(this);
		// levelOpenedKey parses Utils.mode_id as an index into the mode names, so it must be a
		// number; a value outside 0 to 3 throws.
		String level_opened_key = Utils.levelOpenedKey(Utils.mode_id);
		// The default of 1 matches localScores, so level 1 counts as opened before any result is
		// stored.
		int total_level_opened = share_pref.getInt(level_opened_key, 1);
		SharedPreferences.Editor editor = share_pref.edit();
		// Only finishing the highest opened level opens another one, never past Utils.total_level.
		// With 3 of 10 opened, playing level 3 stores 4 and playing level 2 changes nothing. With
		// 10 of 10 the count stays 10.
		if (ItemClickListener.level_clicked == total_level_opened
				&& total_level_opened < Utils.total_level)
			editor.putInt(level_opened_key, total_level_opened + 1);
		// The new result overwrites the level's earlier one, so the stored score is the latest,
		// not the best; localScores splits this "correct,unanswered,time" text.
		editor.putString(Utils.localScoreKey(Utils.mode_id, ItemClickListener.level_clicked),
				Utils.total_correct_answered + "," + Utils.total_unAnswered_Question + ","
						+ Utils.total_time_taken);
		// commit writes synchronously, before finish closes the screen.
		editor.commit();
		Toast.makeText(this, "Quiz finished: " + Utils.total_correct_answered + " correct, "
				+ Utils.total_unAnswered_Question + " unanswered, " + Utils.total_time_taken
				+ " s", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBackPressed() {
		// Back does not close the quiz here; it only shows the dialog.
		CustomDialogRegestration dialog = new CustomDialogRegestration(this, 1);
		dialog.setTitle("Alert");
		dialog.setTitleColor(getResources().getColor(R.color.dialog_title_txt_color));
		dialog.setMessage("Do you want to leave the quiz?");
		dialog.show();
	}

	/**
	 * From here on each getter casts the current fragment, so it may be called only while a
	 * question of its type is shown: objective for these four, then multiple choice, picture and
	 * audio.
	 */
	public RadioButton getTypeObjRadioButtonOptionFirst() {
		return ((FragmentObjectiveTypeQuestion) fragment).getRadio_btnAnsOptionOne();
	}

	public RadioButton getTypeObjRadioButtonOptionSecond() {
		return ((FragmentObjectiveTypeQuestion) fragment).getRadio_btnAnsOptionTwo();
	}

	public RadioButton getTypeObjRadioButtonOptionThird() {
		return ((FragmentObjectiveTypeQuestion) fragment).getRadio_btnAnsOptionThree();
	}

	public RadioButton getTypeObjRadioButtonOptionFourth() {
		return ((FragmentObjectiveTypeQuestion) fragment).getRadio_btnAnsOptionFour();
	}

	public CheckBox getTypeMultiCheckBoxOptionFirst() {
		return ((FragmentMultipleObjectiveTypeQuestion) fragment).getCheckBoxAnsOptionOne();
	}

	public CheckBox getTypeMultiCheckBoxOptionSecond() {
		return ((FragmentMultipleObjectiveTypeQuestion) fragment).getCheckBoxAnsOptionTwo();
	}

	public CheckBox getTypeMultiCheckBoxOptionThird() {
		return ((FragmentMultipleObjectiveTypeQuestion) fragment).getCheckBoxAnsOptionThree();
	}

	public CheckBox getTypeMultiCheckBoxOptionFourth() {
		return ((FragmentMultipleObjectiveTypeQuestion) fragment).getCheckBoxAnsOptionFour();
	}

	public RadioButton getTypePictureRadioButtonOptionFirst() {
		return ((FragmentPictureTypeQuestion) fragment).getRadio_btnAnsOptionOne();
	}

	public RadioButton getTypePictureRadioButtonOptionSecond() {
		return ((FragmentPictureTypeQuestion) fragment).getRadio_btnAnsOptionTwo();
	}

	public RadioButton getTypePictureRadioButtonOptionThird() {
		return ((FragmentPictureTypeQuestion) fragment).getRadio_btnAnsOptionThree();
	}

	public RadioButton getTypePictureRadioButtonOptionFourth() {
		return ((FragmentPictureTypeQuestion) fragment).getRadio_btnAnsOptionFour();
	}

	public RadioButton getTypeAudioRadioButtonOptionFirst() {
		return ((FragmentAudioTypeQuestion) fragment).getRadio_btnAnsOptionOne();
	}

	public RadioButton getTypeAudioRadioButtonOptionSecond() {
		return ((FragmentAudioTypeQuestion) fragment).getRadio_btnAnsOptionTwo();
	}

	public RadioButton getTypeAudioRadioButtonOptionThird() {
		return ((FragmentAudioTypeQuestion) fragment).getRadio_btnAnsOptionThree();
	}

	public RadioButton getTypeAudioRadioButtonOptionFourth() {
		return ((FragmentAudioTypeQuestion) fragment).getRadio_btnAnsOptionFour();
	}

	/**
	 * Like the audio radio getters, these three need the audio fragment, which also serves any
	 * unknown question type.
	 */
	public ImageView getImg_view_play_pause() {
		return ((FragmentAudioTypeQuestion) fragment).getImg_view_play_pause();
	}

	public ImageView getImg_View_replay() {
		return ((FragmentAudioTypeQuestion) fragment).getImg_View_replay();
	}

	public SeekBar getSeekbarAudioPlay() {
		return ((FragmentAudioTypeQuestion) fragment).getSeekbarAudioPlay();
	}
}
