/*
 * Describes one form field and how to post it: label, hint, text and check types, numeric range
 * and unit. Choice fields use two parallel lists, where selectKeys[i] is the posted key for the
 * display value selectCons[i]. Fields are set through chained builder methods after the
 * constructor. The lookup methods translate between keys and display values, singly or as
 * comma-joined lists, and moreInput records extra fields to reveal when a given key is chosen.
 */
package com.jalranix.mybaby.data;

import android.text.TextUtils;

import com.jalranix.mybaby.utils.APIManager;

import java.util.ArrayList;
import java.util.List;

public class InputDT extends BaseDT {
    public static final String DefNoneKey = "none";
    public static final String DefNoneValue = "请选择";
    public static final String SPLIT = ",";
    /**
     * Shared counter: each new instance takes the next value as its order, starting at 1000, so
     * order follows creation sequence.
     */
    public static int Order = 1000;
    public int action;

    public String lab;
    public String txtHint;
    public int txtType;
    public int checkType;
    public float rangeMax;
    public float rangeMin;
    public String unit;

    public List<MoreInput> moreInputs;

    public List<String> selectCons;
    public List<String> selectKeys;
    public String defSelectKey;
    public String postKey;

    public int order = Order++;

    public InputDT(int action, String lab, APIManager.RequestKeys postKey) {
        this(action, lab, postKey.name());
    }

    /**
     * The hint defaults to "请输入" followed by the label until hint() replaces it.
     */
    public InputDT(int action, String lab, String postKey) {
        this.lab = lab;
        this.action = action;
        this.postKey = postKey;
        txtHint = "请输入" + lab;
    }

    public InputDT text(int txtType, int checkType) {
        this.txtType = txtType;
        this.checkType = checkType;
        return this;
    }

    /**
     * Null or empty hints are ignored, so the default stays.
     */
    public InputDT hint(String txtHint) {
        if (!TextUtils.isEmpty(txtHint))
            this.txtHint = txtHint;
        return this;
    }

    public InputDT unit(String unit) {
        this.unit = unit;
        return this;
    }

    public InputDT range(float rangeMin, float rangeMax) {
        this.rangeMax = rangeMax;
        this.rangeMin = rangeMin;
        return this;
    }

    /**
     * The varargs form copies into a new list and leaves the current keys untouched on a null
     * array, while the List overload stores the given list itself.
     */
    public InputDT selKeys(String... keys) {
        if (keys != null) {
            selectKeys = new ArrayList<>();
            for (int i = 0; i < keys.length; i++)
                selectKeys.add(keys[i]);
        }
        return this;
    }

    public InputDT selKeys(List<String> keys) {
        selectKeys = keys;
        return this;
    }

    public InputDT selValues(List<String> values) {
        selectCons = values;
        return this;
    }

    public InputDT selValues(String... values) {
        if (values != null) {
            selectCons = new ArrayList<>();
            for (int i = 0; i < values.length; i++)
                selectCons.add(values[i]);
        }
        return this;
    }

    public InputDT selNone() {
        defSelectKey = DefNoneKey;
        defSelectKey = DefNoneValue;
        return this;
    }

    public InputDT selDef(String selKey) {
        defSelectKey = selKey;
        return this;
    }

    public boolean isDefNoneKey(String key) {
        return DefNoneKey.equals(key);
    }

    public boolean isDefNoneValue(String value) {
        return DefNoneValue.equals(value);
    }

    /**
     * The display value is resolved now, so selKeys and selValues must already be set; otherwise
     * openValue is just openKey.
     */
    public InputDT moreInput(InputTP moreKey, String openKey) {
        if (moreInputs == null)
            moreInputs = new ArrayList<>();
        moreInputs.add(new MoreInput(moreKey, openKey, getSelectValue(openKey)));
        return this;
    }

    // txtType 2 is a decimal input
    public String getRangeMax() {
        // Non-decimal types truncate the stored float: 2.9 gives "2", while TFloat gives "2.9".
        return txtType == InputTP.TFloat ? Float.toString(rangeMax) : Integer.toString((int) rangeMax);
    }

    public String getRangeMin() {
        return txtType == InputTP.TFloat ? Float.toString(rangeMin) : Integer.toString((int) rangeMin);
    }

    /**
     * With no default key the first display value is used, so selectCons must then be non-empty.
     */
    public String getDefSelectValue() {
        return TextUtils.isEmpty(defSelectKey) ? selectCons.get(0) : getSelectValue(defSelectKey);
    }

    /**
     * A null key list, an empty key or an unknown key returns the input unchanged.
     */
    public String getSelectValue(String selKey) {
        if (selectKeys == null || TextUtils.isEmpty(selKey))
            return selKey;
        for (int i = 0; i < selectKeys.size(); i++) {
            if (selectKeys.get(i).equals(selKey))
                return selectCons.get(i);
        }
        return selKey;
    }

    /**
     * Unlike getSelectValue, keys with no match are dropped and output keeps input order: keys
     * [a,b,c], values [X,Y,Z], input "a,q,c" gives "X,Z".
     */
    public String getMultiSelectValue(String keys) {
        if (selectKeys == null || TextUtils.isEmpty(keys))
            return keys;
        String[] keyarr = keys.split(SPLIT);
        String value = "";
        for (String key : keyarr) {
            for (int i = 0; i < selectKeys.size(); i++) {
                if (selectKeys.get(i).equals(key)) {
                    if (TextUtils.isEmpty(value))
                        value = selectCons.get(i);
                    else
                        value += SPLIT + selectCons.get(i);
                    break;
                }
            }
        }
        return value;
    }

    /**
     * Mirror of getMultiSelectValue; it expects selectKeys to be set alongside selectCons and to
     * be at least as long.
     */
    public String getMultiSelectKeys(String values) {
        if (selectCons == null || TextUtils.isEmpty(values))
            return values;
        String[] valueArr = values.split(SPLIT);
        String keys = "";
        for (String value : valueArr) {
            for (int i = 0; i < selectCons.size(); i++) {
                if (selectCons.get(i).equals(value)) {
                    if (TextUtils.isEmpty(keys))
                        keys = selectKeys.get(i);
                    else
                        keys += SPLIT + selectKeys.get(i);
                    break;
                }
            }
        }
        return keys;
    }

    public String getSelectKey(String selValue) {
        if (selectCons == null || TextUtils.isEmpty(selValue))
            return selValue;
        for (int i = 0; i < selectCons.size(); i++) {
            if (selectCons.get(i).equals(selValue))
                return selectKeys.get(i);
        }
        return selValue;
    }


    /**
     * Links a follow-up input type to the key that reveals it, with that key's display value
     * captured when the link is created.
     */
    public static class MoreInput {
        public InputTP moreKey;
        public String openKey;
        public String openValue;

        public MoreInput(InputTP moreKey, String openKey, String openValue) {
            this.moreKey = moreKey;
            this.openKey = openKey;
            this.openValue = openValue;
        }

        public InputDT getMoreInputDT() {
            return moreKey.getInputDT();
        }
    }


}
