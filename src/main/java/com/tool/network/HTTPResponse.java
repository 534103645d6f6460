/*
 * Immutable, serializable result of one request: a status code, an error message and a content
 * string, logged through getMessage each time one is built. Codes mix real HTTP statuses with
 * local ones: negative values for failures that never reached a usable reply, and small or
 * six-digit positives for login and token conditions.
 */
package com.tool.network;

import com.tool.utils.LogUtil;

import java.io.Serializable;

public final class HTTPResponse implements Serializable {

	private static final long serialVersionUID = 2128857642334028245L;

	private static final String tag = HTTPResponse.class.getSimpleName();

	private void log(String text) {
		LogUtil.w(tag, text);
	}

	// =========================================================

	public static final int HTTP_NO_CONN = -1;
	public static final int HTTP_ERROR = -2;
	/**
	 * Small positive codes that cannot collide with HTTP statuses; HTTPRequest returns them for
	 * responses carrying the needlogin or needtoken header.
	 */
	public static final int HTTP_DO_LOGIN = 3;
	public static final int HTTP_GET_TOKEN = 5;
	public static final int HTTP_ABORT = -6;
	/**
	 * Application-level codes outside the HTTP range.
	 */
	public static final int App_LoginCancel = 100001;
	public static final int App_LoginFailed = 100002;
	public static final int App_LoadTokenFailed = 100003;
	public static final int App_updateTokenFailed = 100004;
	public static final int App_UnDefinedError = 19999;

	public static final int HTTP_200 = 200;
	public static final int HTTP_201 = 201;
	public static final int HTTP_302 = 302;
	public static final int HTTP_400 = 400;
	public static final int HTTP_403 = 403;

	public static final int HTTP_RESPONSE_OK = HTTP_200;

	// =========================================================

	public final int statusCode;
	public final String errorMessage;
	public final String content;

	// =========================================================

	public HTTPResponse(final int statusCode) {
		// Uses empty strings rather than null, so getMessage prints "[Message]  [Content] ".
		this(statusCode, "", "");
	}

	public HTTPResponse(final int statusCode, final String errorMessage) {
		// The message is copied into content, so callers reading either field get the same text.
		this(statusCode, errorMessage, errorMessage);
	}

	public HTTPResponse(final int statusCode, final String errorMessage,
			final String content) {
		this.statusCode = statusCode;
		this.errorMessage = errorMessage;
		this.content = content;

		// Every construction logs, including each result HTTPRequest builds.
		log(this.getMessage());
	}

	// =========================================================

	public String getMessage() {
		StringBuilder sb = new StringBuilder();
		sb
				.append("[Response] [Code] ").append(statusCode)
				.append(" [Message] ").append(errorMessage)
				.append(" [Content] ").append(content);
		return sb.toString();
	}

	@Override
	public String toString() {
		return getMessage();
	}

	// =========================================================

}
