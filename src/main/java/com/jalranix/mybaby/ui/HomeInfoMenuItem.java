/*
 * Menu cell with an icon and a name. The two refreshContent overloads differ only in where the
 * icon comes from: a URL loaded through FYApplication, or a local drawable resource.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranix.mybaby.FYApplication;
import com.jalranix.mybaby.R;

public class HomeInfoMenuItem extends BaseView {


    @BindView(R.id.icon_iv)
    ImageView iconIv;
    @BindView(R.id.name_tv)
    TextView nameTv;

    public HomeInfoMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.home_info_menu_item;
    }

    @Override
    public void initAfterViews() {

    }

    public void refreshContent(String name, String iconUrl) {
        FYApplication.loadBitmap(iconUrl, iconIv, null, 3);
        nameTv.setText(name);
    }

    /**
     * The icon is set directly from resources, so there is no loading step here.
     */
    public void refreshContent(String name, int iconResId) {
        nameTv.setText(name);
        iconIv.setImageResource(iconResId);
    }
}
