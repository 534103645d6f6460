/*
 * Base for inflated compound views: each constructor inflates the subclass's layout into this
 * FrameLayout, and onFinishInflate then binds fields and runs initAfterViews once.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

public abstract class BaseView extends FrameLayout {

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutResID runs from the superclass constructor, before subclass fields are set, so
        // it must return a constant.
        initBaseLayout(context);
    }

    public BaseView(Context context) {
        this(context, null, 0);
    }

    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public abstract int getLayoutResID();

    private void initBaseLayout(Context context) {
        inflate(context, getLayoutResID(), this);
    }

    private boolean alreadyInflated_ = false;

    public abstract void initAfterViews();

    /**
     * Views created with new never get onFinishInflate from the framework; calling build()
     * supplies it.
     */
    public BaseView build() {
        onFinishInflate();
        return this;
    }

    @Override
    protected void onFinishInflate() {
        // The flag keeps binding and initAfterViews to one run when both build() and inflation
        // reach this.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            ButterKnife.bind(this);
            initAfterViews();
        }
        super.onFinishInflate();
    }
}
