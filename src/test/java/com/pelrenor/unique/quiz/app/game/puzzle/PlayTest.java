/*
 * End-to-end tests of the quiz flow against the local quiz server. They cover choosing a
 * difficulty card, loading levels through the progress screen and playing every question type.
 * They also check answers and feedback, the countdown timeout, per-level scores, leaving a quiz,
 * and network or server failures. The two fixed questions seed quizzes built directly; other
 * quizzes come from the server through the shared helpers. Many checks read static fields of
 * Utils, which hold the mode, counters and chosen answer between screens.
 */
package com.pelrenor.unique.quiz.app.game.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelrenor.unique.quiz.app.game.puzzle.dataobjects.QuestionData;
import com.pelrenor.unique.quiz.app.game.puzzle.fragment.BaseFragmentActivity;
import com.pelrenor.unique.quiz.app.game.puzzle.fragment.FragmentAudioTypeQuestion;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import quizserver.QuizServer;

public class PlayTest extends QuizTestCase {
	/**
	 * The last argument, 30, is the solving time in seconds that the timeout test runs down; the
	 * first empty string is where the picture question below puts its image URL. The right answers
	 * are option one here, and options one and three in MULTIPLE.
	 */
	private static final QuestionData OBJECTIVE = new QuestionData("1", 1,
			"What colour do you get by mixing blue and yellow?", "Green", "Purple", "Orange",
			"Brown", "", "", 30);
	private static final QuestionData MULTIPLE = new QuestionData("2", 2,
			"Which of these are fruits?", "Apple", "Carrot", "Banana", "Potato", "", "", 30);

	/** The difficulty screen: touches a card and runs its request to the server. */
	private static DifficultyActivity touchCard(int cardId) {
		// The 450 ms idle lets the card's touch animation end so its request starts.
		DifficultyActivity difficulty = open(DifficultyActivity.class, new Intent());
		touch(difficulty.findViewById(cardId));
		idle(450);
		return difficulty;
	}

