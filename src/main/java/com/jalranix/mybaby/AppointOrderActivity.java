/*
 * Shows a confirmation page for one chosen schedule slot and submits the booking. The slot entity
 * arrives in the Intent extras. refreshPage copies the slot's department name, appointment type,
 * date and price, plus the logged-in user's name, medical card and ID number, into labelled rows.
 * refreshPage runs after the views are ready and again on each onResume. Tapping order_tv sends
 * the confirm request and, on success, opens AppointResultActivity with the slot and the result.
 */
package com.jalranix.mybaby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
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
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.HashMap;

/**
 * 预约确认页面
 */
public class AppointOrderActivity extends RootActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.detail_lab_tv)
    TextView detailLabTv;
    @BindView(R.id.doc_bli)
    BaseListItem docBli;
    @BindView(R.id.dpt_bli)
    BaseListItem dptBli;
    @BindView(R.id.time_bli)
    BaseListItem timeBli;
    @BindView(R.id.price_bli)
    BaseListItem priceBli;
    @BindView(R.id.user_lab_tv)
    TextView userLabTv;
    @BindView(R.id.update_tv)
    TextView updateTv;
    @BindView(R.id.name_bli)
    BaseListItem nameBli;
    @BindView(R.id.medic_card_bli)
    BaseListItem medicCardBli;
    @BindView(R.id.id_bli)
    BaseListItem idBli;
    @BindView(R.id.notify_tv)
    TextView notifyTv;
    @BindView(R.id.order_tv)
    TextView orderTv;
    @BindView(R.id.scroll_ll)
    LinearLayout scrollLl;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * Slot being booked, restored in onCreate; refreshPage and order_tv both dereference it.
     */
    private AppointListDT.AppointEntity appointEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is set, so the entity is in place before any view code uses it.
        appointEntity = (AppointListDT.AppointEntity) BaseDT.readObjFromIntent(getIntent(), AppointListDT.AppointEntity.class);
        setContentView(R.layout.activity_appoint_order);
        ButterKnife.bind(this);
    }

    public static void startAppointOrderActivity(Context context, AppointListDT.AppointEntity data) {
        Intent intent = new Intent(context, AppointOrderActivity.class);
        // Extras are written only for a non-null entity.
        if (data != null) {
            BaseDT.addToIntentExtr(intent, data);
        }
        context.startActivity(intent);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");

        setCommonToolbar(toolbar, "预约挂号");
        refreshPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs refreshPage again on every return to the page, so the user rows show what UserInfo
        // holds at that moment, for example after coming back from SelfInfoActivity.
        refreshPage();
    }

    @OnClick(R.id.update_tv)
    void update_tv() {
        // Opens the profile screen; onResume redraws the user rows when the user comes back.
        startActivity(new Intent(getActivity(), SelfInfoActivity.class));
    }

    //刷新页面
    public void refreshPage() {
        // The slot rows pass 0 for the last two arguments throughout this method.
        docBli.refreshContent("专家", appointEntity.DepartmentName, 0, 0);
        dptBli.refreshContent("门诊", appointEntity.getAppointType(), 0, 0);
        timeBli.refreshContent("就诊时间", appointEntity.Date, 0, 0);
        priceBli.refreshContent("挂号费", appointEntity.Price, 0, 0);
        UserInfo ui = UserInfo.getUserInfo(getActivity());
        // Without login data the user rows are left unchanged.
        if (ui.loginDT != null) {
            nameBli.refreshContent("姓名", ui.loginDT.username, 0, 0);
            // The card row is hidden when no medical card is stored and is shown again if one
            // appears on a later refresh.
            if (TextUtils.isEmpty(ui.loginDT.medicalCard)) {
                medicCardBli.setVisibility(View.GONE);
            } else {
                medicCardBli.setVisibility(View.VISIBLE);
                medicCardBli.refreshContent("社保卡/就诊卡", ui.loginDT.medicalCard, 0, 0);
            }
            idBli.refreshContent("身份证号", ui.loginDT.cardid, 0, 0);
        }
    }

    @OnClick(R.id.order_tv)
    void order_tv() {
        // Books the slot by the user ID, the slot's ProCode and its Date, authenticated with the
        // stored token.
        HashMap<String, String> requestMap = APIManager.getAppointConfirmMap(UserInfo.getUserID(getActivity()), appointEntity.ProCode, appointEntity.Date, UserInfo.getUserToken(getActivity()));
        // Uses startLoad, unlike the list screens, which call startBackgroundLoad.
        new PageLoader(getActivity(), APIType.AppointConfirm, requestMap, AppointResultDT.class,
                new PageLoader.PageLoadListener() {
                    @Override
                    public void networkCallback(int errorCode, BaseDT resp) {
                        if (PageLoader.checkRespError(errorCode, resp, getActivity())) {
                            // Navigation happens only on a usable response; otherwise the user
                            // stays on this page and can tap again.
                            AppointResultActivity.startAppointResultActivity(getActivity(),appointEntity, (AppointResultDT) resp);
                        }
                    }
                }).

                startLoad();
    }
}
