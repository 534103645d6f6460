/*
 * Shows one info article with a title, a banner image and body text. The static starter first
 * fetches the article asynchronously through PageLoader, using the info id and the user's token.
 * On success it puts the response into an intent and starts the activity. onCreate reads that
 * response back, and initAfterViews fills the toolbar, banner and text from its entity. The screen
 * therefore only opens once the article data has loaded.
 */
package com.jalranix.mybaby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.InfoDetailDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.HashMap;

public class InfoDetailActivity extends RootActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.banner_iv)
    ImageView bannerIv;
    @BindView(R.id.con_tv)
    TextView conTv;

    private InfoDetailDT infoDetailDT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infoDetailDT = (InfoDetailDT)BaseDT.readObjFromIntent(getIntent(), InfoDetailDT.class);
        setContentView(R.layout.activity_info_detail);
    }

    @Override
    void initAfterViews() {
        printf( "AfterViews");
        // Assumes the response carries a non-null entity, because the activity is only started
        // after the response passes the error check.
        setCommonToolbar(toolbar, infoDetailDT.entity.info_title);
        FYApplication.loadBitmap(infoDetailDT.entity.info_pic, bannerIv, null, 3);
        conTv.setText(infoDetailDT.entity.info_content);
    }

    /**
     * context is final because the load callback uses it later to start the activity.
     */
    public static void startInfoDetailActivity(final Context context, int info_id) {
        HashMap<String,String> requestMap = APIManager.getInfoDetailMap(
                info_id,
                UserInfo.getUserToken(context));

        //异步调用
        new PageLoader(
                context,
                APIType.InfoDetails,
                requestMap,
                InfoDetailDT.class,
                new PageLoader.PageLoadListener() {
                    @Override
                    public void networkCallback(int errorCode, BaseDT resp) {
                        // On an error result nothing is launched, so the caller stays on its
                        // current screen.
                        if (PageLoader.checkRespError(errorCode, resp, context)) {
                            Intent intent = new Intent(context, InfoDetailActivity.class);
                            // The whole response object travels in the intent, and onCreate reads
                            // it back as InfoDetailDT.
                            BaseDT.addToIntentExtr(intent, resp);
                            context.startActivity(intent);
                        }
                    }
                }).startLoad();
    }
}
