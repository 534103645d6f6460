/*
 * Runs the appointment form for creating a card. The screen has picker rows and text inputs, and
 * on submit it checks each field in turn and sends the collected values as one request. Picker
 * rows (date, household registration for the user and for the spouse, card unit, current and
 * postpartum streets) open dialogs and write the chosen text back into their row. Submission later
 * reads that row text. Unit and street data come from two lists, baseInfoDT and streetInfoDT,
 * which are fetched on the first tap of a row that needs them and then reused. A successful
 * response opens the result screen.
 */
package com.jalranix.mybaby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.utils.SYSTools;
import com.tool.utils.Utils;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.MultiAddressDT;
import com.jalranix.mybaby.data.Provinces;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.data.UserLoginDT;
import com.jalranix.mybaby.data.YYJKApplyDT;
import com.jalranix.mybaby.data.YYJKBaseInfoDT;
import com.jalranix.mybaby.data.YYJKStreetInfoDT;
import com.jalranix.mybaby.dia.CalendarDialog;
import com.jalranix.mybaby.ui.BaseListItem;
import com.jalranix.mybaby.ui.InputCommonItem;
import com.jalranix.mybaby.ui.InputLoginItem;
import com.jalranix.mybaby.ui.MultiAddressList;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.IDCardUtils;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 预约建卡
 */
public class YYJKEditActivity extends RootActivity {

