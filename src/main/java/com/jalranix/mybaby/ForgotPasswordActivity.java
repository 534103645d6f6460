/*
 * Lets a user reset a forgotten password. Once views are ready, the phone, new password,
 * confirmation and verification-code inputs are configured, and tapping the OK label or pressing
 * the keyboard's done action on the code field runs the same submit method. Submission validates
 * the four inputs in order, builds a request map and sends it through a PageLoader. A successful
 * response shows a dialog whose OK button closes the activity.
 */
package com.jalranix.mybaby;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.dia.BaseDialog;
import com.jalranix.mybaby.dia.CommonDiaDialog;
import com.jalranix.mybaby.dia.DialogButtonListener;
import com.jalranix.mybaby.ui.InputLoginItem;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.HashMap;

public class ForgotPasswordActivity extends RootActivity {
    /**
     * These fields are assigned by ForgotPasswordActivity_ViewBinding and set back to null by its
     * unbind, so they can only be used while the bindings are in place.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.phone_no)
    InputLoginItem phoneNo;
    @BindView(R.id.new_psw)
    InputLoginItem newPsw;
    @BindView(R.id.confirm_new_psw)
    InputLoginItem confirmNewPsw;
    @BindView(R.id.identification_code_et)
    InputLoginItem identificationCodeEt;
    @BindView(R.id.ok_tv)
    TextView okTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
    }

    /**
     * Sets the toolbar title and each InputLoginItem's hint, icon and input type. It then links
     * the code field to phoneNo through showSendSMSCode and registers the done-key listener.
     */
    @Override
    void initAfterViews() {
        printf("AfterViews");
        setCommonToolbar(toolbar, getString(R.string.login_forgot_psw_tit));
        phoneNo.initContent(getString(R.string.login_phone_hint), R.drawable.login_phone_icon, InputType.TYPE_CLASS_PHONE, null);
        newPsw.initContent(getString(R.string.login_modify_new_psw_hint), R.drawable.login_password_icon, InputType.TYPE_TEXT_VARIATION_PASSWORD, null);
        confirmNewPsw.initContent(getString(R.string.login_modify_confirm_new_psw_hint), R.drawable.login_password_check_icon, InputType.TYPE_TEXT_VARIATION_PASSWORD, null);
        identificationCodeEt.initContent(getString(R.string.login_identification_code), R.drawable.login_yanzhengma_icon, InputType.TYPE_TEXT_VARIATION_PASSWORD, null);
        identificationCodeEt.showSendSMSCode(phoneNo, 3);
        // The done action on the code field submits exactly as tapping OK does, so both paths
        // share ok_tv's validation.
        identificationCodeEt.setInputDownListener(new InputLoginItem.InputDownListener() {
            @Override
            public void inputDown() {
                ok_tv();
            }
        }, EditorInfo.IME_ACTION_DONE);
    }

    /**
     * The && chain short-circuits. Checks run on the phone, then the new password, then the
     * confirmation against the new password's text, then the code, and the first failing check
     * stops the rest, so no request is sent.
     */
    @OnClick(R.id.ok_tv)
    void ok_tv() {
        if (phoneNo.checkTelInput() && newPsw.checkPasswordInput() && confirmNewPsw.checkPasswordInput(newPsw.getInputContent()) && identificationCodeEt.checkIDCodeInput()) {
            // The new password goes into the map as the value from getInputMD5Password rather than
            // the raw text, alongside the phone number and the entered code.
            HashMap<String, String> requestMap = APIManager.getForgetPswMap(phoneNo.getInputContent(), newPsw.getInputMD5Password(), identificationCodeEt.getInputContent());
            PageLoader pageLoader = new PageLoader(getActivity(), APIType.ForgotPassowrd, requestMap, BaseDT.class, new PageLoader.PageLoadListener() {
                @Override
                public void networkCallback(int errorCode, BaseDT dt) {
                    // The success dialog appears only when checkRespError accepts the error code
                    // and response; otherwise this callback does nothing more.
                    if (PageLoader.checkRespError(errorCode, dt, getActivity())) {
                        new CommonDiaDialog(getActivity(), false).setDiaTit("提示").setDiaCon("密码修改成功,请登录?")
                                .setOkLab("确定").setCancelLab("")
                                .setOkListener(new DialogButtonListener() {
                                    @Override
                                    public boolean onClickListener(BaseDialog dialog, View v) {
                                        // Closing the activity once the user confirms ends the
                                        // reset flow.
                                        finish();
                                        return false;
                                    }
                                }).show();
                    }
                }
            });
            pageLoader.startLoad();
        }
    }
}
