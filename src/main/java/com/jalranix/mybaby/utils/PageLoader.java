/*
 * Runs one HTTP request for an API on a worker thread, optionally behind a progress dialog, parses
 * the JSON reply into the given BaseDT subclass and hands the result to a PageLoadListener through
 * the shared handler. Before fetching, an API whose type needs login and whose stored user is not
 * logged in starts auto login or LoginActivity, and a successful login restarts the load. The
 * isrunning flag is shared by the worker thread, the dialog's cancel and back handlers and
 * doCallback; clearing it turns any later result into an abort. Construct, optionally call
 * formatUrlsKey, then call startLoad or startBackgroundLoad.
 */
package com.jalranix.mybaby.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.tool.network.HTTPRequest;
import com.tool.network.HTTPResponse;
import com.tool.utils.DConst;
import com.tool.utils.SYSTools;
import com.tool.utils.URLFormatUtil;
import com.jalranix.mybaby.LoginActivity;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.PostBaseEntity;
import com.jalranix.mybaby.data.UserInfo;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import java.util.HashMap;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 1.检测网络
 * 2.加载网络
 * 3.取消提醒
 */
public class PageLoader implements Runnable {
	
	/**
	 * Created when the class is initialised, so it posts to the looper of the thread that first
	 * loads this class; every result callback goes through it.
	 */
	public static final Handler phander=new Handler();
	
	/**
	 * Only the APIType constructors change this, and checkLogin asks it whether login is needed,
	 * so the URL constructor relies on None's answer.
	 */
	private APIType apiType=APIType.None;
	private String url;
	private long startTime;
	
	public Context father;
	
	private boolean comUrlParams;
	private boolean comHeaderParams;
	private Header[] headers;
	private PageLoadListener listener;
	private boolean isrunning=false;

	public ProgressDialog myDialog;
	
	private Class<?> respClass;
	private HTTPResponse response;
	private PostBaseEntity postEntity;
	
	/**
	 * Used only when there is no postEntity, in which case loadPage appends it to the URL as a
	 * query string.
	 */
	public HashMap<String, String> requestMap;//发请求的参数
	public String cer_asset_url = null;

	
	public static Header[] ContentType = new Header[] { new BasicHeader("Content-Type", "application/x-www-form-urlencoded") };
	
	/**
	 * 
	 * @param father
	 * @param ur
	 * @param headers
	 * @param respClass请求完成后需要解析的类字节码，需要直接或间接继承BaseDT类
	 * @param postEntity
	 * @param listener监听请求完成的接口，该接口为分装后的接口，而非http请求时基本的接口
	 */
	public PageLoader(Context father,String ur,Header[] headers,Class<?> respClass,PostBaseEntity postEntity,PageLoadListener listener)
	{
	    // A null header array is replaced by the form-urlencoded Content-Type header.
	    if(headers==null)
	    {
	        headers=ContentType;
	    }
		inti(father, ur, headers,postEntity,respClass,listener);
	}
	
	public PageLoader(Context father,APIType apiType,HashMap<String,String> postMap, Class<?> respClass,PageLoadListener listener)
	{
		// The map becomes a request body entity, so loadPage sends it as a body rather than as URL
		// parameters.
		this(father, APIManager.getApiUrl(apiType), null,respClass, new PostBaseEntity(postMap), listener);
		this.apiType=apiType;
	}
	
	public PageLoader(Context father,APIType apiType,Class<?> respClass,HashMap<String,String> requestMap, PageLoadListener listener)
	{
		// No body entity is given, so loadPage appends requestMap to the URL instead.
		this(father, APIManager.getApiUrl(apiType), null,respClass, null, listener);
		this.apiType=apiType;
		this.requestMap=requestMap;
	}
	
	private void inti(Context father,String ur,Header[] headers,PostBaseEntity postEntity,Class<?> respClass,PageLoadListener listener)
	{
		URLFormatUtil.initUrlSeting(father, R.string.channel_id);
		this.father=father;
		this.url=ur;
		this.listener=listener;
		this.comUrlParams=false;
		this.comHeaderParams=true;
		this.headers=headers;
		this.postEntity=postEntity;
		this.respClass=respClass;
	}
	
	/**
	 * The current url is used as the format pattern, e.g. "/item/%s" with key "12" becomes
	 * "/item/12"; call it before starting, and only once, because the result replaces url.
	 */
	public String formatUrlsKey(String key)
	{
		url = String.format(url, key);
		return url;
	}
	
