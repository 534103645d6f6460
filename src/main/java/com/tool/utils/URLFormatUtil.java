/*
 * Static helpers that split URLs into domain, path, file title and extension, read query
 * parameters, and stamp outgoing requests with a shared set of client fields. initUrlSeting fills
 * the static version, channel, OS and language fields, and it must run first. Until it does,
 * checkAndAddParams, addPublicParams and addCommonHeader send the defaults: version "",
 * versionCode "0" and language "zh_CN". Device id, IMEI and device name are read from
 * DeviceInfoUtils on every call. getURLWithParams first passes the URL through checkUrlParams so
 * that it has a query part, then appends each missing field with '&'.
 */
package com.tool.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tool.network.NetworkManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

/**
 * 网址相关操作
 */
public final class URLFormatUtil {
	/**
	 * 获取域名
	 * 
	 * @param url  完整网址
	 * @return 域名
	 */
	public static String getDomain(String url) {
		if (url != null && !"".equals(url)) {
			url = url.replaceAll("https?://", "");
			// Appending "/" guarantees indexOf finds a slash, so a bare host is kept whole:
			// "a.com" gives "a.com". A port stays attached, so "a.com:8080/x" gives "a.com:8080".
			url = url.substring(0, (url + "/").indexOf('/'));
		} else {
			url = "";
		}
		return url;
	}

	/**
	 * 获取去掉域名后的路径
	 * 
	 * @param url
	 * @return
	 */
	public static String getUrlNoDomain(String url) {
		if (url != null && !"".equals(url)) {
			url = url.replaceAll("https?://", "");
			// "a.com/x/y?k=1" gives "x/y?k=1", with the query kept. A host with no slash gives "".
			url = url.indexOf('/') < 0 ? "" : url.substring(url.indexOf('/') + 1);
		} else {
			url = "";
		}
		return url;
	}

	/**
	 * 获取文件名称（不含扩展名）
	 * @param url 文件网址
	 * @return  文件名称
	 */
	public static String getFileTitle(String url) {
		if (url != null && !"".equals(url)) {
			int start = url.lastIndexOf("/");
			int end = url.lastIndexOf(".") > start ? url.lastIndexOf(".") : url.length();
			url = url.substring(start + 1, end);
		} else {
			url = "";
		}
		return url;
	}

	/**
	 * 获取文件类型
	 * @param url  文件网址
	 * @return  扩展名
	 */
	public static String getFileType(String url) {
		if (url != null && !"".equals(url)) {
			int start = url.lastIndexOf(".");
			// With no dot, lastIndexOf returns -1 and substring starts at 0, so the whole input is
			// returned; "a/b.png" gives "png".
			url = url.substring(start + 1, url.length());
		} else {
			url = "";
		}
		return url;
	}

	// 生成URL校验码用的seed特征字符串
	private static final String SEED = "URL_SIGNING_SEED_PLACEHOLDER";
	
	/**
	 * 计算MD5摘要
	 * @param input
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	private static String getMD5(String input) throws UnsupportedEncodingException {
		// 字符数组转换成字符串返回  
		StringBuffer md5StrBuff = new StringBuffer();
		MessageDigest messageDigest = null;
		try {
			// 获得MD5摘要算法的 MessageDigest 对象
			messageDigest = MessageDigest.getInstance("MD5");
			// 重置摘要以供再次使用
			messageDigest.reset();
			// 更新一组字节
			messageDigest.update(input.getBytes());    
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	    // 获得摘要  
	    byte[] byteArray = messageDigest.digest();
	    // 一个byte是8位的二进制数,转化成16进制为2个字节.
	    for (int i = 0; i < byteArray.length; i++) {
	        if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
	        	md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
	        } else {
	        	md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
	        }
	    }
		return md5StrBuff.toString();
	}
	
	/**
	 * These values are set once by initUrlSeting. Before that, every appended parameter and header
	 * carries the defaults shown here.
	 */
	private static String version = "";
	private static String versionCode = "0";
	private static String devType = "Android";//系统分类
	private static String channel = "";//渠道
	private static String sdk_code = "";//sdk_code
	private static String sdk_version = "";//sdk_version
	private static boolean isinit = false;
	private static String language = "zh_CN";

