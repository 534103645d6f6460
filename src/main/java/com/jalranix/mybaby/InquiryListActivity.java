/*
 * Hosts InquiryListFragment in fragment_fl and configures it from the APIType read from the launch
 * Intent, which defaults to InquiryList. The toolbar title and the add button depend on whether
 * the list is the general one or the user's own, MineInquiryList.
 */
package com.jalranix.mybaby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalranix.mybaby.fragment.InquiryListFragment;
import com.jalranix.mybaby.utils.APIType;

public class InquiryListActivity extends RootActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.fragment_fl)
    FrameLayout fragmentFl;

    private APIType apiType = APIType.InquiryList;
    InquiryListFragment inquiry_fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiType = APIType.readAPITypeFromIntent(getIntent(), apiType);
        setContentView(R.layout.activity_inquiry_list);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        setCommonToolbar(toolbar, apiType == APIType.InquiryList ? "问医生" : "我的问题");
        // Reuses a fragment the FragmentManager already holds, for example after the activity is
        // recreated, and adds it only when it is not yet added, so the screen never gets two
        // copies.
        inquiry_fragment = (InquiryListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_fl);
        if (inquiry_fragment == null) {
            inquiry_fragment = new InquiryListFragment();
        }
        inquiry_fragment.removeTitle();
        inquiry_fragment.updateAPIType(apiType);
        if (apiType == APIType.MineInquiryList) {
            addTv.setVisibility(View.GONE);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!inquiry_fragment.isAdded()) {
            transaction.add(R.id.fragment_fl, inquiry_fragment).commit();
        }
    }

    /**
     * The toolbar's add button hands off to the fragment's right_tv.
     */
    @OnClick(R.id.add_tv)
    void add_tv() {
        inquiry_fragment.right_tv();
    }

    /**
     * The requested list type travels in the Intent and is read back in onCreate.
     */
    public static void startActivity(APIType apiType, Context context) {
        Intent intent = new Intent(context, InquiryListActivity.class);
        APIType.addAPITypeToIntent(apiType, intent);
        context.startActivity(intent);
    }
}
