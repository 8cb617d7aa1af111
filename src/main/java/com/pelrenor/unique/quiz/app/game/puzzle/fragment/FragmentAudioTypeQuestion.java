/*
 * Shows one audio question and plays its sound. onCreateView inflates the layout and reads the
 * question from the arguments. It fills in the question number from the hosting activity and the
 * four option labels, then starts preparing the sound from the question's audio source in the
 * background. Half a second later it starts a countdown, using the timer fields inherited from
 * ParentFragment. Clicks on the play/pause and replay images drive the single MediaPlayer. While
 * the player plays, a runnable posted on seekbarHandler keeps the seek bar at the playback
 * position, and dragging the bar seeks the player. onDestroy cancels an unfinished countdown,
 * drops queued seek bar updates and releases the player.
 */
package com.pelrenor.unique.quiz.app.game.puzzle.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelrenor.unique.quiz.app.game.puzzle.MyCountDownTimer;
import com.pelrenor.unique.quiz.app.game.puzzle.R;
import com.pelrenor.unique.quiz.app.game.puzzle.listener.CheckedChangeListener;

/**
 * Shows an audio question: the question's sound from its URL with play/pause, replay and a seek
 * bar, and four options in a radio group whose choice CheckedChangeListener stores.
 */
public class FragmentAudioTypeQuestion extends ParentFragment implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {
	/**
	 * Milliseconds between seek bar refreshes while playing; progress is also in milliseconds
	 * because the bar's max is set to the player's duration.
	 */
	private static final int SEEKBAR_UPDATE_INTERVAL = 500;
	TextView textViewQuestion;
	private RadioButton radio_btnAnsOptionOne, radio_btnAnsOptionTwo, radio_btnAnsOptionThree,
			radio_btnAnsOptionFour;
	private ImageView img_view_play_pause, img_View_replay;
	private SeekBar seekbarAudioPlay;
	/**
	 * One player per fragment instance, configured in onCreateView and released in onDestroy.
	 */
	private MediaPlayer mediaPlayer = new MediaPlayer();
	/**
	 * A no-argument Handler binds to the Looper of the thread that constructs the fragment, and
	 * seekbarUpdater runs there.
	 */
	private Handler seekbarHandler = new Handler();

	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	public ImageView getImg_view_play_pause() {
		return img_view_play_pause;
	}

	public ImageView getImg_View_replay() {
		return img_View_replay;
	}

	public SeekBar getSeekbarAudioPlay() {
		return seekbarAudioPlay;
	}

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
	 * These read the labels set in onCreateView, so they need the view to have been created first;
	 * before that the buttons are null.
	 */
	public String getRadio_btnAnsOptionOne_text() {
		return radio_btnAnsOptionOne.getText().toString();
	}

	public String getRadio_btnAnsOptionTwo_text() {
		return radio_btnAnsOptionTwo.getText().toString();
	}

	public String getRadio_btnAnsOptionThree_text() {
		return radio_btnAnsOptionThree.getText().toString();
	}

