/*
 * Shows one queue entry as a row: given either a list entity or a detail entity, it fills the
 * department, clinic room, patient name, queue number and time text views and sets a status badge
 * from the queue state. The views come from the layout returned by getLayoutResID and are assigned
 * by WaittingItem_ViewBinding, so refreshContent needs that binding to have run first.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.WaitingListDT;
import com.jalranix.mybaby.data.WaitingListDetailDT;

public class WaittingItem extends BaseView {

    @Override
    public int getLayoutResID() {
        return R.layout.waiting_item;
    }

    @Override
    public void initAfterViews() {

    }

    /**
     * Assigned by id in WaittingItem_ViewBinding and set back to null by its unbind. They are
     * package-private so that class can write them directly.
     */
    @BindView(R.id.dpt_name_tv)
    TextView dptNameTv;
    @BindView(R.id.room_id_tv)
    TextView roomIdTv;
    @BindView(R.id.dpt_ll)
    LinearLayout dptLl;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.number_lab)
    TextView numberLab;
    @BindView(R.id.number_con)
    TextView numberCon;
    @BindView(R.id.room_lab)
    TextView roomLab;
    @BindView(R.id.room_tv)
    TextView roomTv;
    @BindView(R.id.time_lab)
    TextView timeLab;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.root_ll)
    LinearLayout rootLl;
    @BindView(R.id.status_tv)
    TextView statusTv;

    /**
     * Hold the entity last shown by the matching refreshContent overload. Each overload sets only
     * its own field, so the other field keeps whatever it held before.
     */
    private WaitingListDT.WaitingEntity waitingEntity;
    private WaitingListDetailDT.WaitingDetailEntity waitingDetailEntity;

    public WaittingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores the entity, then copies its fields into the views. QueStat 0 shows the first status
     * text on green; any other value, for example 2, shows the second text on blue. A null entity
     * throws before any view changes.
     */
    public void refreshContent(WaitingListDT.WaitingEntity waitingEntity) {
        this.waitingEntity = waitingEntity;
        if (waitingEntity.QueStat == 0) {
            statusTv.setText("请等候");
            statusTv.setBackgroundResource(R.color.green400);
        } else {
            statusTv.setText("请就诊");
            statusTv.setBackgroundResource(R.color.blue400);
        }
        dptNameTv.setText(waitingEntity.DepartmentName);
        // QueClin fills both roomIdTv here and roomTv below.
        roomIdTv.setText(waitingEntity.QueClin);

        roomTv.setText(waitingEntity.QueClin);

        nameTv.setText(waitingEntity.Name);
        // Appending an empty string turns the value into text. A bare int passed to setText would
        // instead be looked up as a string resource id.
        numberCon.setText(waitingEntity.QueNum + "");
        timeTv.setText(waitingEntity.QueTime);
    }

    /**
     * Same field-for-field mapping as the list overload, but reading the detail entity. Keep the
     * two in step when one changes.
     */
    public void refreshContent(WaitingListDetailDT.WaitingDetailEntity waitingDetailEntity) {
        this.waitingDetailEntity = waitingDetailEntity;
        if (waitingDetailEntity.QueStat == 0) {
            statusTv.setText("请等候");
            statusTv.setBackgroundResource(R.color.green400);
        } else {
            statusTv.setText("请就诊");
            statusTv.setBackgroundResource(R.color.blue400);
        }
        dptNameTv.setText(waitingDetailEntity.DepartmentName);
        roomIdTv.setText(waitingDetailEntity.QueClin);

        roomTv.setText(waitingDetailEntity.QueClin);

        nameTv.setText(waitingDetailEntity.Name);
        numberCon.setText(waitingDetailEntity.QueNum + "");
        timeTv.setText(waitingDetailEntity.QueTime);
    }
}
