/*
 * Runs each server call off the main thread: onCreate shows a bare ProgressBar and starts a
 * ServerRequest, whose doInBackground calls request() and whose onPostExecute turns the returned
 * Intent into the activity result. request() makes every call through post(), which pairs its
 * varargs into form fields and checks the JSON status. Because doInBackground catches every
 * exception, any failure ends as an Intent with an "error" extra: a failed registration, a failed
 * transport or a missing JSON key. The registered user_id is kept in the default SharedPreferences
 * and reused by later calls. Requests 6 and 7 read their inputs from static fields of Utils, so
 * those must be set before this activity starts.
 */
package com.pelrenor.unique.quiz.app.game.puzzle;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.pelrenor.unique.quiz.app.game.puzzle.customDialog.CustomDialog;
import com.pelrenor.unique.quiz.app.game.puzzle.dataobjects.GlobalScoreData;
import com.pelrenor.unique.quiz.app.game.puzzle.dataobjects.QuestionData;
import com.pelrenor.unique.quiz.app.game.puzzle.fragment.BaseFragmentActivity;
import com.pelrenor.unique.quiz.app.game.puzzle.listener.ItemClickListener;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The one screen that talks to the quiz server. It shows a progress bar, registers the player
 * first when no user_id is stored, sends the request chosen by the "progressbar_use" extra and
 * finishes with RESULT_OK and the answer in extras. On failure it sets RESULT_CANCELED with the
 * "error" extra and shows the error in a dialog whose OK finishes it.
 */
public class ProgressActivity extends Activity {
	/**
	 * Holds the same string as the key BaseFragmentActivity reads its questions from; the parsed
	 * question list of request 5 is returned under it.
	 */
	private static final String QUESTIONS_KEY = "com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA";
	/**
	 * Set to the newest instance in onCreate; nothing here resets it, so getInstance returns the
	 * last instance created even after it has finished.
	 */
	private static ProgressActivity progressActivity;
	private SharedPreferences sharedPreferences;