	public String getRadio_btnAnsOptionFour_text() {
		return radio_btnAnsOptionFour.getText().toString();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.question_type_audio, container, false);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// The question comes only from this argument key, and the lines below read it without
			// a further check.
			question = bundle.getParcelable("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA");
		}
		textViewQuestion = (TextView) rootView.findViewById(R.id.audio_play_text_view_question);
		radio_btnAnsOptionOne = (RadioButton) rootView.findViewById(R.id.audio_play_radio_btn_ans_first);
		radio_btnAnsOptionTwo = (RadioButton) rootView.findViewById(R.id.audio_play_radio_btn_ans_second);
		radio_btnAnsOptionThree = (RadioButton) rootView.findViewById(R.id.audio_play_radio_btn_ans_third);
		radio_btnAnsOptionFour = (RadioButton) rootView.findViewById(R.id.audio_play_radio_btn_ans_fourth);
		img_view_play_pause = (ImageView) rootView.findViewById(R.id.audio_img_view_play_pause);
		img_View_replay = (ImageView) rootView.findViewById(R.id.audio_img_view_replay);
		seekbarAudioPlay = (SeekBar) rootView.findViewById(R.id.audio_seekbar);

		// A single listener instance serves all four buttons and is given this fragment to record
		// the choice on.
		CheckedChangeListener checkedChangeListener = new CheckedChangeListener(this);
		radio_btnAnsOptionOne.setOnCheckedChangeListener(checkedChangeListener);
		radio_btnAnsOptionTwo.setOnCheckedChangeListener(checkedChangeListener);
		radio_btnAnsOptionThree.setOnCheckedChangeListener(checkedChangeListener);
		radio_btnAnsOptionFour.setOnCheckedChangeListener(checkedChangeListener);
		img_view_play_pause.setOnClickListener(this);
		img_View_replay.setOnClickListener(this);
		seekbarAudioPlay.setOnSeekBarChangeListener(this);

		// The cast requires the host to be a BaseFragmentActivity; with index 5 the text becomes
		// "Q5. " followed by the description.
		int question_no = ((BaseFragmentActivity) getActivity()).getCurrentQuestionIndex();
		textViewQuestion.setText("Q" + question_no + ". " + question.getQuestion_description());
		// Concatenating with "" turns a null option into the text "null" instead of failing.
		radio_btnAnsOptionOne.setText("" + question.getAnswer_option_one());
		radio_btnAnsOptionTwo.setText("" + question.getAnswer_option_two());
		radio_btnAnsOptionThree.setText("" + question.getAnswer_option_three());
		radio_btnAnsOptionFour.setText("" + question.getAnswer_option_four());

		// The sound is fetched while the question shows; the seek bar spans it once prepared.
		try {
			// prepareAsync returns at once; the duration is only known when onPrepared fires.
			mediaPlayer.setDataSource(question.getQuestionAudio());
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					// With max equal to the duration in milliseconds, a progress value can go
					// straight to seekTo.
					seekbarAudioPlay.setMax(mp.getDuration());
				}
			});
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// The updater stops on its own after completion, because isPlaying is then
					// false.
					img_view_play_pause.setImageResource(R.drawable.audio_play);
				}
			});
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The solving time is in seconds and the timer ticks each second, so 30 gives 30000 ms in
		// 1000 ms steps; start-up errors are swallowed.
		if (textViewTimer != null) {
			timerHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						timer = new MyCountDownTimer(FragmentAudioTypeQuestion.this, textViewTimer,
								question.getQuestionSolvingTime() * 1000L, 1000L);
						timer.start();
					} catch (Exception e) {
					}
				}
			}, 500);
		}
		return rootView;
	}

	/**
	 * Sets the final position on each run and reposts only while playing, so pausing or completion
	 * ends the loop; play() starts it again.
	 */
	private Runnable seekbarUpdater = new Runnable() {
		@Override
		public void run() {
			seekbarAudioPlay.setProgress(mediaPlayer.getCurrentPosition());
			if (mediaPlayer.isPlaying())
				seekbarHandler.postDelayed(this, SEEKBAR_UPDATE_INTERVAL);
		}
	};

	@Override
	public void onClick(View v) {
		// The replay image restarts from zero; any other click, from the play/pause image, toggles
		// playback.
		if (v.getId() == R.id.audio_img_view_replay) {
			mediaPlayer.seekTo(0);
			play();
		} else if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			img_view_play_pause.setImageResource(R.drawable.audio_play);
		} else {
			play();
		}
	}

	private void play() {
		mediaPlayer.start();
		img_view_play_pause.setImageResource(R.drawable.audio_pause);
		seekbarHandler.post(seekbarUpdater);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The updater's own setProgress also calls this with fromUser false; without the check,
		// every refresh would seek the player to where it already is.
		if (fromUser)
			mediaPlayer.seekTo(progress);
	}

	/**
	 * Seeking already happens in onProgressChanged, so touch start and stop need no handling.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onDestroy() {
		// Stops the countdown and frees the player when the next question replaces this one.
		if (timer != null && !timer.isFinished) {
			timer.cancel();
		}
		// Removing queued updates before release keeps the updater from asking a released player
		// for its position.
		seekbarHandler.removeCallbacks(seekbarUpdater);
		mediaPlayer.release();
		super.onDestroy();
	}
}
