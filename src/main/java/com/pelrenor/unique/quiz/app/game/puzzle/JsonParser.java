/*
 * Sends a form-encoded UTF-8 POST to a URL and returns the response body as a string, or null if
 * anything fails. Each call builds its own HttpClient with 7-second connect and read timeouts,
 * logs the parameters and URL, and shuts the client's connection manager down in finally on every
 * path.
 */
package com.pelrenor.unique.quiz.app.game.puzzle;

import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class JsonParser {
	public static String postData(String url, List<NameValuePair> valuePairs) {
		// Stays null if any step below throws; every catch returns null directly.
		String response = null;
		for (int i = 0; i < valuePairs.size(); i++) {
			// Every parameter, including its value, is written to the log at error level.
			Log.e("Register", "Parameters " + valuePairs.get(i));
		}
		Log.e("Request url", url);
		// create a httpparams object

		HttpParams httpParameters = new BasicHttpParams();

		// sets connection timeout to 7 seconds
		int timeoutConnection = 7000;
		HttpConnectionParams
				.setConnectionTimeout(httpParameters, timeoutConnection);

		// sets socket timeout to 7 seconds
		int timeoutSocket = 7000;

		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		HttpClient httpclient = new DefaultHttpClient(httpParameters);

		try {
			HttpPost httppost = new HttpPost(url);
			// Encodes the pairs as an application/x-www-form-urlencoded body in UTF-8.
			httppost.setEntity(new UrlEncodedFormEntity(valuePairs, HTTP.UTF_8));

			HttpResponse httpResponse = httpclient.execute(httppost);
			HttpEntity resEntity = httpResponse.getEntity();
			// Reads the whole body, decoding it with the charset in the response's content type,
			// or ISO-8859-1 when none is given. A response with no entity throws here and reaches
			// the generic catch, which returns null.
			response = EntityUtils.toString(resEntity);
			Log.e("Response", "" + response);
		} catch (SocketTimeoutException e) {
			return null;

		} catch (ClientProtocolException e) {
			return null;
		} catch (MalformedURLException e) {
			return null;
		} catch (IOException e) {
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Each call has its own client, so its connections are closed here.
			httpclient.getConnectionManager().shutdown();
		}
		// Reached only when no exception was thrown.
		return response;
	}

}
