/*
 * Connects a BBSReplyItem to its layout views and wires the reply icon: the constructor fills each
 * annotated field from source and installs a click listener that calls reply_iv on the target,
 * while unbind nulls the fields and removes that listener. It is created through ButterKnife.bind
 * from BaseView, so a reply item has working fields and a live icon only after build() or XML
 * inflation.
 */
package com.jalranix.mybaby.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranix.mybaby.R;

public class BBSReplyItem_ViewBinding<T extends BBSReplyItem> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listener, since the target's replyIv field is nulled before
     * that step.
     */
    private View replyIvView;

    @UiThread
    public BBSReplyItem_ViewBinding(final T target, View source) {
        this.target = target;

        target.userHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", HeaderRounded.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.lzTv = Utils.findRequiredViewAsType(source, R.id.lz_tv, "field 'lzTv'", TextView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
        target.headerLl = Utils.findRequiredViewAsType(source, R.id.header_ll, "field 'headerLl'", LinearLayout.class);
        target.parentTv = Utils.findRequiredViewAsType(source, R.id.parent_tv, "field 'parentTv'", TextView.class);
        target.conTv = Utils.findRequiredViewAsType(source, R.id.con_tv, "field 'conTv'", TextView.class);
        target.photoGridLine = Utils.findRequiredViewAsType(source, R.id.photo_grid_line, "field 'photoGridLine'", PhotoGridLine.class);
        View view;
        // Looked up once as a plain View so the same instance serves both the typed field and the
        // click wiring; castView fails with the field name if the id is not an ImageView.
        view = Utils.findRequiredView(source, R.id.reply_iv, "field 'replyIv' and method 'reply_iv'");
        target.replyIv = Utils.castView(view, R.id.reply_iv, "field 'replyIv'", ImageView.class);
        replyIvView = view;
        // Butter Knife's debouncing listener drops a click that arrives while an earlier one is
        // still pending, so a quick double tap reaches reply_iv once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reply_iv();
            }
        });
        target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
        target.hDiv = Utils.findRequiredView(source, R.id.h_div, "field 'hDiv'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of touching replyIvView, which is already null by
        // then.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.userHeader = null;
        target.nameTv = null;
        target.lzTv = null;
        target.statusTv = null;
        target.headerLl = null;
        target.parentTv = null;
        target.conTv = null;
        target.photoGridLine = null;
        target.replyIv = null;
        target.rootLl = null;
        target.hDiv = null;

        // Removing the listener breaks the view's reference back to the target through the
        // anonymous class, so a view kept elsewhere no longer holds the item.
        replyIvView.setOnClickListener(null);
        replyIvView = null;

        this.target = null;
    }
}
