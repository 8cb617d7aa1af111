/*
 * Builds plain TextView cells in code and reuses a recycled one when given. total_level sets the
 * cell count, and total_level_opened sets where the opened backgrounds end and the locked ones
 * begin.
 */
package com.pelrenor.unique.quiz.app.game.puzzle.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.pelrenor.unique.quiz.app.game.puzzle.R;

/**
 * Level grid cells: one per level, numbered from 1. The first total_level_opened cells show the
 * opened picture, the others the locked one.
 */
public class ImageAdapter extends BaseAdapter {
	private Context context;
	private int total_level, total_level_opened;

	public ImageAdapter(Context context, int total_level, int total_level_opened) {
		this.context = context;
		this.total_level = total_level;
		this.total_level_opened = total_level_opened;
	}

	@Override
	public int getCount() {
		return total_level;
	}

	@Override
	public Object getItem(int position) {
		// Items are level numbers, so position 0 returns 1.
		return position + 1;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is cast straight to TextView; every cell this adapter creates is a
		// TextView.
		TextView cell = convertView == null ? new TextView(context) : (TextView) convertView;
		// Each cell takes the column width and a fixed height of 120 pixels.
		cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
		cell.setGravity(Gravity.CENTER);
		cell.setText(String.valueOf(position + 1));
		cell.setTextColor(context.getResources().getColor(R.color.text_dark));
		// With 10 levels and 3 opened, positions 0 to 2 (levels 1 to 3) get level_opened and
		// positions 3 to 9 get level_locked; an opened count above total_level opens every cell.
		cell.setBackgroundResource(position < total_level_opened ? R.drawable.level_opened
				: R.drawable.level_locked);
		return cell;
	}
}
