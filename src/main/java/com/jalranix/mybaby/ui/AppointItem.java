/*
 * A list item view for one bookable appointment slot. refreshContent copies the slot's date, time,
 * department, type, price and remaining count into the bound views. It also switches the status
 * label and booking button between the open and full states. The slot is kept so that the booking
 * click can open AppointOrderActivity with it. A user who is not logged in is first sent through a
 * silent login attempt, then the login screen, and reaches the order screen only after a
 * successful login.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.utils.StrFormatUtil;
import com.jalranix.mybaby.AppointOrderActivity;
import com.jalranix.mybaby.LoginActivity;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.AppointListDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.utils.PageLoader;

public class AppointItem extends BaseView{

    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.time_ll)
    LinearLayout timeLl;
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
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.remain_tv)
    TextView remainTv;
    @BindView(R.id.appoint_tv)
    TextView appointTv;
    @BindView(R.id.root_ll)
    LinearLayout rootLl;
    @BindView(R.id.status_tv)
    TextView statusTv;

    /**
     * Set by refreshContent and read by the click handler, so the item must be filled before the
     * button is used.
     */
    private AppointListDT.AppointEntity appointEntity;

    public AppointItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.appoint_item;
    }

    @Override
    public void initAfterViews() {

    }

    public void refreshContent(AppointListDT.AppointEntity appointEntity){
        this.appointEntity=appointEntity;

        // A full slot disables the button, so a tap on it does not reach appoint_tv.
        if(appointEntity.canAppoint()){
            statusTv.setText("可预约");
            statusTv.setBackgroundResource(R.color.app_bg);

            appointTv.setEnabled(true);
            appointTv.setTextColor(getResources().getColor(R.color.blue400));
            appointTv.setText("我要预约");
        }else{
            statusTv.setText("无预约");
            statusTv.setBackgroundResource(R.color.red300);

            appointTv.setEnabled(false);
            appointTv.setTextColor(getResources().getColor(R.color.grey300));
            appointTv.setText("预约已满");
        }


        dateTv.setText(StrFormatUtil.getStrDateWithWeek(appointEntity.Date));
        timeTv.setText(appointEntity.Scheduling);

        dptNameTv.setText(appointEntity.DepartmentName);
        appointTypeTv.setText(appointEntity.getAppointType());
        priceTv.setText(String.format("价格: %s元",appointEntity.Price));
        // Remaining is the limit minus the number already booked, for example 20 and 15 give "剩余:
        // 5"; %d needs an integer result.
        remainTv.setText(String.format("剩余: %d",appointEntity.LimitBespeak-appointEntity.Bespeaked));
    }

    @OnClick(R.id.appoint_tv)
    void appoint_tv(){

        final UserInfo ui = UserInfo.getUserInfo(getContext());
        if(!ui.isLogin()) {
            // One listener serves both login paths. Only success continues to the order screen;
            // failure or cancel leaves the item as it is.
            PageLoader.LoginListener loginListener= new PageLoader.LoginListener() {
                @Override
                public void onLoginSuccess() {
                     AppointOrderActivity.startAppointOrderActivity(getContext(),appointEntity);
                }

                @Override
                public void onLoginFailed() {
                }

                @Override
                public void onCancel() {

                }
            };
            // When autoLogin returns false, the login screen opens instead, with the same
            // listener.
            if(!ui.autoLogin(getContext(),loginListener,false))
                LoginActivity.startActivity(getContext(),loginListener,true);
        }else{
            AppointOrderActivity.startAppointOrderActivity(getContext(),appointEntity);
        }

    }

}
