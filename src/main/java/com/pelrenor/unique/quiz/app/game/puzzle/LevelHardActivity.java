package com.pelrenor.unique.quiz.app.game.puzzle;

/**
 * Level grid for hard mode: the easy grid with mode "3" and its own opened-level count.
 */
public class LevelHardActivity extends LevelEasyActivity {
	{
		mode_id = "3";
	}
}
