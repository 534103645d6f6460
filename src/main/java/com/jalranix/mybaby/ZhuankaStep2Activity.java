/*
 * Step screen with eight upload items, six for the cover and pages of a handbook and two for both
 * sides of an ID card. The user may continue only once every item reports an upload. Once views
 * are ready, the toolbar gets a title and subtitle, and refreshPage gives each item its label. The
 * submit view checks the items in a fixed order; when all pass, it opens ZhuankaCheckingActivity
 * with "apply" and closes this screen.
 */
package com.jalranix.mybaby;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.utils.SYSTools;
import com.jalranix.mybaby.ui.ZhuankaUploadItem;

public class ZhuankaStep2Activity extends RootActivity {
    /**
     * Filled by ZhuankaStep2Activity_ViewBinding; these fields are null before binding and again
     * after unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.base_info_tv)
    TextView baseInfoTv;
    @BindView(R.id.upload1)
    ZhuankaUploadItem upload1;
    @BindView(R.id.upload2)
    ZhuankaUploadItem upload2;
    @BindView(R.id.upload3)
    ZhuankaUploadItem upload3;
    @BindView(R.id.upload4)
    ZhuankaUploadItem upload4;
    @BindView(R.id.upload5)
    ZhuankaUploadItem upload5;
    @BindView(R.id.upload6)
    ZhuankaUploadItem upload6;
    @BindView(R.id.days_tit_tv)
    TextView daysTitTv;
    @BindView(R.id.id_upload1)
    ZhuankaUploadItem idUpload1;
    @BindView(R.id.id_upload2)
    ZhuankaUploadItem idUpload2;
    @BindView(R.id.zhuanka_tv)
    TextView zhuankaTv;
    @BindView(R.id.scroll_ll)
    LinearLayout scrollLl;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Supplies the layout whose ids the binding looks up, so it must come before the views are
        // bound.
        setContentView(R.layout.activity_zhuanka_step2);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        setCommonToolbar(toolbar, "提交电子材料");
        toolbar.setSubtitle("请确保照片清晰可见");
        refreshPage();
    }

    @OnClick(R.id.zhuanka_tv)
    void zhuanka_tv() {
        // Only the first item not yet uploaded is reported. For example, with upload1 and upload2
        // done but upload3 missing, the message for the handbook's second page is shown and no
        // later item is checked.
        if(!upload1.isUpload()){
            SYSTools.showInfoBox("请上传封面", getActivity());
        }else
        if(!upload2.isUpload()){
            SYSTools.showInfoBox("请上传手册第一页", getActivity());
        }else
        if(!upload3.isUpload()){
            SYSTools.showInfoBox("请上传手册第二页", getActivity());
        }else
        if(!upload4.isUpload()){
            SYSTools.showInfoBox("请上传手册第三页", getActivity());
        }else
        if(!upload5.isUpload()){
            SYSTools.showInfoBox("请上传手册第四页", getActivity());
        }else
        if(!upload6.isUpload()){
            SYSTools.showInfoBox("请上传手册第五页", getActivity());
        }else
        if(!idUpload1.isUpload()){
            SYSTools.showInfoBox("请上传身份证正面", getActivity());
        }else
        if(!idUpload2.isUpload()){
            SYSTools.showInfoBox("请上传身份证背面", getActivity());
        }else{
            // Reached only when all eight isUpload calls return true; finish removes this step
            // from the back stack.
            ZhuankaCheckingActivity.startZhuankaCheckingActivity(getActivity(), "apply");
            finish();
        }

    }

    /**
     * Sets the label shown on each item, passing null as the second argument for all eight.
     */
    public void refreshPage(){
        upload1.refreshCon("封面", null);
        upload2.refreshCon("第一页", null);
        upload3.refreshCon("第二页", null);
        upload4.refreshCon("第三页", null);
        upload5.refreshCon("第四页", null);
        upload6.refreshCon("第五页", null);
        idUpload1.refreshCon("身份证正面", null);
        idUpload2.refreshCon("身份证背面", null);
    }
}
