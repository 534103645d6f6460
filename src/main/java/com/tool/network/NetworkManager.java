/*
 * Builds HTTP connections, Apache HttpClient instances and requests for one shared instance,
 * created lazily by getInstance and dropped by clean. The stored network type (apnType) decides
 * whether traffic goes straight to the host or through a fixed proxy address on port 80. Request
 * builders add common URL parameters and headers through URLFormatUtil and attach a JSESSIONID
 * cookie loaded via Utils, which saveSession writes back from responses. Callers of the client
 * factories own each new client and shut down its connection manager when done, as visit and
 * getImage do. checkComError turns a status code and page body into a pass or an info box shown to
 * the user.
 */
package com.tool.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tool.utils.LogUtil;
import com.tool.utils.R;
import com.tool.utils.SYSTools;
import com.tool.utils.URLFormatUtil;
import com.tool.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public final class NetworkManager {

	/**
	 * Every log message of this class goes through here with the fixed tag.
	 */
	private static void d(String text) {
		LogUtil.w(tag, text);
	}

	/**
	 * Sentinel compared in newHttpsClient: passing this instead of an asset path selects the
	 * hostname-verifying client and loads no certificate.
	 */
	public static final String DefaultHostVerifier = "dHostVerfifer";
	private static final String tag = "NetworkManager";
	/**
	 * Public and mutable; it is read each time a connection or client is built, so a change
	 * affects only later ones.
	 */
	public static String USER_AGENT_STR = "android-client/SDK";
	public static String BASE_URL = "http://192.168.1.1";// default

	public static Header[] ContentType = new Header[] { new BasicHeader(
			HTTP.CONTENT_TYPE, "text/html") };

	/**
	 * Cleared by clean(), so the next getInstance builds a new instance with a fresh NetworkState.
	 */
	private static NetworkManager instance;

	// ===================================================

	protected Context mContext;
	public NetworkState mNetworkState;
	/**
	 * Snapshot taken at construction; getConnection and newHttpClient switch on it, and it only
	 * changes when refreshNetWorkState is called.
	 */
	private NetworkState.Type apnType;

	private NetworkManager(final Context context) {
		this.mContext = context;
		this.mNetworkState = new NetworkState(mContext);
		apnType = mNetworkState.getApnType();
	}

	/**
	 * apnType is refreshed only if an instance exists, but BASE_URL is rewritten in every case.
	 */
	public static void refreshNetWorkState(Context context) {
		// 监听网络
		if (instance != null)
			instance.apnType = instance.mNetworkState.getApnType();
		NetworkManager.BASE_URL = "http://" + NetworkState.IP_ADDREASS;
	}

	/**
	 * The context is used only by the call that creates the instance; later calls return the
	 * existing one and ignore their argument.
	 */
	public static NetworkManager getInstance(final Context context) {
		if (instance == null) {
			instance = new NetworkManager(context);
		}
		return instance;
	}

	public static void clean() {
		instance = null;
	}

	public HttpURLConnection getConnection(Context context, String uri)
			throws IOException {

		// The host is taken before the switch because the proxy branches drop it from the URL and
		// send it in the X-Online-Host and Host headers instead.
		String domain = URLFormatUtil.getDomain(uri);
		HttpURLConnection connection;
		switch (apnType) {
		case WAP:
			d("==getConnection()== CTWAP<10.0.0.172:80> ");
			// The connection goes to the fixed proxy address, with the part of the uri that
			// URLFormatUtil.getUrlNoDomain returns appended after the slash.
			String wapUrl = "http://" + "10.0.0.172" + ":80/"
					+ URLFormatUtil.getUrlNoDomain(uri);
			connection = (HttpURLConnection) new URL(wapUrl).openConnection();
			connection.setRequestMethod(HttpGet.METHOD_NAME);
			connection.setRequestProperty("X-Online-Host", domain);
			connection.setRequestProperty("Host", domain);
			break;
		case CTWAP:
			d("==getConnection()== CTWAP<10.0.0.200:80> ");
			String ctwapUrl = "http://" + "10.0.0.200" + ":80/"
					+ URLFormatUtil.getUrlNoDomain(uri);
			connection = (HttpURLConnection) new URL(ctwapUrl).openConnection();
			connection.setRequestMethod(HttpGet.METHOD_NAME);
			connection.setRequestProperty("X-Online-Host", domain);
			connection.setRequestProperty("Host", domain);
			break;
		// There is no break here, so WIFI falls through into the default branch and both use a
		// direct connection.
		case WIFI:
			d("==getConnection()== WIFI ");
		default:
			d("==getConnection()== NET ");
			// Only the direct branch sets the 20 * 1000 = 20000 ms connect timeout, Accept,
			// language, charset and User-Agent; the proxy branches set only the method and host
			// headers. The connection is returned unopened for the caller to connect.
			connection = (HttpURLConnection) new URL(uri).openConnection();
			connection.setRequestMethod(HttpGet.METHOD_NAME);
			connection.setRequestProperty("Accept", "*/*");
			connection.setConnectTimeout(20 * 1000);
			connection.setRequestProperty("Accept-Language", "zh-CN");
			connection.setRequestProperty("Charset", HTTP.UTF_8);
			connection.setRequestProperty("User-Agent", USER_AGENT_STR);
			connection.setDoInput(true);

			break;
		}
		return connection;
	}

	// ==================================================================================

	/**
	 * 默认的httpclient
	 * 
	 * @return
	 */
	protected HttpClient newHttpClient() {
		// Each call returns a new client; the 15 * 1000 = 15000 ms connect timeout applies to
		// connection setup. Redirects are off, so a 302 reaches the caller, which checkComError
		// reports.
		final HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 15 * 1000);
		HttpClientParams.setRedirecting(params, false);
		params.setParameter(CoreProtocolPNames.USER_AGENT, USER_AGENT_STR);
		params.setParameter("Accept", "*/*");
		params.setParameter("Accept-Language", "zh-CN");
		params.setParameter("Charset", HTTP.UTF_8);
		// Unlike getConnection, the proxy branches keep the full URL and set DEFAULT_PROXY
		// instead.
		switch (apnType) {
		case WAP:
			d("==newHttpClient()== CTWAP<10.0.0.172:80>== ");
			params.setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost(
					"10.0.0.172", 80));
			break;
		case CTWAP:
			d("==newHttpClient()== CTWAP<10.0.0.200:80> ");
			params.setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost(
					"10.0.0.200", 80));
			break;
		case WIFI:
			d("==newHttpClient()== WIFI ");
			break;
		default:
			d("==newHttpClient()== NET ");
			break;
		}
		return new DefaultHttpClient(params);
	}

	/**
	 * 默认的httpsclient
	 * <p>
	 * 从Assets路径下读取证书, 调用SSL单向认证
	 * 
	 * @param context
	 * @param cer_assets_url
	 *            证书相对于Assets文件夹下路径
	 * @return
	 */
	protected HttpClient newHttpsClient(Context context, String cer_assets_url) {
		HttpClient httpClient;
		// cer_assets_url must be non-null, since equals is called on it.
		if (cer_assets_url.equals(DefaultHostVerifier)) {
			return newHttpsClient_HostVerifier();
		} else {
			try {
				d("==newHttpsClient()==");

				// 解析证书
				CertificateFactory cf = CertificateFactory
						.getInstance("X.509");
				InputStream ins = context.getAssets().open(cer_assets_url);
				Certificate ca = cf.generateCertificate(ins);
				// 读取证书
				KeyStore trustStore = KeyStore.getInstance(KeyStore
						.getDefaultType());
				// Loading with nulls creates an empty KeyStore, so the certificate from the asset
				// becomes its only entry.
				trustStore.load(null, null);
				trustStore.setCertificateEntry("mol", ca);
				// 设置SSL认证KeyStore
				SSLSocketFactory ssf = new SSLSocketFactory(trustStore);
				// 设置HttpParams参数
				HttpParams params = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(params, 15 * 1000);
				HttpClientParams.setRedirecting(params, false);

				params.setParameter(CoreProtocolPNames.USER_AGENT, USER_AGENT_STR);
				params.setParameter("Accept", "*/*");
				params.setParameter("Charset", HTTP.UTF_8);
				params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
						HttpVersion.HTTP_1_1);
				// With expect-continue on, requests that carry a body first send Expect:
				// 100-continue.
				HttpProtocolParams.setUseExpectContinue(params, true);
				// 绑定https
				Scheme sch = new Scheme("https", ssf, 443);
				httpClient = new DefaultHttpClient(params);
				httpClient.getConnectionManager().getSchemeRegistry()
						.register(sch);
				return httpClient;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return new DefaultHttpClient();
	}

	/**
	 * 默认的httpsclient
	 * <p>
	 * 允许所有Https请求
	 * 
	 * @return
	 */
	protected HttpClient newHttpsClient_allowAllHost() {
		HttpClient httpClient;
		try {
			d("==newHttpsClient_allowAllHost()==");

			// Built from a null KeyStore instead of an asset certificate. Like every https client
			// here, it ignores apnType and sets no proxy.
			SSLSocketFactory sf = new SSLSocketFactory((KeyStore) null);

			// 设置HttpParams参数
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 15 * 1000);
			HttpClientParams.setRedirecting(params, false);
			params.setParameter(CoreProtocolPNames.USER_AGENT, USER_AGENT_STR);
			params.setParameter("Accept", "*/*");
			params.setParameter("Charset", HTTP.UTF_8);
			params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
					HttpVersion.HTTP_1_1);
			HttpProtocolParams.setUseExpectContinue(params, true);

			httpClient = new DefaultHttpClient(params);

			SchemeRegistry sReg = httpClient.getConnectionManager()
					.getSchemeRegistry();
			// Both schemes are registered explicitly, so the client serves http on 80 and https on
			// 443.
			sReg.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			sReg.register(new Scheme("https", sf, 443));

			return httpClient;

		} catch (Exception e1) {
			e1.printStackTrace();
			return new DefaultHttpClient();
		}
	}

	/**
	 * 默认的httpsclient
	 * <p>
	 * 支持HostNameVerifier
	 * 
	 * @return
	 */
	protected HttpClient newHttpsClient_HostVerifier() {
		HttpClient httpClient;
		try {
			d("==newHttpsClient_HostVerifier()==");

			// The strict verifier makes each https connection check the requested host name
			// against the names in the server certificate.
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			sf
					.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);

			// 设置HttpParams参数
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 15 * 1000);
			HttpClientParams.setRedirecting(params, false);
			params.setParameter(CoreProtocolPNames.USER_AGENT, USER_AGENT_STR);
			params.setParameter("Accept", "*/*");
			params.setParameter("Charset", HTTP.UTF_8);
			params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
					HttpVersion.HTTP_1_1);
			HttpProtocolParams.setUseExpectContinue(params, true);

			httpClient = new DefaultHttpClient(params);

			SchemeRegistry sReg = httpClient.getConnectionManager()
					.getSchemeRegistry();
			sReg.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			sReg.register(new Scheme("https", sf, 443));

			return httpClient;

		} catch (Exception e1) {
			e1.printStackTrace();
			return new DefaultHttpClient();
		}
	}

	// ==================================================================================

	protected HttpPost newHttpPost(String serverUrl, HttpEntity entity,
			Header[] header_pair, boolean comUrlParams, boolean comHeaderParams) {

		d("==newHttpPost()== init: " + serverUrl);

		// When comUrlParams is true, URLFormatUtil.getURLWithParams rewrites the URL before the
		// request is built; the two log lines show the URL before and after.
		if (comUrlParams) {
			serverUrl = URLFormatUtil.getURLWithParams(serverUrl);
		}

		final HttpPost post = new HttpPost(serverUrl);
		addHeader(post, header_pair, comHeaderParams);

		d("==newHttpPost()== result: " + serverUrl);

		post.setEntity(entity);

		return post;
	}

	protected HttpGet newHttpGet(String serverUrl, Header[] header_pair,
			boolean comUrlParams, boolean comHeaderParams) {

		// Same URL and header handling as newHttpPost, without a body.
		if (comUrlParams) {
			serverUrl = URLFormatUtil.getURLWithParams(serverUrl);
		}

		final HttpGet get = new HttpGet(serverUrl);
		addHeader(get, header_pair, comHeaderParams);

		d("==newHttpGet()== result: " + serverUrl);

		return get;
	}

	protected HttpHead newHttpHead(String serverUrl, Header[] header_pair,
			boolean comUrlParams, boolean comHeaderParams) {

		d("==newHttpHead()== init: " + serverUrl);

		if (comUrlParams) {
			serverUrl = URLFormatUtil.getURLWithParams(serverUrl);
		}

		final HttpHead head = new HttpHead(serverUrl);
		addHeader(head, header_pair, comHeaderParams);

		d("==newHttpHead()== result: " + serverUrl);

		return head;
	}

	protected HttpDelete newHttpDelete(String serverUrl, Header[] header_pair,
			boolean comUrlParams, boolean comHeaderParams) {

		d("==newHttpHead()== init: " + serverUrl);

		if (comUrlParams) {
			serverUrl = URLFormatUtil.getURLWithParams(serverUrl);
		}

		final HttpDelete delete = new HttpDelete(serverUrl);
		addHeader(delete, header_pair, comHeaderParams);

		d("==newHttpHead()== result: " + serverUrl);

		return delete;
	}

	/**
	 * 添加Header及Session Cookie
	 * 
	 * @param request
	 * @param header_pair
	 * @param conHeaderParams
	 */
	private void addHeader(HttpUriRequest request, Header[] header_pair,
			boolean conHeaderParams) {
		// With conHeaderParams true, header_pair goes to addCommonHeader even when null; otherwise
		// extra headers are added only when the array is non-null.
		if (conHeaderParams) {
			URLFormatUtil.addCommonHeader(request, header_pair);
		} else if (null != header_pair) {
			URLFormatUtil.addHeaders(request, header_pair);
		}
		// The session is read on every request. setHeader replaces any Cookie header added above,
		// so a saved id "abc" always ends up as "Cookie: JSESSIONID=abc".
		String sessionID = Utils.loadSessionID(mContext);

		if (Utils.isNotEmpty(sessionID)) {
			String session = "JSESSIONID=" + sessionID;
			d("==addSession()== Cookie: " + session);
			request.setHeader("Cookie", session);
		} else {
			d("==addSession()== Cookie: No Session");
		}
	}

	// ==================================================================================

	/**
	 * 请求指定地址, 不需其它操作
	 * 
	 * @param serverUrl
	 */
	protected void visit(final String serverUrl) {
		d("visit url: " + serverUrl);
		final HttpClient client = newHttpClient();
		// A bare HttpGet: no common URL parameters, headers or session cookie, unlike requests
		// from newHttpGet.
		final HttpGet get = new HttpGet(serverUrl);
		try {
			client.execute(get);
		} catch (Exception e) {
			// Failures are only logged; the response is discarded, and the finally block always
			// shuts down the per-call client.
			d(e.getMessage());
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * 从url获取图片
	 * 
	 * @param serverUrl
	 * @return
	 */
	protected Bitmap getImage(String serverUrl) {
		Bitmap bmp = null;
		final HttpClient client = newHttpClient();
		// Common URL parameters are appended but common headers are not; the session cookie is
		// still attached by addHeader.
		final HttpGet get = newHttpGet(serverUrl, null, true, false);

		d("==getImage()== url: " + serverUrl);

		try {
			final HttpResponse httpResponse = client.execute(get);

			final int statusCode = httpResponse.getStatusLine().getStatusCode();
			d("==getImage()== statusCode:" + statusCode);
			// Only status 200 is decoded; any other status leaves bmp null.
			switch (statusCode) {
			case HttpStatus.SC_OK:
				final byte[] bytes = EntityUtils.toByteArray(httpResponse
						.getEntity());
				// decodeByteArray returns null when the bytes are not a decodable image, so a 200
				// can still yield null.
				bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return bmp;
	}

	/**
	 * 从Set-Cookie中保存SessionID
	 * 
	 * @param httpResponse
	 */
	protected void saveSession(HttpResponse httpResponse) {
		// Only the first Set-Cookie header is examined, and it must begin with the session name; a
		// first cookie such as "route=x; JSESSIONID=y" saves nothing.
		if (httpResponse.containsHeader("Set-Cookie")) {
			String cookie = httpResponse.getFirstHeader("Set-Cookie")
					.getValue();
			if (Utils.isNotEmpty(cookie) && cookie.startsWith("JSESSIONID=")) {
				// substring(11) skips the 11 characters of "JSESSIONID=", and the split keeps text
				// up to the first ';', so "JSESSIONID=abc123; Path=/" saves "abc123".
				String sessionID = cookie.substring(11).split(";")[0];
				d("****==saveSessionID()== SessionID:" + sessionID);
				Utils.saveSessionID(mContext, sessionID);
			}
		} else {
			d("****==saveSessionID()== Not Set Cookie");
		}
	}

	// ==================================================================================

	/**
	 * 检验返回值是否正确, 出错即显示信息
	 * 
	 * @param statusCode
	 * @param page
	 * @param context
	 * @param title
	 * @return
	 */
	public static boolean checkComError(int statusCode, String page,
			Context context, String title) {
		// Returns true only for 200 with a non-empty page. A 200 with an empty page shows the
		// title plus the empty-page message, 302 shows the redirect message, and any other code
		// shows the error tag followed by the number, for example 404 appended.
		switch (statusCode) {
		case HttpStatus.SC_OK:
			if (Utils.isEmptyOrNull(page)) {
				SYSTools.showInfoBox(title + context
						.getString(R.string.network_error_empty), context);
				break;
			} else {
				return true;
			}
		case HttpStatus.SC_MOVED_TEMPORARILY:
			SYSTools.showInfoBox(
					context.getString(R.string.network_redirection), context);
			break;
		default:
			SYSTools.showInfoBox(context
					.getString(R.string.network_errortag)
					+ statusCode, context);
			break;
		}
		return false;
	}

	// ==================================================================================
	/**
	 * 自定义SSLSocketFactory
	 */
	public class SSLSocketFactoryEx extends SSLSocketFactory {

		/**
		 * This initializer runs after super(truststore) and before the constructor body; a
		 * NoSuchAlgorithmException from getInstance is declared by the constructor.
		 */
		SSLContext sslContext = SSLContext.getInstance("TLS");

		/**
		 * As a non-static inner class, it can only be created through a NetworkManager instance.
		 */
		public SSLSocketFactoryEx(KeyStore truststore)
				throws NoSuchAlgorithmException, KeyManagementException,
				KeyStoreException, UnrecoverableKeyException {
			super(truststore);
			TrustManagerFactory tmf = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// The TrustManagerFactory uses the same KeyStore as the superclass. Key managers are
			// null, so this context presents no client certificate.
			tmf.init(truststore);
			sslContext.init(null, tmf.getTrustManagers(), null);
		}

		@Override
		public Socket createSocket(Socket socket, String host, int port,
				boolean autoClose) throws IOException {
			// The socket is layered over the existing one using this class's own sslContext, not
			// the parent's.
			Socket sslSocket = sslContext.getSocketFactory().createSocket(
					socket, host, port, autoClose);
			// The parent's hostname verifier runs on the new socket before it is returned; a host
			// mismatch surfaces as an IOException to the caller.
			getHostnameVerifier().verify(host, (SSLSocket) sslSocket);
			return sslSocket;
		}

		@Override
		public Socket createSocket() throws IOException {
			// Returns an unconnected socket from the same context; no host check happens here.
			return sslContext.getSocketFactory().createSocket();
		}
	}
}
