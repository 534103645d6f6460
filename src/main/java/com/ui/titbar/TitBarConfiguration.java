/*
 * Holds title bar settings and edits them like a builder. Each setter writes to a shallow clone
 * that is created on first use, never to this object's own fields. conmmit passes that clone to
 * TitBar.commitConfig and drops it, so the next setter starts a fresh clone from this object. The
 * class also acts as a TitBarListener by forwarding selections to the stored listener, or
 * returning false if there is none.
 */
package com.ui.titbar;

import android.graphics.Color;

import com.tool.utils.R;

/** TitBar 配置信息 */
public class TitBarConfiguration implements TitBarListener, Cloneable {

	TitBarAction lmenu = TitBarAction.l_back;
	TitBarAction rmenu = TitBarAction.r_menu;
	int bgCol = Color.BLUE;
	int bgResid = R.drawable.titbar_bg;
	//search img icon
	int iconId = 0;
	
	TitBarListener listener = null;
	
	private TitBarConfiguration cloneConfig;
	private TitBar titbar;
	
	public TitBarConfiguration(TitBar titbar) {
		this.titbar = titbar;
	}

	/*set*/
	public TitBarConfiguration setIcon(int icon){
		getClone().iconId = icon;
		return this;
	}
	
	public TitBarConfiguration setSearchType(int type) {
		getClone().searchType = type;
		return this;
	}
	
	public TitBarConfiguration setLmenu(TitBarAction menu) {
		getClone().lmenu = menu;
		return this;
	}

	public TitBarConfiguration setRmenu(TitBarAction menu) {
		getClone().rmenu = menu;
		return this;
	}

	public TitBarConfiguration setBgDrawable(int bgResid) {
		getClone().bgResid = bgResid;
		return this;
	}

	public TitBarConfiguration setBgCol(int bgCol) {
		getClone().bgCol = bgCol;
		// Choosing a colour sets the drawable resource to 0, so the colour is used instead.
		getClone().bgResid = 0;
		return this;
	}

	public TitBarConfiguration setTitBarListener(TitBarListener listener) {
		getClone().listener = listener;
		return this;
	}
	
	public void conmmit(){
		titbar.commitConfig(getClone());
		clearClone();
	}
	
	@Override
	public boolean titBarSelect(TitBarAction action) {
		if(listener != null){
			return listener.titBarSelect(action);
		}
		return false;
	}
	
	private TitBarConfiguration getClone() {
		if(cloneConfig == null){
			try {
				// Object.clone copies the fields, and the listener and titbar references are
				// shared with the clone. If cloning fails, a new config with default values takes
				// its place.
				cloneConfig = (TitBarConfiguration) super.clone();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(cloneConfig == null) cloneConfig = new TitBarConfiguration(titbar);
		}
		return cloneConfig;
	}
	
	private void clearClone() {
		cloneConfig = null;
	}

	/**
	 * New configs start in SEARCH_INIT, the state that shows the voice button and hides the clear
	 * button.
	 */
	int searchType = SEARCH_INIT;
	
	public static final int SEARCH_INIT = 0;
	public static final int SEARCH_INPUTING = 1;
	public static final int SEARCH_INIT_NOVOICE = 2;
}
