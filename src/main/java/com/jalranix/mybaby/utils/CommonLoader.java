/*
 * Runs one HTTP request on a worker thread and hands its status code and body to a listener on the
 * PageLoader.phander handler. startLoad shows a cancellable progress dialog first, while
 * startBackgroundLoad shows none; both build a fresh HTTPRequest and start a thread that executes
 * run(). The isrunning flag is shared between the dialog's cancel handlers on the UI side and the
 * worker. It decides whether the real response or ERROR_STOP_LOAD with a cancel message is
 * reported, or nothing at all.
 */
package com.jalranix.mybaby.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;

import com.tool.network.HTTPRequest;
import com.tool.network.HTTPResponse;
import com.tool.utils.URLFormatUtil;
import com.jalranix.mybaby.R;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class CommonLoader implements Runnable {
	
	/**
	 * Passed as errCode when the user cancels while fetch is still running; 10001 lies outside the
	 * three-digit HTTP status range, so listeners can tell it apart.
	 */
	public static final int ERROR_STOP_LOAD=10001;//自主停止下载
	private String url;
	private HTTPRequest request;
	
	public Context father;
	public HttpEntity postEntity;
	
	private boolean comUrlParams;
	private boolean comHeaderParams;
	private Header[] headers;
	private CommonLoadListener listener;
	/**
	 * Set true by both start methods and false by cancel or the back key; run() checks it before
	 * and after the blocking fetch.
	 */
	private boolean isrunning=false;
	
	
	public ProgressDialog myDialog;
	
	/**
	 * Handed to HTTPRequest when the request is built, so it only takes effect if set before a
	 * start method runs, as the cerPath overloads do.
	 */
	public String cer_asset_url = null;

	public CommonLoader(Context father,String url,CommonLoadListener listener,Header[] headers,boolean comUrlParams,boolean comHeaderParams,HttpEntity postEntity)
	{
		URLFormatUtil.initUrlSeting(father, R.string.channel_id);
		this.father=father;
		this.url=url;
		this.listener=listener;
		this.comUrlParams=comUrlParams;
		this.comHeaderParams=comHeaderParams;
		this.headers=headers;
		this.postEntity=postEntity;
	}
	
	
	public CommonLoader(Context father,String url,CommonLoadListener listener)
	{
		this(father, url, listener, null, false,false,null);
	}
	
	
	public CommonLoader(Context father,String url,CommonLoadListener listener,Header[] headers,boolean comUrlParams,boolean comHeaderParams)
	{
		this(father, url, listener, headers, comUrlParams, comHeaderParams, null);
	}
	

	/**
	 * The stored path stays in the field, so later start calls without a path reuse it.
	 */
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
	 * @param dlg
	 */
	public void startLoad(ProgressDialog dlg)
	{
		// A caller-supplied dialog is reused, but its title, message, cancel and key listeners are
		// overwritten here.
		myDialog=dlg==null?new ProgressDialog(father):dlg;
		myDialog.setTitle(father.getString(R.string.network_load_data));
		myDialog.setMessage(father.getString(R.string.network_loading));
		myDialog.setIndeterminate(true);
		myDialog.setCancelable(true);
		myDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				isrunning=false;
				request.stop();
				free();
			}
		});
		myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Returning true consumes every key, so the dialog's default back handling never
				// runs; back is handled here with the same stop-and-free steps as onCancel.
				if(keyCode==KeyEvent.KEYCODE_BACK)
				{
					isrunning=false;
					request.stop();
					free();
				}
				
				return true;
			}
		});
		
		
		isrunning=true;
		myDialog.show();
		
		// Without a post entity the constructor without an entity is used; otherwise the entity is
		// sent with the request.
		if(postEntity==null)
			request=new HTTPRequest(father, url, headers, comUrlParams, comHeaderParams,cer_asset_url);
		else
			request=new HTTPRequest(father, url,headers, comUrlParams, comHeaderParams, postEntity,cer_asset_url);
		
		// Each start spawns a new thread with a new HTTPRequest; this loader keeps only the latest
		// one in request.
		new Thread(this).start();
	}
	
	
	public void startBackgroundLoad(String cerPath) {
		 cer_asset_url = cerPath;
		startBackgroundLoad();
	}
	
	/**
	 * 后台下载
	 */
	public void startBackgroundLoad()
	{
		isrunning=true;
		if(postEntity==null)
			request=new HTTPRequest(father, url, headers, comUrlParams, comHeaderParams,cer_asset_url);
		else
			request=new HTTPRequest(father, url,headers, comUrlParams, comHeaderParams, postEntity,cer_asset_url);
		
		new Thread(this).start();
	}
	

	@Override
	public void run() {
		
		// If a cancel arrives before the thread reaches this point, nothing is posted and the
		// listener is never called.
		if(isrunning)//当遇到网络慢且未访问完成时
		{
			int errCode=ERROR_STOP_LOAD;
			HTTPResponse response=request.fetch();
			// Rechecked because fetch blocks: a cancel during it discards the response and reports
			// ERROR_STOP_LOAD with the network_cancel text.
			if(isrunning)
			{
				errCode=response.statusCode;
				callback(PageLoader.phander, errCode, response.content);
			}
			else
			{
				callback(PageLoader.phander, errCode, father.getString(R.string.network_cancel));
			}
		}
	}
	
	public void free()
	{
		// Background loads leave myDialog null, so free() does nothing for them; a dialog that
		// exists but is hidden is not cleared either.
		if(myDialog==null || !myDialog.isShowing())
			return;
		
		myDialog.dismiss();
		myDialog=null;
	}
	
	
	public void onUpdateDiaMes(String mes)
	{
		if(myDialog==null || !myDialog.isShowing())
			return;
		
		myDialog.setMessage(mes);
	}
	
	
	private void callback(Handler h,final int errorCode,final String page) {
		synchronized (h) {
			h.post(new Runnable() {

				@Override
				public void run() {
					doCallback(errorCode, page);
				}
			});
		}
	}
	
	/**
	 * The listener is optional and runs before free(), so the dialog stays visible until the
	 * callback has returned.
	 */
	private void doCallback(int errorCode,String page)
	{
		if(listener!=null)
		{
			listener.networkCallback(errorCode, page);
		}
		free();
	}
	
	
	public interface CommonLoadListener
	{
		public void networkCallback(int errCode,String response);
	}
}
