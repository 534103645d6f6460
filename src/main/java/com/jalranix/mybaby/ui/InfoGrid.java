/*
 * Renders a labeled grid of info menu entries by splitting the list into rows of three
 * InfoGridLine views inside contentLl. refreshContent stores the data and redraws. initAfterViews
 * redraws once the views exist, so data supplied before binding is still shown.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.InfoMenuListDT;

import java.util.List;

//首页 信息宫格
public class InfoGrid extends BaseView {
    @BindView(R.id.label_tv)
    TextView labelTv;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    /**
     * Kept between calls so that initAfterViews can replay a refresh that arrived before the views
     * were bound.
     */
    private List<InfoMenuListDT.InfoMenuEntity> menuEntityList;
    private String labStr;

    public InfoGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.info_grid;
    }

    @Override
    public void initAfterViews() {
        refreshPage();
    }

    public void refreshContent(List<InfoMenuListDT.InfoMenuEntity> menuEntityList, String labStr) {
        this.menuEntityList = menuEntityList;
        this.labStr = labStr;
        refreshPage();
    }

    /**
     * Returns quietly until both the views are bound and a list has been supplied. Each call
     * rebuilds all rows from scratch after removeAllViews, so repeated refreshes don't stack rows.
     */
    public void refreshPage() {
        if (contentLl == null || menuEntityList == null)
            return;

        labelTv.setText(labStr);

        InfoGridLine line1;
        InfoMenuListDT.InfoMenuEntity entity1, entity2, entity3;
        int index = 0;
        final int length = menuEntityList.size();

        contentLl.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 每行三个, 至少添加一行
        while (true) {
            // For example, 7 entries give rows (0,1,2), (3,4,5), (6,null,null). 6 entries give
            // exactly two rows, since the break fires as soon as index reaches length. An empty
            // list gives one row of three nulls.
            entity1 = entity2 = entity3 = null;
            if (index < length)
                entity1 = menuEntityList.get(index++);
            if (index < length)
                entity2 = menuEntityList.get(index++);
            if (index < length)
                entity3 = menuEntityList.get(index++);
            line1 = (InfoGridLine) new InfoGridLine(getContext(), null).build();
            line1.refreshContent(entity1, entity2, entity3);
            contentLl.addView(line1, params);
            if (index >= length)
                break;
        }
    }
}
