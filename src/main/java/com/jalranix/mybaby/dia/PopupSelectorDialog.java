/*
 * Bottom-anchored dialog that shows a PopupSelector as its whole content, at full screen width.
 * The selector is built in the constructor, so refreshTitle and refreshContent can fill it before
 * show. Every result, single or multiple, cancelled or not, is passed to the caller's listener,
 * and the dialog then dismisses itself.
 */
package com.jalranix.mybaby.dia;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.tool.utils.DConst;
import com.jalranix.mybaby.ui.PopupSelector;

import java.util.List;

/**
 * description:PopupSelector 对话框
 */

public class PopupSelectorDialog extends BaseDialog {
    /**
     * Optional; if it is null, results are dropped but the dialog still closes.
     */
    private PopupSelector.SelectListener fatherSelectListener;
    /**
     * The listener registered on the selector, placed between it and the caller so that dismissal
     * happens after every result whatever the caller does.
     */
    private PopupSelector.SelectListener selectListener = new PopupSelector.SelectListener() {
        @Override
        public void onResult(boolean isCancel, int index) {
            if(fatherSelectListener != null){
                fatherSelectListener.onResult(isCancel,index);
            }
            PopupSelectorDialog.this.dismiss();
        }

        @Override
        public void onMultiResult(boolean isCancel, String labsStr) {
            if(fatherSelectListener != null){
                fatherSelectListener.onMultiResult(isCancel,labsStr);
            }
            PopupSelectorDialog.this.dismiss();
        }
    };

    private PopupSelector popupSelector;

    public PopupSelectorDialog(Context context) {
        super(context, BaseDialog.getThemeStyle(DiaStyle.FloatBG),true);
        setGravity(Gravity.BOTTOM);
        popupSelector = (PopupSelector) new PopupSelector(context,null).build();
        popupSelector.setSelectListener(selectListener);
    }

    public PopupSelectorDialog setSelectListener(PopupSelector.SelectListener listener) {
        fatherSelectListener = listener;
        return this;
    }

    public PopupSelectorDialog refreshTitle(CharSequence title){
        popupSelector.refreshTitle(title);
        return this;
    }

    /**
     * Passes through to the selector. Two overloads set the default selection either by index or
     * by label string.
     */
    public PopupSelectorDialog refreshContent(List<String> labs, int defIndex, int dpResOnID,int dpResOffID){
        popupSelector.refreshContent(labs,defIndex,dpResOnID,dpResOffID);
        return this;
    }

    public PopupSelectorDialog refreshContent(List<String> labs, String defLabs, int dpResOnID,int dpResOffID){
        popupSelector.refreshContent(labs,defLabs,dpResOnID,dpResOffID);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The selector view itself is the content view, and its layout params are widened to the
        // screen after it is attached.
        this.setContentView(popupSelector);
        ViewGroup.LayoutParams vlp = popupSelector.getLayoutParams();
        vlp.width = DConst.dm.widthPixels;
        popupSelector.setLayoutParams(vlp);
    }
}
