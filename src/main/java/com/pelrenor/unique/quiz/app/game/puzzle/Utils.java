package com.pelrenor.unique.quiz.app.game.puzzle;

/**
 * Quiz state shared by the screens, listeners and dialogs of one quiz. Strings start as "" and
 * not null, since the code compares them with equals.
 */
public class Utils {
	public static boolean isRadioBtnChecked = false;
	public static String answerTextRadioButton = "";
	public static String answerTextCheckboxButtonfirst = "";
	public static String answerTextCheckboxButtonSec = "";
	public static String answerTextCheckboxButtonThird = "";
	public static String answerTextCheckboxButtonFourth = "";
	public static boolean isCheckBoxAnsButtonChecked = false;
	public static int question_type = 0;
	public static String isEditTextSubjectiveAnsFilled = "";
	public static String question_Id = "";
	public static boolean isAnswerCompleted = false;
	public static int total_unAnswered_Question = 0;
	public static String mode_id = "";
	public static int total_correct_answered = 0;
	public static String choosed_ans = "";
	public static boolean isAnswerCorrect = false;
	public static int total_time_taken = 0;
	public static int total_level = 0;
	public static boolean isCountDownPaused = false;

	private static final String[] MODE_NAMES = { "", "easy", "medium", "hard" };

	/**
	 * The preference key of the opened-level count of a mode: "1" gives "tota_level_opened_easy".
	 */
	public static String levelOpenedKey(String mode_id) {
		return "tota_level_opened_" + MODE_NAMES[Integer.parseInt(mode_id)];
	}

	/** The preference key of a level's stored result, "correct,unanswered,time". */
	public static String localScoreKey(String mode_id, int level) {
		return "local_score_" + mode_id + "_" + level;
	}
}