	public static ProgressActivity getInstance() {
		return progressActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new ProgressBar(this));
		progressActivity = this;
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Each onCreate starts a fresh request, so a recreated activity sends its call again.
		new ServerRequest().execute();
	}

	class ServerRequest extends AsyncTask<Void, Void, Intent> {
		@Override
		protected Intent doInBackground(Void... params) {
			try {
				return request(getIntent());
			} catch (Exception e) {
				// Any exception, a JSONException for a missing key included, becomes an "error"
				// extra whose text is the exception message after the "Server error: " prefix.
				return new Intent().putExtra("error", "Server error: " + e.getMessage());
			}
		}

		@Override
		protected void onPostExecute(Intent result) {
			// On error the activity stays open behind the dialog with RESULT_CANCELED already set,
			// so the caller receives the error Intent once the activity finishes.
			if (result.hasExtra("error")) {
				setResult(RESULT_CANCELED, result);
				CustomDialog dialog = new CustomDialog(ProgressActivity.this, 3);
				dialog.setTitle("Error");
				dialog.setTitleColor(getResources().getColor(R.color.dialog_title_txt_color));
				dialog.setMessage(result.getStringExtra("error"));
				dialog.show();
			} else {
				setResult(RESULT_OK, result);
				finish();
			}
		}
	}

	/**
	 * Registers first when needed, then branches on the progressbar_use extra: 1 to 3 fetch a
	 * mode's level count, 5 a level's questions, 6 sends an answer, 7 posts the score and 9
	 * fetches high scores. Any other value returns an empty Intent. It has no "error" extra, so
	 * the caller sees RESULT_OK.
	 */
	private Intent request(Intent in) throws Exception {
		Intent out = new Intent();
		// An empty stored user_id counts as unregistered; commit writes synchronously, and the
		// getString below reads back the id just stored.
		if (sharedPreferences.getString("user_id", "").equals("")) {
			JSONObject registered = post("register", "app_id", getString(R.string.app_id));
			sharedPreferences.edit().putString("user_id", registered.getString("user_id")).commit();
		}
		String user_id = sharedPreferences.getString("user_id", "");
		switch (in.getIntExtra("progressbar_use", 0)) {
		case 1:
		case 2:
		case 3:
			// Levels are fetched with the app_id and mode_id extras, not the stored user, and both
			// server values are passed back as strings.
			JSONObject levels = post("levels", "app_id", in.getStringExtra("app_id"), "mode_id",
					in.getStringExtra("mode_id"));
			out.putExtra("response_quiz_total_level", levels.getString("total_level"));
			out.putExtra("response_mode_id", levels.getString("mode_id"));
			break;
		case 5:
			JSONArray questions = post("questions", "app_id", in.getStringExtra("app_id"),
					"mode_id", in.getStringExtra("mode_id"), "level_id",
					in.getStringExtra("level_id")).getJSONArray("questions");
			ArrayList<QuestionData> list = new ArrayList<QuestionData>();
			for (int i = 0; i < questions.length(); i++) {
				JSONObject q = questions.getJSONObject(i);
				// Each JSON object becomes a QuestionData in server order; a missing key or a
				// non-integer question_type or solving_time throws, and the whole request fails.
				list.add(new QuestionData(q.getString("question_id"), q.getInt("question_type"),
						q.getString("question"), q.getString("option_a"), q.getString("option_b"),
						q.getString("option_c"), q.getString("option_d"), q.getString("picture"),
						q.getString("audio"), q.getInt("solving_time")));
			}
			out.putParcelableArrayListExtra(QUESTIONS_KEY, list);
			break;
		case 6:
			// The answer goes with the shared question id and the text built by answer(); feedback
			// is the int extra sent as text, "0" when absent.
			JSONObject verdict = post("answer", "user_id", user_id, "question_id",
					Utils.question_Id, "answer", answer(), "feedback",
					String.valueOf(in.getIntExtra("feedback", 0)));
			out.putExtra("is_correct", verdict.getBoolean("correct"));
			out.putExtra("message", verdict.getString("message"));
			break;
		case 7:
			// Every score field comes from Utils and ItemClickListener.level_clicked, none from
			// the Intent; the reply adds no extras, so the caller learns only success or failure.
			post("score", "user_id", user_id, "mode_id", Utils.mode_id, "level_id",
					String.valueOf(ItemClickListener.level_clicked), "correct",
					String.valueOf(Utils.total_correct_answered), "unanswered",
					String.valueOf(Utils.total_unAnswered_Question), "time",
					String.valueOf(Utils.total_time_taken));
			break;
		case 9:
			JSONArray scores = post("high_scores", "mode_id", in.getStringExtra("mode_id"),
					"level_id", in.getStringExtra("level_id")).getJSONArray("scores");
			ArrayList<GlobalScoreData> global_score_data = new ArrayList<GlobalScoreData>();
			for (int i = 0; i < scores.length(); i++) {
				JSONObject s = scores.getJSONObject(i);
				global_score_data.add(new GlobalScoreData(s.getString("user_id"),
						s.getString("correct"), s.getString("time")));
			}
			// The list keeps the server's order, which the high-score adapter turns into ranks.
			out.putParcelableArrayListExtra("global_score_data", global_score_data);
			break;
		}
		return out;
	}

	/**
	 * The answer of the current question: the chosen letter for types 1, 4 and 5, the letters of
	 * the checked boxes for type 2 and the typed text for type 3.
	 */
	private String answer() {
		switch (Utils.question_type) {
		case 2:
			QuestionData question = BaseFragmentActivity.getCurrentQuestion();
			ArrayList<String> options = new ArrayList<String>(Arrays.asList(
					question.getAnswer_option_one(), question.getAnswer_option_two(),
					question.getAnswer_option_three(), question.getAnswer_option_four()));
			ArrayList<String> checked = new ArrayList<String>(Arrays.asList(
					Utils.answerTextCheckboxButtonfirst, Utils.answerTextCheckboxButtonSec,
					Utils.answerTextCheckboxButtonThird, Utils.answerTextCheckboxButtonFourth));
			// Joins with commas whatever linearSearch returns for the four option texts and the
			// four stored checkbox texts; an empty result gives an empty answer.
			return TextUtils.join(",", new MyLinearSearch().linearSearch(options, checked));
		case 3:
			// Type 3 sends the stored typed text unchanged.
			return Utils.isEditTextSubjectiveAnsFilled;
		default:
			// Types 1, 4 and 5 and any other value send the stored chosen answer.
			return Utils.choosed_ans;
		}
	}

	/**
	 * Posts the name and value pairs to a path of the server and returns its JSON answer; a
	 * server that can't be reached or that answers with a status other than "1" throws.
	 */
	private JSONObject post(String path, String... pairs) throws Exception {
		// Each name is followed by its value, so pairs needs an even length. For example
		// post("levels", "app_id", a, "mode_id", m) sends app_id=a and mode_id=m. An odd count
		// throws ArrayIndexOutOfBoundsException, which ends as a server error.
		List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
		for (int i = 0; i < pairs.length; i += 2)
			valuePairs.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
		// The path is appended to the server_url string with no separator added.
		String response = JsonParser.postData(getString(R.string.server_url) + path, valuePairs);
		// A null response is treated as an unreachable server.
		if (response == null)
			throw new IOException("the quiz server can't be reached");
		JSONObject json = new JSONObject(response);
		// Only the string "1" counts as success. A missing status throws a JSONException, and a
		// failing status carries the server's message, or "" when it sends none.
		if (!json.getString("status").equals("1"))
			throw new IOException(json.optString("message"));
		return json;
	}
}
