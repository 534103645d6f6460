/*
 * Bottom-anchored dialog without a background that hosts an FYBrowserRL stretched to the full
 * screen width. onCreate registers backListener and loads the URL passed to the constructor.
 * onStop hands control back to the browser view.
 */
package com.jalranix.mybaby.dia;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.tool.utils.DConst;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.ui.FYBrowserRL;

/**
 * description:浏览器对话框
 */
public class BrowserDialog extends BaseDialog {
    /**
     * Always replaced by the constructor argument before onCreate reads it.
     */
    private String visitUul = "http://baidu.com";
    private FYBrowserRL fyBrowserRL;

    /**
     * A no-op by default. It is read once in onCreate, so a replacement must be assigned before
     * the dialog is shown.
     */
    public FYBrowserRL.BrowserBackListener backListener = new FYBrowserRL.BrowserBackListener() {
        @Override
        public void onBrowserBack(String jsonStr) {
        }
    };

    public BrowserDialog(Context context,String visit_url) {
        super(context, BaseDialog.getThemeStyle(DiaStyle.WithoutBG),true);
        visitUul = visit_url;
        setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dia_browser);
        fyBrowserRL = (FYBrowserRL) findViewById(R.id.common_root);
        ViewGroup.LayoutParams vlp = fyBrowserRL.getLayoutParams();
        vlp.width = DConst.dm.widthPixels;
        fyBrowserRL.setLayoutParams(vlp);

        fyBrowserRL.setBrowserBackListener(backListener);
        fyBrowserRL.initDouboBrowser(visitUul);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Calls doBack with "uc" on the browser view each time the dialog stops.
        fyBrowserRL.doBack("uc");
    }
}
