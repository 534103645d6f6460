/*
 * Builds a search bar from the titbar_search layout: an autocomplete input, a clear button, a
 * voice button and a back area. setTitbar links it to a TitBar, whose config supplies the icon and
 * the starting search type. That search type decides whether the clear or voice button is visible,
 * and typing switches it to the inputting state. Text changes, the editor action and drop-down
 * clicks or selections are passed to the query and suggestion listeners; by default a suggestion
 * writes its adapter item's key into the input. Focus and the soft keyboard are handled through
 * posted runnables, and an IME dismiss clears focus. setTitbar must run before any typing, click
 * or key event, and SetAdapter must run before any suggestion event.
 */
package com.ui.titbar;

import android.content.Context;
import android.graphics.Rect;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tool.utils.LogUtil;
import com.tool.utils.R;
import com.tool.utils.Utils;

import java.lang.reflect.Method;

public class SearchView extends RelativeLayout implements
	View.OnClickListener, com.ui.titbar.DispatchKeyListener, SearchAutoComplete.ImeDismissListener{

	private static void printf(String info){
		LogUtil.e("===== SearchView =====", info);
	}
	
	public SearchView(Context context){
		super(context);
	}
	
	public SearchView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	@Override
	public void onFinishInflate() {
		// build() calls onFinishInflate directly and XML inflation calls it too, so this flag
		// keeps the layout from being inflated and wired twice.
		if (!mAlreadyInflated) {
			mAlreadyInflated = true;
			inflate(getContext(), R.layout.titbar_search, this);
			afterSetContentView();
		}
		super.onFinishInflate();
	}
	
	ImageView icon_iv, llab_iv;
	ImageView clear_search_iv, voice_iv;
	SearchAutoComplete search_actv;
	LinearLayout search_root_ll, search_text_ll, voice_ll, lroot_ll;
	RelativeLayout normal_lroot_rl;
	
	private boolean mAlreadyInflated = false;
	private int type = 0;
	private TitBar tb;
	
	private void afterSetContentView() {
		icon_iv = (ImageView) findViewById(R.id.icon_iv);
		normal_lroot_rl = (RelativeLayout) findViewById(R.id.normal_lroot_rl);
		
		voice_iv = (ImageView) findViewById(R.id.voice_iv);
		search_root_ll = (LinearLayout) findViewById(R.id.search_root_ll);
		
		clear_search_iv = (ImageView) findViewById(R.id.clear_search_iv);
		
		search_actv = (SearchAutoComplete) findViewById(R.id.search_actv);
		
		search_text_ll = (LinearLayout) findViewById(R.id.search_text_ll);
		voice_ll = (LinearLayout) findViewById(R.id.voice_ll);
		llab_iv = (ImageView) findViewById(R.id.llab_iv);
		lroot_ll = (LinearLayout) findViewById(R.id.lroot_ll);
		
		initSearchView();
	}
	
	/**
	 * Creates the view in code, with no XML inflation, so onFinishInflate is called by hand to
	 * inflate the layout and attach the listeners.
	 */
	public static SearchView build(Context c) {
		SearchView instance = new SearchView(c);
		instance.onFinishInflate();
		return instance;
	}
	
	void initSearchView() {
		lroot_ll.setOnClickListener(this);
		// The l_back tag marks the back area; a click on it dismisses the search view through the
		// TitBar.
		lroot_ll.setTag(TitBarAction.l_back);
		clear_search_iv.setOnClickListener(this);
		voice_iv.setOnClickListener(this);
		initSearchInput();
	}
	
	/**
	 * Maps the current type to button visibility. Any value other than the three constants leaves
	 * both buttons as they are.
	 */
	private void refreshSearchButs() {
		if (type == TitBarConfiguration.SEARCH_INIT) {//init state
			clear_search_iv.setVisibility(View.GONE);
			voice_ll.setVisibility(View.VISIBLE);
		} else if (type == TitBarConfiguration.SEARCH_INPUTING) {//inputing state
			clear_search_iv.setVisibility(View.VISIBLE);
			voice_ll.setVisibility(View.GONE);
		} else if (type == TitBarConfiguration.SEARCH_INIT_NOVOICE){
			clear_search_iv.setVisibility(View.GONE);
			voice_ll.setVisibility(View.GONE);
		}
	}
	
	private void initSearchInput() {
		search_actv.setImeDismissListener(this);
		
		search_actv.setThreshold(0);
		// The hint text gets the search icon drawn into it, scaled to the input's text size.
		search_actv.setHint(Utils.getDecoratedHint(getContext(), getContext().getString(R.string.titbar_search_hint), R.drawable.titbar_search_icon, search_actv.getTextSize()));
		search_actv.setOnClickListener(this);
		search_actv.addTextChangedListener(mTextWatcher);
		search_actv.setOnEditorActionListener(mOnEditorActionListener);
		search_actv.setOnItemClickListener(mOnItemClickListener);
		search_actv.setOnItemSelectedListener(mOnItemSelectedListener);
		search_actv.setOnKeyListener(mTextKeyListener);
		
		search_actv.setOnFocusChangeListener(new OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v,
					boolean hasFocus) {
				if(hasFocus){
					// Gaining focus opens the suggestion drop-down after the same delay as a click
					// on the input.
					showdropList();
				}
			}
			
		});
	}
	
	/**显示软键盘*/
	protected void onShow() {
		// Focuses the input first, then posts the keyboard request.
		search_actv.requestFocus();
		setImeVisibility(true);
	}
	/**显示软键盘回调*/
	private Runnable mShowImeRunnable = new Runnable() {
		public void run() {
			InputMethodManager imm = (InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				// Tries the IME manager's showSoftInputUnchecked through reflection and falls back
				// to showSoftInput if that fails.
				showSoftInputUnchecked(SearchView.this, imm, 0);
			}
		}
	};
	private Runnable mShowHisListRunnable = new Runnable() {
		public void run() {
			// Repeated posts from focus and click do nothing once the drop-down is already open.
			if(!search_actv.isPopupShowing()){
				search_actv.showDropDown();
			}
		}
	};
	private void showdropList(){
		// Waits 300 ms before opening the drop-down.
		postDelayed(mShowHisListRunnable, 300);
	}
	private boolean mClearingFocus;
	@Override
	public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
		// Any focus request that arrives during clearFocus is refused, so the view cannot take
		// focus back while it is being cleared; otherwise focus goes straight to the input.
		if (mClearingFocus || !isFocusable()) {
			return false;
		}
		// Check if SearchView is focusable.
		return search_actv.requestFocus(direction, previouslyFocusedRect);
	}
	@Override
	public void clearFocus() {
		// Order: set the flag, hide the keyboard, clear this view's focus and the input's focus,
		// then reset the flag.
		mClearingFocus = true;
		setImeVisibility(false);
		super.clearFocus();
		search_actv.clearFocus();

		mClearingFocus = false;
	}

	/**绑定 TitBar 并读取其配置*/
	protected void setTitbar(TitBar titBar) {
		tb = titBar;
		// The configured search type is both the starting state and the state restored whenever
		// the input becomes empty.
		type = tb.getConfig().searchType;
		icon_iv.setImageResource(tb.getConfig().iconId);
		refreshSearchButs();
	}
	
	private void setImeVisibility(final boolean visible) {
		if (visible) {
			post(mShowImeRunnable);
		} else {
			// A pending show request is cancelled before hiding, so a queued show cannot reopen
			// the keyboard afterwards.
			removeCallbacks(mShowImeRunnable);
			InputMethodManager imm = (InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);

			if (imm != null) {
				imm.hideSoftInputFromWindow(getWindowToken(), 0);
			}
		}
	}
	public void onClick(View v) {
		printf("===onclick===" + v);
		if (v == lroot_ll) {
			// tb must be set by setTitbar before this, or the call fails.
			tb.dismissSearchView();
		} else if (v == clear_search_iv) {
			// Clearing the text fires the text watcher, which returns the buttons to the
			// configured search type.
			search_actv.setText("");
		} else if (v == voice_iv) {
		} else if (v == search_actv) {
			showdropList();
		}
	}
	
	/**
	 * When the input is not focused, the search view is dismissed and the event is reported as
	 * handled; when it is focused, false lets the input keep the event.
	 */
	public boolean dspKeyEvent(KeyEvent event) {
		boolean handled = false;
		if(!search_actv.isFocused()){
			tb.dismissSearchView();
			handled = true;
		}
		return handled;
	}
	
	
	private OnQueryTextListener mOnQueryChangeListener;
	
	public void setOnQueryTextListener(OnQueryTextListener listener){
		this.mOnQueryChangeListener = listener;
	}
	
	public interface OnQueryTextListener {
		/**
		 * submit search event
		 */
		public boolean onQueryTextSubmit(String query);
		
		/**
		 * query input more event
		 */
		public boolean onQueryTextChange(String newText);
	}
	
	private OnSuggestionListener mOnSuggestionListener;
	public void setOnSuggestionListener(OnSuggestionListener listener){
		this.mOnSuggestionListener = listener;
	}
	
	/**
	 * 搜索 Item焦点选择 / 焦点点击资源获得
	 */
	public interface OnSuggestionListener {

		/**
		 * 焦点滑动触发
		 */
		public boolean onSuggestionSelect(int position);

		/**
		 * 焦点触控点击
		 */
		public boolean onSuggestionClick(int position);
	}
	
	private SearchAdapter sAdapter;
	
	public void SetAdapter(SearchAdapter adapter){
		// A null adapter is ignored and the previous one stays in place.
		if(adapter != null){
			sAdapter = adapter;
			search_actv.setAdapter(sAdapter);
		}
	}
	
	public SearchAdapter getAdapter(){
		return sAdapter;
	}
	
	private boolean onItemClicked(int position, int actionKey,
			String actionMsg) {
		boolean handled = false;

		// If the suggestion listener returns true, it has handled the click itself. Otherwise the
		// item's key fills the input, the keyboard is hidden and the drop-down closes. The method
		// returns true only when this default path runs.
		if (mOnSuggestionListener == null
				|| !mOnSuggestionListener.onSuggestionClick(position)) {

			setQuery(sAdapter.getItem(position).key);

			setImeVisibility(false);
			dismissSuggestions();

			handled = true;
		}
		return handled;
	}
	
	private boolean onItemSelected(int position) {
		boolean handled = false;

		// Same handling as a click, except the keyboard and drop-down are left as they are.
		if (mOnSuggestionListener == null
				|| !mOnSuggestionListener.onSuggestionSelect(position)) {
			setQuery(sAdapter.getItem(position).key);
			handled = true;
		}
		return handled;
	}
	
	private String mOldQueryText;
	private void onTextChanged(CharSequence newText) {
		CharSequence text = search_actv.getText();
		// Non-empty text means inputting, empty text means the configured type. Example: with
		// SEARCH_INIT, typing "a" shows the clear button and hides voice; deleting it restores
		// voice.
		int change = !TextUtils.isEmpty(text) ? TitBarConfiguration.SEARCH_INPUTING :
				tb.getConfig().searchType;
		if(type != change){
			type = change;
			refreshSearchButs();
		}
		
		// The listener is called only when the text differs from the last value seen.
		// mOldQueryText starts null, so the first change is always reported.
		if (mOnQueryChangeListener != null
				&& !TextUtils.equals(newText, mOldQueryText)) {
			mOnQueryChangeListener.onQueryTextChange(newText.toString());
		}
		mOldQueryText = newText.toString();
	}
	
	private void onSubmitQuery() {
		CharSequence query = search_actv.getText();
		// Only text with a non-whitespace character reaches the submit listener; "  " has a
		// trimmed length of 0 and is dropped.
		if (query != null && TextUtils.getTrimmedLength(query) > 0) {
			if (mOnQueryChangeListener == null
					|| !mOnQueryChangeListener.onQueryTextSubmit(query.toString())) {
			}
		}
	}
	
	private void dismissSuggestions() {
		search_actv.dismissDropDown();
	}
	
	private void setQuery(CharSequence query) {
		setText(search_actv, query, true);
		// Puts the caret at the end of the new text, or at 0 when the text is empty.
		search_actv
				.setSelection(TextUtils.isEmpty(query) ? 0 : query.length());
	}
	
	/** 通过反射调用 AutoCompleteTextView 的 setText(CharSequence, boolean) */
	private static void setText(AutoCompleteTextView actv, CharSequence text, boolean filter){
		try {
			// Calls setText(CharSequence, boolean) through reflection to pass the filter flag, and
			// falls back to a plain setText if the call fails.
			Method method = AutoCompleteTextView.class.getMethod("setText", CharSequence.class, boolean.class);
			method.setAccessible(true);
			method.invoke(actv, text, filter);
		} catch (Exception e) {
			actv.setText(text);
		}
	}
	
	private static void showSoftInputUnchecked(View view, InputMethodManager imm, int type){
		try {
			Method method = imm.getClass().getMethod("showSoftInputUnchecked", int.class, ResultReceiver.class);
			method.setAccessible(true);
			method.invoke(imm, type, null);
		} catch (Exception e) {
			imm.showSoftInput(view, type);
		}
	}
	
	@Override
	public void onDismiss() {
		// An IME dismiss from the input clears focus, which also hides the keyboard.
		clearFocus();
	}
	
	private TextWatcher mTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int before, int after) { }

        public void onTextChanged(CharSequence s, int start, int before, int after) {
            SearchView.this.onTextChanged(s);
        }

        public void afterTextChanged(Editable s) { }
    };
    
    private final TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        /**
         * Called when an action is being performed.
         * @param v The view that was clicked.
         * @param actionId Identifier of the action.  This will be either the
         * identifier you supplied, or {@link android.view.inputmethod.EditorInfo#IME_NULL
         * EditorInfo.IME_NULL} if being called due to the enter key being pressed.
         * @param event If triggered by an enter key, this is the event;
         * otherwise, this is null.
         * @return Return true if you have consumed the action, else false.
         */
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            printf("onEditorAction===" + event);
            onSubmitQuery();
            // Always returns true, so every editor action counts as consumed after the submit
            // attempt.
            return true;
        }
    };
	
	/**
	 * 下拉列表 item 点击
	 */
	private final AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			printf("onItemClick===position:" + position);
            // Drop-down clicks pass an action key of 0 and no message.
            onItemClicked(position, 0, null);
		}
	};
	
	/**
	 * 下拉列表 item 选中
	 */
	private final AdapterView.OnItemSelectedListener mOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			printf("onItemSelected===" + position);
			SearchView.this.onItemSelected(position);
		}

		public void onNothingSelected(AdapterView<?> parent) {
			printf("onItemSelected===onNothingSelected");
		}
	};
	
	/**
     * 输入框按键监听，只打印日志，不消费事件
     */
    View.OnKeyListener mTextKeyListener = new View.OnKeyListener() {
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            printf("OnKeyListener==" + event.toString());
            // Only logs the key; returning false lets the input handle it normally.
            return false;
        }
    };
}