	/**
	 * 全局初始化，放在Application初始化里
	 */
	public static boolean initUrlSeting(Context context, int stringID_Channel) {
		// This runs on every call. The block below runs only once, guarded by isinit.
		DeviceInfoUtils.initDeviceInfo(context);
		if (!isinit) {
			initVersion(context);
			channel = context.getString(stringID_Channel);
			sdk_code = String.valueOf(Build.VERSION.SDK_INT);
			sdk_version = String.valueOf(Build.VERSION.RELEASE);
			// getLanguage yields only the language code, such as "zh" or "en", unlike the "zh_CN"
			// default.
			language = Locale.getDefault().getLanguage();
			// Sets the shared user agent from the app version, for example "Android_Client/2.3.1".
			NetworkManager.USER_AGENT_STR = "Android_Client/" + version;
			isinit = true;
		}
		// After this method isinit is true on every path, so the method returns true.
		return isinit;  
	}
	
	/**
	 * 检查添加参数信息，已存在的字段不再重复添加
	 * 
	 * @param basurl
	 * @return
	 */
	private static String checkAndAddParams(String basurl) {
		// Presence is a plain substring test on "&name". A name right after '?' is not seen, and a
		// longer key with the same prefix (e.g. "&versionCode") counts as present. Because each
		// field starts with '&', the URL must already contain a query part.
		if (!basurl.contains("&version")) {
			basurl += "&version=" + version;
		}
		if (!basurl.contains("&versionCode")) {
			basurl += "&versionCode=" + versionCode;
		}
		if (!basurl.contains("&devType")) {
			basurl += "&devType=" + devType;
		}
		if (!basurl.contains("&devId")) {
			basurl += "&devId=" + DeviceInfoUtils.getUUID();
		}
		if (!basurl.contains("&channel")) {
			basurl += "&channel=" + channel;
		}
		if (!basurl.contains("&imei")) {
			basurl += "&imei=" + DeviceInfoUtils.getIMEI();
		}
		if (!basurl.contains("&sjid")) {
			basurl += "&sjid=" + DeviceInfoUtils.getDeviceName();
		}
		if (!basurl.contains("&OSVersion")) {
			basurl += "&OSVersion=" + sdk_version;
		}
		return basurl;
	}

	/**
	 * Headers are appended with no presence check, so calling this twice on one request yields
	 * duplicate headers. Unlike the URL form, this also sends Accept-Language.
	 */
	private static void checkAndAddParams(HttpUriRequest request) {
		request.addHeader("version", version);
		request.addHeader("versionCode", versionCode);
		request.addHeader("devType", devType);
		request.addHeader("devId", DeviceInfoUtils.getUUID());
		request.addHeader("channel", channel);
		request.addHeader("imei", DeviceInfoUtils.getIMEI());
		request.addHeader("sjid", DeviceInfoUtils.getDeviceName());
		request.addHeader("Accept-Language",language);
		request.addHeader("OSVersion", sdk_version);
	}
	
	/**
	 * 添加公共字段头信息
	 * @param params
	 */
	public static void addPublicParams(List<NameValuePair> params) {
		// Adds the same nine fields as the header form. The list must be mutable.
		params.add(new BasicNameValuePair("version", version));
		params.add(new BasicNameValuePair("versionCode", versionCode));
		params.add(new BasicNameValuePair("devType", devType));
		params.add(new BasicNameValuePair("devId", DeviceInfoUtils.getUUID()));
		params.add(new BasicNameValuePair("channel", channel));
		params.add(new BasicNameValuePair("imei", DeviceInfoUtils.getIMEI()));
		params.add(new BasicNameValuePair("sjid", DeviceInfoUtils.getDeviceName()));
		params.add(new BasicNameValuePair("Accept-Language",language));
		params.add(new BasicNameValuePair("OSVersion", sdk_version));
	}

	public static String getVersion() {
		return version;
	}
	
	public static int getVerCode() {
		// versionCode always holds digits: "0", "1" or an integer from PackageInfo.
		return Integer.parseInt(versionCode);
	}
	
	public static String getVerCodeStr() {
		return versionCode;
	}
	
	private static void initVersion(Context context) {
		try {
	        PackageManager pm = context.getPackageManager();
	        // Flags 0 requests no extra package data. Only versionCode and versionName are read.
	        PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
	        versionCode = "" + pi.versionCode;
	        version = pi.versionName;
	    } catch (PackageManager.NameNotFoundException e) {
	    	// Fallback when the app's own package is not found.
	    	versionCode = "1";
	    	version = "1.0.0";
	    }
	}

	public static boolean isInitUrlSeting() {
		return isinit;
	}

	/**
	 * 生成完整的URL
	 * 
	 * @param baseUrl
	 * @return
	 */
	public static String getURLWithParams(String baseUrl) {
		String url = "";
		url = checkAndAddParams(checkUrlParams(baseUrl));
		LogUtil.e("==getURLWithParams== ", "=>" + url);
		return url;
	}

