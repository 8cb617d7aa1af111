package com.pelrenor.unique.quiz.app.game.puzzle;

/**
 * Level grid for medium mode: the easy grid with mode "2" and its own opened-level count.
 */
public class LevelMediumActivity extends LevelEasyActivity {
	{
		mode_id = "2";
	}
}
