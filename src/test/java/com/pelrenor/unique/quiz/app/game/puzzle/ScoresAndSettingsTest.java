package com.pelrenor.unique.quiz.app.game.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrenor.unique.quiz.app.game.puzzle.listener.ItemClickListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ScoresAndSettingsTest extends QuizTestCase {
	private final SharedPreferences preferences = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/** Opens the menu (its registration done) and touches one of its buttons. */
	private <T extends Activity> T fromMenu(int buttonId, Class<T> screen) {
		MenuActivity menu = open(MenuActivity.class, new Intent());
		if (preferences.getString("user_id", "").isEmpty())
			runProgress(menu);
		touch(menu.findViewById(buttonId));
		idle(450);
		return openNext(menu, screen);
	}

	private static String row(ListView list, int position, int textId) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(textId)).getText().toString();
	}

	private void postScore(int correct, int time) {
		preferences.edit().putString("user_id", "").commit();
		Utils.mode_id = "3";
		ItemClickListener.level_clicked = 1;
		Utils.total_correct_answered = correct;
		Utils.total_unAnswered_Question = 5 - correct;
		Utils.total_time_taken = time;
		ProgressActivity progress = open(ProgressActivity.class, new Intent().putExtra("progressbar_use", 7));
		waitFor(() -> progress.isFinishing());
	}

	@Test
	public void soundSwitchIsStoredAndTheClickSoundFollowsIt() {
		SettingActivity settings = fromMenu(R.id.setting_img_btn, SettingActivity.class);
		View sound = settings.findViewById(R.id.toggle_btn_sound);
		sound.performClick();
		assertFalse(preferences.getBoolean("shared_pref_for_sound", true));
		LevelEasyActivity grid = open(LevelEasyActivity.class, new Intent().putExtra("total_level", 3));
		clickLevel(grid, 0);
		assertFalse(grid.getMp().isPlaying());

		sound.performClick();
		assertTrue(preferences.getBoolean("shared_pref_for_sound", false));
		grid = open(LevelEasyActivity.class, new Intent().putExtra("total_level", 3));
		clickLevel(grid, 0);
		assertTrue(grid.getMp().isPlaying());
	}

	@Test
	public void myScoresListTheStoredResultsOfThatMode() {
		runProgress(playTypedQuiz("1", 1, "Paris"));

		ScoreScreenDifficultyActivity picker = fromMenu(R.id.score_img_btn, ScoreScreenDifficultyActivity.class);
		touch(picker.findViewById(R.id.img_btn_easy));
		idle(450);
		ListView list = (ListView) openNext(picker, LocalScoreActivity.class).findViewById(R.id.grid_view_local_score);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Level 1", row(list, 0, R.id.txt_local_level));
		assertEquals("Correct: 1", row(list, 0, R.id.txt_local_correct));

		touch(picker.findViewById(R.id.img_btn_medium));
		idle(450);
		ListAdapter medium = ((ListView) openNext(picker, LocalScoreActivity.class)
				.findViewById(R.id.grid_view_local_score)).getAdapter();
		assertEquals(0, medium.getCount());
	}

	@Test
	public void highScoresListEveryPlayersScoreOfTheLevel() {
		postScore(2, 40);
		postScore(4, 90);
		postScore(4, 60);
		HighScoreScreenDifficultyActivity picker = fromMenu(R.id.high_score_img_btn,
				HighScoreScreenDifficultyActivity.class);
		touch(picker.findViewById(R.id.img_btn_hard));
		idle(450);
		runProgress(picker);
		HighScoreLevelHardActivity grid = openNext(picker, HighScoreLevelHardActivity.class);
		clickLevel(grid, 0);
		runProgress(grid);
		ListView list = (ListView) openNext(grid, GlobalScoreActivity.class).findViewById(R.id.grid_view_global_score);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("60 s", row(list, 0, R.id.txt_global_time));
		assertEquals("90 s", row(list, 1, R.id.txt_global_time));
		assertEquals("Correct: 2", row(list, 2, R.id.txt_global_correct));
	}
}
