/*
 * Shows a prenatal checkup report for one of three visits by filling a fixed set of labeled list
 * items with values. A caller starts it through startReportChanjianActivity with a visit number.
 * onCreate copies that number into account before inflating the layout, and initAfterViews uses
 * account to pick refreshPage1, refreshPage2 or refreshPage3. Each refresh method titles the
 * toolbar and then writes a label and a value into all thirty bound BaseListItem fields.
 * ReportChanjianActivity_ViewBinding assigns those fields, so they must be bound before any
 * refresh method runs, or the first refreshContent call dereferences null.
 */
package com.jalranix.mybaby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.ui.BaseListItem;

public class ReportChanjianActivity extends RootActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.base_info_tv)
    TextView baseInfoTv;
    @BindView(R.id.base1_bli)
    BaseListItem base1Bli;
    @BindView(R.id.base2_bli)
    BaseListItem base2Bli;
    @BindView(R.id.base3_bli)
    BaseListItem base3Bli;
    @BindView(R.id.base4_bli)
    BaseListItem base4Bli;
    @BindView(R.id.base5_bli)
    BaseListItem base5Bli;
    @BindView(R.id.base6_bli)
    BaseListItem base6Bli;
    @BindView(R.id.base7_bli)
    BaseListItem base7Bli;
    @BindView(R.id.base8_bli)
    BaseListItem base8Bli;
    @BindView(R.id.xc_tit_tv)
    TextView xcTitTv;
    @BindView(R.id.tg1_bli)
    BaseListItem tg1Bli;
    @BindView(R.id.tg2_bli)
    BaseListItem tg2Bli;
    @BindView(R.id.tg3_bli)
    BaseListItem tg3Bli;
    @BindView(R.id.tg4_bli)
    BaseListItem tg4Bli;
    @BindView(R.id.tg5_bli)
    BaseListItem tg5Bli;
    @BindView(R.id.days_tit_tv)
    TextView daysTitTv;
    @BindView(R.id.fk1_bli)
    BaseListItem fk1Bli;
    @BindView(R.id.fk2_bli)
    BaseListItem fk2Bli;
    @BindView(R.id.fk3_bli)
    BaseListItem fk3Bli;
    @BindView(R.id.fk4_bli)
    BaseListItem fk4Bli;
    @BindView(R.id.fk5_bli)
    BaseListItem fk5Bli;
    @BindView(R.id.caichao_tv)
    TextView caichaoTv;
    @BindView(R.id.hy1_bli)
    BaseListItem hy1Bli;
    @BindView(R.id.hy2_bli)
    BaseListItem hy2Bli;
    @BindView(R.id.hy3_bli)
    BaseListItem hy3Bli;
    @BindView(R.id.hy4_bli)
    BaseListItem hy4Bli;
    @BindView(R.id.hy5_bli)
    BaseListItem hy5Bli;
    @BindView(R.id.hy6_bli)
    BaseListItem hy6Bli;
    @BindView(R.id.hy7_bli)
    BaseListItem hy7Bli;
    @BindView(R.id.hy8_bli)
    BaseListItem hy8Bli;
    @BindView(R.id.hy9_bli)
    BaseListItem hy9Bli;
    @BindView(R.id.pg1_bli)
    BaseListItem pg1Bli;
    @BindView(R.id.pg2_bli)
    BaseListItem pg2Bli;
    @BindView(R.id.pg3_bli)
    BaseListItem pg3Bli;
    @BindView(R.id.report_tv)
    TextView reportTv;
    @BindView(R.id.cc_notify_tv)
    TextView ccNotifyTv;
    @BindView(R.id.scroll_ll)
    LinearLayout scrollLl;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    // 当前的页码，1：初次产检，2：二次产检，3：三次产检
    private int account = 1;

    /**
     * The extra key "account" must match the key that onCreate reads back. Any int can be passed,
     * but only 1, 2 and 3 lead to a filled page; for example, 4 opens the screen with no refresh
     * method run.
     */
    public static void startReportChanjianActivity(Context context, int account) {
        Intent intent = new Intent(context, ReportChanjianActivity.class);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is read before setContentView, so account already holds the visit number by the
        // time the views are set up. When the extra is absent, getIntExtra returns the default 1,
        // so the first-visit page is shown.
        account = getIntent().getIntExtra("account", 1);
        setContentView(R.layout.activity_report_chanjian);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");

        // A value outside 1..3 matches no case, so setCommonToolbar is never called and every item
        // keeps whatever the layout itself declares.
        switch (account) {
            case 1:
                refreshPage1();
                break;
            case 2:
                refreshPage2();
                break;
            case 3:
                refreshPage3();
                break;
        }
    }

    /**********************************************************************
     *　第一页数据已产检为例，后面两个参考
     *　数据没有获取到：""
     */
    public void refreshPage1() {
        // The title is the only thing that tells the three pages apart on screen, because the
        // items below are filled identically on each page.
        setCommonToolbar(toolbar, "初次产检基本信息");
        // This value comes from UserInfo for this activity. Every other value on the page is a
        // string literal.
        base1Bli.refreshContent("姓名", UserInfo.getNickName(getActivity()), 0, 0);
        // The second argument is passed through as display text, with no parsing or formatting
        // applied here.
        base2Bli.refreshContent("身份证号", "10000019900101000000", 0, 0);
        base3Bli.refreshContent("检查医生", "张三", 0, 0);
        base4Bli.refreshContent("检查时间", "2015-09-18", 0, 0);
        base5Bli.refreshContent("初检孕周(周+天)", "8", 0, 0);
        base6Bli.refreshContent("身高(cm)", "157", 0, 0);
        base7Bli.refreshContent("基础体重(Kg)", "55", 0, 0);
        base8Bli.refreshContent("基础血压(mmHg)", "105/70", 0, 0);

        // Each item in the groups below follows the same call shape: label first, value second,
        // and both trailing arguments are 0 for every item on every page.
        tg1Bli.refreshContent("心肺", "", 0, 0);
        tg2Bli.refreshContent("肝脾", "", 0, 0);
        tg3Bli.refreshContent("脊柱", "", 0, 0);
        tg4Bli.refreshContent("四肢", "", 0, 0);
        tg5Bli.refreshContent("皮肤", "", 0, 0);

        fk1Bli.refreshContent("外阴", "正常", 0, 0);
        fk2Bli.refreshContent("阴道", "畅", 0, 0);
        fk3Bli.refreshContent("宫颈", "光滑", 0, 0);
        fk4Bli.refreshContent("宫体", "前位,孕3+月大小", 0, 0);
        fk5Bli.refreshContent("附件", "未及明显异常", 0, 0);

        // Lab results keep their unit inside the string, as in 122g/L, so the item receives
        // ready-to-show text rather than a number.
        hy1Bli.refreshContent("Hb", "122g/L", 0, 0);
        hy2Bli.refreshContent("血型", "A", 0, 0);
        hy3Bli.refreshContent("丈夫血型", "B", 0, 0);
        hy4Bli.refreshContent("白带常规", "", 0, 0);
        hy5Bli.refreshContent("尿常规", "", 0, 0);
        hy6Bli.refreshContent("尿糖", "", 0, 0);
        hy7Bli.refreshContent("肝功能", "", 0, 0);
        hy8Bli.refreshContent("HBsAg", "", 0, 0);
        hy9Bli.refreshContent("其他", "", 0, 0);

        // This is the last group filled; nothing after it touches the views, so the scroll
        // container keeps its initial position.
        pg1Bli.refreshContent("骶骨外径", "", 0, 0);
        pg2Bli.refreshContent("坐骨结节间径", "", 0, 0);
        pg3Bli.refreshContent("其他", "", 0, 0);
    }

    // 第二页
    public void refreshPage2() {
        // This differs from refreshPage1 only in this title string. Every item below gets the same
        // label and value as on page 1, so a value edited in one method must be edited in all
        // three to keep the pages matching.
        setCommonToolbar(toolbar, "第二次产检基本信息");
        base1Bli.refreshContent("姓名", UserInfo.getNickName(getActivity()), 0, 0);
        base2Bli.refreshContent("身份证号", "10000019900101000000", 0, 0);
        base3Bli.refreshContent("检查医生", "张三", 0, 0);
        base4Bli.refreshContent("检查时间", "2015-09-18", 0, 0);
        base5Bli.refreshContent("初检孕周(周+天)", "8", 0, 0);
        base6Bli.refreshContent("身高(cm)", "157", 0, 0);
        base7Bli.refreshContent("基础体重(Kg)", "55", 0, 0);
        base8Bli.refreshContent("基础血压(mmHg)", "105/70", 0, 0);

        tg1Bli.refreshContent("心肺", "", 0, 0);
        tg2Bli.refreshContent("肝脾", "", 0, 0);
        tg3Bli.refreshContent("脊柱", "", 0, 0);
        tg4Bli.refreshContent("四肢", "", 0, 0);
        tg5Bli.refreshContent("皮肤", "", 0, 0);

        fk1Bli.refreshContent("外阴", "正常", 0, 0);
        fk2Bli.refreshContent("阴道", "畅", 0, 0);
        fk3Bli.refreshContent("宫颈", "光滑", 0, 0);
        fk4Bli.refreshContent("宫体", "前位,孕3+月大小", 0, 0);
        fk5Bli.refreshContent("附件", "未及明显异常", 0, 0);

        hy1Bli.refreshContent("Hb", "122g/L", 0, 0);
        hy2Bli.refreshContent("血型", "A", 0, 0);
        hy3Bli.refreshContent("丈夫血型", "B", 0, 0);
        hy4Bli.refreshContent("白带常规", "", 0, 0);
        hy5Bli.refreshContent("尿常规", "", 0, 0);
        hy6Bli.refreshContent("尿糖", "", 0, 0);
        hy7Bli.refreshContent("肝功能", "", 0, 0);
        hy8Bli.refreshContent("HBsAg", "", 0, 0);
        hy9Bli.refreshContent("其他", "", 0, 0);

        pg1Bli.refreshContent("骶骨外径", "", 0, 0);
        pg2Bli.refreshContent("坐骨结节间径", "", 0, 0);
        pg3Bli.refreshContent("其他", "", 0, 0);
    }

    // 第三页
    public void refreshPage3() {
        // This is the same fill as the other two pages except for the third-visit title. It runs
        // only when account is 3.
        setCommonToolbar(toolbar, "第三次产检基本信息");
        base1Bli.refreshContent("姓名", UserInfo.getNickName(getActivity()), 0, 0);
        base2Bli.refreshContent("身份证号", "10000019900101000000", 0, 0);
        base3Bli.refreshContent("检查医生", "张三", 0, 0);
        base4Bli.refreshContent("检查时间", "2015-09-18", 0, 0);
        base5Bli.refreshContent("初检孕周(周+天)", "8", 0, 0);
        base6Bli.refreshContent("身高(cm)", "157", 0, 0);
        base7Bli.refreshContent("基础体重(Kg)", "55", 0, 0);
        base8Bli.refreshContent("基础血压(mmHg)", "105/70", 0, 0);

        tg1Bli.refreshContent("心肺", "", 0, 0);
        tg2Bli.refreshContent("肝脾", "", 0, 0);
        tg3Bli.refreshContent("脊柱", "", 0, 0);
        tg4Bli.refreshContent("四肢", "", 0, 0);
        tg5Bli.refreshContent("皮肤", "", 0, 0);

        fk1Bli.refreshContent("外阴", "正常", 0, 0);
        fk2Bli.refreshContent("阴道", "畅", 0, 0);
        fk3Bli.refreshContent("宫颈", "光滑", 0, 0);
        fk4Bli.refreshContent("宫体", "前位,孕3+月大小", 0, 0);
        fk5Bli.refreshContent("附件", "未及明显异常", 0, 0);

        hy1Bli.refreshContent("Hb", "122g/L", 0, 0);
        hy2Bli.refreshContent("血型", "A", 0, 0);
        hy3Bli.refreshContent("丈夫血型", "B", 0, 0);
        hy4Bli.refreshContent("白带常规", "", 0, 0);
        hy5Bli.refreshContent("尿常规", "", 0, 0);
        hy6Bli.refreshContent("尿糖", "", 0, 0);
        hy7Bli.refreshContent("肝功能", "", 0, 0);
        hy8Bli.refreshContent("HBsAg", "", 0, 0);
        hy9Bli.refreshContent("其他", "", 0, 0);

        pg1Bli.refreshContent("骶骨外径", "", 0, 0);
        pg2Bli.refreshContent("坐骨结节间径", "", 0, 0);
        pg3Bli.refreshContent("其他", "", 0, 0);
    }

}
