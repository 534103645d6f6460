/*
 * Hosts the forum post list fragment under a toolbar. The API type read from the intent picks the
 * title and hides the add button for the user's own posts. initAfterViews reuses a fragment the
 * fragment manager restored, or creates one, configures it and adds it only if not yet attached.
 * The add button's click is forwarded to the fragment.
 */
package com.jalranix.mybaby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalranix.mybaby.fragment.BBSListFragment;
import com.jalranix.mybaby.utils.APIType;

public class BBSListActivity extends RootActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.fragment_fl)
    FrameLayout fragmentFl;

    BBSListFragment bbsFragment;
    /**
     * Passed as the fallback to readAPITypeFromIntent when the intent carries no type.
     */
    private APIType apiType = APIType.BBSList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiType = APIType.readAPITypeFromIntent(getIntent(),apiType);//获取传递过来的数据类型
        setContentView(R.layout.activity_bbs_list);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        // Any type other than BBSList gets the "my posts" title.
        setCommonToolbar(toolbar,(apiType == APIType.BBSList)?"帖子":"我的帖子");
        if(apiType == APIType.MyBBSList ){//查看我的帖子的时候,无法进行添加操作
            addTv.setVisibility(View.GONE);
        }

        // After recreation the fragment manager already holds the fragment in this container, so
        // it is reused rather than duplicated.
        bbsFragment = (BBSListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_fl);//重建时已恢复的fragment
        if (bbsFragment == null) {
            bbsFragment = new BBSListFragment();//直接创建fragment显示
        }
        // Title removal and API type are applied on every call, so a restored fragment gets the
        // current intent's type too.
        bbsFragment.removeTitle();
        bbsFragment.updateAPIType(apiType);
        FragmentManager fm = getSupportFragmentManager(); // 得到fragment管理器
        FragmentTransaction transaction = fm.beginTransaction(); // 开启一个事务
        // 动态添加fragment
        if (!bbsFragment.isAdded()) {
            transaction.add(R.id.fragment_fl,bbsFragment).commit();
        }
    }

    @OnClick(R.id.add_tv)
    void add_tv(){
        // The add action is handled by the fragment itself.
        bbsFragment.right_tv();
    }

    /**
     *
     * @param apiType maybe bbslist Mybbslist both
     * @param context launch
     */
    public static void startActivity(APIType apiType,Context context){
        // Stores the requested type in the intent for onCreate to read back.
        Intent intent = new Intent(context,BBSListActivity.class);
        APIType.addAPITypeToIntent(apiType,intent);
        context.startActivity(intent);
    }

}
