/*
 * Phone-and-password login screen that reports its outcome to whoever opened it. Callers use the
 * public static startActivity, which can first show a confirmation dialog; the caller's listener
 * is kept in the static fatherLoginListener. Login callbacks only record an outcome in
 * loginListenerRunnable.type. onDestroy then hands the stored listener to that runnable and posts
 * it, so the caller hears the result after the screen has closed, with Cancel reported when no
 * other outcome was recorded. The launch flags send repeat launches to onNewIntent instead of
 * stacking screens.
 */
package com.jalranix.mybaby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalranix.mybaby.data.UserInfo;
import com.jalranix.mybaby.dia.BaseDialog;
import com.jalranix.mybaby.dia.CommonDiaDialog;
import com.jalranix.mybaby.dia.DialogButtonListener;
import com.jalranix.mybaby.ui.InputLoginItem;
import com.jalranix.mybaby.utils.PageLoader;
import com.tool.utils.Utils;

public class LoginActivity extends RootActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.phone_no_et)
    InputLoginItem phoneNoEt;
    @BindView(R.id.password_et)
    InputLoginItem passwordEt;
    @BindView(R.id.register_tv)
    TextView registerTv;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.forgot_ps_tv)
    TextView forgotPsTv;
    @BindView(R.id.weichat_login_iv)
    ImageView weichatLoginIv;
    @BindView(R.id.sina_login_iv)
    ImageView sinaLoginIv;

    /**
     * Static, so the listener outlives the gap between the static launch and the activity
     * instance. Only one caller can wait at a time, and a new launch replaces the earlier
     * listener.
     */
    private static PageLoader.LoginListener fatherLoginListener;
    /**
     * Its type starts as Cancel, which is what gets reported when the screen closes without a
     * success or failure.
     */
    private LoginListenerRunnable loginListenerRunnable = new LoginListenerRunnable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored Intent so that onResume reads the LoginAction from the newest
        // launch, not the first one.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns none when the Intent carries no action extra.
        LoginAction loginAction = LoginAction.getLoginAction(getIntent());
        printf("LoginAction = " + loginAction.name());
        if(loginAction != LoginAction.none) {
            if (loginAction == LoginAction.WXAuthSuccess) {

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    void initAfterViews() {
        printf("AfterViews");
        setCommonToolbar(toolbar, getString(R.string.login));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        phoneNoEt.initContent(getString(R.string.login_phone_hint), R.drawable.login_phone_icon,
                InputType.TYPE_CLASS_PHONE, null);
        passwordEt.initContent(getString(R.string.login_password_hint), R.drawable.login_password_icon,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, null);
        // Pressing the keyboard's Done key on the password field submits the form the same way the
        // login button does.
        passwordEt.setInputDownListener(new InputLoginItem.InputDownListener() {
            @Override
            public void inputDown() {
                login_tv();
            }
        }, EditorInfo.IME_ACTION_DONE);
        UserInfo userInfo = UserInfo.getUserInfo(getActivity());
        // When a mobile number from an earlier login is stored, it is filled in and focus moves to
        // the password.
        if(userInfo.loginDT != null && Utils.isNotEmpty(userInfo.loginDT.mobileno)) {
            phoneNoEt.setInputText(userInfo.loginDT.mobileno);
            passwordEt.requestFocus();
        }
    }

    @OnClick(R.id.register_tv)
    void register_tv() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.login_tv)
    void login_tv() {
        // The password is checked only if the phone number passes, because && short-circuits.
        if(phoneNoEt.checkTelInput() && passwordEt.checkPasswordInput()) {
            String tel = phoneNoEt.getInputContent();
            // The password is passed to doLogin as an MD5 hash, not as the typed text.
            String psw = passwordEt.getInputMD5Password();
            UserInfo ui = UserInfo.getUserInfo(this);
            ui.doLogin(this, tel, psw, new PageLoader.LoginListener() {
                @Override
                public void onLoginSuccess() {
                    // Only success finishes the screen, which leads to onDestroy delivering the
                    // result. Failure and cancel just record their type, so the last outcome
                    // recorded is the one reported when the user finally leaves.
                    loginListenerRunnable.type = LoginListenerRunnable.Success;
                    finish();
                }

                @Override
                public void onLoginFailed() {
                    loginListenerRunnable.type = LoginListenerRunnable.Failed;
                }

                @Override
                public void onCancel() {
                    loginListenerRunnable.type = LoginListenerRunnable.Cancel;
                }
            }, false);
        }
    }

    @OnClick(R.id.forgot_ps_tv)
    void forgot_ps_tv() {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.weichat_login_iv)
    void weichat_login_iv() {

    }

    @OnClick(R.id.sina_login_iv)
    void sina_login_iv() {

    }

    public static void startActivity(final Context context, final PageLoader.LoginListener listener,
                                     final boolean alertDialog) {
        if (alertDialog) {
            // When called off the main looper, the same call is posted through PageLoader.phander
            // and the thread check runs again there.
            if(Looper.myLooper() != Looper.getMainLooper()) {
                PageLoader.phander.post(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(context, listener, alertDialog);
                    }
                });
            } else {
                new CommonDiaDialog(context, false).setDiaTit("需要登录").setDiaCon("亲,需要登录后才能使用哟!")
                        .setOkLab("登录").setCancelLab("稍后再说").setOkListener(new DialogButtonListener() {
                    @Override
                    public boolean onClickListener(BaseDialog dialog, View view) {
                        LoginActivity.startActivity(context, listener);
                        return false;
                    }
                }).setCancelListener(new DialogButtonListener() {
                    @Override
                    public boolean onClickListener(BaseDialog dialog, View view) {
                        // Choosing to log in later reports onCancel straight away, without opening
                        // the login screen.
                        listener.onCancel();
                        return false;
                    }
                }).show();
            }
        } else {
            startActivity(context, listener);
        }
    }

    /**
     * Stores the listener for onDestroy. CLEAR_TOP together with SINGLE_TOP reuses a LoginActivity
     * already on top, sending the new Intent to onNewIntent, instead of opening another one.
     */
    private static void startActivity(final Context context, final PageLoader.LoginListener listener) {
        fatherLoginListener = listener;
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Report the login result to the caller shortly after this screen is gone (not when it is only recreated)
        if(fatherLoginListener != null && !isChangingConfigurations()) {
            // The listener moves into the runnable and the static field is cleared, so each
            // listener is called at most once; delivery happens 100 ms later.
            loginListenerRunnable.listener = fatherLoginListener;
            fatherLoginListener = null;
            PageLoader.phander.postDelayed(loginListenerRunnable, 100);
        }
    }

    /**
     * Turns the recorded type into one listener call; a null listener does nothing.
     */
    class LoginListenerRunnable implements Runnable {
        static final int Success = 0;
        static final int Cancel = 1;
        static final int Failed = 2;
        public PageLoader.LoginListener listener;
        public int type = Cancel;

        @Override
        public void run() {
            if (listener != null) {
                switch (type) {
                    case Success:
                        listener.onLoginSuccess();
                        break;
                    case Cancel:
                        listener.onCancel();
                        break;
                    case Failed:
                        listener.onLoginFailed();
                        break;
                }
            }
        }
    }

    /**
     * Replaces the waiting listener without launching the screen.
     */
    public static void setFatherLoginListener(PageLoader.LoginListener listener) {
        fatherLoginListener = listener;
    }

    /**
     * Carried as an Intent string extra, keyed by the enum's simple name, with the constant's
     * name() as the value.
     */
    public enum LoginAction {
        WXAuthSuccess, WXAuthFailed, none;

        public static Intent putIntent(Intent intent, LoginAction action) {
            intent.putExtra(LoginAction.class.getSimpleName(), action.name());
            return intent;
        }

        public static LoginAction getLoginAction(Intent intent) {
            String action = intent.getStringExtra(LoginAction.class.getSimpleName());
            // A missing or empty extra gives none; any other string goes through valueOf, which
            // throws IllegalArgumentException for a name that is not a constant.
            return  TextUtils.isEmpty(action) ? none : valueOf(action);
        }
    }
}
