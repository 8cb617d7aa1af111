/*
 * Shows the LocalScoreData list given to the constructor, one row each. It reuses rows the list
 * view hands back and inflates layoutResourceId when none is given.
 */
package com.pelrenor.unique.quiz.app.game.puzzle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelrenor.unique.quiz.app.game.puzzle.R;
import com.pelrenor.unique.quiz.app.game.puzzle.dataobjects.LocalScoreData;

import java.util.ArrayList;

/**
 * Rows of this device's results: level, correct and unanswered questions and seconds taken.
 */
public class GridViewLocalScoreAdapter extends ArrayAdapter<LocalScoreData> {
	private int layoutResourceId;

	public GridViewLocalScoreAdapter(Context context, int layoutResourceId,
			ArrayList<LocalScoreData> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		if (row == null)
			row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
		// The level comes from the data and not the position, so rows 0 and 1 can read "Level 1"
		// and "Level 3" when level 2 has no stored result.
		LocalScoreData score = getItem(position);
		((TextView) row.findViewById(R.id.txt_local_level)).setText("Level " + score.getLevel());
		((TextView) row.findViewById(R.id.txt_local_correct)).setText("Correct: " + score.getCorrect());
		((TextView) row.findViewById(R.id.txt_local_unanswered)).setText("Unanswered: " + score.getUnanswered());
		((TextView) row.findViewById(R.id.txt_local_time)).setText(score.getTime() + " s");
		return row;
	}
}
