package com.ui.titbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** 搜索下拉列表: 显示并按关键字过滤 SData.key */
public class SearchAdapter extends ArrayAdapter<SearchDatas.SData> {

	private final int textViewId;
	private final List<SearchDatas.SData> allDatas;

	public SearchAdapter(Context context, int resource, int textViewResourceId, List<SearchDatas.SData> datas) {
		super(context, resource, textViewResourceId, new ArrayList<SearchDatas.SData>(datas));
		textViewId = textViewResourceId;
		allDatas = new ArrayList<SearchDatas.SData>(datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		((TextView) v.findViewById(textViewId)).setText(getItem(position).key);
		return v;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				List<SearchDatas.SData> list = new ArrayList<SearchDatas.SData>();
				for (SearchDatas.SData d : allDatas) {
					if (constraint == null || d.key.contains(constraint)) {
						list.add(d);
					}
				}
				FilterResults results = new FilterResults();
				results.values = list;
				results.count = list.size();
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				setNotifyOnChange(false);
				clear();
				addAll((List<SearchDatas.SData>) results.values);
				notifyDataSetChanged();
			}

			@Override
			public CharSequence convertResultToString(Object resultValue) {
				return ((SearchDatas.SData) resultValue).key;
			}
		};
	}
}
