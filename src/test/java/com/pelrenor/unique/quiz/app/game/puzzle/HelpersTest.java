/*
 * Tests helpers on their own. postData is called against the shared test server and against a port
 * where nothing listens. CheckNetworkState is checked with a context, with a null context and with
 * no active network. The test also covers how MyLinearSearch maps found strings to option letters,
 * and the registration dialog's two buttons.
 */
package com.pelrenor.unique.quiz.app.game.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.pelrenor.unique.quiz.app.game.puzzle.checknetwork.CheckNetworkState;
import com.pelrenor.unique.quiz.app.game.puzzle.customDialog.CustomDialogBuilderUserRegistration;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HelpersTest extends QuizTestCase {

	@Test
	public void postDataReturnsTheBodyOrNullWhenNothingListens() throws Exception {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("app_id", "1"));
		pairs.add(new BasicNameValuePair("mode_id", "2"));
		// The reply's mode_id equals the posted value, so the body is returned as received.
		String body = JsonParser.postData("http://127.0.0.1:" + server.getAddress().getPort() + "/levels", pairs);
		assertEquals("2", new JSONObject(body).getString("mode_id"));

		int freePort;
		// Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
		// so the connection is refused and postData returns null.
		try (ServerSocket socket = new ServerSocket(0)) {
			freePort = socket.getLocalPort();
		}
		assertNull(JsonParser.postData("http://127.0.0.1:" + freePort + "/levels", pairs));
	}


	@Test
	public void networkStateFollowsTheConnections() {
		Context context = RuntimeEnvironment.getApplication();
		assertTrue(new CheckNetworkState(context).isNetworkAvailable());
		assertFalse(new CheckNetworkState(null).isNetworkAvailable());
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertFalse(new CheckNetworkState(context).isNetworkAvailable());
	}

	@Test
	public void linearSearchGivesTheLettersOfTheFoundOptions() {
		ArrayList<String> options = new ArrayList<String>(Arrays.asList("Apple", "Carrot", "Banana", "Potato", "Kiwi"));
		// The letters follow option order: Apple at index 0 gives a and Banana at index 2 gives c,
		// while the empty entry and Kiwi, the fifth option, add nothing.
		assertEquals(Arrays.asList("a", "c"), new MyLinearSearch().linearSearch(options,
				new ArrayList<String>(Arrays.asList("Banana", "", "Apple", "Kiwi"))));
	}

	@Test
	public void registrationDialogShowsAndCancelDismissesIt() {
		android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		CustomDialogBuilderUserRegistration builder = new CustomDialogBuilderUserRegistration(activity);
		builder.setTitle("Register").setMessage("Enter your name");
		AlertDialog dialog = builder.show();
		assertTrue(dialog.isShowing());
		// Save with no name entered keeps the dialog open; only cancel dismisses it.
		dialog.findViewById(R.id.btn_usr_register_save).performClick();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_usr_register_cancel).performClick();
		assertFalse(dialog.isShowing());
	}
}
