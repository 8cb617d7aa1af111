package com.pelrenor.unique.quiz.app.game.puzzle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.pelrenor.unique.quiz.app.game.puzzle.dataobjects.QuestionData;
import com.pelrenor.unique.quiz.app.game.puzzle.fragment.BaseFragmentActivity;
import com.pelrenor.unique.quiz.app.game.puzzle.listener.ItemClickListener;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import quizserver.QuizServer;

/** Runs the app under Robolectric against the quiz server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class QuizTestCase {
	protected static final String QUESTIONS_KEY = "com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA";
	protected static HttpServer server;

	@Before
	public void startServerAndMedia() throws IOException {
		if (server == null) {
			try {
				server = QuizServer.start(QuizServer.PORT);
			} catch (BindException e) {
				throw new IOException("port " + QuizServer.PORT + " is taken: stop the quiz server stand-in before the tests", e);
			}
		}
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100000, 0));
	}

	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Lets background work run while the main looper idles, until the condition holds. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	protected static void touch(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens the screen the caller started last, as the app would. */
	protected static <T extends Activity> T openNext(Activity caller, Class<T> screen) {
		Intent next = shadowOf(caller).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return open(screen, next);
	}

	/**
	 * Runs the ProgressActivity that the caller started for a result against the server and hands
	 * its result back to the caller; returns the ProgressActivity.
	 */
	protected static ProgressActivity runProgress(Activity caller) {
		ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
		assertEquals(ProgressActivity.class.getName(), request.intent.getComponent().getClassName());
		assertEquals(request.intent, shadowOf(caller).getNextStartedActivity());
		ProgressActivity progress = open(ProgressActivity.class, request.intent);
		waitFor(() -> shadowOf(progress).getResultIntent() != null);
		shadowOf(caller).receiveResult(request.intent, shadowOf(progress).getResultCode(),
				shadowOf(progress).getResultIntent());
		idle(0);
		return progress;
	}

	protected static final QuestionData TYPED = new QuestionData("3", 3,
			"What is the capital of France?", "", "", "", "", "", "", 30);

	protected static void clickLevel(Activity grid, int position) {
		GridView cells = (GridView) grid.findViewById(R.id.grid_view);
		cells.performItemClick(cells.getChildAt(position), position, position);
		idle(400);
	}

	protected static BaseFragmentActivity quizOf(QuestionData... questions) {
		BaseFragmentActivity quiz = open(BaseFragmentActivity.class, new Intent().putParcelableArrayListExtra(
				QUESTIONS_KEY, new ArrayList<QuestionData>(Arrays.asList(questions))));
		idle(600);
		return quiz;
	}

	protected static void check(Activity screen, int id) {
		((CompoundButton) screen.findViewById(id)).setChecked(true);
	}

	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	protected static String latestDialogMessage() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
	}

	/** Submits, runs the answer past the server, reads its verdict and moves on with Next. */
	protected static String submitAndNext(BaseFragmentActivity quiz) {
		quiz.findViewById(R.id.btn_ans_submit).performClick();
		runProgress(quiz);
		assertEquals("Next", text(quiz, R.id.btn_ans_submit));
		String verdict = latestDialogMessage();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		idle(1000);
		quiz.findViewById(R.id.btn_ans_submit).performClick();
		idle(600);
		return verdict;
	}

	/** Plays a one-question quiz of a level of a 3-level mode, answering the typed question. */
	protected static BaseFragmentActivity playTypedQuiz(String mode_id, int level, String answer) {
		Utils.mode_id = mode_id;
		Utils.total_level = 3;
		ItemClickListener.level_clicked = level;
		BaseFragmentActivity quiz = quizOf(TYPED);
		((EditText) quiz.findViewById(R.id.sub_edit_txt_subjective_type_ans)).setText(answer);
		submitAndNext(quiz);
		return quiz;
	}
}
