/*
 * Provides a Dialog base whose theme comes from a small style enum and whose
 * cancel-on-outside-touch flag is fixed at construction but only applied in onCreate. Helper
 * methods then change the window's gravity, offset or width by editing the attributes returned
 * from getWindow.
 */
package com.jalranix.mybaby.dia;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.tool.utils.DConst;
import com.jalranix.mybaby.R;

/**
 * description:自定义对话框基类
 */
public class BaseDialog extends Dialog {


    public enum DiaStyle{
        WithoutBG,//普通 无背景对话框
        FloatBG,//悬浮背景
        FullWithoutBG,
    }

    /**
     * FloatBG and the default branch keep dialog_my, FullWithoutBG gives dialog_full and WithoutBG
     * gives dialog_no_bg; a null style throws NullPointerException at the switch.
     */
    public static int getThemeStyle(DiaStyle style){
        int themeStyle = R.style.dialog_my;
        switch (style){
            case FloatBG:
                break;
            case FullWithoutBG:
                themeStyle = R.style.dialog_full;
                break;
            case WithoutBG:
                themeStyle = R.style.dialog_no_bg;
                break;
            default:
                break;
        }
        return themeStyle;
    }

    /**
     * Held until onCreate, where it is passed to setCanceledOnTouchOutside.
     */
    private boolean mIsAutoDimiss;

    public BaseDialog(Context context,int themeStype,boolean isAutoDimiss) {
        super(context, themeStype);
        mIsAutoDimiss = isAutoDimiss;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(mIsAutoDimiss);
    }

    public void setGravity(int gravity) {
        Window win = this.getWindow();
        win.setGravity(gravity);
    }

    public void setPosition(int x,int y){
        Window win = getWindow();
        WindowManager.LayoutParams params=win.getAttributes();
        // The x and y offsets are measured from the position chosen by the window's gravity, so
        // they depend on any earlier setGravity call.
        params.x=x;
        params.y=y;
        win.setAttributes(params);
    }

    public void setFullWidth(){
        Window win = this.getWindow();
        WindowManager.LayoutParams wlp = win.getAttributes();
        // Width is taken from DConst.dm.widthPixels; height wraps the content.
        wlp.width = DConst.dm.widthPixels;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(wlp);
    }
}
