/*
 * Button callback for BaseDialog; returning true keeps CommonDiaDialog open.
 */
package com.jalranix.mybaby.dia;

import android.view.View;

public interface DialogButtonListener {
    boolean onClickListener(BaseDialog dialog, View view);
}
