/*
 * Turns each string of a resource array into an SData entry and wraps the list in a SearchAdapter
 * bound to one item layout and its key text view.
 */
package com.ui.titbar;

import android.content.Context;

import com.tool.utils.R;

import java.util.ArrayList;

public class SearchDatas {
	//keys
	public ArrayList<SData> keys;
	
	public static final int Type_His = 0; // 历史纪录
	public static final int Type_Search = 1; // 搜索纪录
	
	public class SData {
		public int type = Type_His;
		public long lasttime;
		public String key;
	}
	
	/**取默认搜索适配*/
	public static SearchAdapter getDefaultAdapter(Context c){// 临时默认
		String[] keys = c.getResources().getStringArray(R.array.titbar_drops_test);
		SearchDatas sds = new SearchDatas();
		sds.keys = new ArrayList<SearchDatas.SData>();
		
		for (int i = 0; i < keys.length; i++) {
			// SData is a non-static inner class, so it must be created through an enclosing
			// instance; its type stays Type_His and lasttime stays zero.
			SData sd = sds.new SData();
			sd.key = keys[i];
			sds.keys.add(sd);
		}
		
		return new SearchAdapter(c, R.layout.titbar_search_item, R.id.key_tv, sds.keys);
	}
}
