/*
 * A title bar layout that holds a TitBarConfiguration, applies its background when the
 * configuration is committed, and can hide every SearchView child.
 */
package com.ui.titbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/** 标题栏: 持有 TitBarConfiguration, 可收起其中的 SearchView */
public class TitBar extends RelativeLayout {

	/**
	 * Created bound to this bar and replaced by commitConfig.
	 */
	private TitBarConfiguration config = new TitBarConfiguration(this);

	public TitBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TitBarConfiguration getConfig() {
		return config;
	}

	/** TitBarConfiguration.conmmit() 调用 */
	void commitConfig(TitBarConfiguration cfg) {
		config = cfg;
		// A non-zero background resource takes priority over the colour.
		if (cfg.bgResid != 0) {
			setBackgroundResource(cfg.bgResid);
		} else {
			setBackgroundColor(cfg.bgCol);
		}
	}

	/** 收起搜索框 */
	public void dismissSearchView() {
		// Only direct children are checked, so a SearchView nested deeper is left as it is.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof SearchView) {
				child.clearFocus();
				child.setVisibility(View.GONE);
			}
		}
	}
}
