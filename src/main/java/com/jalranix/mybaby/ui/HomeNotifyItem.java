/*
 * Row for a home information entry. refreshContent stores the entity, fills the name, title and
 * description text, and loads the menu icon. A tap on the row opens the entry's des_url in
 * FYBrowserActivity and passes the title along, so the stored entity links refresh to click.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalranix.mybaby.FYApplication;
import com.jalranix.mybaby.FYBrowserActivity;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.InfoMainListDT;

public class HomeNotifyItem extends BaseView {


    @BindView(R.id.icon_iv)
    ImageView iconIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.con_tv)
    TextView conTv;
    @BindView(R.id.root_fl)
    FrameLayout rootFl;

    private InfoMainListDT.InfoMainEntity infoMainEntity;

    public HomeNotifyItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.home_notify_item;
    }

    @Override
    public void initAfterViews() {
        this.setBackgroundResource(R.color.white);
    }

    public void refreshContent(InfoMainListDT.InfoMainEntity entity) {
        this.infoMainEntity = entity;
        // A null or empty title hides the title view completely, since GONE frees its space. A
        // later refresh with a title shows it again.
        titleTv.setVisibility(TextUtils.isEmpty(entity.info_title) ? View.GONE : View.VISIBLE);

        nameTv.setText(entity.MenuName);
        titleTv.setText(entity.info_title);
        conTv.setText(entity.info_describe);
        // The icon comes from a URL through FYApplication's loader, while the text is set
        // directly.
        FYApplication.loadBitmap(entity.menuicon, iconIv, null, 3);
    }

    @OnClick(R.id.root_fl)
    void root_fl() {
        // A tap before any refresh is ignored.
        if (infoMainEntity != null) {
            // The back listener's body is empty, so any JSON string passed back from the browser
            // is ignored.
            FYBrowserActivity.startFYBrowser(getContext(), infoMainEntity.des_url, infoMainEntity.info_title, true, new FYBrowserRL.BrowserBackListener() {
                @Override
                public void onBrowserBack(String jsonStr) {

                }
            });
        }
    }

}
