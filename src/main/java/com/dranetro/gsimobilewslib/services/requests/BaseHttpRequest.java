/*
 * Carries the target and timeouts of one HTTP call; the URL and timeouts are fixed at
 * construction, while the method may be set later.
 */
package com.dranetro.gsimobilewslib.services.requests;

import java.io.Serializable;

/**
 * BaseHttpRequest - where a request goes and how long it may take: the URL, the connect and
 * read timeouts in milliseconds, and the HTTP method when the caller names one (otherwise a
 * request with a body is a POST and one without a GET).
 */
public class BaseHttpRequest implements Serializable {

	private final String url;
	private final int connectTimeout;
	private final int readTimeout;
	private String method;

	public BaseHttpRequest(String url, int connectTimeout, int readTimeout) {
		this.url = url;
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}

	public String getUrl() {
		return url;
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	@Override
	public String toString() {
		// With method "POST" and timeouts 15000 and 30000, the text is "POST ", the URL, then "
		// (15000/30000)"; without a method it starts at the URL.
		return (method != null ? method + " " : "") + url + " (" + connectTimeout + "/" + readTimeout + ")";
	}
}
