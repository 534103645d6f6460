/*
 * Connects a BBSListItem to the views inside its inflated layout: the constructor looks up each id
 * under source and writes the view into the matching package-visible field, and unbind clears them
 * again. ButterKnife.bind, called from BaseView.onFinishInflate, creates it, so binding must
 * happen before any refreshContent call, and unbind may run only once.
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

public class BBSListItem_ViewBinding<T extends BBSListItem> implements Unbinder {
    /**
     * Holds the bound item until unbind; null afterwards marks the binding as spent.
     */
    protected T target;

    @UiThread
    public BBSListItem_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source, and the AsType variants also fail
        // when the view has another class, naming the field in the message; a layout edit that
        // drops or retypes a view therefore fails here rather than later as a null field.
        target.hDiv = Utils.findRequiredView(source, R.id.h_div, "field 'hDiv'");
        target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", HeaderRounded.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
        target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
        target.headerLl = Utils.findRequiredViewAsType(source, R.id.header_ll, "field 'headerLl'", LinearLayout.class);
        target.titTv = Utils.findRequiredViewAsType(source, R.id.tit_tv, "field 'titTv'", TextView.class);
        target.conTv = Utils.findRequiredViewAsType(source, R.id.con_tv, "field 'conTv'", TextView.class);
        target.previewTv = Utils.findRequiredViewAsType(source, R.id.preview_tv, "field 'previewTv'", TextView.class);
        target.replyTimeTv = Utils.findRequiredViewAsType(source, R.id.reply_time_tv, "field 'replyTimeTv'", TextView.class);
        target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the check and the clearing use one value; a second call finds null
        // and throws.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.hDiv = null;
        target.userHeader = null;
        target.nameTv = null;
        target.statusTv = null;
        target.levelTv = null;
        target.headerLl = null;
        target.titTv = null;
        target.conTv = null;
        target.previewTv = null;
        target.replyTimeTv = null;
        target.rootLl = null;

        // Dropping the reference lets the item be collected even if this binding object is kept.
        this.target = null;
    }
}
