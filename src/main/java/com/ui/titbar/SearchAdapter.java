/*
 * An ArrayAdapter over SearchDatas.SData items that adds nothing to the base class; each row shows
 * its item's toString in the given text view.
 */
package com.ui.titbar;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** 搜索下拉列表 (没有页面打开 SearchView) */
public class SearchAdapter extends ArrayAdapter<SearchDatas.SData> {

	public SearchAdapter(Context context, int resource, int textViewResourceId, List<SearchDatas.SData> datas) {
		super(context, resource, textViewResourceId, datas);
	}
}
