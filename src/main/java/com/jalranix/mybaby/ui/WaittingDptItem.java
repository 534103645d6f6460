/*
 * A list-row view for one department in a waiting queue, showing its name, clinic-room count, the
 * number currently called and how many remain. getLayoutResID names the layout for BaseView. The
 * @BindView fields are filled from that layout. The two refreshContent overloads fill the same
 * text views from two different entity types and remember the entity they were given.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.WaitingListDT;
import com.jalranix.mybaby.data.WaitingListDptDT;

public class WaittingDptItem extends BaseView {


    @BindView(R.id.icon_iv)
    ImageView iconIv;
    @BindView(R.id.dpt_name_tv)
    TextView dptNameTv;
    @BindView(R.id.room_tv)
    TextView roomTv;
    @BindView(R.id.dpt_ll)
    LinearLayout dptLl;
    @BindView(R.id.number_lab)
    TextView numberLab;
    @BindView(R.id.number_con)
    TextView numberCon;
    @BindView(R.id.remain_lab)
    TextView remainLab;
    @BindView(R.id.remain_tv)
    TextView remainTv;
    @BindView(R.id.arrow_iv)
    ImageView arrowIv;
    @BindView(R.id.root_ll)
    LinearLayout rootLl;

    /**
     * Set only by the WaitingListDT overload of refreshContent.
     */
    private WaitingListDT.DptWaitingEntity dptWaitingEntity;
    @BindView(R.id.h_div)
    View hDiv;

    public WaittingDptItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.waiting_dpt_item;
    }

    @Override
    public void initAfterViews() {

    }

    private WaitingListDptDT.WaitingDptEntity waitingDptEntity;

    public void refreshContent(WaitingListDT.DptWaitingEntity entity) {
        dptWaitingEntity = entity;
        dptNameTv.setText(entity.DepartmentName);
        // The room count is the size of QueClins, so a list of 3 clinics gives "3个诊室".
        roomTv.setText(String.format("%d个诊室", entity.QueClins.size()));
        // With no current waiting entry, the fixed text "无" is shown instead of a queue number.
        numberCon.setText(entity.curWaiting == null ? "无" : (entity.curWaiting.QueNum + ""));
        // The remaining count is the length of waitingEntityList, which must be non-null here.
        remainTv.setText(entity.waitingEntityList.size() + "");
    }

    public void refreshContent(WaitingListDptDT.WaitingDptEntity entity) {
        waitingDptEntity = entity;
        dptNameTv.setText(entity.DepartmentName);
        roomTv.setText(String.format("%d个诊室", entity.QueCount));
        // Any value of zero or below, such as 0 or -1, shows "无" instead of a number.
        numberCon.setText((entity.nowQueNum <= 0 ? "无" : (entity.nowQueNum + "")));
        // Here QueNum fills the remaining-count view, whereas the other overload shows a QueNum as
        // the current number.
        remainTv.setText(entity.QueNum + "");
    }

}
