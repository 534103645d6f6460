/*
 * Builds a menu header from the info_grid_header layout, with two labels and two rows of
 * HomeInfoMenuItem cells. refreshContent fills those cells with fixed captions and an icon.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranix.mybaby.R;

public class InfoMenuHeader extends BaseView {

    public InfoMenuHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.info_grid_header;
    }

    @BindView(R.id.lab1)
    TextView lab1;

    @BindView(R.id.item1)
    HomeInfoMenuItem item1;

    @BindView(R.id.item2)
    HomeInfoMenuItem item2;

    @BindView(R.id.item3)
    HomeInfoMenuItem item3;

    @BindView(R.id.line1_ll)
    LinearLayout line1Ll;


    @BindView(R.id.item4)
    HomeInfoMenuItem item4;

    @BindView(R.id.item5)
    HomeInfoMenuItem item5;

    @BindView(R.id.item6)
    HomeInfoMenuItem item6;

    @BindView(R.id.line2_ll)
    LinearLayout line2Ll;

    @BindView(R.id.lab2)
    TextView lab2;

    @Override
    public void initAfterViews() {

    }

    /**
     * Fills item1 through item5 with fixed captions, all using the icon_dpt drawable. item6, both
     * labels and the row containers keep what the layout gives them. Call this only after binding,
     * because the item fields are null before then.
     */
    public void refreshContent() {
        item1.refreshContent("预约建卡",R.drawable.icon_dpt);
        item2.refreshContent("产科转卡",R.drawable.icon_dpt);
        item3.refreshContent("保养回执单",R.drawable.icon_dpt);
        item4.refreshContent("产检记录",R.drawable.icon_dpt);
        item5.refreshContent("访视记录",R.drawable.icon_dpt);
    }
}
