/*
 * Labelled form input row with an icon, label, edit field, unit and clear button. One of two
 * initializers sets the label, hint, icon, input type and unit, and initAfterViews wires the clear
 * button and the keyboard's done action. Callers read the text with getInputContent, or, for rows
 * built from an InputDT, with addToMapAddCheck, which also validates the text.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.utils.SYSTools;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.InputDT;
import com.jalranix.mybaby.data.InputTP;

import java.util.Map;

/** 通用输入Item：[图标][标题][输入框][单位][清除]，输入完成时收起软键盘 */

public class InputCommonItem extends BaseView {

    public InputCommonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.input_common_item;
    }

    // 由 InputCommonItem_ViewBinding 绑定
    ImageView input_icon_iv;
    TextView lab_tv;
    EditText input_et;
    ImageView clear_input_iv;
    TextView con_tv;
    TextView unit_tv;
    View h_div;

    private InputDT inputDT;
    /**
     * Set only through setInputDownListener; while null, the done action just hides the keyboard.
     */
    private InputLoginItem.InputDownListener inputDownListener;

    @Override
    public void initAfterViews() {
        // INVISIBLE rather than GONE keeps the button's space, so the row's layout does not shift
        // while typing.
        clear_input_iv.setVisibility(INVISIBLE);
        input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while there is text, including text set in code
                // or cleared by clear_input_iv.
                clear_input_iv.setVisibility(s.length() == 0 ? INVISIBLE : VISIBLE);
            }
        });
        input_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // imeOptions can also carry flag bits, so they are masked to the action before
                // comparing. A hardware Enter counts only on key down; otherwise the same key
                // would fire twice.
                if (actionId == (input_et.getImeOptions() & EditorInfo.IME_MASK_ACTION)
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    if (inputDownListener != null) {
                        inputDownListener.inputDown();
                    }
                    // Returning true consumes the action after the keyboard closes and focus
                    // leaves the field.
                    SYSTools.closeInputPad(input_et);
                    input_et.clearFocus();
                    return true;
                }
                return false;
            }
        });
    }

    // 通过参数初始化Item：标题、原有内容、提示、图标（0为无）、输入类型
    public void initContentDismissIME(String lab, String content, String hint, int iconResId, int inputType) {
        lab_tv.setText(lab);
        input_et.setHint(hint);
        input_et.setInputType(inputType);
        // DONE is the default action. setInputDownListener replaces it, so it has to be called
        // after this initializer.
        input_et.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input_et.setText(content);
        // The cursor is moved to the end of prefilled text; a null content leaves an empty field
        // and nothing to select.
        if (content != null) {
            input_et.setSelection(input_et.length());
        }
        if (iconResId == 0) {
            input_icon_iv.setVisibility(GONE);
        } else {
            input_icon_iv.setVisibility(VISIBLE);
            input_icon_iv.setImageResource(iconResId);
        }
    }

    // 通过 InputDT 初始化Item（InputOtherItem 的附加输入）
    public void initContentDismissIME(InputDT inputDT) {
        this.inputDT = inputDT;
        // No prefilled content and no icon; the input type comes from getInputType.
        initContentDismissIME(inputDT.lab, null, inputDT.txtHint, 0, getInputType(inputDT.txtType));
        if (TextUtils.isEmpty(inputDT.unit)) {
            unit_tv.setVisibility(GONE);
        } else {
            unit_tv.setVisibility(VISIBLE);
            unit_tv.setText(inputDT.unit);
        }
    }

    /**
     * Any txtType not listed falls back to plain text.
     */
    private static int getInputType(int txtType) {
        switch (txtType) {
            case InputTP.TNumber:
                return InputType.TYPE_CLASS_NUMBER;
            case InputTP.TFloat:
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            case InputTP.TTel:
                return InputType.TYPE_CLASS_PHONE;
            case InputTP.TEmail:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case InputTP.TPassword:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }

    // 输入的字母转为大写（身份证号的X）
    public void setInputUpcaseMode() {
        // Builds a new array one longer than the old filters and puts AllCaps last, so filters
        // already set, such as a length limit, stay in force.
        InputFilter[] old = input_et.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter.AllCaps();
        input_et.setFilters(filters);
    }

    public void setInputDownListener(InputLoginItem.InputDownListener listener, int imeAction) {
        inputDownListener = listener;
        input_et.setImeOptions(imeAction);
    }

    public String getInputContent() {
        return input_et.getText().toString();
    }

    // 把输入放入请求参数，并按 InputDT 的 checkType 检查，不合格时提示并返回false
    public boolean addToMapAddCheck(Map<String, String> reqMap) {
        // The trimmed value is put into the map before any check, so the map holds it even when
        // false is returned. inputDT is required here, so the row must be set up with the InputDT
        // initializer.
        String content = getInputContent().trim();
        reqMap.put(inputDT.postKey, content);
        // CK_Range also implies not-empty.
        if (inputDT.checkType == InputTP.CK_NotNull || inputDT.checkType == InputTP.CK_Range) {
            if (TextUtils.isEmpty(content)) {
                input_et.setError(inputDT.txtHint);
                return false;
            }
        }
        if (inputDT.checkType == InputTP.CK_Range) {
            float value;
            try {
                // Bounds are inclusive. Text that does not parse becomes NaN, and every comparison
                // with NaN is false, so it is rejected. Example: range 1 to 10, "12" fails 12 <=
                // 10, "abc" fails as NaN, and "5" passes.
                value = Float.parseFloat(content);
            } catch (NumberFormatException e) {
                value = Float.NaN;
            }
            if (!(value >= inputDT.rangeMin && value <= inputDT.rangeMax)) {
                input_et.setError(inputDT.lab + "应在" + inputDT.getRangeMin() + "-" + inputDT.getRangeMax()
                        + (inputDT.unit == null ? "" : inputDT.unit) + "之间");
                return false;
            }
        }
        return true;
    }

    void clear_input_iv() {
        // The field gets focus before being cleared; the TextWatcher then hides the clear button.
        input_et.requestFocus();
        input_et.setText(null);
    }
}
