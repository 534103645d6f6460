/*
 * A popup list that lets the user pick one label or several and reports the choice through
 * SelectListener. One of the two refreshContent overloads sets the mode, the on and off images and
 * whether the confirm text shows. The adapter reads the shared labsList, index and
 * mulSelectLabsList to give each row its on or off image. In single mode a tap reports the
 * position and closes the popup. In multi mode taps toggle rows, and the confirm text reports a
 * comma-joined string. initAfterViews must run before refreshContent, because the adapter is only
 * created there.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.utils.SYSTools;
import com.ui.refresh.RecyclerHeaderAdapter;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.dia.PopupWinClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PopupSelector extends BaseView{

    @BindView(R.id.root_ll)
    LinearLayout root_ll;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.ok_tv)
    TextView ok_tv;

    private PopupWinClient popupWinClient;
    private MyAdapter adapter;

    private List<String> labsList = new ArrayList<>();
    /**
     * Highlighted position in single mode; multi mode ignores it.
     */
    private int index;
    private int resOnId,resOffId;
    /**
     * Labels currently chosen in multi mode, matched by equals against labsList entries.
     */
    private List<String> mulSelectLabsList = new ArrayList<>();

    private boolean isMulti = false;
    private SelectListener selectListener;

    @Override
    public int getLayoutResID() {
        return R.layout.popup_selector;
    }

    @Override
    public void initAfterViews() {
        initRecyclerView();
    }

    /**
     * Single mode: the row at index gets resOnId and all others resOffId, so index 2 marks the
     * third row. An index outside the list marks no row. The confirm text is hidden because a tap
     * ends the choice.
     */
    public void refreshContent(List<String> labs, int index,int resOnId,int resOffId) {
        this.labsList = labs;
        this.index = index;
        this.resOnId = resOnId;
        this.resOffId = resOffId;
        this.isMulti = false;
        ok_tv.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }
    public void refreshContent(List<String> labs,String labsStr,int resOnId,int resOffId) {
        this.labsList = labs;
        this.resOnId = resOnId;
        this.resOffId = resOffId;
        this.isMulti = true;
        ok_tv.setVisibility(View.VISIBLE);
        // An empty labsStr preselects the first label, so labsList must not be empty. Otherwise
        // "a,b" becomes [a, b]. Pieces not in labsList stay selected but match no row.
        if (TextUtils.isEmpty(labsStr)) mulSelectLabsList = new ArrayList<>(Arrays.asList(labsList.get(0)));
        else mulSelectLabsList = new ArrayList<>(Arrays.asList(TextUtils.split(labsStr,",")));
        // The click listener reads the field when clicked, so it sees every toggle made after this
        // refresh.
        ok_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 提交
                if (mulSelectLabsList.size()<=0)SYSTools.showInfoBox("请选择相应选项！",getContext());
                else {
                    // Labels are joined in selection order, so choosing b and then a gives "b,a".
                    // canceled is always false here.
                    if (selectListener != null)selectListener.onMultiResult(false,TextUtils.join(",",mulSelectLabsList));
                    dismissPopupWindow();
                }
            }
        });
        adapter.notifyDataSetChanged();
    }

    public void refreshTitle(CharSequence tit){
        title_tv.setText(tit);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public PopupSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void initRecyclerView(){
        adapter = new MyAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setHasFixedSize(true);
        recycler_view.setAdapter(adapter);
    }

    public class MyAdapter extends RecyclerHeaderAdapter implements RecyclerHeaderAdapter.OnItemClickListener{

        @Override
        public int getItemCountC() {
            return labsList.size();
        }

        @Override
        public RecyclerViewHolder onCreateViewHolderC(ViewGroup viewGroup, int i) {
            return new RecyclerViewHolder(new BaseListItem(getContext(),null).build(),this,null);
        }

        @Override
        public void onBindViewHolderC(RecyclerViewHolder viewHolder, int i) {
            if (isMulti)
                ((BaseListItem)viewHolder.itemView).refreshContent(labsList.get(i),"",0,mulSelectLabsList.contains(labsList.get(i)) ? resOnId :resOffId);
            else ((BaseListItem)viewHolder.itemView).refreshContent(labsList.get(i),"",0,i == index ? resOnId :resOffId);
        }

        @Override
        public void onItemClick(RecyclerHeaderAdapter parent, RecyclerViewHolder viewHolder, int position) {
            if (isMulti){
                // remove returns false when the label is absent, so one tap removes a chosen label
                // or appends an unchosen one. Every row is then redrawn.
                if (!mulSelectLabsList.remove(labsList.get(position)))mulSelectLabsList.add(labsList.get(position));
                notifyDataSetChanged();
            }else {
                // The choice is kept, so reopening without a refresh still marks this row.
                index = position;
                if (selectListener != null) selectListener.onResult(false, index);
                dismissPopupWindow();
            }
        }

        @Override
        public void loadPage(int pageId) {}
    }

    public void showPopupWindow(View followView){
        if (popupWinClient == null)popupWinClient = new PopupWinClient();
        popupWinClient.showWrapPopupWindow(followView,PopupSelector.this);
    }

    public void dismissPopupWindow(){
        if (popupWinClient != null)popupWinClient.dismissPopupWindow();
        // Dropped after dismissal so the next showPopupWindow builds a new client.
        popupWinClient = null;
    }

    public void setBgAlpha(float alpha,Activity context){
        // Has no effect unless the popup has been shown and not yet dismissed.
        if (popupWinClient != null)popupWinClient.setActivityBgAlpha(alpha,context);
    }


    public interface SelectListener {
        void onResult(boolean canceled,int index);
        void onMultiResult(boolean canceled,String str);
    }
}
