/*
 * Shows the outcome of an appointment booking, using an appointment entry and a booking result
 * passed in as intent extras. onCreate reads both extras before binding the views. initAfterViews
 * sets the toolbar and fills the page through refreshPage. On success the page shows a payment
 * deadline and the patient's details; on failure it hides the detail rows and shows the returned
 * status. The OK button, the toolbar home button and the back key all leave by closing this screen
 * and opening the home screen.
 */
package com.jalranix.mybaby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranix.mybaby.data.AppointListDT;
import com.jalranix.mybaby.data.AppointResultDT;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.ui.BaseListItem;

public class AppointResultActivity extends RootActivity {
    private AppointListDT.AppointEntity appointEntity;
    private AppointResultDT appointResultDT;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.notify_tv)
    TextView notifyTv;
    @BindView(R.id.icon_iv)
    ImageView iconIv;
    @BindView(R.id.result_lab)
    TextView resultLab;
    @BindView(R.id.result_tv)
    TextView resultTv;
    @BindView(R.id.number_bli)
    BaseListItem numberBli;
    @BindView(R.id.name_bli)
    BaseListItem nameBli;
    @BindView(R.id.medic_card_bli)
    BaseListItem medicCardBli;
    @BindView(R.id.id_bli)
    BaseListItem idBli;
    @BindView(R.id.ok_tv)
    TextView okTv;
    @BindView(R.id.scroll_ll)
    LinearLayout scrollLl;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either object can be null, because startAppointResultActivity puts in only the non-null
        // arguments. refreshPage does nothing when the result is missing.
        appointEntity = (AppointListDT.AppointEntity) BaseDT.readObjFromIntent(getIntent(), AppointListDT.AppointEntity.class);
        appointResultDT=(AppointResultDT)BaseDT.readObjFromIntent(getIntent(),AppointResultDT.class);
        setContentView(R.layout.activity_appoint_result);
        ButterKnife.bind(this);
    }

    /**
     * Null arguments are simply left out of the intent, so callers may pass only the parts they
     * have.
     */
    public static void startAppointResultActivity(Context context, AppointListDT.AppointEntity appointEntity,AppointResultDT appointResultDT) {
        Intent intent = new Intent(context, AppointResultActivity.class);
        if (appointEntity != null) {
            BaseDT.addToIntentExtr(intent, appointEntity);
        }
        if (appointResultDT != null) {
            BaseDT.addToIntentExtr(intent, appointResultDT);
        }
        context.startActivity(intent);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        setCommonToolbar(toolbar, "预约结果");


        // The detail rows are filled first and only then switched to the smaller text size.
        refreshPage();


        numberBli.smallTSize();
        nameBli.smallTSize();
        medicCardBli.smallTSize();
        idBli.smallTSize();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.ok_tv();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The success branch also reads appointEntity.DepartmentId, so it relies on both extras being
     * present.
     */
    public void refreshPage() {
        if (appointResultDT != null) {
            if (appointResultDT.code == BaseDT.Code_Success) {
                // The deadline depends on the department id: "802" gives 9:30, and any other id
                // gives 8:30.
                resultTv.setText(String.format("请带上门诊缴费单据编号于当日%s以前,到挂号窗口缴费取号!",appointEntity.DepartmentId.equals("802")?"9:30":"8:30"));
                UserInfo ui = UserInfo.getUserInfo(getActivity());
                // Without login data only the bill number row is filled, and the other rows keep
                // whatever the layout gives them.
                if (ui.loginDT != null) {
                    numberBli.refreshContent("门诊缴费编号", appointResultDT.BillNo, 0, 0);
                    nameBli.refreshContent("就诊者姓名", ui.loginDT.username, 0, 0);
                    // The medical card row is shown only when the user has a non-empty card
                    // number.
                    if (TextUtils.isEmpty(ui.loginDT.medicalCard)) {
                        medicCardBli.setVisibility(View.GONE);
                    } else {
                        medicCardBli.setVisibility(View.VISIBLE);
                        medicCardBli.refreshContent("社保卡/就诊卡", ui.loginDT.medicalCard, 0, 0);
                    }
                    idBli.refreshContent("身份证号", ui.loginDT.cardid, 0, 0);
                }else {
                    numberBli.refreshContent("门诊缴费编号",appointResultDT.BillNo, 0, 0);
                }
                // All four rows lose their divider lines on success.
                numberBli.hDiv.setVisibility(View.GONE);
                nameBli.hDiv.setVisibility(View.GONE);
                medicCardBli.hDiv.setVisibility(View.GONE);
                idBli.hDiv.setVisibility(View.GONE);
            } else {
                // On failure all four rows are hidden, the label and icon switch to the failure
                // look, and the server status becomes the message.
                numberBli.setVisibility(View.GONE);
                nameBli.setVisibility(View.GONE);
                medicCardBli.setVisibility(View.GONE);
                idBli.setVisibility(View.GONE);
                resultLab.setText("预约失败!");
                resultTv.setText(appointResultDT.status);
                iconIv.setImageResource(R.drawable.error);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through ok_tv, so it opens the home screen instead of returning to the
        // previous page.
        ok_tv();
    }

    @OnClick(R.id.ok_tv)
    void ok_tv() {
        finish();
        // The home intent is built after finish, from the same activity.
        startActivity(HomeActivity.getHomeIntent(getActivity()));
    }
}
