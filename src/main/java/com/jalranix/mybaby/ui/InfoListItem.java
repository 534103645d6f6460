/*
 * Shows one row of an information list: a view with a white background whose title and description
 * text views are filled from an InfoListDT.InfoEntity passed to refreshContent.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.InfoListDT;

// 资讯列表Item

public class InfoListItem extends BaseView {

    public InfoListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.info_list_item;
    }

    @BindView(R.id.root_fl)
    FrameLayout rootFl;

    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.con_tv)
    TextView conTv;

    @Override
    public void initAfterViews() {
        setBackgroundResource(R.color.white);
    }

    private InfoListDT.InfoEntity infoEntity;

    /**
     * Keeps the entity and copies its info_title and info_describe into the two text views. It
     * must run after the views are bound, and a null entity throws when its fields are read.
     */
    public void refreshContent(final InfoListDT.InfoEntity infoEntity) {
        this.infoEntity = infoEntity;
        titleTv.setText(infoEntity.info_title);
        conTv.setText(infoEntity.info_describe);
    }
}
