/*
 * The concrete request the account calls build; it adds nothing to its parent.
 */
package cn.efeizao.feizao.net.http;

import cn.efeizao.feizao.net.http.callback.TypedCallback;

/**
 * A form request posted to the given URL.
 */
public class UrlRequest extends ParamRequest {

	public UrlRequest(TypedCallback callback, String url) {
		super(callback, url);
	}
}
