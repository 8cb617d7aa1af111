package com.pelrenor.unique.quiz.app.game.puzzle.activityanimation;

import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Screen transitions: a screen's root view slides in from the right edge of the display when it
 * shows, and out to the left before it closes.
 */
public class ActivitySwitcher {
	private static final int DURATION = 300;

	public interface AnimationFinishedListener {
		/** Called when the out animation has ended. */
		void onAnimationFinished();
	}

	public static void animationIn(View container, WindowManager windowManager) {
		slide(container, windowManager.getDefaultDisplay().getWidth(), 0, null);
	}

	public static void animationOut(View container, WindowManager windowManager,
			AnimationFinishedListener listener) {
		slide(container, 0, -windowManager.getDefaultDisplay().getWidth(), listener);
	}

	private static void slide(View container, float fromX, float toX,
			final AnimationFinishedListener listener) {
		Animation animation = new TranslateAnimation(fromX, toX, 0, 0);
		animation.setDuration(DURATION);
		animation.setFillAfter(listener != null);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (listener != null)
					listener.onAnimationFinished();
			}
		});
		container.startAnimation(animation);
	}
}
