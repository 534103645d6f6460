/*
 * Connects GuideFragment's annotated view fields to the views inside a layout, then clears them
 * again. The constructor looks up each id in source and assigns the typed view to the matching
 * field on target. A view that is missing or of the wrong type makes the lookup throw. unbind sets
 * those fields to null and drops target, so a second unbind call throws IllegalStateException.
 */
package com.jalranix.mybaby.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranix.mybaby.R;
import com.jalranix.mybaby.ui.HomeChannelItem;

public class GuideFragment_ViewBinding<T extends GuideFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public GuideFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message when the view is missing or of
        // the wrong type.
        target.channel1 = Utils.findRequiredViewAsType(source, R.id.channel1, "field 'channel1'", HomeChannelItem.class);
        target.channel2 = Utils.findRequiredViewAsType(source, R.id.channel2, "field 'channel2'", HomeChannelItem.class);
        target.channel3 = Utils.findRequiredViewAsType(source, R.id.channel3, "field 'channel3'", HomeChannelItem.class);
        target.channel4 = Utils.findRequiredViewAsType(source, R.id.channel4, "field 'channel4'", HomeChannelItem.class);
        target.channel5 = Utils.findRequiredViewAsType(source, R.id.channel5, "field 'channel5'", HomeChannelItem.class);
        target.channel6 = Utils.findRequiredViewAsType(source, R.id.channel6, "field 'channel6'", HomeChannelItem.class);
        target.channel7 = Utils.findRequiredViewAsType(source, R.id.channel7, "field 'channel7'", HomeChannelItem.class);
        target.channel8 = Utils.findRequiredViewAsType(source, R.id.channel8, "field 'channel8'", HomeChannelItem.class);
        target.channel9 = Utils.findRequiredViewAsType(source, R.id.channel9, "field 'channel9'", HomeChannelItem.class);
        target.refreshMrl = Utils.findRequiredViewAsType(source, R.id.refresh_mrl, "field 'refreshMrl'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind, which would otherwise silently null fields that a later
        // binding may have set.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.channel1 = null;
        target.channel2 = null;
        target.channel3 = null;
        target.channel4 = null;
        target.channel5 = null;
        target.channel6 = null;
        target.channel7 = null;
        target.channel8 = null;
        target.channel9 = null;
        target.refreshMrl = null;

        // Clearing target last makes any later unbind call fail the check above.
        this.target = null;
    }
}
