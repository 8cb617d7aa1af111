/*
 * Displays a question whose picture is fetched over the network, then fills in the rest of the
 * question once the fetch ends. onCreateView reads the QuestionData from the arguments, binds the
 * views, starts LoadQuestionImage when a network is present and wires the four option listeners.
 * LoadQuestionImage shows a progress dialog and downloads and decodes the picture off the UI
 * thread into questionImage. Back on the UI thread it sets the picture, the numbered question text
 * and the option labels, then posts the countdown start through the inherited timerHandler.
 */
package com.pelrenor.unique.quiz.app.game.puzzle.fragment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrenor.unique.quiz.app.game.puzzle.MyCountDownTimer;
import com.pelrenor.unique.quiz.app.game.puzzle.R;
import com.pelrenor.unique.quiz.app.game.puzzle.Utils;
import com.pelrenor.unique.quiz.app.game.puzzle.checknetwork.CheckNetworkState;
import com.pelrenor.unique.quiz.app.game.puzzle.dataobjects.QuestionData;
import com.pelrenor.unique.quiz.app.game.puzzle.supports.DispayItems;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Shows a picture question. The question text, the four options and the timer are only filled in
 * once the picture download ends. The four RadioButtons act as one group by unchecking each other,
 * and the chosen answer is written to the static fields in Utils.
 */
public class FragmentPictureTypeQuestion extends ParentFragment {
	RadioButton radio_btnAnsOptionOne;
	RadioButton radio_btnAnsOptionTwo;
	RadioButton radio_btnAnsOptionThree;
	RadioButton radio_btnAnsOptionFour;

	private TextView radio_btnAnsOptionOne_text;
	private TextView radio_btnAnsOptionTwo_text;
	private TextView radio_btnAnsOptionThree_text;
	private TextView radio_btnAnsOptionFour_text;
	/**
	 * Written by LoadQuestionImage on its background thread and read in onPostExecute on the UI
	 * thread; stays null when the download or the decode fails.
	 */
	Bitmap questionImage;
	DispayItems image_display;

	/**
	 * These return the bound RadioButtons themselves, so they are null until onCreateView has run.
	 */
	public RadioButton getRadio_btnAnsOptionOne() {
		return radio_btnAnsOptionOne;
	}

	public RadioButton getRadio_btnAnsOptionTwo() {
		return radio_btnAnsOptionTwo;
	}

	public RadioButton getRadio_btnAnsOptionThree() {
		return radio_btnAnsOptionThree;
	}

	public RadioButton getRadio_btnAnsOptionFour() {
		return radio_btnAnsOptionFour;
	}

	/**
	 * These read the label beside each option at call time; before the download task fills the
	 * labels this is the layout's own text, and before onCreateView the views are null, so the
	 * call throws.
	 */
	public String getRadio_btnAnsOptionOne_text() {
		return radio_btnAnsOptionOne_text.getText().toString();
	}

	public String getRadio_btnAnsOptionTwo_text() {
		return radio_btnAnsOptionTwo_text.getText().toString();
	}

	public String getRadio_btnAnsOptionThree_text() {
		return radio_btnAnsOptionThree_text.getText().toString();
	}

	public String getRadio_btnAnsOptionFour_text() {
		return radio_btnAnsOptionFour_text.getText().toString();
	}

