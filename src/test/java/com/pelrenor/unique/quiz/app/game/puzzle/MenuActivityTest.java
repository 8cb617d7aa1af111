/*
 * Drives MenuActivity through start-up and its controls. A first start runs the progress screen
 * that registers the player and stores a user_id, and a later start skips it. Without a network
 * the menu shows a toast and starts nothing. Back asks through a two-button dialog. A touch flips
 * the play button and opens the difficulty screen once per flip. Destroying the menu releases its
 * click sound player.
 */
package com.pelrenor.unique.quiz.app.game.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.ViewAnimator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MenuActivityTest extends QuizTestCase {

	@Test
	public void firstStartRegistersThePlayer() {
		MenuActivity menu = open(MenuActivity.class, new Intent());
		// runProgress finishes the progress screen the menu started; RESULT_OK and a stored
		// non-empty user_id show that registration succeeded.
		ProgressActivity progress = runProgress(menu);
		assertEquals(Activity.RESULT_OK, shadowOf(progress).getResultCode());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(menu).getString("user_id", "").isEmpty());

		// With a user_id already stored, reopening the menu starts no screen.
		menu = open(MenuActivity.class, new Intent());
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void withoutNetworkTheMenuSaysSo() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MenuActivity menu = open(MenuActivity.class, new Intent());
		assertEquals("No Network Connection", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void backAsksBeforeExit() {
		MenuActivity menu = open(MenuActivity.class, new Intent());
		menu.onBackPressed();
		// The exit dialog reuses the registration button ids: cancel keeps the menu and save
		// confirms the exit.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_usr_register_cancel).performClick();
		assertFalse(menu.isFinishing());
		menu.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_usr_register_save).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void aTouchFlipsTheButtonAndOpensItsScreenOnce() {
		MenuActivity menu = open(MenuActivity.class, new Intent());
		// Drains any intent started during setup so later checks see only what the touches start.
		shadowOf(menu).getNextStartedActivity();
		ViewAnimator flipper = (ViewAnimator) menu.findViewById(R.id.viewFlipper);
		touch(menu.findViewById(R.id.play_img_btn));
		assertEquals(1, flipper.getDisplayedChild());
		// A second touch on either side while the flip runs changes nothing: the flipper stays on
		// child 1 and only one screen opens after 450 ms.
		touch(menu.findViewById(R.id.play_img_btn));
		touch(menu.findViewById(R.id.play_img_btn_one));
		assertEquals(1, flipper.getDisplayedChild());
		idle(450);
		openNext(menu, DifficultyActivity.class);
		assertNull(shadowOf(menu).getNextStartedActivity());

		// Touching the back side flips to child 0 and opens the difficulty screen again.
		touch(menu.findViewById(R.id.play_img_btn_one));
		assertEquals(0, flipper.getDisplayedChild());
		idle(450);
		openNext(menu, DifficultyActivity.class);
	}

	@Test
	public void aDestroyedMenuReleasesItsClickSound() {
		ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class, new Intent()).setup();
		// Reads the private "mp" field by reflection; the shadow reports END once the player has
		// been released.
		MediaPlayer click = ReflectionHelpers.getField(menu.get(), "mp");
		menu.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(click).getState());
	}
}