	public void startLoad(ProgressDialog dia,String cerPath) {
		cer_asset_url = cerPath;
		startLoad(dia);
	}
	
	public void startLoad()
	{
		startLoad(null);
	}
	
	/**
	 * 开始加载信息
	 * @param dia
	 */
	public void startLoad(ProgressDialog dia)
	{
		// Without a supplied dialog a new one is built with a circular indeterminate drawable.
		if(dia==null)
		{
			myDialog=new ProgressDialog(father);
			myDialog.setIndeterminateDrawable(new CircularProgressDrawable
	                .Builder(father)
	                .colors(father.getResources().getIntArray(R.array.material_colors))
	                .sweepSpeed(1f)
	                .strokeWidth(DConst.getPx(3))
	                .style(CircularProgressDrawable.Style.ROUNDED)
	                .build());
		}
		else
		{
			myDialog=dia;
		}
		myDialog.setMessage(father.getString(R.string.network_loading));
		myDialog.setIndeterminate(true);
		myDialog.setCancelable(true);
		myDialog.setCanceledOnTouchOutside(false);
		// Cancel and back both clear isrunning, stop any in-flight request and dismiss the dialog,
		// so a result that still arrives is reported as an abort.
		myDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				isrunning=false;
				if(request!=null)
					request.stop();
				free();
			}
		});
		myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if(keyCode==KeyEvent.KEYCODE_BACK)
				{
					isrunning=false;
					if(request!=null)
					request.stop();
					free();
				}
				
				// Returns true for every key, so the dialog consumes all key events, not only
				// back.
				return true;
			}
		});
		
		myDialog.show();
		
		startBackgroundLoad();
	}
	
	public void startBackgroundLoad(String cerPath) {
		cer_asset_url=cerPath;
		startBackgroundLoad();
	}
	
	/**
	 * 后台下载
	 */
	public void startBackgroundLoad()
	{
		isrunning=true;
		// Start time is kept so callback can hold results until at least 800 ms have passed.
		startTime=System.currentTimeMillis();
		new Thread(this).start();
	}
	

	private HTTPRequest request;
	@Override
	public void run() {
		response=null;
		BaseDT respDT=new BaseDT();//默认返回网络错误
		try
		{
			// Each isrunning check lets a cancel made before that point skip the remaining work;
			// when checkLogin starts a login, run returns without any callback, and the login
			// listener reports later.
			if(isrunning)
			{
				if(checkLogin())
					return;
			}
			
			if(isrunning)//当遇到网络慢且未访问完成时
			{
				loadPage();
				int errCode=response.statusCode;
				if(errCode==HTTPResponse.HTTP_RESPONSE_OK)
				{
					// A JSON parse failure or a cast error goes to the catch and ends as
					// App_UnDefinedError.
					respDT=(BaseDT)new Gson().fromJson(response.content, respClass);
					callback(phander, HTTPResponse.HTTP_RESPONSE_OK, respDT);
					return;
				}
				else
				{
					// For a non-OK status the raw response body becomes the error message.
					callback(phander, errCode, respDT.setRCode(BaseDT.Common_Error).setRMes(response.content));
					return;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Reached after an exception or when the load was cancelled before fetching; in the
		// cancelled case doCallback turns it into HTTP_ABORT.
		callback(phander, HTTPResponse.App_UnDefinedError, new BaseDT().setRCode(BaseDT.Common_Error).setRMes(father.getString(R.string.network_undefined_error)));
	}
	
	
	public void free()
	{
		// The dialog is dismissed only while showing, but isrunning is cleared every time.
		if(myDialog!=null && myDialog.isShowing())
		{
			myDialog.dismiss();
			myDialog=null;
		}
		isrunning=false;
	}

	private void loadPage() {
		if(postEntity==null)
		{
			request=new HTTPRequest(father, requestMap==null?url:url+(url.contains("?")?"&":"?")+APIManager.getUrlParameter(requestMap), headers, comUrlParams, comHeaderParams,cer_asset_url);
		}
		else
		{
			request=new HTTPRequest(father, url,headers, comUrlParams, comHeaderParams, postEntity.getPostEntity(),cer_asset_url);
		}
		
		response=request.fetch();
	}

	/**
	 * Returns true when a login flow was started, telling run to stop without fetching.
	 */
	private boolean checkLogin() {
		if(apiType.needLogin())
		{
			UserInfo ui=UserInfo.getUserInfo(father);
			if(ui==null)
				ui=new UserInfo();
			if(!ui.isLogin())//未登录
			{
				LoginListener ll=new LoginListener() {

					@Override
					public void onLoginSuccess() {
						// Frees the current dialog, refreshes the body's login data, then restarts
						// with a new default dialog; cer_asset_url stays in its field, so it
						// carries over to the retry.
						free();
						if(postEntity!=null)
							postEntity.updateLoginStatus(father);
						//再次执行拉取命令
						startLoad();
					}
					
					@Override
					public void onLoginFailed() {
						callback(phander, HTTPResponse.App_LoginFailed, new BaseDT().setRCode(BaseDT.Common_Error).setRMes(father.getString(R.string.rsp_alert_login_failed)));
					}
					
					@Override
					public void onCancel() {
						callback(phander, HTTPResponse.App_LoginCancel, new BaseDT().setRCode(BaseDT.Common_Error).setRMes(father.getString(R.string.rsp_alert_login_cancel)));
					}
				};
				
				
				// A false result from autoLogin falls back to opening LoginActivity with the same
				// listener.
				if(!ui.autoLogin(father, ll, false))
				{
					LoginActivity.startActivity(father, ll, true);
				}
				
				return true;
			}
		}

		return false;
	}
	
	
	public void onUpdateDiaMes(String mes)
	{
		if(myDialog==null || !myDialog.isShowing())
			return;
		
		myDialog.setMessage(mes);
	}
	
	
	/**
	 * 回调至少在开始加载800毫秒后执行,不足时延迟投递
	 * @param h
	 * @param errorCode
	 * @param resp
	 */
	private void callback(Handler h,final int errorCode,final BaseDT resp) {
		// Both posting branches run under the handler's lock.
		synchronized (h) {
			long elapsed=System.currentTimeMillis()-startTime;
			long mindelay=800;
			Runnable r=new Runnable() {

				@Override
				public void run() {
					doCallback(errorCode, resp);
				}
			};
			// Example: a result ready after 300 ms is posted with a 500 ms delay; one ready after
			// 900 ms is posted at once.
			if(elapsed>mindelay)
				h.post(r);
			else
				h.postDelayed(r, mindelay-elapsed);
		}
	}
	
	private void doCallback(int errorCode,BaseDT resp)
	{
		if(listener!=null)
		{
			// A cancelled load still reaches the listener, but as HTTP_ABORT with the cancel
			// message, replacing the real result.
			if(!isrunning)
			{
				errorCode=HTTPResponse.HTTP_ABORT;
				resp=(resp==null?new BaseDT():resp).setRCode(BaseDT.Common_Error).setRMes(father.getString(R.string.network_cancel));
			}
			listener.networkCallback(errorCode, resp);
		}
		// The dialog is always dismissed after delivery, even with no listener.
		free();
	}
	
	
	public interface PageLoadListener
	{
		public void networkCallback(int errCode,BaseDT resp);
	}
	
	public interface LoginListener
	{
		public void  onLoginSuccess();
		public void  onLoginFailed();
		public void  onCancel();
	}
	
	
	public static boolean checkRespError(int errCode,BaseDT resp,Context cxt)
	{
		return checkRespError(errCode, resp, cxt,R.string.rsp_alert_network_failed);
	}
	
	/**
	 * Returns true only when the code is OK and resp.checkStatus passes; an OK code with a null
	 * resp shows an empty-data notice and returns false.
	 */
	public static boolean checkRespError(int errCode,BaseDT resp,Context cxt,int errorRId)
	{
		if(checkHttpCodeError(errCode,cxt))
		{
			if(resp!=null)
				return resp.checkStatus(cxt, cxt.getString(errorRId));
			SYSTools.showInfoBox(cxt.getString(R.string.network_error_empty), cxt);
		}
		
		return false;
	}
	
	private static boolean checkHttpCodeError(int errCode,Context cxt)
	{
		// Only HTTP_RESPONSE_OK passes; login cancel and abort fail silently, 302 shows a
		// redirection notice, and every other code, App_LoginFailed and App_UnDefinedError
		// included, shows the timeout notice.
		boolean ok=true;
		switch(errCode)
		{
		case HTTPResponse.HTTP_RESPONSE_OK:
			break;
		case HTTPResponse.App_LoginCancel:
		case HTTPResponse.HTTP_ABORT:
			ok=false;
			break;
		case HTTPResponse.HTTP_302:
			ok=false;
			SYSTools.showInfoBox(cxt.getString(R.string.network_redirection), cxt);
			break;
		default:
			ok=false;
			SYSTools.showInfoBox(cxt.getString(R.string.network_link_timeout), cxt);
			break;
		}
		
		return ok;
	}
}
