/*
 * A home-screen channel tile with an icon, a name and an optional description line, whose height
 * is forced to one third of the screen width; callers fill it through one of the refreshContent
 * overloads.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.utils.DConst;
import com.jalranix.mybaby.FYApplication;
import com.jalranix.mybaby.R;

public class HomeChannelItem extends BaseView {

    @BindView(R.id.icon_iv)
    ImageView iconIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.con_tv)
    TextView conTv;

    /**
     * Shared by every instance and computed once; zero means not yet computed.
     */
    private static int itemHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight == 0) {
            // For example, a 1080-pixel-wide screen gives tiles 360 pixels tall.
            itemHeight = DConst.dm.widthPixels / 3;
        }
        // The width spec passes through unchanged, while the height is forced to EXACTLY
        // itemHeight.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
    }

    public HomeChannelItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.home_channel_item;
    }

    @Override
    public void initAfterViews() {

    }

    public void refreshContent(String name,String con, int iconRid) {
        iconIv.setImageResource(iconRid);
        nameTv.setText(name);
        conTv.setText(con);
    }

    public void refreshContent(String name, String iconUrl) {
        FYApplication.loadBitmap(iconUrl, iconIv, null, 3);
        nameTv.setText(name);
        // GONE, not INVISIBLE, so the hidden line takes up no space in the layout.
        conTv.setVisibility(GONE);
    }

}
