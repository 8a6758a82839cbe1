/*
 * Sits between the sender and a ResultCallback. The sender calls onResponse with a 200 body, or
 * onFailure with a local code, both on a worker thread. Each path ends in exactly one deliver,
 * which posts the ResultCallback call to the main looper.
 */
package cn.efeizao.feizao.net.http.callback;

import and.zhima.jiaduobao.network.model.HttpResult;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Turns the server's answer {"code", "msg", "data"} into a ResultCallback call on the main
 * thread. On code "0" the result handed on is the whole body parsed as T when T is an HttpResult
 * (the *ResultData wrappers), otherwise the body's "data" parsed as T, or null when no class was
 * given. Any other code, an HTTP error or no connection gives onCallback(false, code, msg, null).
 */
public class TypedCallback<T> {

	/** Local code: the server could not be reached or the HTTP status was not 200. */
	public static final String CODE_NO_CONNECTION = "-1";
	/** Local code: the body was not the expected JSON. */
	public static final String CODE_BAD_RESPONSE = "-2";

	private static final String CODE_SUCCESS = "0";

	private static final Gson GSON = new Gson();

	private final ResultCallback callback;
	private final Class<T> resultClass;

	public TypedCallback(ResultCallback callback, Class<T> resultClass) {
		this.callback = callback;
		this.resultClass = resultClass;
	}

	public TypedCallback(ResultCallback callback) {
		this(callback, null);
	}

	/**
	 * Parses a body received with HTTP 200 (called on the worker thread).
	 */
	public void onResponse(String body) {
		String code;
		String msg;
		Object result = null;
		try {
			// A body that fails to parse throws JsonParseException. One that parses to something
			// other than an object, such as an array, makes getAsJsonObject throw
			// IllegalStateException. Both end as CODE_BAD_RESPONSE with the exception's message.
			JsonObject json = JsonParser.parseString(body).getAsJsonObject();
			code = getString(json, "code");
			msg = getString(json, "msg");
			// A missing code reads as null and counts as failure. E.g.
			// {"code":"0","data":{"uid":"7"}} with UserInfoBean gives a bean with uid 7, while
			// {"code":"1001","msg":"x"} gives (false, "1001", "x", null).
			if (CODE_SUCCESS.equals(code) && resultClass != null) {
				if (HttpResult.class.isAssignableFrom(resultClass)) {
					result = GSON.fromJson(json, resultClass);
				} else {
					result = GSON.fromJson(json.get("data"), resultClass);
				}
			}
		} catch (JsonParseException | IllegalStateException e) {
			onFailure(CODE_BAD_RESPONSE, e.getMessage());
			return;
		}
		deliver(CODE_SUCCESS.equals(code), code, msg, result);
	}

	/**
	 * Reports a request that got no usable answer (called on the worker thread).
	 */
	public void onFailure(String code, String msg) {
		deliver(false, code, msg, null);
	}

	/**
	 * A new main-looper Handler is made per call; the values are captured as finals for the posted
	 * Runnable.
	 */
	private void deliver(final boolean isSuccessful, final String code, final String msg,
			final Object result) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onCallback(isSuccessful, code, msg, result);
			}
		});
	}

	private static String getString(JsonObject json, String name) {
		JsonElement element = json.get(name);
		// A numeric code such as 0 reads back as "0", so it matches CODE_SUCCESS just like the
		// string form.
		return element == null || element.isJsonNull() ? null : element.getAsString();
	}
}
