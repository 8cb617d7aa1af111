/*
 * Shows one question with four answers of which only one can be chosen at a time. onCreateView
 * inflates the layout, reads the question from the arguments, and gives each radio button a
 * listener that unchecks the other three and records the pick in static Utils fields: a flag that
 * an answer is chosen, the chosen option's label text and a letter from a to d. It then fills the
 * heading and option labels and, when a timer view exists, starts the countdown half a second
 * later. Because the pick lives in static fields rather than in this fragment, it is shared across
 * fragment instances.
 */
package com.pelrenor.unique.quiz.app.game.puzzle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelrenor.unique.quiz.app.game.puzzle.MyCountDownTimer;
import com.pelrenor.unique.quiz.app.game.puzzle.R;
import com.pelrenor.unique.quiz.app.game.puzzle.Utils;
import com.pelrenor.unique.quiz.app.game.puzzle.dataobjects.QuestionData;

/**
 * Single-answer variant; it also implements View.OnTouchListener, whose handler at the end
 * consumes no events.
 */
public class FragmentObjectiveTypeQuestion extends ParentFragment implements View.OnTouchListener
{
    TextView textViewQuestion;

    /**
     * Labels holding each option's text; the text getters read them when a button is checked.
     */
    private TextView radio_btnAnsOptionOne_text;
    private TextView radio_btnAnsOptionTwo_text;
    private TextView radio_btnAnsOptionThree_text;
    private TextView radio_btnAnsOptionFour_text;

    /**
     * Mutual exclusion among these four is enforced by the listeners set in onCreateView, each of
     * which clears the other three.
     */
    private RadioButton radio_btnAnsOptionOne;
    private RadioButton radio_btnAnsOptionTwo;
    private RadioButton radio_btnAnsOptionThree;
    private RadioButton radio_btnAnsOptionFour;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; the
     * question comes through the arguments bundle.
     */
    public FragmentObjectiveTypeQuestion()
    {

    }

    public RadioButton getRadio_btnAnsOptionOne()
    {
        return radio_btnAnsOptionOne;
    }

    public RadioButton getRadio_btnAnsOptionTwo()
    {
        return radio_btnAnsOptionTwo;

    }

    public RadioButton getRadio_btnAnsOptionThree()
    {
        return radio_btnAnsOptionThree;
    }

    public RadioButton getRadio_btnAnsOptionFour()
    {
        return radio_btnAnsOptionFour;
    }

    /**
     * Reads the label at call time, so the listeners get the option text already set from the
     * question; throws before onCreateView has run.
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


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.question_type_obj, container, false);
        Bundle bundle = this.getArguments();
        if (bundle != null)
        {
          // The question must be stored under this key, because the heading and labels below
          // dereference it without a null check.
          question= bundle.getParcelable("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA");

        }

        textViewQuestion = (TextView)rootView.findViewById(R.id.obj_play_text_view_question);
        radio_btnAnsOptionOne = (RadioButton)rootView.findViewById(R.id.obj_play_radio_btn_ans_first);
        radio_btnAnsOptionTwo = (RadioButton)rootView.findViewById(R.id.obj_play_radio_btn_ans_second);
        radio_btnAnsOptionThree = (RadioButton)rootView.findViewById(R.id.obj_play_radio_btn_ans_third);
        radio_btnAnsOptionFour= (RadioButton)rootView.findViewById(R.id.obj_play_radio_btn_ans_fourth);

        radio_btnAnsOptionOne_text = (TextView) rootView.findViewById(R.id.obj_play_radio_btn_ans_first_text);
        radio_btnAnsOptionTwo_text = (TextView) rootView.findViewById(R.id.obj_play_radio_btn_ans_second_text);
        radio_btnAnsOptionThree_text = (TextView) rootView.findViewById(R.id.obj_play_radio_btn_ans_third_text);
        radio_btnAnsOptionFour_text = (TextView) rootView.findViewById(R.id.obj_play_radio_btn_ans_fourth_text);


        // The host activity must be a BaseFragmentActivity; the index is used only for the
        // heading, e.g. index 2 gives "Q2. " plus the description.
        int question_no = ((BaseFragmentActivity)getActivity()).getCurrentQuestionIndex();
        // Unchecking the other three fires their listeners with isChecked false, which the guard
        // ignores, so no chain of updates follows. Choosing option one after option three clears
        // three and overwrites the Utils fields with option one's text and "a".
        radio_btnAnsOptionOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecks are not recorded: Utils keeps the last checked answer and the flag
                // stays true.
                if(isChecked)
                {
                    Utils.isRadioBtnChecked = true;
                    radio_btnAnsOptionTwo.setChecked(false);
                    radio_btnAnsOptionThree.setChecked(false);
                    radio_btnAnsOptionFour.setChecked(false);
                    Utils.answerTextRadioButton = getRadio_btnAnsOptionOne_text();
                    // Letters a to d map to options one to four in the order of these listeners.
                    Utils.choosed_ans = "a";

                }
            }
        });

        // Same steps as option one, clearing the others and recording "b".
        radio_btnAnsOptionTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    Utils.isRadioBtnChecked = true;
                    radio_btnAnsOptionOne.setChecked(false);
                    radio_btnAnsOptionThree.setChecked(false);
                    radio_btnAnsOptionFour.setChecked(false);
                    Utils.answerTextRadioButton = getRadio_btnAnsOptionTwo_text();
                    Utils.choosed_ans = "b";
                }
            }
        });

        // Same steps, recording "c" and the third label's text.
        radio_btnAnsOptionThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    Utils.isRadioBtnChecked = true;
                    radio_btnAnsOptionTwo.setChecked(false);
                    radio_btnAnsOptionOne.setChecked(false);
                    radio_btnAnsOptionFour.setChecked(false);
                    Utils.answerTextRadioButton = getRadio_btnAnsOptionThree_text();
                    Utils.choosed_ans = "c";
                }
            }
        });

        // Same steps, recording "d" and the fourth label's text.
        radio_btnAnsOptionFour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    Utils.isRadioBtnChecked = true;
                    radio_btnAnsOptionTwo.setChecked(false);
                    radio_btnAnsOptionThree.setChecked(false);
                    radio_btnAnsOptionOne.setChecked(false);
                    Utils.answerTextRadioButton = getRadio_btnAnsOptionFour_text();
                    Utils.choosed_ans = "d";
                }
            }
        });




        /*Text für Questions*/
        textViewQuestion.setText("Q" + question_no + ". " + question.getQuestion_description());


        /*Text für Answers*/
        radio_btnAnsOptionOne_text.setText(""+question.getAnswer_option_one());
        // Concatenating with an empty string turns each option value into text, whatever type the
        // getter returns.
        radio_btnAnsOptionTwo_text.setText(""+question.getAnswer_option_two());
        radio_btnAnsOptionThree_text.setText(""+question.getAnswer_option_three());
        radio_btnAnsOptionFour_text.setText(""+question.getAnswer_option_four());


        // Skipped when there is no timer view. After a 500 ms delay, a solving time of 45 becomes
        // 45000 ms counted down in 1000 ms ticks; any exception while building or starting the
        // timer is swallowed.
        if (textViewTimer != null)
        {
            timerHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        timer = new MyCountDownTimer(FragmentObjectiveTypeQuestion.this, textViewTimer,
                                question.getQuestionSolvingTime() * 1000L, 1000L);
                        timer.start();
                    }
                    catch (Exception e)
                    {

                    }


                }
            }, 500);

        }

        return rootView;

    }
    /**
     * Returning false leaves every touch unconsumed, so the view's normal handling, such as
     * checking a button, still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return false;
    }
}