    /**
     * Placeholder text shown in every picker row until a choice is made. Validation compares row
     * text against it, so a row still showing it counts as unselected.
     */
    private static final String SelNotify = "请选择";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.unit_bli)
    BaseListItem unitBli;
    @BindView(R.id.date_bli)
    BaseListItem dateBli;
    @BindView(R.id.hk_bli)
    BaseListItem hkBli;
    @BindView(R.id.hb_hk_bli)
    BaseListItem hbHkBli;
    @BindView(R.id.rest_bli)
    BaseListItem restBli;
    @BindView(R.id.cur_ad_bli)
    BaseListItem curAdBli;
    @BindView(R.id.ssqy_bli)
    BaseListItem ssqyBli;
    @BindView(R.id.name_bli)
    InputCommonItem nameBli;
    @BindView(R.id.id_card_bli)
    InputCommonItem idCardBli;
    @BindView(R.id.medic_card_bli)
    InputCommonItem medicCardBli;
    @BindView(R.id.company_bli)
    InputCommonItem companyBli;
    @BindView(R.id.tel_bli)
    InputCommonItem telBli;
    @BindView(R.id.rest_detail_bli)
    InputCommonItem restDetailBli;
    @BindView(R.id.cur_ad_detail_bli)
    InputCommonItem curAdDetailBli;
    @BindView(R.id.hb_name_bli)
    InputCommonItem hbNameBli;
    @BindView(R.id.hb_company_bli)
    InputCommonItem hbCompanyBli;
    @BindView(R.id.hb_tel_bli)
    InputCommonItem hbTelBli;
    @BindView(R.id.apply_tv)
    TextView applyTv;
    @BindView(R.id.scroll_ll)
    LinearLayout scrollLl;

    /**
     * Unit list behind the card-unit picker. It stays null until the first tap on that row loads
     * it, and submission reads names and codes from it.
     */
    private YYJKBaseInfoDT baseInfoDT;
    /**
     * Street list shared by the current-address and rest-address pickers. Whichever of the two
     * rows is tapped first loads it, and the other then reuses it.
     */
    private YYJKStreetInfoDT streetInfoDT;

    public YYJKEditActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yyjk_edit);
    }

    @Override
    void initAfterViews() {
        // Only logs. The visible setup happens in the calls below.
        printf("AfterViews");
        setCommonToolbar(toolbar, "预约建卡");
        rightTv.setText("建卡须知");
        refreshPage();
    }

    @OnClick(R.id.right_tv)
    void right_tv() {
        // Opens the notes screen with a title and the name of a JSON file.
        CommonIntroActivity.startActivity(getActivity(), "建卡须知", "yyjkxz.json");
    }

    /**
     * Resets every row to its label and placeholder. The user's own text inputs are prefilled from
     * the stored login data, while the spouse and company inputs start empty.
     */
    public void refreshPage() {
        // The unit row shows a fixed name with no arrow. No click handler is bound to it, so it is
        // display only.
        unitBli.refreshContent("建卡单位", "江宁区妇幼保健所", 0, 0);
        dateBli.refreshContent("预约日期", SelNotify, 0, R.drawable.arrow_d);
        hkBli.refreshContent("户口所在地", SelNotify, R.drawable.self_info_id, R.drawable.arrow_d);
        hkBli.normalTSize();
        hkBli.smallIcon();
        hbHkBli.refreshContent("户口所在地", SelNotify, R.drawable.self_info_id, R.drawable.arrow_d);
        hbHkBli.normalTSize();
        hbHkBli.smallIcon();
        restBli.refreshContent("选择街道", SelNotify, 0, R.drawable.arrow_d);
        curAdBli.refreshContent("选择街道", SelNotify, 0, R.drawable.arrow_d);
        ssqyBli.refreshContent("建卡单位", SelNotify, 0, R.drawable.arrow_d);

        unitBli.normalTSize();
        dateBli.normalTSize();
        restBli.normalTSize();
        curAdBli.normalTSize();
        ssqyBli.normalTSize();

        // Fills name, ID card, medical card and phone from the logged-in user's record, so a
        // returning user only has to confirm them.
        UserLoginDT.UserLoginEntity loginEntity = UserInfo.getUserInfo(getActivity()).loginDT;
        nameBli.initContentDismissIME("姓名", loginEntity.username, "请输入姓名",
                R.drawable.self_info_name, InputType.TYPE_CLASS_TEXT);
        idCardBli.initContentDismissIME("身份证号", loginEntity.cardid, "请输入身份证号码",
                R.drawable.self_info_id, InputType.TYPE_CLASS_TEXT);
        // Upper-case input mode means a letter typed in the ID number is entered in capitals
        // before IDCardValidate checks it on submit.
        idCardBli.setInputUpcaseMode();
        medicCardBli.initContentDismissIME("社保卡/就诊卡", loginEntity.medicalCard, "请输入社保/就诊卡号",
                R.drawable.self_info_shebao, InputType.TYPE_CLASS_TEXT);
        companyBli.initContentDismissIME("公司名称", "", "请输入公司名称",
                R.drawable.self_info_cmp, InputType.TYPE_CLASS_TEXT);
        telBli.initContentDismissIME("电话号码", loginEntity.mobileno, "请输入联系电话",
                R.drawable.self_info_tel, InputType.TYPE_CLASS_NUMBER);
        restDetailBli.initContentDismissIME("详细地址", "", "请输入详细住址",
                0, InputType.TYPE_CLASS_TEXT);
        curAdDetailBli.initContentDismissIME("详细地址", "", "请输入详细住址",
                0, InputType.TYPE_CLASS_TEXT);
        hbNameBli.initContentDismissIME("姓名", "", "请输入姓名",
                R.drawable.self_info_name, InputType.TYPE_CLASS_TEXT);
        hbCompanyBli.initContentDismissIME("公司名称", "", "请输入公司名称",
                R.drawable.self_info_cmp, InputType.TYPE_CLASS_TEXT);
        hbTelBli.initContentDismissIME("电话号码", "", "请输入联系电话",
                R.drawable.self_info_tel, InputType.TYPE_CLASS_NUMBER);

        // 休养地址未填写时，沿用当前居住详细地址
        curAdDetailBli.setInputDownListener(new InputLoginItem.InputDownListener() {
            @Override
            public void inputDown() {
                // Copies only into an empty rest-detail input. A rest address the user already
                // typed is never overwritten. For example, finishing the current detail with the
                // Done key while rest detail is blank puts the same text there.
                if (TextUtils.isEmpty(restDetailBli.getInputContent())) {
                    restDetailBli.initContentDismissIME("详细地址", curAdDetailBli.getInputContent(), "请输入详细住址",
                            0, InputType.TYPE_CLASS_TEXT);
                }
            }
        }, EditorInfo.IME_ACTION_DONE);
    }

    @OnClick(R.id.apply_tv)
    void apply_tv() {
        // Checks run in a fixed order, and the first failure shows one message and returns. The
        // user therefore sees one problem per tap, and nothing is sent until every field passes.
        // Picker rows fail on empty or placeholder text, and text inputs fail on empty text.
        String date = dateBli.getContent();
        if (TextUtils.isEmpty(date) || SelNotify.equals(date)) {
            SYSTools.showInfoBox("请选择预约日期", getActivity());
            return;
        }
        String ssqy = ssqyBli.getContent();
        if (TextUtils.isEmpty(ssqy) || SelNotify.equals(ssqy)) {
            SYSTools.showInfoBox("请选择建卡单位", getActivity());
            return;
        }
        String hk = hkBli.getContent();
        if (TextUtils.isEmpty(hk) || SelNotify.equals(hk)) {
            SYSTools.showInfoBox("请选择户口所在地", getActivity());
            return;
        }
        String hb_hk = hbHkBli.getContent();
        if (TextUtils.isEmpty(hb_hk) || SelNotify.equals(hb_hk)) {
            SYSTools.showInfoBox("请选择丈夫户口所在地", getActivity());
            return;
        }
        String name = nameBli.getInputContent();
        if (TextUtils.isEmpty(name)) {
            SYSTools.showInfoBox("请输入您的姓名", getActivity());
            return;
        }
        String idCard = idCardBli.getInputContent();
        if (TextUtils.isEmpty(idCard)) {
            SYSTools.showInfoBox("请输入您的身份证号码", getActivity());
            return;
        }
        // IDCardValidate returns a message describing the problem. An empty result means the
        // number passed, and any non-empty message blocks submission.
        String idmsg = IDCardUtils.IDCardValidate(idCard);
        if (Utils.isNotEmpty(idmsg)) {
            SYSTools.showInfoBox("请输入18位正确的身份证号码!", getActivity());
            return;
        }
        String medicCard = medicCardBli.getInputContent();
        if (TextUtils.isEmpty(medicCard)) {
            SYSTools.showInfoBox("请输入社保卡号", getActivity());
            return;
        }
        String company = companyBli.getInputContent();
        if (TextUtils.isEmpty(company)) {
            SYSTools.showInfoBox("请输入您公司名称", getActivity());
            return;
        }
        String tel = telBli.getInputContent();
        if (TextUtils.isEmpty(tel)) {
            SYSTools.showInfoBox("请输入您的电话号码", getActivity());
            return;
        }
        String cur_ad = curAdBli.getContent();
        if (TextUtils.isEmpty(cur_ad) || SelNotify.equals(cur_ad)) {
            SYSTools.showInfoBox("请选择您当前居住街道", getActivity());
            return;
        }
        String cur_ad_detail = curAdDetailBli.getInputContent();
        if (TextUtils.isEmpty(cur_ad_detail)) {
            SYSTools.showInfoBox("请输入您当前居住详细地址", getActivity());
            return;
        }

        String rest_ad = restBli.getContent();
        if (TextUtils.isEmpty(rest_ad) || SelNotify.equals(rest_ad)) {
            SYSTools.showInfoBox("请选择您产后休养街道", getActivity());
            return;
        }
        String rest_ad_detail = restDetailBli.getInputContent();
        if (TextUtils.isEmpty(rest_ad_detail)) {
            SYSTools.showInfoBox("请输入您产后休养详细地址", getActivity());
            return;
        }

        String hbName = hbNameBli.getInputContent();
        if (TextUtils.isEmpty(hbName)) {
            SYSTools.showInfoBox("请输入您丈夫姓名", getActivity());
            return;
        }
        String hbCompany = hbCompanyBli.getInputContent();
        if (TextUtils.isEmpty(hbCompany)) {
            SYSTools.showInfoBox("请输入您丈夫公司名称", getActivity());
            return;
        }
        String hbTel = hbTelBli.getInputContent();
        if (TextUtils.isEmpty(hbTel)) {
            SYSTools.showInfoBox("请输入您丈夫电话", getActivity());
            return;
        }
        // Street and detail are joined with no separator. A street row showing "A" and a detail of
        // "B" are sent as "AB". The card-unit row can only leave the placeholder through
        // showSSQUSelect, which reads baseInfoDT, so baseInfoDT has been loaded by the time this
        // runs. Its name and code are both looked up from the row's text.
        HashMap<String, String> requestMap = APIManager.getYYJKApplyMap(
                UserInfo.getUserID(getActivity()),
                UserInfo.getUserToken(getActivity()),
                name, idCard, company, tel,
                rest_ad+rest_ad_detail, cur_ad+cur_ad_detail, baseInfoDT.getSelSsqyName(ssqy),
                hk, baseInfoDT.getSelSsqyCode(ssqy), date,
                hbName, hbTel, hbCompany, hb_hk
        );
        // The medical card number is not among getYYJKApplyMap's parameters, so it is added to the
        // returned map before loading.
        requestMap.put(APIManager.RequestKeys.medicalCard.name(), medicCard);
        new PageLoader(getActivity(), APIType.YYJKApply, requestMap,
                YYJKApplyDT.class, new PageLoader.PageLoadListener() {
                    @Override
                    public void networkCallback(int errorCode, BaseDT resp) {
                        // When checkRespError reports a problem it returns false, and the form
                        // stays open so the user can retry. Only a passing response moves on to
                        // the result screen.
                        if (!PageLoader.checkRespError(errorCode, resp, getActivity())) {
                            return;
                        }
                        YYJKResultActivity.startActivity(getActivity(), (YYJKApplyDT) resp);
                    }
                }).startLoad();

    }

    /**
     * Builds a fresh three-level picker (province, city, district) on every tap from the bundled
     * province data, then writes the picked text back into the user's household row.
     */
    @OnClick(R.id.hk_bli)
    void hkBli() {
        final MultiAddressList multiAddressList = (MultiAddressList)
                new MultiAddressList(getActivity(), null).build();
        MultiAddressDT multiAddressDT = Provinces.getMultiLevelsTD(getActivity());
        multiAddressDT.initLevelsLink(new String[]{"选择省", "选择市", "选择区/县"});
        // The row's current text, either the placeholder or the earlier choice, is handed to the
        // address data before the dialog shows.
        multiAddressDT.updateMultiLevelsLink(hkBli.getContent());
        multiAddressList.refreshContent(multiAddressDT, true, true);
        multiAddressList.setProvinceListener(new MultiAddressList.ProvinceListener() {
            @Override
            public void onResult(boolean result, String selProvince) {
                hkBli.refreshContent("户口所在地", selProvince, R.drawable.self_info_id, R.drawable.arrow_d);
                // Closes both the popup and the dialog. The unit and street pickers below close
                // only the dialog.
                multiAddressList.dismissPopupWindow();
                multiAddressList.dismissSelectDialog();
            }
        });
        multiAddressList.showSelectDialog();
    }

    /**
     * Same flow as the user's household picker, but it reads from and writes to the spouse's row,
     * which submission checks separately.
     */
    @OnClick(R.id.hb_hk_bli)
    void hb_hkBli() {
        final MultiAddressList multiAddressList = (MultiAddressList)
                new MultiAddressList(getActivity(), null).build();
        MultiAddressDT multiAddressDT = Provinces.getMultiLevelsTD(getActivity());
        multiAddressDT.initLevelsLink(new String[]{"选择省", "选择市", "选择区/县"});
        multiAddressDT.updateMultiLevelsLink(hbHkBli.getContent());
        multiAddressList.refreshContent(multiAddressDT, true, true);
        multiAddressList.setProvinceListener(new MultiAddressList.ProvinceListener() {
            @Override
            public void onResult(boolean result, String selProvince) {
                hbHkBli.refreshContent("户口所在地", selProvince, R.drawable.self_info_id, R.drawable.arrow_d);
                multiAddressList.dismissPopupWindow();
                multiAddressList.dismissSelectDialog();
            }
        });
        multiAddressList.showSelectDialog();
    }

    @OnClick(R.id.date_bli)
    void dateBli() {
        CalendarDialog calendarDialog = new CalendarDialog(getActivity());
        // Passes in the row's current text, which is the placeholder or the last picked date.
        calendarDialog.setDiaCon(dateBli.getContent());
        // The selectable range runs from now through 180 days ahead. For example, opening the
        // dialog today allows any date up to 180 days later and nothing earlier.
        Calendar minCalendar = Calendar.getInstance();
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.DAY_OF_YEAR, 180);

        calendarDialog.setSelectListener(new CalendarDialog.DateSelectListener() {
            @Override
            public void onSelectDate(String date) {
                dateBli.refreshContent("预约日期", date, 0, R.drawable.arrow_d);
            }
        });
        calendarDialog.setDiaTitle("选择日期").setMaxCalendar(maxCalendar)
                .setMinCalendar(minCalendar).show();
    }

    @OnClick(R.id.ssqy_bli)
    void ssqyBli() {
        // On the first tap the unit list is fetched, and the picker opens from the network
        // callback. Later taps open it at once from the cached list.
        if (baseInfoDT == null) {
            YYJKBaseInfoDT.loadBaseInfo(this, new PageLoader.PageLoadListener() {
                @Override
                public void networkCallback(int errorCode, BaseDT resp) {
                    // Stores the response before showing the picker, because showSSQUSelect and
                    // the submit step both read the field.
                    baseInfoDT = (YYJKBaseInfoDT) resp;
                    showSSQUSelect();
                }
            });
        } else {
            showSSQUSelect();
        }
    }

    /**
     * Two-level picker (district, then community hospital) built from the loaded unit list. Its
     * result is the text that submission later resolves to a unit name and code.
     */
    private void showSSQUSelect() {
        final MultiAddressList multiAddressList = (MultiAddressList)
                new MultiAddressList(getActivity(), null).build();
        MultiAddressDT multiAddressDT = baseInfoDT.getMultiLevelsTD();
        multiAddressDT.initLevelsLink(new String[]{"选择区", "选择社区医院"});
        multiAddressDT.updateMultiLevelsLink(ssqyBli.getContent());
        multiAddressList.refreshContent(multiAddressDT, true, true);
        multiAddressList.setProvinceListener(new MultiAddressList.ProvinceListener() {
            @Override
            public void onResult(boolean result, String selStreet) {
                ssqyBli.refreshContent("建卡单位", selStreet, 0, R.drawable.arrow_d);
                multiAddressList.dismissSelectDialog();
            }
        });
        multiAddressList.showSelectDialog();
    }

    @OnClick(R.id.rest_bli)
    void restBli() {
        // First tap fetches the street list and opens the rest-street picker in the callback. If
        // the current-address row already loaded it, the picker opens immediately.
        if (streetInfoDT == null) {
            YYJKStreetInfoDT.loadStreets(this, new PageLoader.PageLoadListener() {
                @Override
                public void networkCallback(int errorCode, BaseDT resp) {
                    streetInfoDT = (YYJKStreetInfoDT) resp;
                    showRestStreetSelect();
                }
            });
        } else {
            showRestStreetSelect();
        }
    }

    @OnClick(R.id.cur_ad_bli)
    void cur_adBli() {
        // Same lazy load as restBli, sharing streetInfoDT, but it opens the current-address picker
        // instead.
        if (streetInfoDT == null) {
            YYJKStreetInfoDT.loadStreets(this, new PageLoader.PageLoadListener() {
                @Override
                public void networkCallback(int errorCode, BaseDT resp) {
                    streetInfoDT = (YYJKStreetInfoDT) resp;
                    showStreetSelect();
                }
            });
        } else {
            showStreetSelect();
        }
    }

    /**
     * Three-level picker (district, street, community) for the current address. Picking here can
     * also fill the rest-street row.
     */
    private void showStreetSelect() {
        final MultiAddressList multiAddressList = (MultiAddressList)
                new MultiAddressList(getActivity(), null).build();
        MultiAddressDT multiAddressDT = streetInfoDT.getMultiLevelsTD();
        multiAddressDT.initLevelsLink(new String[]{"选择区", "选择街道", "选择社区"});
        multiAddressDT.updateMultiLevelsLink(curAdBli.getContent());
        multiAddressList.refreshContent(multiAddressDT, true, true);
        multiAddressList.setProvinceListener(new MultiAddressList.ProvinceListener() {
            @Override
            public void onResult(boolean result, String selStreet) {
                curAdBli.refreshContent("选择街道", selStreet, 0, R.drawable.arrow_d);
                // The rest street copies the current one only while it still shows the
                // placeholder. A rest street that was already picked is kept, and later changes to
                // the current street no longer reach it.
                if (SelNotify.equals(restBli.getContent())) {
                    restBli.refreshContent("选择街道", selStreet, 0, R.drawable.arrow_d);
                }
                multiAddressList.dismissSelectDialog();
            }
        });
        multiAddressList.showSelectDialog();
    }

    /**
     * Same three-level street data as showStreetSelect, but it writes only to the rest row and
     * never touches the current-address row.
     */
    private void showRestStreetSelect() {
        final MultiAddressList multiAddressList = (MultiAddressList)
                new MultiAddressList(getActivity(), null).build();
        MultiAddressDT multiAddressDT = streetInfoDT.getMultiLevelsTD();
        multiAddressDT.initLevelsLink(new String[]{"选择区", "选择街道", "选择社区"});
        multiAddressDT.updateMultiLevelsLink(restBli.getContent());
        multiAddressList.refreshContent(multiAddressDT, true, true);
        multiAddressList.setProvinceListener(new MultiAddressList.ProvinceListener() {
            @Override
            public void onResult(boolean result, String selStreet) {
                restBli.refreshContent("选择街道", selStreet, 0, R.drawable.arrow_d);
                multiAddressList.dismissSelectDialog();
            }
        });
        multiAddressList.showSelectDialog();
    }

    /**
     * Starts this screen with no extras. All prefilled values come from stored user info in
     * refreshPage.
     */
    public static void startActivity(Context activity) {
        Intent intent = new Intent(activity, YYJKEditActivity.class);
        activity.startActivity(intent);
    }
}
