/*
 * Fills one row per GlobalScoreData of the list given to the constructor. The rank comes from the
 * row's position and the other texts from the item's strings.
 */
package com.pelrenor.unique.quiz.app.game.puzzle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelrenor.unique.quiz.app.game.puzzle.R;
import com.pelrenor.unique.quiz.app.game.puzzle.dataobjects.GlobalScoreData;

import java.util.ArrayList;

/**
 * High-score rows: rank, player, correct answers and seconds taken, in the server's order.
 */
public class GridViewGlobalScoreAdapter extends ArrayAdapter<GlobalScoreData> {
	private int layoutResourceId;

	public GridViewGlobalScoreAdapter(Context context, int layoutResourceId,
			ArrayList<GlobalScoreData> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		// A recycled row is reused as it is, since every text view in it is overwritten below.
		if (row == null)
			row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
		// The rank is position plus one, so the first row reads "1." and the list order is the
		// ranking. The time string is shown as given, followed by " s".
		GlobalScoreData score = getItem(position);
		((TextView) row.findViewById(R.id.txt_global_rank)).setText((position + 1) + ".");
		((TextView) row.findViewById(R.id.txt_global_user)).setText("Player " + score.getUser_id());
		((TextView) row.findViewById(R.id.txt_global_correct)).setText("Correct: " + score.getCorrect());
		((TextView) row.findViewById(R.id.txt_global_time)).setText(score.getTime() + " s");
		return row;
	}
}
