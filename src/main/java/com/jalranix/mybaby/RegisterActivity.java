/*
 * Registration screen that collects a phone number, password and verification code in three input
 * fields and requires an agreement checkbox. It then submits a register request and closes itself
 * once the user confirms success. initAfterViews configures the inputs and routes the code field's
 * keyboard "done" action into register_tv, so both that action and the register button share one
 * validation path. The isAgree flag is shared by the checkbox toggle and checkAgreed.
 */
package com.jalranix.mybaby;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.utils.SYSTools;
import com.tool.utils.StrFormatUtil;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.dia.BaseDialog;
import com.jalranix.mybaby.dia.CommonDiaDialog;
import com.jalranix.mybaby.dia.DialogButtonListener;
import com.jalranix.mybaby.ui.InputLoginItem;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.HashMap;

public class RegisterActivity extends RootActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.phone_no_et)
    InputLoginItem phoneNoEt;
    @BindView(R.id.password_et)
    InputLoginItem passwordEt;
    @BindView(R.id.identification_code_et)
    InputLoginItem identificationCodeEt;
    @BindView(R.id.agree_iv)
    ImageView agreeIv;
    @BindView(R.id.agree_tv)
    TextView agreeTv;
    @BindView(R.id.register_tv)
    TextView registerTv;


    /**
     * Starts true, so a user who never taps the checkbox passes checkAgreed.
     */
    private boolean isAgree=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        setCommonToolbar(toolbar, getString(R.string.login_register));

        phoneNoEt.initContent(getString(R.string.login_phone_hint), R.drawable.login_phone_icon
                , InputType.TYPE_CLASS_NUMBER, null);

        passwordEt.initContent(getString(R.string.login_password_hint), R.drawable.login_password_icon
                , InputType.TYPE_TEXT_VARIATION_PASSWORD, null);

        identificationCodeEt.initContent(getString(R.string.login_identification_code), R.drawable.login_yanzhengma_icon
                , InputType.TYPE_TEXT_VARIATION_PASSWORD, null);

        // The code field is handed the phone field so its send-code control has the phone input to
        // work with.
        identificationCodeEt.showSendSMSCode(phoneNoEt, 1);
        // The keyboard's done action in the code field runs the same validation and submission as
        // tapping the register button.
        identificationCodeEt.setInputDownListener(new InputLoginItem.InputDownListener() {
            @Override
            public void inputDown() {
                register_tv();
            }
        }, EditorInfo.IME_ACTION_DONE);

        agreeTv.setText(StrFormatUtil.getHighLightStr("我已阅读用户协议", "用户协议", getResources().getColor(R.color.blue400)));
    }


    @OnClick(R.id.agree_iv)
    void agree_iv() {
        // State and icon change together, so true shows select_on and false shows select_off.
        isAgree = !isAgree;
        agreeIv.setImageResource(isAgree ? R.drawable.select_on : R.drawable.select_off);
    }

    @OnClick(R.id.agree_tv)
    void agree_tv() {
        CommonIntroActivity.startActivity(getActivity(), "用户协议", "yhxy.json");
    }

    /**
     * The prompt is shown only when the box is unchecked, and the returned flag lets register_tv
     * stop early.
     */
    private boolean checkAgreed() {
        if (!isAgree)
            SYSTools.showInfoBox("请知晓并确定认同用户协议.", getActivity());
        return isAgree;
    }

    @OnClick(R.id.register_tv)
    void register_tv() {
        // The checks short-circuit left to right and stop at the first failure. For example, a bad
        // phone number means the password, code and agreement are never checked.
        if (!phoneNoEt.checkTelInput() || !passwordEt.checkPasswordInput()
                || !identificationCodeEt.checkIDCodeInput() || !checkAgreed()) return;


        // The password goes out as the MD5 value from getInputMD5Password. Conceive state and its
        // start date are read from UserInfo for this activity.
        HashMap<String, String> requestMap =
                APIManager.getTELRegisterMap(phoneNoEt.getInputContent(), passwordEt.getInputMD5Password()
                        , identificationCodeEt.getInputContent(), UserInfo.getConceiveState(getActivity())
                        , UserInfo.getStateStartDate(getActivity()));

        new PageLoader(getActivity(), APIType.Register, requestMap, BaseDT.class, new PageLoader.PageLoadListener() {
            @Override
            public void networkCallback(int errorCode, BaseDT resp) {
                // The register-failed string is handed over for the error case, and the callback
                // returns without showing the success dialog.
                if (!PageLoader.checkRespError(errorCode, resp, getActivity(), R.string.rsp_alert_register_failed))
                    return;
                CommonDiaDialog commonDiaDialog=new CommonDiaDialog(getActivity(),false);
                // The empty cancel label is passed. Pressing OK finishes this activity, leaving
                // the registration screen.
                commonDiaDialog.setCancelLab("").setOkListener(new DialogButtonListener() {
                    @Override
                    public boolean onClickListener(BaseDialog dialog, View button) {
                        finish();
                        return false;
                    }
                });

                commonDiaDialog.setDiaTit("注册成功").setDiaCon("恭喜你注册成功,请登录你的帐号!").show();
            }
        }).startLoad();

    }
}
