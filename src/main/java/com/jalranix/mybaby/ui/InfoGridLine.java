/*
 * Fills one home-page grid row of three menu cells from up to three menu entries and routes a tap
 * on a cell to the screen for that entry. refreshContent stores the entries and refreshPage binds
 * them; initAfterViews also calls refreshPage so entries given before the views were bound still
 * get drawn. Taps pass the stored entry to jumpListPage, which opens a built-in screen by name or
 * a generic list for other entries.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.utils.SYSTools;
import com.jalranix.mybaby.DptListActivity;
import com.jalranix.mybaby.InfoListActivity;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.ReportListActivity;
import com.jalranix.mybaby.WaitingDptListActivity;
import com.jalranix.mybaby.YYJKNotifyActivity;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.InfoMenuListDT;
import com.jalranix.mybaby.fragment.HomeFragment;

//首页 信息宫格 一行三个元素
public class InfoGridLine extends BaseView {
    @BindView(R.id.item1)
    HomeInfoMenuItem item1;
    @BindView(R.id.item2)
    HomeInfoMenuItem item2;
    @BindView(R.id.item3)
    HomeInfoMenuItem item3;
    @BindView(R.id.line1_ll)
    LinearLayout line1Ll;
    /**
     * A null second or third entry leaves its cell invisible, and a tap on a cell whose entry is
     * null does nothing.
     */
    private InfoMenuListDT.InfoMenuEntity entity1, entity2, entity3;

    public InfoGridLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.info_grid_line;
    }

    @Override
    public void initAfterViews() {
        refreshPage();
    }

    public void refreshContent(InfoMenuListDT.InfoMenuEntity entity1, InfoMenuListDT.InfoMenuEntity entity2, InfoMenuListDT.InfoMenuEntity entity3) {
        this.entity1 = entity1;
        this.entity2 = entity2;
        this.entity3 = entity3;
        refreshPage();
    }

    public void refreshPage() {
        // Does nothing until the views are bound or while the first entry is null, so the cells
        // keep whatever they last showed.
        if (item1 == null || entity1 == null)
            return;

        if (entity1 != null) {
            item1.setVisibility(VISIBLE);
            // An empty or null MenuIcon falls back to the local resource iconRid; otherwise the
            // MenuIcon string is passed to the cell.
            if (TextUtils.isEmpty(entity1.MenuIcon))
                item1.refreshContent(entity1.MenuName, entity1.iconRid);
            else
                item1.refreshContent(entity1.MenuName, entity1.MenuIcon);
        } else
            item1.setVisibility(INVISIBLE);

        // INVISIBLE keeps the empty cell's width, so the other cells stay in their columns.
        if (entity2 != null) {
            item2.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(entity2.MenuIcon))
                item2.refreshContent(entity2.MenuName, entity2.iconRid);
            else
                item2.refreshContent(entity2.MenuName, entity2.MenuIcon);
        } else
            item2.setVisibility(INVISIBLE);

        if (entity3 != null) {
            item3.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(entity3.MenuIcon))
                item3.refreshContent(entity3.MenuName, entity3.iconRid);
            else
                item3.refreshContent(entity3.MenuName, entity3.MenuIcon);
        } else
            item3.setVisibility(INVISIBLE);

    }

    @OnClick(R.id.item1)
    void item1() {
        jumpListPage(entity1);
    }

    @OnClick(R.id.item2)
    void item2() {
        jumpListPage(entity2);
    }

    @OnClick(R.id.item3)
    void item3() {
        jumpListPage(entity3);
    }

    private void jumpListPage(InfoMenuListDT.InfoMenuEntity entity) {
        if (entity == null)
            return;
        // An ID of 0 marks a built-in menu, matched by its exact name; any other name with that ID
        // shows a coming-soon box.
        if (entity.ID == 0) {
            if (entity.MenuName.equals("预约建卡")) {
                YYJKNotifyActivity.startActivity(getContext());
            } else if (entity.MenuName.equals("预约挂号")) {
                DptListActivity.startActivity(getContext(), HomeFragment.class.getSimpleName());
            } else if (entity.MenuName.equals("检查报告")) {
                ReportListActivity.startActivity(getContext());
            } else if (entity.MenuName.equals("候诊信息")) {
                WaitingDptListActivity.startActivity(getContext());
            } else
                SYSTools.showInfoBox("即将开通,敬请期待!!", getContext());
            return;
        }
        //传递 栏目详情
        Intent intent = new Intent(getContext(), InfoListActivity.class);
        // Entries with a non-zero ID go to the shared info list, with the entity attached to the
        // intent by BaseDT.addToIntentExtr.
        BaseDT.addToIntentExtr(intent, entity);
        getContext().startActivity(intent);
    }
}
