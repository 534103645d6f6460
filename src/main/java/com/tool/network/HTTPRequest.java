/*
 * Builds one Apache HttpClient GET or POST through NetworkManager, runs it, and turns the reply
 * into an HTTPResponse. The constructors pick a client from the URL scheme and sslUrl, then have
 * the manager build the request with the given headers and flags. fetch calls exec, which checks
 * network availability, executes, maps the status code and marker headers to a result, and shuts
 * down the client's connection manager on every path. stop aborts the request and shuts down the
 * same manager.
 */
package com.tool.network;

import android.content.Context;

import com.tool.utils.LogUtil;
import com.tool.utils.R;
import com.tool.utils.Utils;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public final class HTTPRequest {
	private static final String tag = HTTPRequest.class.getSimpleName();

	private void d(String text) {
		LogUtil.w(tag, text);
	};

	private final NetworkManager mManager;
	private final Context mContext;
	private String mServerUrl;
	private final HttpEntity mEntity;
	private final HttpClient mClient;
	private HttpUriRequest mRequest;

	/**
	 * new GET request
	 * 
	 * @param context
	 * @param serverUrl
	 * @param comUrlParams
	 *            <font color=red>校验URL参数</font>
	 * @param comHeaderParams
	 *            <font color=red>添加通用Header</font>
	 * @param sslUrl
	 *            <font color=red>单向验证, Assets下的.cer文件</font>
	 */
	public HTTPRequest(final Context context, final String serverUrl,
			final Header[] header_pair, final boolean comUrlParams,
			final boolean comHeaderParams, final String sslUrl) {
		this.mContext = context;
		this.mManager = NetworkManager.getInstance(mContext);
		// A null or empty URL becomes "", so startsWith below cannot throw; "" gets a plain HTTP
		// client.
		this.mServerUrl = Utils.isEmptyOrNull(serverUrl) ? ""
				: serverUrl;
		this.mEntity = null;
		this.mClient = mServerUrl.startsWith("https://") ? Utils.isEmptyOrNull(sslUrl) ? mManager
				.newHttpsClient_allowAllHost()
				: mManager.newHttpsClient(mContext, sslUrl)
				: mManager.newHttpClient();
		this.mRequest = mManager.newHttpGet(mServerUrl, header_pair,
				comUrlParams, comHeaderParams);
	}

	/**
	 * new POST request
	 * 
	 * @param context
	 * @param serverUrl
	 * @param comUrlParams
	 *            <font color=red>校验URL参数</font>
	 * @param comHeaderParams
	 *            <font color=red>添加通用Header</font>
	 * @param entity
	 *            POST参数
	 * @param sslUrl
	 *            <font color=red>单向验证, Assets下的.cer文件</font>
	 */
	public HTTPRequest(final Context context, final String serverUrl,
			final Header[] header_pair, final boolean comUrlParams,
			final boolean comHeaderParams, final HttpEntity entity,
			final String sslUrl) {
		this.mContext = context;
		this.mManager = NetworkManager.getInstance(mContext);
		this.mServerUrl = Utils.isEmptyOrNull(serverUrl) ? ""
				: serverUrl;
		this.mEntity = entity;
		this.mClient = mServerUrl.startsWith("https://") ? Utils.isEmptyOrNull(sslUrl) ? mManager
				.newHttpsClient_allowAllHost()
				: mManager.newHttpsClient(mContext, sslUrl)
				: mManager.newHttpClient();
		this.mRequest = mManager.newHttpPost(mServerUrl, mEntity, header_pair,
				comUrlParams, comHeaderParams);

		d("==HTTPRequest(POST)== ID: " + this.hashCode());
	}

	// =================================================================================

	/**
	 * 提交请求
	 * 
	 * @return
	 */
	public HTTPResponse fetch() {
		return exec();
	}

	/**
	 * 停止
	 */
	public void stop() {
		abort();
	}

	/**
	 * 关闭
	 */
	protected void close() {
		mClient.getConnectionManager().shutdown();
	}

	// =================================================================================

	protected HttpResponse getHttpResponse() throws IOException {
		return mClient.execute(mRequest);
	}

	private HTTPResponse exec() {
		HTTPResponse res;
		try {
			// Thrown here so the IOException handler reports HTTP_NO_CONN with the localized
			// message, and the finally block still shuts down.
			if (!mManager.mNetworkState.isAvailable()) {
				d("无可用的网络连接");
				throw new IOException(mContext
						.getString(R.string.network_no_network));
			}

			final HttpResponse httpResponse = mClient.execute(mRequest);
			final int statusCode = httpResponse.getStatusLine().getStatusCode();
			final Header[] header = httpResponse.getAllHeaders();

			d("[exec() Header] StatusCode: " + statusCode);
			for (Header h : header) {
				d("[exec() Header] " + h.getName() + ":" + h.getValue());
			}

			switch (statusCode) {
			case HTTPResponse.HTTP_200: // 正常响应
			case HTTPResponse.HTTP_201: {
				// needtoken is tested before needlogin, so a response carrying both yields
				// HTTP_GET_TOKEN.
				if (httpResponse.containsHeader("needtoken")) {
					res = new HTTPResponse(HTTPResponse.HTTP_GET_TOKEN,
							mContext.getString(R.string.network_timeout));
					break;
				}
				if (httpResponse.containsHeader("needlogin")) {
					res = new HTTPResponse(HTTPResponse.HTTP_DO_LOGIN,
							mContext.getString(R.string.network_need_login));
					break;
				}
				// The session is saved only for a 200 or 201 without either marker header, and
				// before the body is read; a 201 is reported as HTTP_200.
				mManager.saveSession(httpResponse);
				final String result = EntityUtils
						.toString(httpResponse.getEntity(), HTTP.UTF_8);
				res = new HTTPResponse(HTTPResponse.HTTP_200, "OK", result);
				break;
			}

			case HTTPResponse.HTTP_302: {
				// getFirstHeader returns null when Location is absent, so getValue throws and the
				// generic handler yields HTTP_ERROR.
				final String location = httpResponse
						.getFirstHeader("Location").getValue();
				res = new HTTPResponse(statusCode, location);
				break;
			}

			case HTTPResponse.HTTP_400: {
				// The 400 body goes through the two-argument constructor, so it becomes both
				// errorMessage and content.
				final String entity = EntityUtils.toString(
						httpResponse.getEntity(), HTTP.UTF_8);
				res = new HTTPResponse(statusCode, entity);
				break;
			}

			// Any other status, such as 403, carries only its code with empty message and content.
			default:
				res = new HTTPResponse(statusCode);
				break;
			}
		} catch (IOException e) {
			if (LogUtil.DEBUG_ON) {
				e.printStackTrace();
			}
			res = new HTTPResponse(HTTPResponse.HTTP_NO_CONN, e.getMessage());
		} catch (Exception e) {
			if (LogUtil.DEBUG_ON) {
				e.printStackTrace();
			}
			res = new HTTPResponse(HTTPResponse.HTTP_ERROR, e.getMessage());
		} finally {
			mClient.getConnectionManager().shutdown();
		}

		return res;
	}

	/**
	 * 无异常
	 */
	private void abort() {
		try {
			// Abort comes first so a request in progress is released before the manager shuts
			// down; any exception is printed and swallowed.
			mRequest.abort();
			mClient.getConnectionManager().shutdown();
			d("==stop()== ByreadHttpRequest ID: " + this.hashCode());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// =================================================================================

}
