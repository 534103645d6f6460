/*
 * Displays one existing appointment carried in the launching Intent and lets the user cancel it.
 * startActivity stores a ViewEntity as an Intent extra, onCreate reads it back before inflating
 * the layout, and refreshPage copies its fields into the notice text and the labelled list rows.
 * The cancel button opens a confirmation dialog. Confirming sends a drop-order request built from
 * the stored user ID, the token and the entity's serial number. A response that passes the shared
 * error check shows a notice and closes the screen. The entity field is the state these steps
 * share.
 */
package com.jalranix.mybaby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.utils.SYSTools;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.data.YYJKViewDT;
import com.jalranix.mybaby.dia.BaseDialog;
import com.jalranix.mybaby.dia.CommonDiaDialog;
import com.jalranix.mybaby.dia.DialogButtonListener;
import com.jalranix.mybaby.ui.BaseListItem;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.HashMap;

public class YYJKViewActivity extends RootActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.apply_tv)
    TextView applyTv;
    @BindView(R.id.scroll_ll)
    LinearLayout scrollLl;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @BindView(R.id.icon_iv)
    ImageView iconIv;
    @BindView(R.id.notify_tv)
    TextView notifyTv;

    @BindView(R.id.bli1)
    BaseListItem bli1;
    @BindView(R.id.bli2)
    BaseListItem bli2;
    @BindView(R.id.bli4)
    BaseListItem bli4;
    @BindView(R.id.bli5)
    BaseListItem bli5;
    @BindView(R.id.bli6)
    BaseListItem bli6;
    @BindView(R.id.bli7)
    BaseListItem bli7;
    @BindView(R.id.bli8)
    BaseListItem bli8;
    @BindView(R.id.bli9)
    BaseListItem bli9;
    @BindView(R.id.bli10)
    BaseListItem bli10;
    @BindView(R.id.bli11)
    BaseListItem bli11;
    @BindView(R.id.bli12)
    BaseListItem bli12;
    @BindView(R.id.bli13)
    BaseListItem bli13;
    @BindView(R.id.bli14)
    BaseListItem bli14;
    @BindView(R.id.bli15)
    BaseListItem bli15;


    private YYJKViewDT.ViewEntity entity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView so the entity is ready when refreshPage runs; it may be null,
        // which refreshPage and the cancel request both allow for.
        entity = (YYJKViewDT.ViewEntity) BaseDT.readObjFromIntent(getIntent(), YYJKViewDT.ViewEntity.class);

        setContentView(R.layout.activity_yyjk_view);
    }


    public static void startActivity(Context context, YYJKViewDT.ViewEntity entity) {
        Intent intent = new Intent(context, YYJKViewActivity.class);
        // A null entity adds no extra, so the screen opens with the rows left as the layout
        // defines them.
        if (entity != null) {
            BaseDT.addToIntentExtr(intent, entity);
        }
        context.startActivity(intent);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        setCommonToolbar(toolbar, "当前预约");
        rightTv.setVisibility(View.GONE);
        // Relies on the bound views, since refreshPage writes to notifyTv and every bli row.
        refreshPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean isDeal = true;
        if (menuItem.getItemId() == android.R.id.home) {
            // The home button goes through onBackPressed, so it behaves like the back key. This
            // screen just finishes and does not start the home screen the way the result screen
            // does.
            onBackPressed();
        } else {
            isDeal = super.onOptionsItemSelected(menuItem);
        }
        return isDeal;
    }

    public void refreshPage() {
        if (entity != null) {
            // The unit name fills the %s, so a jcdw of "A" gives the success line followed by a
            // second line naming A as the place to set up the card.
            notifyTv.setText(String.format("预约成功！\n请按时到%s建卡.", entity.jcdw));

            // Each row gets a fixed label and the matching entity field, with the same two
            // trailing zeros passed for every row.
            bli1.refreshContent("建卡单位", entity.jcdw, 0, 0);
            bli2.refreshContent("预约日期", entity.jcrq, 0, 0);
            bli4.refreshContent("户口所在地", entity.hkszsd, 0, 0);
            bli5.refreshContent("姓名", entity.xm, 0, 0);
            bli6.refreshContent("建卡编号", entity.jkbh, 0, 0);
            bli7.refreshContent("工作单位", entity.gzdw, 0, 0);
            bli8.refreshContent("联系电话", entity.lxdh, 0, 0);
            bli9.refreshContent("身份证号", entity.sfzh, 0, 0);
            bli10.refreshContent("现在居住住址", entity.xzz, 0, 0);
            bli11.refreshContent("产后休养住址", entity.chxydz, 0, 0);
            bli12.refreshContent("丈夫姓名", entity.zfxm, 0, 0);
            bli13.refreshContent("丈夫电话", entity.zfdhhm, 0, 0);
            bli14.refreshContent("丈夫单位", entity.zfgzdw, 0, 0);
            bli15.refreshContent("丈夫户口", entity.zfhkarea, 0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Only finishes, returning the user to whichever screen launched this one.
        this.finish();
    }

    @OnClick(R.id.apply_tv)
    void apply_tv() {
        new CommonDiaDialog(getActivity(), true).setDiaTit("提示").setDiaCon("您确定要取消您的预约吗?").setOkLab("确定")
                .setCancelLab("不取消").setOkListener(new DialogButtonListener() {
            @Override
            public boolean onClickListener(BaseDialog baseDialog, View view) {
                // The map is built only once the user confirms. With a null entity, the serial
                // number is passed as null.
                HashMap<String, String> requestMap = APIManager.getYYJKDropMap(UserInfo.getUserID(getActivity()), UserInfo.getUserToken(getActivity()), entity != null ? entity.serialNo : null);
                PageLoader pageLoader = new PageLoader(getActivity(), APIType.YYJKDropOrder, requestMap, BaseDT.class, new PageLoader.PageLoadListener() {
                            @Override
                            public void networkCallback(int respCode, BaseDT respDT) {
                                // Only when checkRespError returns true does this callback show
                                // the success box and close the screen; otherwise it does nothing
                                // further.
                                if (PageLoader.checkRespError(respCode, respDT, getActivity())) {
                                    SYSTools.showInfoBox("预约取消成功!", getActivity());
                                    // Reuses onBackPressed, which here only finishes the screen,
                                    // so the cancelled appointment's view is closed.
                                    onBackPressed();
                                }
                            }
                        });
                pageLoader.startLoad();
                // Returns false as soon as startLoad returns; the outcome of the request is
                // handled only in networkCallback.
                return false;
            }
        }).show();
    }

}
