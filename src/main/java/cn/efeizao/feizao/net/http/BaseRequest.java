/*
 * A data holder read directly by the sender through its public fields. params is a LinkedHashMap,
 * so parameters keep the order they were put in.
 */
package cn.efeizao.feizao.net.http;

import cn.efeizao.feizao.net.http.callback.TypedCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request: the URL, the form parameters posted to it and the callback that receives the
 * answer.
 */
public abstract class BaseRequest {

	public String url;

	public Map<String, String> params = new LinkedHashMap<String, String>();

	public TypedCallback callback;

	protected BaseRequest(TypedCallback callback, String url) {
		this.callback = callback;
		this.url = url;
	}
}
