package com.pelrenor.unique.quiz.app.game.puzzle.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewAnimator;

import com.pelrenor.unique.quiz.app.game.puzzle.R;

/**
 * Flips a two-faced ViewAnimator: the shown face shrinks to its middle, then the other face grows
 * from it.
 */
public class AnimationFactory {

	public enum FlipDirection {
		LEFT_RIGHT
	}

	public static void flipTransition(ViewAnimator viewAnimator, FlipDirection direction) {
		Animation out = AnimationUtils.loadAnimation(viewAnimator.getContext(), R.anim.to_middle);
		Animation in = AnimationUtils.loadAnimation(viewAnimator.getContext(), R.anim.from_middle);
		in.setStartOffset(out.getDuration());
		viewAnimator.setOutAnimation(out);
		viewAnimator.setInAnimation(in);
		viewAnimator.showNext();
	}
}
