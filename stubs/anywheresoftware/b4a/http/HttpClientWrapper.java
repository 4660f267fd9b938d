// Stand-in for B4A's HTTP library.
package anywheresoftware.b4a.http;

import android.os.*;
import anywheresoftware.b4a.BA;
import java.io.*;
import java.net.*;

public class HttpClientWrapper {
	String eventName;

	public void Initialize(String eventName) { this.eventName = eventName; }

	public void Execute(BA ba, HttpUriRequestWrapper request, int taskId) {
		URL url = request.url;
		new Thread(() -> {
			HttpResponeWrapper response = new HttpResponeWrapper();
			int status = -1;
			try {
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				status = connection.getResponseCode();
				response.body = connection.getInputStream().readAllBytes();
				raise(ba, eventName + "_ResponseSuccess", response, taskId);
			} catch (IOException e) {
				raise(ba, eventName + "_ResponseError", response, e.getMessage(), status, taskId);
			}
		}).start();
	}

	static void raise(BA ba, String event, Object... params) {
		new Handler(Looper.getMainLooper()).post(() -> ba.raiseEvent2(null, false, event, false, params));
	}

	public static class HttpUriRequestWrapper {
		URL url;

		public void InitializeGet(String url) throws IOException { this.url = new URL(url); }
	}

	public static class HttpResponeWrapper {
		byte[] body;

		/**
		 * This writes the whole body at once on the calling thread and only then posts
		 * StreamFinish, unlike B4A's HTTP library, which copies the stream in the background.
		 */
		public void GetAsynchronously(BA ba, String eventName, OutputStream out, boolean close, int taskId) throws IOException {
			out.write(body);
			if (close) out.close();
			raise(ba, eventName + "_StreamFinish", true, taskId);
		}
	}
}
