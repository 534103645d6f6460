/*
 * Lets the user drill down a multi-level address tree, one level at a time, in a RecyclerView list
 * shown inside a full-screen dialog or a popup window that this view creates. Tapping an entry
 * records it in the shared MultiAddressDT and redraws the list with that entry's children. An
 * entry with no children ends the walk, and the combined selection goes to ProvinceListener. An
 * optional breadcrumb of up to four level labels jumps back to an earlier level, and
 * refreshContent swaps the data and toggles the title bar and breadcrumb.
 */
package com.jalranix.mybaby.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.tool.utils.LogUtil;
import com.tool.utils.SYSTools;
import com.ui.refresh.RecyclerHeaderAdapter;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.MultiAddressDT;
import com.jalranix.mybaby.data.Provinces;
import com.jalranix.mybaby.dia.FullScreenDialog;
import com.jalranix.mybaby.dia.PopupWinClient;

import java.util.List;

/**
 * 项目名称：mybaby
 * 类描述：多层地址选择组件
 *
 */
public class MultiAddressList extends BaseView {
    @BindView(R.id.root_ll) LinearLayout rootLl;
    @BindView(R.id.result_lab_ll) LinearLayout resultLabLl;
    @BindView(R.id.title_ll) LinearLayout titleLl;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.title_tv) TextView title_tv;
    @BindView(R.id.delete_iv) View delete_iv;
    /**
     * Breadcrumb labels for levels 0 to 3; the three arrows in levels_iv sit between them, so
     * arrow i-1 belongs to the gap before label i.
     */
    @BindViews({R.id.level0_tv, R.id.level1_tv, R.id.level2_tv, R.id.level3_tv}) List<TextView> levels;
    @BindViews({R.id.level0_iv, R.id.level1_iv, R.id.level2_iv}) List<ImageView> levels_iv;

    private MyAdapter adapter;
    /**
     * Holds the selection state; every refresh reads the current level and its list from it.
     */
    private MultiAddressDT multiAddressDT;
    private ProvinceListener selectListener;

    private boolean showSelectLab; // 显示level层级
    private boolean showTitBar;

    private PopupWinClient popupWinClient;
    private FullScreenDialog fullScreenDia;

    /**
     * Receives the final selection text; the item click handler always passes back as false.
     */
    public interface ProvinceListener {
        void onResult(boolean back, String result);
    }

    private void printf(String text) {
        LogUtil.e(this.getClass(), text);
    }

    public MultiAddressList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.multi_address_list;
    }

    @Override
    public void initAfterViews() {
        initRecyclerView();
    }

    /**
     * Needs the adapter made in initRecyclerView, because refreshAdapter updates it. The fallback
     * listener only shows the result in an info box, and it is installed only when no listener was
     * set, so one set earlier is kept.
     */
    public void refreshContent(MultiAddressDT addressDT, boolean showTitBar, boolean showSelectLab) {
        this.multiAddressDT = addressDT;
        this.showSelectLab = showSelectLab;
        this.showTitBar = showTitBar;
        refreshTitBar();
        refreshAdapter();
        if (selectListener == null) setProvinceListener(new ProvinceListener() {
            @Override
            public void onResult(boolean isBack, String result) {
                SYSTools.showInfoBox("result:"+result, getContext());
            }
        });
    }

    @OnClick(R.id.back_iv)
    void back_iv() {
        // Closes whichever host is showing this view; each call does nothing if its host was never
        // created.
        dismissSelectDialog();
        dismissPopupWindow();
    }

    private void refreshTitBar() {
        if (showTitBar) {
            titleLl.setVisibility(VISIBLE);
            // Uses the fixed title 地址选择 when the root entity has no name.
            title_tv.setText(TextUtils.isEmpty(multiAddressDT.rootEntity.name) ? "地址选择" : multiAddressDT.rootEntity.name);
        }
        else titleLl.setVisibility(GONE);
    }

    private void refreshResultLab() {
        if (showSelectLab) {
            resultLabLl.setVisibility(VISIBLE);
            for (int i=0; i<levels.size(); i++) {
                // Labels up to the current level show their names, and the rest are hidden with
                // the arrow before them; e.g. with getCurIndex() at 1, labels 0 and 1 and arrow 0
                // show, while labels 2 and 3 and arrows 1 and 2 are gone.
                if (i <= multiAddressDT.getCurIndex()) {
                    levels.get(i).setText(multiAddressDT.getLevelLinkName(i));
                    levels.get(i).setVisibility(VISIBLE);
                    if (i > 0) levels_iv.get(i - 1).setVisibility(VISIBLE);
                } else {
                    levels.get(i).setVisibility(GONE);
                    if (i > 0) levels_iv.get(i - 1).setVisibility(GONE);
                }
            }
        }
        else resultLabLl.setVisibility(GONE);
    }

    private void refreshAdapter() {
        // The breadcrumb is refreshed first so that it and the list reflect the same current level
        // in MultiAddressDT.
        refreshResultLab();
        adapter.updateListData(multiAddressDT.getCurList());
        adapter.notifyDataSetChanged();
    }

    /**
     * Lets MultiAddressDT move its current level to index, then redraws the list and breadcrumb
     * from it; the delete icon and the level 0 label both return to the first level.
     */
    private void jumpToLevel(int index) {
        multiAddressDT.jumpLevels(index);
        refreshAdapter();
    }

    @OnClick(R.id.delete_iv)
    void delete_iv() {
        jumpToLevel(0);
    }

    @OnClick(R.id.level0_tv)
    void level0_tv() {
        jumpToLevel(0);
    }

    @OnClick(R.id.level1_tv)
    void level1_tv() {
        jumpToLevel(1);
    }

    @OnClick(R.id.level2_tv)
    void level2_tv() {
        jumpToLevel(2);
    }

    @OnClick(R.id.level3_tv)
    void level3_tv() {
        jumpToLevel(3);
    }

    public void setProvinceListener(ProvinceListener provinceListener) {
        this.selectListener = provinceListener;
    }

    void initRecyclerView() {
        adapter = new MyAdapter();
        // Loads the default province tree only when refreshContent has not already supplied data.
        if (multiAddressDT == null) multiAddressDT = Provinces.getMultiLevelsTD(getContext());
        refreshAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true); // 设置此选项，可以优化RecyclerView的性能，提高滑动的流畅性，减少卡顿
        recyclerView.setAdapter(adapter);
    }

    public void showPopupWindow(View v) {
        // The client is created on demand and dropped on dismiss, so each show after a dismiss
        // uses a new one.
        if (popupWinClient == null) popupWinClient = new PopupWinClient();
        popupWinClient.showMatchPopupWindow(v, this);
    }

    public void dismissPopupWindow() {
        if (popupWinClient != null) popupWinClient.dismissPopupWindow();
        popupWinClient = null;
    }

    //每修改该透明度后就刷新页面的透明度
    public void setBgAlpha(float alpha, Activity context){
        // Has effect only while a popup client exists, that is between showPopupWindow and
        // dismissPopupWindow.
        if (popupWinClient != null) popupWinClient.setActivityBgAlpha(alpha,context);
    }

    public void showSelectDialog() {
        // A dialog still showing is closed first, so this view is held by at most one dialog made
        // here.
        if (fullScreenDia != null && fullScreenDia.isShowing()) fullScreenDia.dismiss();
        fullScreenDia = new FullScreenDialog(getContext(), this);
        fullScreenDia.show();
    }

    public void dismissSelectDialog() {
        if (fullScreenDia != null && fullScreenDia.isShowing()) fullScreenDia.dismiss();
        fullScreenDia = null;
    }

    public class MyAdapter extends RecyclerHeaderAdapter
            implements RecyclerHeaderAdapter.OnItemClickListener {
        /**
         * Holds the list given to updateListData itself, not a copy, so it is the current level
         * list of multiAddressDT.
         */
        public List<MultiAddressDT.AddressEntity> listData;

        public void updateListData(List<MultiAddressDT.AddressEntity> dList) {
            this.listData = dList;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolderC(ViewGroup parent, int viewType) {
            // Each row is a BaseListItem; the adapter passes itself, and it also implements the
            // item click callback.
            return new RecyclerViewHolder(new BaseListItem(getContext(), null).build(), this, null);
        }

        @Override
        public void onBindViewHolderC(final RecyclerViewHolder viewHolder, int position) {
            ((BaseListItem)viewHolder.itemView).refreshContent(listData.get(position).name, "", 0, 0);
        }

        @Override
        public int getItemCountC() {
            return listData.size();
        }

        @Override
        public void loadPage(int pageId) {}

        /**
         * Adds the tapped entry as the next level's selection before redrawing, so the list then
         * shows that entry's children.
         */
        @Override
        public void onItemClick(RecyclerHeaderAdapter parent, RecyclerViewHolder viewHolder, final int position) {
            printf("onItemClick position["+position+"] view["+viewHolder+"]");
            MultiAddressDT.AddressEntity addressEntity = listData.get(position);
            multiAddressDT.addSubLevelSelect(addressEntity);
            refreshAdapter();
            // 没有下一级时即为最终选择结果
            boolean isResult = (addressEntity.subList == null || addressEntity.subList.size() <= 0);
            // An entry whose subList is null or empty is a leaf, and only then is the combined
            // text from getSelectResult sent to the listener.
            if (isResult && selectListener != null) selectListener.onResult(false, multiAddressDT.getSelectResult());
        }

    }

}
