/*
 * Fluent-configured prompt dialog with a title, scrollable content and up to three buttons.
 * Setters only store values. onCreate inflates the layout, sets the width to 7/8 of the screen,
 * and applies the stored labels and text through initCon. Every configuration call therefore has
 * to happen before the dialog is first shown. A tap goes to the matching DialogButtonListener,
 * whose return value decides whether the dialog closes.
 */
package com.jalranix.mybaby.dia;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tool.utils.DConst;
import com.tool.utils.Utils;
import com.jalranix.mybaby.R;

/**
 * description:通用提示对话框（标题、内容、最多三个按钮）
 */
public class CommonDiaDialog extends BaseDialog implements View.OnClickListener {
    private DialogButtonListener okListener, midListener, cancelListener;
    private String tit, con;
    /**
     * The middle button starts hidden because midLab is null. Cancel and OK start with the
     * localized cancel and ok strings from the constructor.
     */
    private String midLab = null, cancelLab,okLab;
    private TextView ok_tv, title_tv, cancel_tv, mid_tv;
    private TextView content_tv;

    public CommonDiaDialog(Context context,Boolean outSideAutoDismiss) {
        super(context, BaseDialog.getThemeStyle(DiaStyle.FloatBG),outSideAutoDismiss);
        cancelLab = context.getString(R.string.cancel);
        okLab = context.getString(R.string.ok);
    }

    /**
     * Each setter returns this so that calls can be chained, and stores a value that is read only
     * once in onCreate.
     */
    public CommonDiaDialog setCancelListener(DialogButtonListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }
    public CommonDiaDialog setMidListener(DialogButtonListener midListener) {
        this.midListener = midListener;
        return this;
    }
    public CommonDiaDialog setOkListener(DialogButtonListener okListener) {
        this.okListener = okListener;
        return this;
    }

    public CommonDiaDialog setCancelLab(String cancelLab) {
        this.cancelLab = cancelLab;
        return this;
    }

    public CommonDiaDialog setMidLab(String midLab) {
        this.midLab = midLab;
        return this;
    }

    public CommonDiaDialog setOkLab(String okLab) {
        this.okLab = okLab;
        return this;
    }

    public CommonDiaDialog setDiaTit(String tit) {
        this.tit = tit;
        return this;
    }

    public CommonDiaDialog setDiaCon(String con) {
        this.con = con;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dia_common);
        title_tv = (TextView) findViewById(R.id.title_tv);
        content_tv = (TextView) findViewById(R.id.content_tv);
        ok_tv = (TextView) findViewById(R.id.ok_tv);
        mid_tv = (TextView) findViewById(R.id.mid_tv);
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        View root = findViewById(R.id.common_root);
        ViewGroup.LayoutParams vlp = root.getLayoutParams();
        // For example, a 1080-pixel-wide screen gives a root width of 945 pixels.
        vlp.width = DConst.dm.widthPixels * 7 / 8;
        root.setLayoutParams(vlp);
        initCon();
        initButton();
    }

    private void initCon() {
        // An empty or null label hides that button with GONE, so the remaining buttons take up its
        // space.
        if(Utils.isNotEmpty(cancelLab)){
            cancel_tv.setText(cancelLab);
            cancel_tv.setVisibility(View.VISIBLE);
        }else {
            cancel_tv.setVisibility(View.GONE);
        }
        if(Utils.isNotEmpty(midLab)){
            mid_tv.setText(midLab);
            mid_tv.setVisibility(View.VISIBLE);
        }else {
            mid_tv.setVisibility(View.GONE);
        }
        // There is no else branch: an empty OK label keeps the layout's own visibility and text
        // for ok_tv.
        if(Utils.isNotEmpty(okLab)){
            ok_tv.setText(okLab);
            ok_tv.setVisibility(View.VISIBLE);
        }
        title_tv.setText(tit);
        content_tv.setText(con);
        // Lets long content scroll inside the TextView instead of growing the dialog.
        content_tv.setMovementMethod(new ScrollingMovementMethod());
    }

    private void initButton() {
        ok_tv.setOnClickListener(this);
        mid_tv.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 监听器返回 true 时由其自行处理，不关闭对话框
        if(v == ok_tv){
            // A missing listener counts the same as returning false, so the dialog is dismissed.
            if(okListener == null || !okListener.onClickListener(this,ok_tv)){
                this.dismiss();
            }
        } else if (v == cancel_tv) {
            if(cancelListener == null || !cancelListener.onClickListener(this,cancel_tv)){
                this.dismiss();
            }
        } else if (v == mid_tv) {
            if(midListener == null || !midListener.onClickListener(this,mid_tv)){
                this.dismiss();
            }
        }
    }
}
