/*
 * Sends a form-encoded POST of the given parameters and reports the outcome to a Handler as a
 * Message tagged with the caller's what code. A 200 reply delivers the response text; any other
 * status or an exception delivers "failed".
 */
package com.dh.bluelock.net;

import android.os.Handler;
import android.os.Message;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

final class PostTask implements Runnable {

	private final String url;
	private final Map params;
	private final Handler handler;
	private final int what;

	PostTask(String url, Map params, int what, Handler handler) {
		this.url = url;
		this.params = params;
		this.what = what;
		this.handler = handler;
	}

	@Override
	public final void run() {

		JSONObject json = new JSONObject();
		HttpRequest ns = null;
		try {
			ns = HttpRequest.create(new URL(url));

			ns.addHeader("Content-Type", "application/x-www-form-urlencoded");
			if (params != null) {
				Set<String> keys = params.keySet();
				// Keys and values are cast to String, so any other type throws and ends in a
				// "failed" message.
				for (Iterator i = keys.iterator(); i.hasNext();) {
					String key = (String) i.next();
					String value = (String) params.get(key);
					ns.addBodyParam(key, value);
				}
			}

			HttpResponse response = ns.sendRequest("POST");

			if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {

				// If building or sending the success message throws, the exception is swallowed
				// and no message reaches the handler.
				try {
					String result = response.toString();
					Message msg = new Message();
					msg.what = what;
					msg.obj = result;
					handler.sendMessage(msg);
				} catch (Exception e) {
				}
				ns.close();
			} else {
				Message msg = new Message();
				msg.what = what;
				msg.obj = "failed";
				handler.sendMessage(msg);
			}
		} catch (Exception ignored) {
			ignored.printStackTrace();
			Message msg = new Message();
			msg.what = what;
			msg.obj = "failed";
			handler.sendMessage(msg);

		} finally {
			try {
				// Runs on every path; after a 200 reply the request was already closed above, so
				// it is closed a second time.
				if (ns != null) {
					ns.close();
				}
			} catch (Exception ignored) {
				ignored.printStackTrace();
			}
		}
	}
}
