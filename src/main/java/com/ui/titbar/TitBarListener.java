/*
 * Declares one callback that takes a TitBarAction and returns a boolean result.
 */
package com.ui.titbar;

public interface TitBarListener {
	public boolean titBarSelect(TitBarAction action);
}
