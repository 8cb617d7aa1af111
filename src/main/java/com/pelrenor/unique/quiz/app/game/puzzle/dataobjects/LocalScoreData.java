/*
 * Holds four ints with read-only getters and is Parcelable, so the list of scores can be passed to
 * LocalScoreActivity in an Intent extra.
 */
package com.pelrenor.unique.quiz.app.game.puzzle.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The latest result of one level played on this device: correct and unanswered questions and the
 * seconds taken.
 */
public class LocalScoreData implements Parcelable {
	/**
	 * level is the level number counted from 1; time is shown by the adapter as seconds.
	 */
	private int level, correct, unanswered, time;

	public LocalScoreData(int level, int correct, int unanswered, int time) {
		this.level = level;
		this.correct = correct;
		this.unanswered = unanswered;
		this.time = time;
	}

	public int getLevel() {
		return level;
	}

	public int getCorrect() {
		return correct;
	}

	public int getUnanswered() {
		return unanswered;
	}

	public int getTime() {
		return time;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// createFromParcel reads the four ints in this same order, so a new field must be added to
		// both.
		dest.writeInt(level);
		dest.writeInt(correct);
		dest.writeInt(unanswered);
		dest.writeInt(time);
	}

	public static final Parcelable.Creator<LocalScoreData> CREATOR = new Parcelable.Creator<LocalScoreData>() {
		@Override
		public LocalScoreData createFromParcel(Parcel in) {
			return new LocalScoreData(in.readInt(), in.readInt(), in.readInt(), in.readInt());
		}

		@Override
		public LocalScoreData[] newArray(int size) {
			return new LocalScoreData[size];
		}
	};
}
