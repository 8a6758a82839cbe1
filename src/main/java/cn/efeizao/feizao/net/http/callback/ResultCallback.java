/*
 * TypedCallback funnels every answer through this one method; callers cast data to the type their
 * request named.
 */
package cn.efeizao.feizao.net.http.callback;

/**
 * Answer of one HTTP request. code is the server's "code" ("0" on success), msg its "msg", and
 * data the parsed result (null on failure). Always called on the main thread.
 */
public interface ResultCallback {

	void onCallback(boolean isSuccessful, String code, String msg, Object data);
}