	public static HttpUriRequest addCommonHeader(HttpUriRequest request, Header[] headers) {
		// Returns the same request object it received, after adding the common headers and then
		// any extra ones.
		if (request != null) {
			checkAndAddParams(request);
		}
		if (headers != null) {
			addHeaders(request, headers);
		}
		return request;
	}
	
	public static void addHeaders(HttpUriRequest request, Header[] headers) {
		// A null or empty array adds nothing. When headers are present, request must be non-null.
		if (headers != null && headers.length > 0) {
			for (Header header : headers) {
				request.addHeader(header);
			}
		}
	}

	/**
	 * 确保URL带有参数部分，没有问号或以问号结尾时补上占位参数y=b，后续参数可直接用&追加。
	 * 
	 * @param url
	 * @return
	 */
	public static String checkUrlParams(String url) {
		if (url.indexOf("?") < 0) {
			url += "?y=b";
		} else {
			if (url.endsWith("?")) {
				url += "y=b";
			}
		}
		return url;
	}

	private static String getUrlBM(String url) {
		String token = "";
		String verify = "";
		int start = (new Random().nextInt() & 0x7FFFFFFF)
				% (SEED.length() - 16);
		try {
			token = getMD5(url);
			token = getMD5(SEED.substring(start, start + 8) + token);
			token = token.substring(0, token.length() - 2);
			if (start / 16 < 10) {
				verify += (char) (start / 16 + 48);
			} else {
				verify += (char) (start / 16 - 10 + 97);
			}
			if (start % 16 < 10) {
				verify += (char) (start % 16 + 48);
			} else {
				verify += (char) (start % 16 - 10  + 97);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return url + "&bm=" + token + verify;
	}

	/**
	 * 获取url参数的值
	 * 
	 * @param url
	 * @param keyword
	 * @return
	 */
	public static String getUrlParams(String url, String keyword) {
		// The trailing '&' gives the last value a terminator for indexOf('&'). The added '=' stops
		// "id" from matching "idx=1".
		url += "&";
		keyword += "=";
		int idx = url.indexOf(keyword);
		// A hit counts only after '?' or '&'; a hit at index 0 is accepted as is. In
		// "a?uid=3&id=7", "id=" is first found inside "uid" and skipped, then found at 8, giving
		// "7".
		while (idx > 0 && url.charAt(idx - 1) != '?' && url.charAt(idx - 1) != '&') {
			idx = url.indexOf(keyword, idx + 1);
		}
		if (idx >= 0) {
			idx += keyword.length();
			// The value is returned raw, without URL decoding. An absent key returns null.
			url = url.substring(idx, url.indexOf('&', idx));
		} else {
			url = null;
		}
		return url;
	}
	
	/**
	 * * 得到URL中的参数   
	 * @param URL  完整路径
	 * @return
	 */
	public static Map<String, String> getUrlParameters(String URL)   
    {   
		Map<String, String> mapRequest = new HashMap<String, String>();   

		String[] arrSplit = null;   

		// A URL with no query text yields an empty map, never null.
		String strUrlParam=TruncateUrlPage(URL); 
		if(strUrlParam==null)   
		{   
			return mapRequest;   
		}   
		//每个键值为一组
		arrSplit=strUrlParam.split("[&]");   
		for(String strSplit:arrSplit)   
		{   
			String[] arrSplitEqual=null;       
			arrSplitEqual= strSplit.split("[=]", 2);   

			//解析出键值   
			if(arrSplitEqual.length>1)   
			{   
				//正确解析   
				mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);   
			}  
			else
			{   
				// Skips empty pieces, such as the leading "" produced by "h?&a=1".
				if(!arrSplitEqual[0].isEmpty())   
				{   
					//只有参数没有值，值记为空串
					mapRequest.put(arrSplitEqual[0], "");   
				}   
			}   
		}   
		return mapRequest;   
    }   
	
	private static String TruncateUrlPage(String strURL)   
    {   
        String strAllParam=null;   
        String[] arrSplit=null;   
   
        strURL=strURL.trim();   
        // String.split drops trailing empty strings, so "h?" gives one piece and the method
        // returns null. For "h?a=1?b=2" only "a=1", the text between the first and second '?', is
        // returned.
        arrSplit=strURL.split("[?]");   
        if(strURL.length()>1)   
        {   
            if(arrSplit.length>1)   
            {   
                if(arrSplit[1]!=null)   
                {   
                	strAllParam=arrSplit[1];   
                }   
            }   
        }   
       
        return strAllParam;   
    } 
	
}
