/*
 * A list item view for one of the user's booked appointments, showing its bill number, date and
 * department, with a cancel button. refreshContent stores the booking and the refresh layout of
 * the surrounding list. A cancel click shows a confirmation dialog. Its OK button sends an
 * AppointCancel request built from the user id, the booking's bill number and the user token. The
 * response shows a success or failure message, and on success the stored refresh layout is asked
 * to refresh.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.utils.SYSTools;
import com.tool.utils.StrFormatUtil;
import com.ui.refresh.MaterialRefreshLayout;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.AppointMyOrderListDT;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.dia.BaseDialog;
import com.jalranix.mybaby.dia.CommonDiaDialog;
import com.jalranix.mybaby.dia.DialogButtonListener;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.HashMap;

public class AppointMyOrderItem extends BaseView {

    @BindView(R.id.doc_name_tv)
    TextView docNameTv;
    @BindView(R.id.doc_level_tv)
    TextView docLevelTv;
    @BindView(R.id.doc_ll)
    LinearLayout docLl;
    @BindView(R.id.dpt_name_tv)
    TextView dptNameTv;
    @BindView(R.id.appoint_type_tv)
    TextView appointTypeTv;
    @BindView(R.id.dpt_ll)
    LinearLayout dptLl;
    @BindView(R.id.date_lab)
    TextView dateLab;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.number_lab)
    TextView numberLab;
    @BindView(R.id.number_con)
    TextView numberCon;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.root_ll)
    LinearLayout rootLl;
    @BindView(R.id.status_tv)
    TextView statusTv;

    /**
     * Set by refreshContent and read by cancelPayment for BillNo, so the item must be filled
     * before cancel is pressed.
     */
    private AppointMyOrderListDT.AppointResultEntity appointResultEntity;

    /**
     * May be null; cancelPayment then skips the refresh after a successful cancel.
     */
    private MaterialRefreshLayout materialRefreshLayout;


    public AppointMyOrderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.appoint_my_order_item;
    }

    @Override
    public void initAfterViews() {

    }

    public void refreshContent(AppointMyOrderListDT.AppointResultEntity appointResultEntity,
                               MaterialRefreshLayout materialRefreshLayout){
        this.materialRefreshLayout=materialRefreshLayout;
        this.appointResultEntity=appointResultEntity;

        numberCon.setText(appointResultEntity.BillNo);
        dateTv.setText(StrFormatUtil.getStrDateWithWeek(appointResultEntity.BespeakDate));

        dptNameTv.setText(appointResultEntity.DepartmentName);
    }

    @OnClick(R.id.cancel_tv)
    void cancel_tv(){

        // Nothing is sent until the user presses OK in this dialog.
        new CommonDiaDialog(getContext(),true)
                .setDiaTit("提示")
                .setDiaCon("您确定要取消您的预约吗?")
                .setOkLab("确定")
                .setCancelLab("不取消")
                .setOkListener(new DialogButtonListener() {
                    @Override
                    public boolean onClickListener(BaseDialog dialog, View ok) {
                        cancelPayment();
                        return false;
                    }
                })
                .show();

    }

    /**
     * The request carries this booking's BillNo with the user id and token read at call time; the
     * response is parsed as a plain BaseDT because only its error state is used.
     */
    private void cancelPayment(){
        HashMap<String, String> requestMap = APIManager.getAppointCancelMap(
                UserInfo.getUserID(getContext()),
                appointResultEntity.BillNo,
                UserInfo.getUserToken(getContext()));

        new PageLoader(getContext(), APIType.AppointCancel, requestMap, BaseDT.class,
                new PageLoader.PageLoadListener() {
                    @Override
                    public void networkCallback(int errCode, BaseDT respDT) {
                        // A true result from checkRespError counts as success here; any false
                        // result shows the failure message and triggers no refresh.
                        if(PageLoader.checkRespError(errCode,respDT,getContext())) {
                            SYSTools.showInfoBox("预约取消成功!", getContext());
                            // Refreshes only when the layout exists and is VISIBLE, so a hidden or
                            // absent list is not refreshed; autoRefresh starts the list's refresh.
                            if(materialRefreshLayout!=null&&materialRefreshLayout.getVisibility()==VISIBLE)
                                materialRefreshLayout.autoRefresh();
                        }else SYSTools.showInfoBox("预约取消失败!", getContext());
                    }
                }).startLoad();
    }

}
