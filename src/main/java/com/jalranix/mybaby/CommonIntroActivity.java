/*
 * Shows a fixed-text screen whose toolbar title and body come from the launching intent. The
 * static startActivity puts a title and an asset file name into extras and onCreate reads them
 * back into fields. Once initAfterViews runs, the toolbar gets the title, the right-hand text view
 * is hidden, and refreshPage loads the named asset's text into the detail view.
 */
package com.jalranix.mybaby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.utils.Utils;

//一些固定内容的显示
public class CommonIntroActivity extends RootActivity {
    private static final String FileName = "filename";
    private static final String Title = "title";

    private String fileIntroName = "yyjkxz.json";
    private String title = "须知";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.detail_tv)
    TextView detailTv;
    @BindView(R.id.scroll_ll)
    LinearLayout scrollLl;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.right_tv)
    TextView rightTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras put by startActivity replace the field defaults, and getStringExtra yields
        // null for an extra that was not put.
        fileIntroName = getIntent().getStringExtra(FileName);
        title  = getIntent().getStringExtra(Title);
        setContentView(R.layout.activity_common_intro);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        setCommonToolbar(toolbar,title);
        rightTv.setVisibility(View.GONE);
        refreshPage();
    }

    /**
     * Rereads the asset on each call, so calling it again shows the file's current text.
     */
    public void refreshPage(){
        detailTv.setText(Utils.readAssetString(getActivity(),fileIntroName));
    }

    /**
     * The file name given here is the asset that refreshPage reads and displays.
     */
    public static void startActivity(Context context,String title,String assetTextFileName){
        Intent intent = new Intent(context,CommonIntroActivity.class);
        intent.putExtra(FileName,assetTextFileName);
        intent.putExtra(Title,title);
        context.startActivity(intent);
    }



}