	/**
	 * Submitting counts as refused when the toast shows the given text and no screen starts.
	 */
	private static void assertSubmitRefused(BaseFragmentActivity quiz, String toast) {
		quiz.findViewById(R.id.btn_ans_submit).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(quiz).getNextStartedActivity());
	}

	@Test
	public void chooseALevelOpensOnlyOpenedLevelsOfThatMode() {
		// The medium card leads to a three-level grid with mode "2". Only the first level is open,
		// so position 1 starts nothing, while position 0 asks the progress screen (use 5) for mode
		// 2, level 1.
		DifficultyActivity difficulty = touchCard(R.id.img_btn_medium);
		runProgress(difficulty);
		LevelMediumActivity grid = openNext(difficulty, LevelMediumActivity.class);
		assertEquals(3, ((GridView) grid.findViewById(R.id.grid_view)).getAdapter().getCount());
		assertEquals("2", Utils.mode_id);

		clickLevel(grid, 1);
		assertNull(shadowOf(grid).getNextStartedActivity());
		clickLevel(grid, 0);
		Intent request = shadowOf(grid).getNextStartedActivity();
		assertEquals(5, request.getIntExtra("progressbar_use", 0));
		assertEquals("2", request.getStringExtra("mode_id"));
		assertEquals("1", request.getStringExtra("level_id"));
	}

	@Test
	public void playALevelOfEveryQuestionType() {
		DifficultyActivity difficulty = touchCard(R.id.img_btn_easy);
		runProgress(difficulty);
		LevelEasyActivity grid = openNext(difficulty, LevelEasyActivity.class);
		clickLevel(grid, 0);
		runProgress(grid);
		BaseFragmentActivity quiz = openNext(grid, BaseFragmentActivity.class);
		idle(600);

		assertTrue(text(quiz, R.id.obj_play_text_view_question).startsWith("Q1. "));
		// Each question type has its own refusal text when nothing is given.
		assertSubmitRefused(quiz, "First Select Answer");
		check(quiz, R.id.obj_play_radio_btn_ans_first);
		assertEquals("Correct answer!", submitAndNext(quiz));

		assertTrue(text(quiz, R.id.multi_obj_play_text_view_question).startsWith("Q2. "));
		assertSubmitRefused(quiz, "First Check Answer");
		check(quiz, R.id.multi_obj_play_btn_ans_first);
		check(quiz, R.id.multi_obj_play_btn_ans_third);
		assertEquals("Correct answer!", submitAndNext(quiz));

		assertSubmitRefused(quiz, "First Input Answer In Text Field");
		((EditText) quiz.findViewById(R.id.sub_edit_txt_subjective_type_ans)).setText(" paris ");
		assertEquals("Correct answer!", submitAndNext(quiz));

		// The picture arrives through a download, so the test waits for the fourth question and
		// then for a drawable.
		waitFor(() -> text(quiz, R.id.pic_play_text_view_question).startsWith("Q4. "));
		assertTrue(((ImageView) quiz.findViewById(R.id.pic_img_view_question_pic)).getDrawable() != null);
		check(quiz, R.id.pic_play_radio_btn_ans_first);
		assertEquals("Correct answer!", submitAndNext(quiz));

		assertTrue(text(quiz, R.id.audio_play_text_view_question).startsWith("Q5. "));
		FragmentAudioTypeQuestion audio = (FragmentAudioTypeQuestion) quiz.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_container);
		// The play/pause image starts the fragment's player.
		quiz.findViewById(R.id.audio_img_view_play_pause).performClick();
		assertTrue(audio.getMediaPlayer().isPlaying());
		check(quiz, R.id.audio_play_radio_btn_ans_first);
		// The last question's submit goes through the progress screen before the result dialog,
		// and all five answers count as correct.
		quiz.findViewById(R.id.btn_ans_submit).performClick();
		runProgress(quiz);
		assertEquals("Correct answer!", latestDialogMessage());
		assertEquals(5, Utils.total_correct_answered);
	}

	@Test
	public void leavingAPictureQuestionBeforeItsPictureArrives() {
		// The download ends after the quiz is gone; its result must not reach the gone screen.
		PausedExecutorService downloads = new PausedExecutorService();
		// Download tasks queue on the paused executor until runAll, so they end only after the
		// activity is destroyed.
		ShadowPausedAsyncTask.overrideExecutor(downloads);
		QuestionData picture = new QuestionData("4", 4, "What shape is shown in the picture?", "Circle",
				"Square", "Triangle", "Star", "http://127.0.0.1:" + QuizServer.PORT + "/media/red_circle.png", "", 30);
		Robolectric.buildActivity(BaseFragmentActivity.class, new Intent().putParcelableArrayListExtra(
				QUESTIONS_KEY, new ArrayList<QuestionData>(Arrays.asList(picture)))).setup().pause().stop().destroy();
		downloads.runAll();
		// Passes if delivering the late result and idling the main looper throw nothing.
		idle(1000);
	}

	@Test
	public void aWrongAnswerWithFeedbackGetsTheRightOne() {
		// The feedback checkbox makes a wrong answer name the right option's letter, a for Green;
		// the counter stays 0 and the typed question follows.
		BaseFragmentActivity quiz = quizOf(OBJECTIVE, TYPED);
		check(quiz, R.id.chkbox_feedback);
		check(quiz, R.id.obj_play_radio_btn_ans_second);
		assertEquals("Wrong answer! The right answer is: a", submitAndNext(quiz));
		assertEquals(0, Utils.total_correct_answered);
		assertTrue(text(quiz, R.id.sub_play_text_view_question).startsWith("What is the capital"));
	}

	@Test
	public void multipleChoiceIsAnsweredWhileAnyBoxStaysChecked() {
		// Unchecking the third box leaves only Apple, so an answer is given but wrong; unchecking
		// the only checked box makes submit refused again, so the current checked state is what
		// counts.
		BaseFragmentActivity quiz = quizOf(MULTIPLE);
		check(quiz, R.id.multi_obj_play_btn_ans_first);
		check(quiz, R.id.multi_obj_play_btn_ans_third);
		((CompoundButton) quiz.findViewById(R.id.multi_obj_play_btn_ans_third)).setChecked(false);
		quiz.findViewById(R.id.btn_ans_submit).performClick();
		runProgress(quiz);
		assertEquals("Wrong answer!", latestDialogMessage());

		quiz = quizOf(MULTIPLE);
		check(quiz, R.id.multi_obj_play_btn_ans_first);
		((CompoundButton) quiz.findViewById(R.id.multi_obj_play_btn_ans_first)).setChecked(false);
		assertSubmitRefused(quiz, "First Check Answer");
	}

	@Test
	public void randomGoesStraightToTheQuiz() {
		// The random card skips the level grid: it finishes the difficulty screen, sets mode "0"
		// and passes five questions.
		DifficultyActivity difficulty = touchCard(R.id.img_btn_random);
		runProgress(difficulty);
		BaseFragmentActivity quiz = openNext(difficulty, BaseFragmentActivity.class);
		assertTrue(difficulty.isFinishing());
		assertEquals("0", Utils.mode_id);
		assertEquals(5, quiz.getIntent().getParcelableArrayListExtra(QUESTIONS_KEY).size());
	}

	@Test
	public void timeOutCountsTheQuestionUnansweredAndLocksIt() {
		// 29 s into the 30 s solving time the timer shows "01". Two seconds later the timeout
		// dialog appears, and its OK button counts the question unanswered, disables the options
		// and turns submit into Next.
		BaseFragmentActivity quiz = quizOf(OBJECTIVE);
		idle(29000);
		assertEquals("01", text(quiz, R.id.txt_view_timer));
		idle(2000);
		assertEquals(quiz.getString(R.string.time_out_msg), latestDialogMessage());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		assertEquals(1, Utils.total_unAnswered_Question);
		assertFalse(quiz.findViewById(R.id.obj_play_radio_btn_ans_first).isEnabled());
		assertEquals("Next", text(quiz, R.id.btn_ans_submit));
	}

	@Test
	public void finishingAQuizPostsStoresAndOpensTheNextLevel() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(
				org.robolectric.RuntimeEnvironment.getApplication());
		// Progress use 7 posts the result. Level 2 of easy then opens, and "1,0,0" stores the same
		// correct, unanswered and seconds values that the toast shows.
		BaseFragmentActivity quiz = playTypedQuiz("1", 1, "Paris");
		assertEquals(7, shadowOf(quiz).peekNextStartedActivityForResult().intent
				.getIntExtra("progressbar_use", 0));
		runProgress(quiz);
		assertTrue(quiz.isFinishing());
		assertEquals(2, preferences.getInt("tota_level_opened_easy", 1));
		assertEquals("1,0,0", preferences.getString("local_score_1_1", ""));
		assertEquals("Quiz finished: 1 correct, 0 unanswered, 0 s", ShadowToast.getTextOfLatestToast());

		// Level 1 again, from clean counters: the opened count stays, the result is replaced.
		runProgress(playTypedQuiz("1", 1, "Rome"));
		assertEquals(0, Utils.total_correct_answered);
		assertEquals(2, preferences.getInt("tota_level_opened_easy", 1));
		assertEquals("0,0,0", preferences.getString("local_score_1_1", ""));

		// The last level of a mode opens nothing beyond it.
		preferences.edit().putInt("tota_level_opened_hard", 3).commit();
		runProgress(playTypedQuiz("3", 3, "Paris"));
		assertEquals(3, preferences.getInt("tota_level_opened_hard", 1));
	}

	@Test
	public void leavingAQuizResetsItAndStopsTheCountdown() {
		// Mode is set first so that its reset on leaving is visible.
		Utils.mode_id = "1";
		BaseFragmentActivity quiz = quizOf(OBJECTIVE);
		check(quiz, R.id.obj_play_radio_btn_ans_first);
		quiz.onBackPressed();
		Dialog leave = ShadowDialog.getLatestDialog();
		leave.findViewById(R.id.btn_usr_register_cancel).performClick();
		assertFalse(quiz.isFinishing());
		quiz.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_usr_register_save).performClick();
		assertTrue(quiz.isFinishing());
		assertEquals("", Utils.mode_id);
		assertEquals("", Utils.choosed_ans);
		int dialogs = ShadowDialog.getShownDialogs().size();
		// 40 s is past the 30 s solving time, so no new dialog proves the countdown was cancelled.
		idle(40000);
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void withoutNetworkNoLevelIsRequested() {
		ConnectivityManager connectivity = (ConnectivityManager) org.robolectric.RuntimeEnvironment
				.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, a card touch shows a toast and requests nothing.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		DifficultyActivity difficulty = touchCard(R.id.img_btn_easy);
		assertEquals("Internet Not Available.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(difficulty).getNextStartedActivity());
	}

	@Test
	public void anUnreachableServerIsReportedAndClosesTheProgress() throws Exception {
		// Stops the shared server for this test; finally restarts it on the same port for the
		// tests after it.
		server.stop(0);
		try {
			DifficultyActivity difficulty = touchCard(R.id.img_btn_easy);
			ProgressActivity progress = runProgress(difficulty);
			// The failed request cancels the progress screen and shows one message as both a toast
			// and a dialog, whose OK button closes the screen.
			assertEquals(Activity.RESULT_CANCELED, shadowOf(progress).getResultCode());
			String error = "Server error: the quiz server can't be reached";
			assertEquals(error, ShadowToast.getTextOfLatestToast());
			assertEquals(error, latestDialogMessage());
			ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
			assertTrue(progress.isFinishing());
		} finally {
			server = QuizServer.start(QuizServer.PORT);
		}
	}
}
