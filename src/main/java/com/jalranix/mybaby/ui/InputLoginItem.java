/*
 * Provides a reusable login-form field: an EditText with an optional label and icon, and a clear
 * button that is shown only while the field holds text. It can also show an SMS-code button with a
 * countdown. initContent sets the hint, input type, label and icon, and setInputDownListener
 * connects the keyboard's action key to a callback. The check methods validate the current text;
 * when a check fails, it sets an error on the EditText and returns false. For a code field,
 * showSendSMSCode links a phone-number item. Tapping the code button checks that item, requests a
 * code through PageLoader and, on success, runs a one-second countdown through smsCounterRunnable.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.utils.SYSTools;
import com.tool.utils.Utils;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 登陆界面通用Item */

public class InputLoginItem extends BaseView {

    public InputLoginItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.input_login_item;
    }

    @BindView(R.id.h_div)
    View hDiv;

    @BindView(R.id.v_div)
    View vDiv;

    @BindView(R.id.lab_tv)
    TextView labTv;

    @BindView(R.id.input_icon_iv)
    ImageView inputIconIv;

    @BindView(R.id.input_et)
    EditText inputEt;

    @BindView(R.id.clear_input_iv)
    ImageView clearInputIv;

    @BindView(R.id.identification_code)
    TextView identificationCode;

    // 输入框点击下一步
    public interface InputDownListener {
        /**
         * Called when the user finishes the field from the keyboard, using the actions matched in
         * setInputDownListener.
         */
        void inputDown();
    }

    private InputDownListener inputDownListener;

    // 初始化
    @Override
    public void initAfterViews() {
        // The clear button starts hidden. Each TextWatcher callback then sets its visibility from
        // the current text length.
        clearInputIv.setVisibility(INVISIBLE);

        // All three callbacks apply the same rule. beforeTextChanged still sees the old text, so
        // the state after a change comes from onTextChanged and afterTextChanged. When the clear
        // button calls setText(null), the field empties and the icon hides again.
        inputEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (inputEt.getText().length() == 0) {
                    clearInputIv.setVisibility(INVISIBLE);
                } else {
                    clearInputIv.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (inputEt.getText().length() == 0) {
                    clearInputIv.setVisibility(INVISIBLE);
                } else {
                    clearInputIv.setVisibility(VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputEt.getText().length() == 0) {
                    clearInputIv.setVisibility(INVISIBLE);
                } else {
                    clearInputIv.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * A null listener leaves the IME options and the editor listener unchanged. Otherwise
     * imeAction becomes the keyboard's action button, and a listener forwards matching actions to
     * the callback.
     */
    public void setInputDownListener(InputDownListener listener, int imeAction) {
        inputDownListener = listener;
        if (inputDownListener != null) {
            inputEt.setImeOptions(imeAction);
            inputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The Done, Go and Send actions, or a hardware Enter key-down, fire the
                    // callback and consume the event. Any other action, such as Next, returns
                    // false so the system handles it. An Enter key-up does not match, so one key
                    // press fires the callback once.
                    if (actionId == EditorInfo.IME_ACTION_DONE
                            || actionId == EditorInfo.IME_ACTION_GO
                            || actionId == EditorInfo.IME_ACTION_SEND
                            || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                            && KeyEvent.ACTION_DOWN == event.getAction())) {
                        inputDownListener.inputDown();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    // 通过传递过来的参数 初始化Item（带标题和输入类型）
    public void initContent(String hintText, int inputType, String lab) {
        // An empty or null lab hides the label with GONE, so it takes no space; otherwise the
        // label shows lab. The icon and IME options are left as they were.
        inputEt.setHint(hintText);
        inputEt.setInputType(inputType);
        if (TextUtils.isEmpty(lab)) {
            labTv.setVisibility(GONE);
        } else {
            labTv.setText(lab);
        }
    }

    // 通过参数 初始化Item
    public void initContent(String hintText, int iconResId, int inputType,
                            String orignalText) {
        // This variant always hides the label and shows the icon only for a non-zero resource id.
        // It sets the IME action to Next so the keyboard moves on to the following field.
        inputEt.setHint(hintText);
        labTv.setVisibility(GONE);
        if (iconResId == 0) {
            inputIconIv.setVisibility(GONE);
        } else {
            inputIconIv.setVisibility(VISIBLE);
            inputIconIv.setImageResource(iconResId);
        }
        // A null orignalText keeps any existing text, while an empty string clears it.
        if (orignalText != null) {
            inputEt.setText(orignalText);
        }
        inputEt.setInputType(inputType);
        inputEt.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        hDiv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setPosition(int position) {
        // setSelection throws when position is outside 0 to the text length. The exception is
        // swallowed, so an out-of-range position leaves the cursor where it was.
        try {
            inputEt.setSelection(position);
        } catch (Exception e) {

        }
    }

    public void setInputText(String inputText) {
        inputEt.setText(inputText);
    }

    // 显示发送手机验证码
    private InputLoginItem telInputItem;
    private int smsCodeType;

    /**
     * Turns this item into a code field. telInputItem is the phone-number item read when the code
     * button is tapped, and type is stored in smsCodeType. The vertical divider and the code
     * button become visible.
     */
    public void showSendSMSCode(InputLoginItem telInputItem, int type) {
        this.telInputItem = telInputItem;
        this.smsCodeType = type;
        vDiv.setVisibility(VISIBLE);
        identificationCode.setVisibility(VISIBLE);
    }

    // 点击验证码 发送短信
    @OnClick(R.id.identification_code)
    void identification_code() {
        // Nothing happens unless a phone item is linked and its checkTelInput passes. That check
        // shows its own error on the phone field when it fails.
        if (telInputItem != null && telInputItem.checkTelInput()) {
            HashMap<String, String> requestMap = APIManager.getSendSMSCodeMap(
                    telInputItem.getInputContent(), null);
            new PageLoader(getContext(), APIType.GetSMSCode,
                    requestMap, BaseDT.class, new PageLoader.PageLoadListener() {

                @Override
                public void networkCallback(int errorCode, BaseDT resDT) {
                    // The button is disabled and the countdown started only when checkRespError
                    // accepts the response. On an error the button stays enabled, so the user can
                    // try again.
                    if (PageLoader.checkRespError(errorCode, resDT, getContext())) {
                        SYSTools.showInfoBox(getContext().getString(
                                R.string.rsp_alert_sms_sended), getContext());
                        identificationCode.setEnabled(false);
                        // With 59 here, refreshSMSCounter decrements at once, so the button first
                        // shows 58秒. It then counts down once per second to 1秒, and about 58
                        // seconds after sending it is re-enabled with its default caption.
                        smsCounter = 59;
                        refreshSMSCounter();
                    }
                }
            }).startLoad();
        }
    }

    // 发送短信时等待计数 refreshSMSCounter
    private int smsCounter;
    /**
     * Posted on this view with postDelayed; each run performs one tick of the countdown.
     */
    private Runnable smsCounterRunnable = new Runnable() {

        @Override
        public void run() {
            refreshSMSCounter();
        }
    };

    private void refreshSMSCounter() {
        // Removing any pending tick first keeps a single countdown running, even if
        // refreshSMSCounter is entered again, for example after another successful send.
        removeCallbacks(smsCounterRunnable);
        smsCounter--;
        if (smsCounter > 0) {
            // The null checks cover a tick that arrives after unbind has set identificationCode to
            // null.
            if (identificationCode != null) {
                identificationCode.setText(String.format("%d秒", smsCounter));
            }
            postDelayed(smsCounterRunnable, 1000);
        } else {
            if (identificationCode != null) {
                identificationCode.setEnabled(true);
                identificationCode.setText("获取验证码");
            }
        }
    }

    // 通过 Utils的MD5 生成MD5加密字符串
    public String getInputMD5Password() {
        // Returns Utils.md5 of the text exactly as typed.
        return Utils.md5(getInputContent());
    }

    // 通过APIManager HmacSHA1生成加密字符串
    public String getInputSHA1Password() {
        // The text is MD5-hashed first. That digest is then passed with a fixed key string to
        // APIManager.getHmacSHA1.
        return APIManager.getHmacSHA1("HMAC_KEY_PLACEHOLDER",
                Utils.md5(getInputContent()));
    }

    public String getInputContent() {
        return inputEt.getText().toString();
    }

    // 检查电话输入是否有效
    public boolean checkTelInput() {
        // Only empty text and text shorter than 11 characters are rejected. A 10-character entry
        // gets the tel-error message, and any entry of 11 or more characters returns true.
        String inputStr = inputEt.getText().toString();
        if (TextUtils.isEmpty(inputStr)) {
            inputEt.setError(getContext().getString(
                    R.string.input_error_tel_need));
            return false;
        } else if (inputStr.length() < 11) {
            inputEt.setError(getContext().getString(
                    R.string.input_error_tel_error));
            return false;
        }
        return true;
    }

    // 检查密码是否有效
    public boolean checkPasswordInput() {
        // Length is checked before the pattern: text under 6 or over 12 characters fails with its
        // own message. Text of 6 to 12 characters must then consist only of ASCII letters and
        // digits. For example, "abc12" fails as too short, and "abc123!" fails the pattern.
        String inputStr = inputEt.getText().toString();
        if (TextUtils.isEmpty(inputStr)) {
            inputEt.setError(getContext().getString(
                    R.string.input_error_need_password));
            return false;
        } else if (inputStr.length() < 6) {
            inputEt.setError("密码太短,请输入6-12位的字母或数字");
            return false;
        } else if (inputStr.length() > 12) {
            inputEt.setError("密码太长,请输入6-12位的字母或数字");
            return false;
        }

        String reg = "^[0-9a-zA-Z]{6,16}$";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(inputStr);
        if (!matcher.matches()) {
            inputEt.setError("输入无效,请输入6-12位的字母或数字");
            return false;
        }
        return true;
    }

    // 检查密码两次是否一致
    public boolean checkPasswordInput(String confirmPsw) {
        // Compares this field with confirmPsw using exact, case-sensitive equals. A null
        // confirmPsw with non-empty input counts as a mismatch.
        String inputStr = inputEt.getText().toString();
        if (TextUtils.isEmpty(inputStr)) {
            inputEt.setError(getContext().getString(
                    R.string.input_error_need_confirm_password));
            return false;
        } else if (!inputStr.equals(confirmPsw)) {
            inputEt.setError(getContext().getString(
                    R.string.input_error_confirm_password_error));
            return false;
        }
        return true;
    }

    // 检查是否已填写
    public boolean checkIDCodeInput() {
        // Only emptiness is checked, so any non-empty code passes.
        String inputStr = inputEt.getText().toString();
        boolean success = true;
        if (TextUtils.isEmpty(inputStr)) {
            inputEt.setError(getContext().getString(
                    R.string.input_error_need_id_code));
            success = false;
        }
        return success;
    }

    // 设置错误信息的提示
    public void setInputAlertMes(String alertMes) {
        // Passing null removes an error that is being shown.
        inputEt.setError(alertMes);
    }

    @OnClick(R.id.clear_input_iv)
    void clear_input_iv() {
        // Focus is requested before clearing so the cursor stays in the field for retyping. The
        // emptied text then hides the clear icon through the watcher.
        inputEt.requestFocus();
        inputEt.setText(null);
    }
}
