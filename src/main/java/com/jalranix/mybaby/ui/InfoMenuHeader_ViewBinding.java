/*
 * Connects InfoMenuHeader's annotated fields to views inside a given source view, and releases
 * them again. The constructor looks up each id in source and stores the typed view in the matching
 * target field. unbind clears those fields and the held target, so each binding can be released
 * once.
 */
package com.jalranix.mybaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranix.mybaby.R;

public class InfoMenuHeader_ViewBinding<T extends InfoMenuHeader> implements Unbinder {
    protected T target;

    @UiThread
    public InfoMenuHeader_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the stated
        // class, so the layout must contain all ten ids with matching types. The quoted text names
        // the field in that error message.
        target.lab1 = Utils.findRequiredViewAsType(source, R.id.lab1, "field 'lab1'", TextView.class);
        target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", HomeInfoMenuItem.class);
        target.item2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'item2'", HomeInfoMenuItem.class);
        target.item3 = Utils.findRequiredViewAsType(source, R.id.item3, "field 'item3'", HomeInfoMenuItem.class);
        target.line1Ll = Utils.findRequiredViewAsType(source, R.id.line1_ll, "field 'line1Ll'", LinearLayout.class);
        target.item4 = Utils.findRequiredViewAsType(source, R.id.item4, "field 'item4'", HomeInfoMenuItem.class);
        target.item5 = Utils.findRequiredViewAsType(source, R.id.item5, "field 'item5'", HomeInfoMenuItem.class);
        target.item6 = Utils.findRequiredViewAsType(source, R.id.item6, "field 'item6'", HomeInfoMenuItem.class);
        target.line2Ll = Utils.findRequiredViewAsType(source, R.id.line2_ll, "field 'line2Ll'", LinearLayout.class);
        target.lab2 = Utils.findRequiredViewAsType(source, R.id.lab2, "field 'lab2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // On a second unbind, target is already null, so the call throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lab1 = null;
        target.item1 = null;
        target.item2 = null;
        target.item3 = null;
        target.line1Ll = null;
        target.item4 = null;
        target.item5 = null;
        target.item6 = null;
        target.line2Ll = null;
        target.lab2 = null;

        this.target = null;
    }
}
