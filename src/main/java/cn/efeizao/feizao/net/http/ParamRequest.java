/*
 * A middle layer between BaseRequest and UrlRequest that only passes the callback and URL upward.
 */
package cn.efeizao.feizao.net.http;

import cn.efeizao.feizao.net.http.callback.TypedCallback;

/**
 * A request whose parameters are sent as a form.
 */
public abstract class ParamRequest extends BaseRequest {

	protected ParamRequest(TypedCallback callback, String url) {
		super(callback, url);
	}
}
