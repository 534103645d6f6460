/*
 * Declares one callback that takes a BaseDT and returns a boolean.
 */
package com.jalranix.mybaby.ui;

import com.jalranix.mybaby.data.BaseDT;

public interface OnRefreshListener {
    boolean onRefreshListener(BaseDT baseDT);
}
