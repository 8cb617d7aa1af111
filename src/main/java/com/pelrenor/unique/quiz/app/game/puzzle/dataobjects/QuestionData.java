/*
 * Carries one question's fields, set once in the constructor and read through getters, from the
 * server parser to the quiz screen and its fragments. Being Parcelable lets ProgressActivity put a
 * list of them in a result Intent. It also lets BaseFragmentActivity pass the current question to
 * its fragment in the fragment's arguments.
 */
package com.pelrenor.unique.quiz.app.game.puzzle.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One question as the quiz server sends it. question_type is 1 objective, 2 multiple choice,
 * 3 typed text, 4 picture and 5 audio; the picture and audio are URLs, empty for other types.
 */
public class QuestionData implements Parcelable {
	private String question_id;
	/**
	 * Chooses the fragment BaseFragmentActivity shows and how ProgressActivity builds the answer;
	 * values outside 1 to 4 get the audio fragment.
	 */
	private int question_type;
	private String question_description;
	private String answer_option_one, answer_option_two, answer_option_three, answer_option_four;
	private String questionPicture, questionAudio;
	/**
	 * Shown unchanged as the starting timer text of the question.
	 */
	private int questionSolvingTime;

	/**
	 * ProgressActivity passes the JSON fields option_a to option_d as options one to four, and the
	 * parcel uses the same argument order.
	 */
	public QuestionData(String question_id, int question_type, String question_description,
			String answer_option_one, String answer_option_two, String answer_option_three,
			String answer_option_four, String questionPicture, String questionAudio,
			int questionSolvingTime) {
		this.question_id = question_id;
		this.question_type = question_type;
		this.question_description = question_description;
		this.answer_option_one = answer_option_one;
		this.answer_option_two = answer_option_two;
		this.answer_option_three = answer_option_three;
		this.answer_option_four = answer_option_four;
		this.questionPicture = questionPicture;
		this.questionAudio = questionAudio;
		this.questionSolvingTime = questionSolvingTime;
	}

	public String getQuestion_id() {
		return question_id;
	}

	public int getQuestion_type() {
		return question_type;
	}

	public String getQuestion_description() {
		return question_description;
	}

	public String getAnswer_option_one() {
		return answer_option_one;
	}

	public String getAnswer_option_two() {
		return answer_option_two;
	}

	public String getAnswer_option_three() {
		return answer_option_three;
	}

	public String getAnswer_option_four() {
		return answer_option_four;
	}

	public String getQuestionPicture() {
		return questionPicture;
	}

	public String getQuestionAudio() {
		return questionAudio;
	}

	public int getQuestionSolvingTime() {
		return questionSolvingTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The field order must match the reads in createFromParcel: a string, an int, seven
		// strings, an int.
		dest.writeString(question_id);
		dest.writeInt(question_type);
		dest.writeString(question_description);
		dest.writeString(answer_option_one);
		dest.writeString(answer_option_two);
		dest.writeString(answer_option_three);
		dest.writeString(answer_option_four);
		dest.writeString(questionPicture);
		dest.writeString(questionAudio);
		dest.writeInt(questionSolvingTime);
	}

	public static final Parcelable.Creator<QuestionData> CREATOR = new Parcelable.Creator<QuestionData>() {
		@Override
		public QuestionData createFromParcel(Parcel in) {
			return new QuestionData(in.readString(), in.readInt(), in.readString(),
					in.readString(), in.readString(), in.readString(), in.readString(),
					in.readString(), in.readString(), in.readInt());
		}

		@Override
		public QuestionData[] newArray(int size) {
			return new QuestionData[size];
		}
	};
}
