/*
 * Holds three strings with read-only getters and is Parcelable, so a list of them can travel in an
 * Intent extra.
 */
package com.pelrenor.unique.quiz.app.game.puzzle.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One player's posted score of a level, as the quiz server lists it for the high scores.
 */
public class GlobalScoreData implements Parcelable {
	private String user_id, correct, time;

	public GlobalScoreData(String user_id, String correct, String time) {
		this.user_id = user_id;
		this.correct = correct;
		this.time = time;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getCorrect() {
		return correct;
	}

	public String getTime() {
		return time;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel fields carry no names, so this write order must match the read order in
		// createFromParcel: user_id, correct, time.
		dest.writeString(user_id);
		dest.writeString(correct);
		dest.writeString(time);
	}

	public static final Parcelable.Creator<GlobalScoreData> CREATOR = new Parcelable.Creator<GlobalScoreData>() {
		@Override
		public GlobalScoreData createFromParcel(Parcel in) {
			return new GlobalScoreData(in.readString(), in.readString(), in.readString());
		}

		@Override
		public GlobalScoreData[] newArray(int size) {
			return new GlobalScoreData[size];
		}
	};
}
