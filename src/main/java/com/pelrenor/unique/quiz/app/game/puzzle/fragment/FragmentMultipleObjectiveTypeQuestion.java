/*
 * Shows one question with four checkbox answers, so several options can be ticked at once.
 * onCreateView inflates the layout, takes the question from the fragment arguments, fills the
 * heading and the four option labels, and routes every checkbox change to one shared
 * CheckedChangeListener. The public getters expose the checkboxes and label texts, and they hold
 * views only after onCreateView has run. When a timer view exists, a countdown for the question's
 * solving time starts half a second after the view is built.
 */
package com.pelrenor.unique.quiz.app.game.puzzle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelrenor.unique.quiz.app.game.puzzle.MyCountDownTimer;
import com.pelrenor.unique.quiz.app.game.puzzle.R;
import com.pelrenor.unique.quiz.app.game.puzzle.dataobjects.QuestionData;
import com.pelrenor.unique.quiz.app.game.puzzle.listener.CheckedChangeListener;

/**
 * Multi-answer variant of the question screens; question, textViewTimer, timerHandler and timer
 * are not declared here and come from ParentFragment.
 */
public class FragmentMultipleObjectiveTypeQuestion extends ParentFragment
{

    TextView textViewQuestion;

    CheckBox checkBoxAnsOptionOne;
    CheckBox checkBoxAnsOptionTwo;
    CheckBox checkBoxAnsOptionThree;
    CheckBox checkBoxAnsOptionFour;

    /**
     * Labels showing each option's text beside its checkbox; the text getters read them at call
     * time, so they return what onCreateView last set.
     */
    private TextView check_btnAnsOptionOne_text;
    private TextView check_btnAnsOptionTwo_text;
    private TextView check_btnAnsOptionThree_text;
    private TextView check_btnAnsOptionFour_text;


    /**
     * Fragments need a public no-argument constructor so the system can recreate them; the
     * question arrives through the arguments bundle instead.
     */
    public FragmentMultipleObjectiveTypeQuestion()
    {

    }


    public CheckBox getCheckBoxAnsOptionOne()
    {
        return checkBoxAnsOptionOne;
    }

    public CheckBox getCheckBoxAnsOptionTwo()
    {
        return checkBoxAnsOptionTwo;
    }

    public CheckBox getCheckBoxAnsOptionThree()
    {
        return checkBoxAnsOptionThree;
    }

    public CheckBox getCheckBoxAnsOptionFour()
    {
        return checkBoxAnsOptionFour;
    }

    /**
     * Throws if called before onCreateView, because the label field is still null then.
     */
    public String getCheck_btnAnsOptionOne_text() {
        return check_btnAnsOptionOne_text.getText().toString();
    }

    public String getCheck_btnAnsOptionTwo_text() {
        return check_btnAnsOptionTwo_text.getText().toString();
    }

    public String getCheck_btnAnsOptionThree_text() {
        return check_btnAnsOptionThree_text.getText().toString();
    }

    public String getCheck_btnAnsOptionFour_text() {
        return check_btnAnsOptionFour_text.getText().toString();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.question_type_multi_obj, container, false);
        Bundle bundle = this.getArguments();
        if (bundle != null)
        {
            // The question must be stored under this key, since the code below dereferences
            // question with no null check.
            question= bundle.getParcelable("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA");
        }

        textViewQuestion = (TextView)rootView.findViewById(R.id.multi_obj_play_text_view_question);

        checkBoxAnsOptionOne = (CheckBox)rootView.findViewById(R.id.multi_obj_play_btn_ans_first);
        checkBoxAnsOptionTwo = (CheckBox)rootView.findViewById(R.id.multi_obj_play_btn_ans_second);
        checkBoxAnsOptionThree= (CheckBox)rootView.findViewById(R.id.multi_obj_play_btn_ans_third);
        checkBoxAnsOptionFour = (CheckBox)rootView.findViewById(R.id.multi_obj_play_btn_ans_fourth);

        check_btnAnsOptionOne_text = (TextView) rootView.findViewById(R.id.multi_obj_play_btn_ans_first_text);
        check_btnAnsOptionTwo_text = (TextView) rootView.findViewById(R.id.multi_obj_play_btn_ans_second_text);
        check_btnAnsOptionThree_text = (TextView) rootView.findViewById(R.id.multi_obj_play_btn_ans_third_text);
        check_btnAnsOptionFour_text = (TextView) rootView.findViewById(R.id.multi_obj_play_btn_ans_fourth_text);


        // One listener instance, built with this fragment, receives changes from all four
        // checkboxes.
        CheckedChangeListener checkedChangeListener = new CheckedChangeListener(this);

        checkBoxAnsOptionOne.setOnCheckedChangeListener(checkedChangeListener);
        checkBoxAnsOptionTwo.setOnCheckedChangeListener(checkedChangeListener);
        checkBoxAnsOptionThree.setOnCheckedChangeListener(checkedChangeListener);
        checkBoxAnsOptionFour.setOnCheckedChangeListener(checkedChangeListener);




        // The host activity must be a BaseFragmentActivity; for index 3 the heading reads "Q3. "
        // followed by the description.
        int question_no = ((BaseFragmentActivity)getActivity()).getCurrentQuestionIndex();
        textViewQuestion.setText("Q" + question_no + ". " + question.getQuestion_description());


        check_btnAnsOptionOne_text.setText(""+question.getAnswer_option_one());
        check_btnAnsOptionTwo_text.setText(""+question.getAnswer_option_two());
        check_btnAnsOptionThree_text.setText(""+question.getAnswer_option_three());
        check_btnAnsOptionFour_text.setText(""+question.getAnswer_option_four());


        // Skipped when there is no timer view, so no countdown runs. After a 500 ms delay, a
        // solving time of 30 becomes 30000 ms counted down in 1000 ms ticks; any exception while
        // building or starting it is swallowed.
        if (textViewTimer != null)
        {
            timerHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        timer = new MyCountDownTimer(FragmentMultipleObjectiveTypeQuestion.this, textViewTimer, question.getQuestionSolvingTime() * 1000L, 1000L);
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
}
