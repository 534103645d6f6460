/*
 * Bottom-anchored dialog, full screen width, that shows one caller-supplied view inside the
 * dia_full layout's FrameLayout. The child fills the frame, and it is attached only if it has no
 * parent yet.
 */
package com.jalranix.mybaby.dia;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tool.utils.DConst;
import com.jalranix.mybaby.R;

/**
 * description:占满全屏宽度、承载任意子视图的对话框
 */

public class FullScreenDialog extends BaseDialog {
    private View childView;

    public FullScreenDialog(Context context,View child) {
        super(context, BaseDialog.getThemeStyle(DiaStyle.WithoutBG),true);
        setGravity(Gravity.BOTTOM);
        childView = child;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dia_full);
        FrameLayout rootView = (FrameLayout) findViewById(R.id.root_fl);
        ViewGroup.LayoutParams vlp = rootView.getLayoutParams();
        vlp.width = DConst.dm.widthPixels;
        rootView.setLayoutParams(vlp);

        // Android throws if a view that already has a parent is added again. In that case, such as
        // when the child is attached elsewhere, the child is skipped and the frame stays empty.
        if(childView != null && childView.getParent() == null){
            rootView.addView(childView,new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT
            ));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