	TextView textViewQuestion;
	ImageView imgViewQuestionPicture;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.question_type_pic, container,
				false);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Fills the question field inherited from ParentFragment, which the download task and
			// the posted timer start read later.
			question = bundle.getParcelable("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA");

		} 
		textViewQuestion = (TextView) rootView
				.findViewById(R.id.pic_play_text_view_question);

		radio_btnAnsOptionOne = (RadioButton) rootView
				.findViewById(R.id.pic_play_radio_btn_ans_first);
		radio_btnAnsOptionTwo = (RadioButton) rootView
				.findViewById(R.id.pic_play_radio_btn_ans_second);
		radio_btnAnsOptionThree = (RadioButton) rootView
				.findViewById(R.id.pic_play_radio_btn_ans_third);
		radio_btnAnsOptionFour = (RadioButton) rootView
				.findViewById(R.id.pic_play_radio_btn_ans_fourth);

		radio_btnAnsOptionOne_text = (TextView) rootView
				.findViewById(R.id.pic_play_radio_btn_ans_first_text);
		radio_btnAnsOptionTwo_text = (TextView) rootView
				.findViewById(R.id.pic_play_radio_btn_ans_second_text);
		radio_btnAnsOptionThree_text = (TextView) rootView
				.findViewById(R.id.pic_play_radio_btn_ans_third_text);
		radio_btnAnsOptionFour_text = (TextView) rootView
				.findViewById(R.id.pic_play_radio_btn_ans_fourth_text);

		imgViewQuestionPicture = (ImageView) rootView
				.findViewById(R.id.pic_img_view_question_pic);
		System.out.println("before picture"+question.getQuestionPicture());
		
		//loading the question image
		CheckNetworkState c = new CheckNetworkState(getActivity());
		// Only the download task fills in the question text and options and starts the timer, so
		// with no network those stay unset and only this toast appears.
		if(c.isNetworkAvailable())
		{
		new LoadQuestionImage(question.getQuestionPicture()).execute();
		}
		else
		{
			Toast.makeText(getActivity(), "Internet not Available", Toast.LENGTH_LONG).show();
		}
		
		// for answer option one
		radio_btnAnsOptionOne
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Unchecking the other three fires their listeners with isChecked false,
						// which this guard ignores; for example checking option three stores "c"
						// and its label while options one, two and four clear without touching
						// Utils.
						if (isChecked) {
							Utils.isRadioBtnChecked = true;
							radio_btnAnsOptionTwo.setChecked(false);
							radio_btnAnsOptionThree.setChecked(false);
							radio_btnAnsOptionFour.setChecked(false);
							// The label is copied at the moment of checking, so an option checked
							// before the download task sets the labels stores the layout's text.
							Utils.answerTextRadioButton = getRadio_btnAnsOptionOne_text();
							// Options one to four store the letters a to d in that order.
							Utils.choosed_ans="a";
						}
					}

				});

		// for answer option two
		radio_btnAnsOptionTwo
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							Utils.isRadioBtnChecked = true;
							radio_btnAnsOptionOne.setChecked(false);
							radio_btnAnsOptionThree.setChecked(false);
							radio_btnAnsOptionFour.setChecked(false);
							Utils.answerTextRadioButton = getRadio_btnAnsOptionTwo_text();
							Utils.choosed_ans="b";
						}
					}

				});

		// for answer option three
		radio_btnAnsOptionThree
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							Utils.isRadioBtnChecked = true;
							radio_btnAnsOptionTwo.setChecked(false);
							radio_btnAnsOptionOne.setChecked(false);
							radio_btnAnsOptionFour.setChecked(false);
							Utils.answerTextRadioButton = getRadio_btnAnsOptionThree_text();
							Utils.choosed_ans="c";
						}
					}

				});

		// for answer option four
		radio_btnAnsOptionFour
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							Utils.isRadioBtnChecked = true;
							radio_btnAnsOptionTwo.setChecked(false);
							radio_btnAnsOptionThree.setChecked(false);
							radio_btnAnsOptionOne.setChecked(false);
							Utils.answerTextRadioButton = getRadio_btnAnsOptionFour_text();
							Utils.choosed_ans="d";
						}
					}

				});
		return rootView;
	}

	/**
	 * Each execute call runs one download; the picture lands in the fragment's questionImage
	 * field, and the task's own result is always null.
	 */
	class LoadQuestionImage extends AsyncTask<Void, Void, Void> {
		ProgressDialog mProgressDialog;
		String url;

		public LoadQuestionImage(String url) {
			System.out.println("image url is:" + url);
			this.url = url;
		}

		@Override
		protected void onPreExecute() {
			// Create a progressdialog
			super.onPreExecute();
			
			// Built in onPreExecute on the UI thread before the background work starts; touches
			// outside it do not close it, and onPostExecute dismisses it.
			mProgressDialog = new ProgressDialog(getActivity());
			// Set progressdialog title
			mProgressDialog.setIcon(R.drawable.ic_launcher);
			mProgressDialog.setTitle("Logging...");
			// Set progressdialog message
			mProgressDialog.setMessage("Downloading Image");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			// Show progressdialog
			mProgressDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {

			// If opening the URL throws, in stays null, nothing is decoded and the picture is not
			// shown.
			InputStream in = null;
			// Any failure opening the stream, such as a malformed URL or an I/O error, is printed
			// and swallowed.
			try {
				in = new URL(url).openStream();
			}

			catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (Exception e) {

				e.printStackTrace();
			}

			if (in != null) {
				// decodeStream returns null when the bytes are not a decodable image, which also
				// leaves questionImage null.
				questionImage = BitmapFactory.decodeStream(in);
				// The stream is closed after decoding, whether or not the decode produced a
				// bitmap.
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Once the screen is left the fragment is detached, and its dialog went with the window.
			if (getActivity() == null)
				return;
			System.out.println("image set before check");
			
			// A failed download leaves the picture empty; the text, the options and the timer are
			// still set, so the question can be answered or time out.
			if (questionImage != null) {
				System.out.println("image set after check");
				imgViewQuestionPicture.setImageBitmap(questionImage);
			}
				//question number is passed to view the concerned question NO
				int question_no=((BaseFragmentActivity)getActivity()).getCurrentQuestionIndex();
				//now set the data of question
				textViewQuestion.setText("Q"+question_no+". "+question.getQuestion_description());
				// Concatenating with the empty string turns each option into its string form, so a
				// null option shows as "null".
				radio_btnAnsOptionOne_text.setText(""+question.getAnswer_option_one());
				radio_btnAnsOptionTwo_text.setText(""+question.getAnswer_option_two());
				radio_btnAnsOptionThree_text.setText(""+question.getAnswer_option_three());
				radio_btnAnsOptionFour_text.setText(""+question.getAnswer_option_four());
				
				//debugging
				System.out.println(question.getQuestion_description());
				System.out.println(question.getAnswer_option_one());
				System.out.println(question.getAnswer_option_two());
				System.out.println(question.getAnswer_option_three());	
				System.out.println(question.getAnswer_option_four());
				System.out.println("last one");
				//set the delay for 500 milliseconds
				timerHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						//now start the timer for recently loaded fragment
						 try
						 {
						 // The solving time is in seconds and becomes milliseconds as a long; a
						 // value of 30 gives a 30000 ms countdown ticking every 1000 ms. Any
						 // exception while building or starting the timer is dropped, leaving the
						 // question without a countdown.
						 timer=new MyCountDownTimer(FragmentPictureTypeQuestion.this,
                                   textViewTimer,question.getQuestionSolvingTime() * 1000L, 1000);
						 timer.start();
						 }catch(Exception e1){}
					}
				}, 500);
				
			// Dismissed right after the timer start is posted, so the countdown begins about 500
			// ms after the dialog closes.
			mProgressDialog.dismiss();

		}

	}
	
}
