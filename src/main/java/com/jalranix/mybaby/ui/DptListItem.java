/*
 * Shows one department row. getLayoutResID supplies the row layout to BaseView, and refreshContent
 * keeps the given entity and shows its department name. The icon, arrow, root and divider views
 * are bound but never set here.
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
import com.jalranix.mybaby.data.DptListDT;

public class DptListItem extends BaseView {

    public static final int ResId_None = 0;

    @BindView(R.id.icon_iv)
    ImageView iconIv;
    @BindView(R.id.dpt_name_tv)
    TextView dptNameTv;
    @BindView(R.id.arrow_iv)
    ImageView arrowIv;
    @BindView(R.id.root_ll)
    LinearLayout rootLl;
    @BindView(R.id.h_div)
    View hDiv;

    private DptListDT.DptEntity dptEntity;

    public DptListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.dpt_list_item;
    }

    @Override
    public void initAfterViews() {
    }

    /**
     * Must run after the views are bound, since it writes to dptNameTv; a null entity throws when
     * its name is read.
     */
    public void refreshContent(DptListDT.DptEntity dptEntity) {
        this.dptEntity = dptEntity;
        dptNameTv.setText(this.dptEntity.DepartmentName);
    }

}
