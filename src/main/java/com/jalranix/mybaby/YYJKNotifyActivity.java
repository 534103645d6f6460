/*
 * Shows a notice screen with a button that opens the edit form. The static startActivity first
 * queries with the current user's id and token, then picks the destination from the reply: this
 * screen when the reply has no entry, the view screen with the entry otherwise. After the layout
 * is set, initAfterViews titles the toolbar, hides the right-hand text and calls refreshPage.
 */
package com.jalranix.mybaby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.data.YYJKViewDT;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.HashMap;

public class YYJKNotifyActivity extends RootActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.photo_iv)
    ImageView photoIv;
    @BindView(R.id.upload_tv)
    TextView uploadTv;
    @BindView(R.id.order_tv)
    TextView orderTv;
    @BindView(R.id.scroll_ll)
    LinearLayout scrollLl;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    private String launchType = "success";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yyjk_nogtify);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        setCommonToolbar(toolbar, "预约提示");
        rightTv.setVisibility(View.GONE);
        refreshPage();
    }


    public void refreshPage() {

    }

    /**
     * Bound to the order_tv id; hands off to YYJKEditActivity.startActivity and does not finish
     * this screen.
     */
    @OnClick(R.id.order_tv)
    void order_tv() {
        YYJKEditActivity.startActivity(this);
    }


    /**
     * Use this to open the screen: the query decides which screen appears, and nothing opens
     * unless checkRespError returns true for the reply.
     */
    public static void startActivity(final Context context) {
        // The request carries the user id and token read through UserInfo from the given context.
        HashMap<String, String> requestMap = APIManager.getUserIdMap(UserInfo.getUserID(context), UserInfo.getUserToken(context));
        PageLoader pageLoader = new PageLoader(context, APIType.YYJKQuery, requestMap, YYJKViewDT.class, new PageLoader.PageLoadListener() {
            @Override
            public void networkCallback(int respCode, BaseDT respDT) {
                if (PageLoader.checkRespError(respCode, respDT, context)) {
                    // The cast relies on the loader having been given YYJKViewDT.class as the
                    // reply type.
                    YYJKViewDT.ViewEntity entity = ((YYJKViewDT) respDT).getMyYYJKEntity();
                    // A null entry is the only case that opens this screen; any entry goes to
                    // YYJKViewActivity instead.
                    if(entity==null){
                        Intent intent = new Intent(context, YYJKNotifyActivity.class);
                        context.startActivity(intent);
                    }else {
                        YYJKViewActivity.startActivity(context, entity);
                    }
                }
            }
        });
        // No screen opens until the listener above receives a reply.
        pageLoader.startLoad();
    }

}
