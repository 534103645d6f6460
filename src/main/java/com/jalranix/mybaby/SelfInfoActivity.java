/*
 * Profile editing screen for the logged-in user. refreshPage fills the rows from the stored login
 * entity. The status, date and sex rows are edited through dialogs into the working fields
 * conceiveState and stateStartDate. update_tv validates, sends every field in one request and,
 * only on success, copies the values back into the entity, saves it and closes. The header row
 * uploads a cropped picture on its own and updates imageurl separately; both paths set
 * HomeActivity.needRefresh after success.
 */
package com.jalranix.mybaby;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.utils.SYSTools;
import com.tool.utils.Utils;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.PicUploadDT;
import com.jalranix.mybaby.data.PostFileEntity;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.data.UserLoginDT;
import com.jalranix.mybaby.dia.CalendarDialog;
import com.jalranix.mybaby.dia.PopupSelectorDialog;
import com.jalranix.mybaby.ui.BaseListItem;
import com.jalranix.mybaby.ui.HeaderRounded;
import com.jalranix.mybaby.ui.InputCommonItem;
import com.jalranix.mybaby.ui.PopupSelector;
import com.jalranix.mybaby.ui.UploadImage;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.IDCardUtils;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 个人信息
 */
public class SelfInfoActivity extends RootActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.input_icon_iv)
    ImageView inputIconIv;
    @BindView(R.id.lab_tv)
    TextView labTv;
    @BindView(R.id.user_header)
    HeaderRounded userHeader;
    @BindView(R.id.header_ll)
    LinearLayout headerLl;
    @BindView(R.id.nick_bli)
    InputCommonItem nickBli;
    @BindView(R.id.name_bli)
    InputCommonItem nameBli;
    @BindView(R.id.id_bli)
    InputCommonItem idBli;
    @BindView(R.id.card_bli)
    InputCommonItem cardBli;
    @BindView(R.id.address_bli)
    InputCommonItem addressBli;
    @BindView(R.id.status1_bli)
    BaseListItem status1Bli;
    @BindView(R.id.status2_bli)
    BaseListItem status2Bli;
    @BindView(R.id.status3_bli)
    BaseListItem status3Bli;
    @BindView(R.id.update_tv)
    TextView updateTv;
    @BindView(R.id.scroll_ll)
    LinearLayout scrollLl;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * The same object UserInfo holds, not a copy, so fields written here change the stored user
     * once saveSetting runs.
     */
    private UserLoginDT.UserLoginEntity loginEntity;
    /**
     * Working copies of the state and its date, changed by the dialogs and written to loginEntity
     * only after a successful update.
     */
    private int conceiveState;
    private String stateStartDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_info);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        setCommonToolbar(toolbar, "个人信息");
        refreshPage();
    }

    public void refreshPage() {
        // Reread on every refresh; this assumes a logged-in user, since loginDT is dereferenced
        // right away.
        loginEntity = UserInfo.getUserInfo(getActivity()).loginDT;
        // With no image URL the header keeps its default.
        if (Utils.isNotEmpty(loginEntity.imageurl)) {
            userHeader.refreshContent(loginEntity.imageurl);
        }
        nickBli.initContentDismissIME("昵称", loginEntity.nickname, "请输入昵称",
                R.drawable.self_info_name, InputType.TYPE_CLASS_TEXT);
        nameBli.initContentDismissIME("姓名", loginEntity.username, "请输入姓名",
                R.drawable.self_info_name, InputType.TYPE_CLASS_TEXT);
        idBli.initContentDismissIME("身份证号", loginEntity.cardid, "请输入身份证号码",
                R.drawable.self_info_id, InputType.TYPE_CLASS_TEXT);
        // Called after the row is initialized; the caps filter is added to the existing filters,
        // so it is not lost.
        idBli.setInputUpcaseMode();
        cardBli.initContentDismissIME("社保卡/就诊卡", loginEntity.medicalCard, "请输入社保/就诊卡号",
                R.drawable.self_info_shebao, InputType.TYPE_CLASS_TEXT);
        // Icon id 0 hides the address row's icon.
        addressBli.initContentDismissIME("地址", loginEntity.address, "请输入详细住址",
                0, InputType.TYPE_CLASS_TEXT);

        conceiveState = loginEntity.conceiveState;
        stateStartDate = loginEntity.stateStartDate;
        // The sex row gets its label, value and radio options here; refreshStatus only decides
        // whether it is shown.
        status3Bli.refreshContent("宝宝性别", loginEntity.getSexLab(loginEntity.sex), 0, R.drawable.arrow_d);
        status3Bli.initContentRadioType(loginEntity.getSexLab(loginEntity.sex), loginEntity.getSexLabs(), null);
        refreshStatus();
    }

    // 状态改变时刷新日期和性别
    private void refreshStatus() {
        status1Bli.refreshContent("当前状态", loginEntity.getStatus(conceiveState), 0, R.drawable.arrow_d);
        // The date row is shown only for Status_HuaiYun and Status_ChuSheng, and the sex row only
        // for Status_ChuSheng; for other states those values are not sent by update_tv.
        status2Bli.setVisibility(conceiveState == UserLoginDT.Status_HuaiYun || conceiveState == UserLoginDT.Status_ChuSheng
                ? View.VISIBLE : View.GONE);
        // Status_ChuSheng labels the row as the birth date, and any other shown state as the due
        // date.
        status2Bli.refreshContent(conceiveState == UserLoginDT.Status_ChuSheng ? "出生日期" : "预产期",
                stateStartDate, 0, R.drawable.arrow_d);
        status3Bli.setVisibility(conceiveState == UserLoginDT.Status_ChuSheng ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.status1_bli)
    void status1_bli() {
        // The same list feeds the dialog and onResult, so pos indexes the label the user saw.
        final List<String> labs = loginEntity.getStatusLabs();
        new PopupSelectorDialog(getActivity())
                .refreshTitle("当前状态")
                .refreshContent(labs, labs.indexOf(loginEntity.getStatus(conceiveState)), R.drawable.select_on, R.drawable.select_off)
                .setSelectListener(new PopupSelector.SelectListener() {
                    @Override
                    public void onResult(boolean isCancel, int pos) {
                        if (!isCancel) {
                            int state = loginEntity.getConceiveState(labs.get(pos));
                            // Only a real change clears the date. A date chosen for the old state
                            // does not carry over, and update_tv then requires a new one.
                            if (state != conceiveState) {
                                conceiveState = state;
                                stateStartDate = null;
                                refreshStatus();
                            }
                        }
                    }

                    @Override
                    public void onMultiResult(boolean isCancel, String result) {

                    }
                }).show();
    }

    @OnClick(R.id.status2_bli)
    void status2_bli() {
        CalendarDialog calendarDialog = new CalendarDialog(getActivity());
        calendarDialog.setDiaCon(stateStartDate);
        Calendar calendar = Calendar.getInstance();
        // Status_HuaiYun allows dates from today to 280 days ahead.
        if (conceiveState == UserLoginDT.Status_HuaiYun) {
            Calendar maxCalendar = Calendar.getInstance();
            maxCalendar.add(Calendar.DAY_OF_YEAR, 280);
            calendarDialog.setMinCalendar(calendar).setMaxCalendar(maxCalendar);
            calendarDialog.showYCQComputer();
        } else {
            // Other states cap the date at today, so no future date can be picked.
            calendarDialog.setMaxCalendar(calendar);
        }
        calendarDialog.setSelectListener(new CalendarDialog.DateSelectListener() {
            @Override
            public void onSelectDate(String date) {
                // The dialog's date string is stored as given and sent in that form.
                stateStartDate = date;
                refreshStatus();
            }
        });
        calendarDialog.setDiaTitle("选择日期").show();
    }

    @OnClick(R.id.header_ll)
    void header_ll() {
        PicSelectActivity.selectPic(getActivity(), PicSelectActivity.PicType.BigPic_Clip, new PicSelectActivity.PicSelectListener() {
            @Override
            public void onSelect(final Bitmap bitmap) {
                String filePath;
                try {
                    // Saved under one fixed file name, so each selection overwrites the previous
                    // file before upload.
                    filePath = SYSTools.saveBitmapJPG(getActivity(), bitmap, "user_header.jpg");
                } catch (Exception e) {
                    e.printStackTrace();
                    SYSTools.showInfoBox("头像保存失败!", getActivity());
                    return;
                }
                new PageLoader(getActivity(), APIManager.getApiUrl(APIType.UploadUserHeader), UploadImage.ContentType,
                        PicUploadDT.class, new PostFileEntity(filePath, getActivity()),
                        new PageLoader.PageLoadListener() {
                            @Override
                            public void networkCallback(int errorCode, BaseDT data) {
                                // checkRespError returns true only for a successful response; on
                                // failure nothing local changes.
                                if (PageLoader.checkRespError(errorCode, data, getActivity())) {
                                    loginEntity.imageurl = ((PicUploadDT) data).imageurl;
                                    UserInfo.getUserInfo(getActivity()).saveSetting(getActivity());
                                    // Shows the picked bitmap directly instead of loading the new
                                    // URL again.
                                    userHeader.setBitmap(bitmap);
                                    HomeActivity.needRefresh = true;
                                }
                            }
                        }).startLoad();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @OnClick(R.id.update_tv)
    void update_tv() {
        String idCard = idBli.getInputContent();
        // An empty ID number is allowed. A non-empty one is rejected when IDCardValidate returns a
        // non-empty result.
        if (!TextUtils.isEmpty(idCard) && Utils.isNotEmpty(IDCardUtils.IDCardValidate(idCard))) {
            SYSTools.showInfoBox("请输入18位正确的身份证号码!", getActivity());
            return;
        }
        // Every state except Status_BeiYun needs a date before the request is sent.
        if (conceiveState != UserLoginDT.Status_BeiYun && TextUtils.isEmpty(stateStartDate)) {
            SYSTools.showInfoBox(conceiveState == UserLoginDT.Status_ChuSheng ? "请选择宝宝出生日期!" : "请选择预产期!", getActivity());
            return;
        }
        final String nickname = nickBli.getInputContent();
        final String username = nameBli.getInputContent();
        final String medicalCard = cardBli.getInputContent();
        final String address = addressBli.getInputContent();
        // The sex is read from the row even while it is hidden, but it is sent and stored only
        // when borned is true.
        final int sex = UserLoginDT.getSex(status3Bli.getContent());
        final boolean borned = conceiveState == UserLoginDT.Status_ChuSheng;
        // Status_BeiYun sends no date and later stores null as the date.
        final String startDate = conceiveState == UserLoginDT.Status_BeiYun ? null : stateStartDate;

        // Arguments are positional; nulls stand for fields this screen does not edit.
        HashMap<String, String> requestMap = APIManager.getBindMap(String.valueOf(conceiveState),
                borned ? String.valueOf(sex) : null, startDate,
                nickname, username, idCard, medicalCard, null, address, null,
                String.valueOf(loginEntity.local),
                UserInfo.getUserID(getActivity()), UserInfo.getUserToken(getActivity()));

        new PageLoader(getActivity(), APIType.UpdateUserInfo, requestMap, BaseDT.class, new PageLoader.PageLoadListener() {
            @Override
            public void networkCallback(int errorCode, BaseDT resp) {
                if (PageLoader.checkRespError(errorCode, resp, getActivity())) {
                    // The text values stored are the ones captured before the request, not what
                    // the rows hold when the response arrives.
                    loginEntity.nickname = nickname;
                    loginEntity.username = username;
                    loginEntity.cardid = idCard;
                    loginEntity.medicalCard = medicalCard;
                    loginEntity.address = address;
                    loginEntity.conceiveState = conceiveState;
                    // For states other than Status_ChuSheng the stored sex is left unchanged.
                    if (borned) {
                        loginEntity.sex = sex;
                    }
                    loginEntity.stateStartDate = startDate;
                    UserInfo.getUserInfo(getActivity()).saveSetting(getActivity());
                    HomeActivity.needRefresh = true;
                    SYSTools.showInfoBox("更新成功", getActivity());
                    // The screen closes only on success; on failure it stays open with the user's
                    // edits.
                    finish();
                }
            }
        }).startLoad();
    }
}
