/*
 * Holds cookie names and values in an insertion-ordered map that mirrors a private
 * SharedPreferences file. The constructor loads every stored pair into the map. saveCookies writes
 * each change to the map and the file together, and getCookieHeader joins the map into one request
 * header. All callers share one instance, and every access to the map is synchronized on it.
 */
package com.lonzh.lib.network;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.HttpCookie;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The session cookies the server sets (PHPSESSID, uid ...). They are sent with every request and
 * kept in SharedPreferences, so a login survives a restart.
 */
public class HttpSession {

	private static final String PREFS_NAME = "http_session";

	private static HttpSession instance;

	private final SharedPreferences prefs;
	private final Map<String, String> cookies = new LinkedHashMap<String, String>();

	private HttpSession(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Every entry in the file is read as a cookie whatever type it was stored with, and
		// String.valueOf turns its value into text.
		for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
			cookies.put(entry.getKey(), String.valueOf(entry.getValue()));
		}
	}

	/**
	 * The first caller's context decides which preferences file is used, and contexts passed later
	 * are ignored. Only the application context is kept.
	 */
	public static synchronized HttpSession getInstance(Context context) {
		if (instance == null) {
			instance = new HttpSession(context);
		}
		return instance;
	}

	/**
	 * @return the stored value, or null when the server has not set this cookie
	 */
	public synchronized String getCookie(String name) {
		return cookies.get(name);
	}

	/**
	 * @return the Cookie header for a request ("a=1; b=2"), empty when nothing is stored
	 */
	public synchronized String getCookieHeader() {
		StringBuilder header = new StringBuilder();
		for (Map.Entry<String, String> entry : cookies.entrySet()) {
			if (header.length() > 0) {
				header.append("; ");
			}
			// Example: storing uid=7 and then sid=x gives "uid=7; sid=x", in the order each name
			// was first stored.
			header.append(entry.getKey()).append('=').append(entry.getValue());
		}
		return header.toString();
	}

	/**
	 * Applies the Set-Cookie headers of an answer: a cookie with a value is stored, an expired or
	 * emptied one is removed.
	 */
	public synchronized void saveCookies(List<String> setCookieHeaders) {
		SharedPreferences.Editor editor = prefs.edit();
		for (String header : setCookieHeaders) {
			for (HttpCookie cookie : HttpCookie.parse(header)) {
				// A Max-Age of 0, or a missing or empty value, deletes the name from both the map
				// and the file. HttpCookie reports -1 when no Max-Age is given, so such a cookie
				// is stored like any other.
				if (cookie.getMaxAge() == 0 || cookie.getValue() == null || cookie.getValue().isEmpty()) {
					cookies.remove(cookie.getName());
					editor.remove(cookie.getName());
				} else {
					cookies.put(cookie.getName(), cookie.getValue());
					editor.putString(cookie.getName(), cookie.getValue());
				}
			}
		}
		// apply writes to disk in the background, but the map already holds the new values, so
		// reads made right after this call see them.
		editor.apply();
	}
}
