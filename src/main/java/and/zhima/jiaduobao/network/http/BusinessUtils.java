/*
 * sendCookieHttps is the only entry point. It reads the session and the failure text on the
 * calling thread, then post runs on a pooled thread, so the request's callback is invoked on that
 * pool thread, not on the caller's.
 */
package and.zhima.jiaduobao.network.http;

import and.zhima.jiaduobao.R;

import android.content.Context;

import cn.efeizao.feizao.net.http.BaseRequest;
import cn.efeizao.feizao.net.http.callback.TypedCallback;

import com.lonzh.lib.network.HttpSession;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the API requests: each one is a form POST with the session cookies, run off the main
 * thread. The cookies the server sets are stored, and the answer goes to the request's callback.
 */
public class BusinessUtils {

	/**
	 * Applied separately to connecting and to each read, so a slow answer can take longer than 15
	 * seconds overall.
	 */
	private static final int TIMEOUT_MILLIS = 15000;

	/**
	 * Unbounded pool: each concurrent request gets a thread, and idle threads are reused.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	public static void sendCookieHttps(Context context, final BaseRequest request) {
		final HttpSession session = HttpSession.getInstance(context);
		final String noConnectionMsg = context.getString(R.string.network_server_busy);
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				post(session, request, noConnectionMsg);
			}
		});
	}

	private static void post(HttpSession session, BaseRequest request, String noConnectionMsg) {
		TypedCallback callback = request.callback;
		HttpURLConnection connection = null;
		try {
			// The form is encoded before connecting; for example {a=1, b=x y} gives a=1&b=x+y, in
			// the map's iteration order.
			byte[] body = encodeForm(request.params).getBytes("UTF-8");
			connection = (HttpURLConnection) new URL(request.url).openConnection();
			connection.setConnectTimeout(TIMEOUT_MILLIS);
			connection.setReadTimeout(TIMEOUT_MILLIS);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			String cookie = session.getCookieHeader();
			if (!cookie.isEmpty()) {
				connection.setRequestProperty("Cookie", cookie);
			}
			// The length is in bytes, not characters, because the body is already UTF-8 encoded.
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();

			// Cookies are stored before the status check, so a non-200 answer still updates the
			// session.
			int status = connection.getResponseCode();
			// Header names are matched ignoring case: servers may send "Set-cookie".
			for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
				if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
					session.saveCookies(header.getValue());
				}
			}
			if (status != HttpURLConnection.HTTP_OK) {
				// The status number becomes the code, for example 500 gives "500", with the
				// generic busy text as the message.
				callback.onFailure(String.valueOf(status), noConnectionMsg);
				return;
			}
			callback.onResponse(readText(connection.getInputStream()));
		} catch (IOException e) {
			// Any I/O failure, including a timeout or an unreadable body, reports
			// CODE_NO_CONNECTION.
			callback.onFailure(TypedCallback.CODE_NO_CONNECTION, noConnectionMsg);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static String encodeForm(Map<String, String> params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=');
			// A null value is sent as an empty field, as in key=.
			if (param.getValue() != null) {
				form.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
		}
		return form.toString();
	}

	private static String readText(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		// Decoding once at the end keeps intact the multi-byte characters that straddle a
		// 4096-byte read.
		return bytes.toString("UTF-8");
	}
}
