/*
 * Shows a selection item (BaseListItem) with up to three extra input fields. Each field appears
 * only while the current selection includes that field's open key. initInput sets up the selection
 * and the extra fields from an InputDT and installs a refresh listener that toggles their
 * visibility. addOtherToMap writes the chosen key and the visible extra inputs into a request map.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.BindViews;

import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.BaseDT;
import com.jalranix.mybaby.data.InputDT;

import java.util.List;
import java.util.Map;

// 选择项及其附加输入Item

public class InputOtherItem extends BaseView {

    public InputOtherItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.input_other_item;
    }

    private String moreLab = "";

    @Override
    public void initAfterViews() {

    }

    @BindView(R.id.base_item)
    BaseListItem baseItem;

    @BindViews({R.id.input_item1, R.id.input_item2, R.id.input_item3})
    List<InputCommonItem> inputItems;

    private InputDT inputDT;
    private int moreCount = 1;

    public void initInput(final InputDT inputDT) {
        this.inputDT = inputDT;
        // Capped at 3 because only three input items are bound. A null moreInputs gives 0, so no
        // extra fields are used.
        moreCount = Math.min(inputDT.moreInputs == null ? 0
                : inputDT.moreInputs.size(), 3);
        // Requires selectCons to be non-empty, since its last option label is stored in moreLab.
        moreLab = inputDT.selectCons.get(inputDT.selectCons.size() - 1);
        baseItem.refreshContent(this.inputDT, new OnRefreshListener() {

            @Override
            public boolean onRefreshListener(BaseDT dt) {
                // On each refresh, field i is shown if its openKey is among the keys of the
                // current selection, and hidden otherwise. Items at index moreCount and above are
                // not touched.
                for (int i = 0; i < moreCount; i++) {
                    InputCommonItem inputItem = inputItems.get(i);
                    if (inputDT.getMultiSelectKeys(baseItem.getContent())
                            .contains(inputDT.moreInputs.get(i).openKey)) {
                        inputItem.setVisibility(VISIBLE);
                    } else {
                        inputItem.setVisibility(GONE);
                    }
                }
                return false;
            }
        });

        // Every extra field starts hidden until the refresh listener reveals it.
        for (int i = 0; i < moreCount; i++) {
            inputItems.get(i).initContentDismissIME(
                    inputDT.moreInputs.get(i).getMoreInputDT());
            inputItems.get(i).setVisibility(GONE);
        }
    }

    public String getContent() {
        return baseItem.getContent();
    }

    public boolean addOtherToMap(Map<String, String> reqMap) {
        // The selection is written under postKey whether or not the extra checks pass.
        reqMap.put(inputDT.postKey, inputDT.getSelectKey(getContent()));
        boolean res = true;
        // Hidden fields are skipped. Every visible field is still added and checked after an
        // earlier failure, so each one shows its own error.
        for (int i = 0; i < moreCount; i++) {
            InputCommonItem inputItem = inputItems.get(i);
            if (inputDT.getMultiSelectKeys(baseItem.getContent())
                    .contains(inputDT.moreInputs.get(i).openKey)) {
                // keep a failed check from being overwritten by a later one
                if (!inputItem.addToMapAddCheck(reqMap)) {
                    res = false;
                }
            }
        }
        return res;
    }
}
