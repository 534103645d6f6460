package com.ui.titbar;

import android.view.KeyEvent;

/**
 * Return true to claim the key event ahead of other handling.
 */
public interface DispatchKeyListener {
	/**
	 * 请在讲推截获efm后，以DOWN事件为触发退出条件！！！
	 * @param event
	 * @return true 优先执行
	 */
	public boolean dspKeyEvent(KeyEvent event);
	
}
