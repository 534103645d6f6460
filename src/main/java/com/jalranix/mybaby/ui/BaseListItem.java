/*
 * A form row that shows a label, an optional icon, a content text and an optional trailing arrow,
 * using base_list_item as its layout. Callers either fill it directly through the refreshContent
 * overloads, or bind an InputDT whose action decides whether a tap opens a single-choice or a
 * multi-choice PopupSelectorDialog. Each confirmed pick is written into contentTv, and that text
 * is the row's state: getContent, isNoneSelect and addContentToMap all read it back. After each
 * confirmed pick, fatherRefreshListener is notified. Styling helpers change text size, padding,
 * icon size and alpha once the views are bound.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tool.utils.DConst;
import com.jalranix.mybaby.FYApplication;
import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.InputDT;
import com.jalranix.mybaby.data.InputTP;
import com.jalranix.mybaby.dia.PopupSelectorDialog;

import java.util.List;
import java.util.Map;

public class BaseListItem extends BaseView {

    /**
     * Sentinel for "no resource". Passing it to updateTSizeAndHeight skips that setting, and
     * passing it to the int refreshContent overloads hides the icon or arrow; Android never
     * assigns 0 as a resource id.
     */
    public static final int ResId_None = 0;


    @BindView(R.id.lab_tv)
    TextView labTv;
    @BindView(R.id.icon_iv)
    ImageView iconIv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.arrow_iv)
    ImageView arrowIv;
    @BindView(R.id.h_div)
    public View hDiv;
    @BindView(R.id.root_ll)
    LinearLayout rootLl;
    @BindView(R.id.num_tv)
    TextView numTv;

    public BaseListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.base_list_item;
    }

    @Override
    public void initAfterViews() {
    }

    public void updateTextColor(int labColor, int conColor) {
        labTv.setTextColor(labColor);
        contentTv.setTextColor(conColor);
    }

    public void updateIconAlpha(float alpha) {
        iconIv.setAlpha(alpha);
    }

    public void normalTSize() {
        updateTSizeAndHeight(R.dimen.font_normal2, R.dimen.base_h_normal_h);
    }

    /**
     * Uses the same font dimen as normalTSize, but instead of setting a minimum label height it
     * tightens the row: rootLl gets base_space3 as horizontal padding and base_space2 as vertical
     * padding.
     */
    public void smallTSize() {
        float tSize = getResources().getDimension(R.dimen.font_normal2);
        labTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tSize);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tSize);
        int pSpace3 = getResources().getDimensionPixelOffset(R.dimen.base_space3);
        int pSpace2 = getResources().getDimensionPixelOffset(R.dimen.base_space2);
        rootLl.setPadding(pSpace3, pSpace2, pSpace3, pSpace2);
    }

    public void updateTSizeAndHeight(int fontResId, int heightResId) {
        if (fontResId != ResId_None) {
            // getDimension already returns density-scaled pixels, so the size is applied in
            // COMPLEX_UNIT_PX to avoid scaling it a second time.
            float tSize = getResources().getDimension(fontResId);
            labTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tSize);
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tSize);
        }
        if (heightResId != ResId_None) {
            int h = getResources().getDimensionPixelOffset(heightResId);
            // The minimum height is set on the label, not on the row, after subtracting
            // DConst.getPx(24). For example, a 120px height dimen with getPx(24) returning 48
            // gives the label a minimum height of 72px.
            labTv.setMinimumHeight(h - DConst.getPx(24));
        }
    }

    public void smallIcon() {
        // The cast requires iconIv's parent to be a LinearLayout; under any other parent this
        // throws ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iconIv.getLayoutParams();
        lp.width = DConst.getPx(20);
        lp.height = lp.width;
        iconIv.setLayoutParams(lp);
        updateIconAlpha(0.48F);
    }

    /**
     * Copies the content text as it is now into numTv. contentTv is hidden with INVISIBLE, so it
     * keeps its space, and later changes to contentTv are not mirrored into numTv.
     */
    public void makeConRoundBg() {
        numTv.setText(contentTv.getText());
        numTv.setVisibility(View.VISIBLE);
        contentTv.setVisibility(View.INVISIBLE);
    }

    /**
     * Assigned only by a non-null refreshContent(InputDT, ...); while it stays null, isNoneSelect
     * and addContentToMap treat the row as unbound.
     */
    private InputDT inputDT;

    /**
     * Fills the label and the default value first, then passes getContent() as the initial
     * selection, so the selection starts from the text just set. A null input changes nothing and
     * keeps any earlier binding. Actions other than the four listed get no click listener from
     * here.
     */
    public void refreshContent(InputDT inputDT, OnRefreshListener refreshListener) {
        if (inputDT != null) {
            this.inputDT = inputDT;
            // An empty default value makes contentTv INVISIBLE at this point; both init methods
            // set it VISIBLE again afterwards.
            refreshContent(inputDT.lab, inputDT.getDefSelectValue(), ResId_None, R.drawable.arrow_d);
            switch (inputDT.action) {
                case InputTP.ISelect:
                case InputTP.ISelectMore:
                    initContentRadioType(getContent(), inputDT.selectCons, refreshListener);
                    break;
                case InputTP.ICheck:
                case InputTP.ICheckMore:
                    initContentCheckType(getContent(), inputDT.selectCons, refreshListener);
                    break;
            }
        }
    }

    /**
     * Returns false when no InputDT is bound; otherwise InputDT judges the displayed text against
     * its default.
     */
    public boolean isNoneSelect() {
        return (inputDT == null) ? false : inputDT.isDefNoneValue(getContent());
    }

    /**
     * Empty or null content uses INVISIBLE, which keeps the row's slot, while the icon and arrow
     * use GONE and collapse.
     */
    public void refreshContent(CharSequence lab, CharSequence con, int iconRes, int arrowRes) {
        labTv.setText(lab);
        if (TextUtils.isEmpty(con)) {
            contentTv.setVisibility(View.INVISIBLE);
        } else {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(con);
        }
        if (iconRes == ResId_None) {
            iconIv.setVisibility(View.GONE);
        } else {
            iconIv.setVisibility(View.VISIBLE);
            iconIv.setImageResource(iconRes);
        }
        if (arrowRes == ResId_None) {
            arrowIv.setVisibility(View.GONE);
        } else {
            arrowIv.setVisibility(View.VISIBLE);
            arrowIv.setImageResource(arrowRes);
        }
    }

    /**
     * Same rules as the resource overload, but images load from URLs through
     * FYApplication.loadBitmap; a null or empty URL hides that view.
     */
    public void refreshContent(CharSequence lab, CharSequence con, String iconUrl, String arrowUrl) {
        labTv.setText(lab);
        if (TextUtils.isEmpty(con)) {
            contentTv.setVisibility(View.INVISIBLE);
        } else {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(con);
        }
        if (TextUtils.isEmpty(iconUrl)) {
            iconIv.setVisibility(View.GONE);
        } else {
            iconIv.setVisibility(View.VISIBLE);
            FYApplication.loadBitmap(iconUrl, iconIv, null, 1);
        }
        if (TextUtils.isEmpty(arrowUrl)) {
            arrowIv.setVisibility(View.GONE);
        } else {
            arrowIv.setVisibility(View.VISIBLE);
            FYApplication.loadBitmap(arrowUrl, arrowIv, null, 1);
        }
    }

    public void refreshContent(CharSequence lab, CharSequence con, String iconUrl, int arrowRes) {
        labTv.setText(lab);
        if (TextUtils.isEmpty(con)) {
            contentTv.setVisibility(View.INVISIBLE);
        } else {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(con);
        }
        if (TextUtils.isEmpty(iconUrl)) {
            iconIv.setVisibility(View.GONE);
        } else {
            iconIv.setVisibility(View.VISIBLE);
            FYApplication.loadBitmap(iconUrl, iconIv, null, 1);
        }
        if (arrowRes == ResId_None) {
            arrowIv.setVisibility(View.GONE);
        } else {
            arrowIv.setVisibility(View.VISIBLE);
            arrowIv.setImageResource(arrowRes);
        }
    }

    /**
     * The displayed text is the only record of the current choice, so any direct edit to contentTv
     * changes what gets submitted.
     */
    public String getContent() {
        return contentTv.getText().toString();
    }

    /**
     * Shared by radio mode and check mode; whichever init method ran last owns them.
     */
    private OnRefreshListener fatherRefreshListener;
    private int selectorIndex = -1;
    private List<String> labList;

    /**
     * An empty selectLab keeps the previous text. selectorIndex becomes the first exact match, or
     * -1 when nothing matches: for the list [A, B, C] and "B" it is 1. selectLabList must be
     * non-null, because size() is called on it.
     */
    public void initContentRadioType(String selectLab, List<String> selectLabList,
                                     OnRefreshListener refreshListener) {
        contentTv.setVisibility(View.VISIBLE);
        fatherRefreshListener = refreshListener;
        if (!TextUtils.isEmpty(selectLab)) {
            contentTv.setText(selectLab);
        }
        labList = selectLabList;
        selectorIndex = -1;
        for (int i = 0; i < labList.size(); i++) {
            if (labList.get(i).equals(selectLab)) {
                selectorIndex = i;
                break;
            }
        }
        // Replaces any earlier click listener, so the whole row opens the chooser.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                radioSelect();
            }
        });
    }

    void radioSelect() {
        if (labList != null) {
            new PopupSelectorDialog(getContext())
                    .refreshTitle(labTv.getText())
                    .refreshContent(labList, selectorIndex, R.drawable.select_on, R.drawable.select_off)
                    .setSelectListener(new PopupSelector.SelectListener() {
                        @Override
                        public void onResult(boolean isCancel, int pos) {
                            // The index and text are updated before the listener runs, so the
                            // listener sees the new getContent(); it always receives null.
                            if (!isCancel) {
                                selectorIndex = pos;
                                contentTv.setText(labList.get(selectorIndex));
                                if (fatherRefreshListener != null)
                                    fatherRefreshListener.onRefreshListener(null);
                            }
                        }

                        @Override
                        public void onMultiResult(boolean isCancel, String result) {

                        }
                    }).show();
        }
    }

    /**
     * Unlike radio mode, this does not reset selectorIndex, so a stale index from an earlier
     * binding survives until a single pick replaces it.
     */
    public void initContentCheckType(String nameStr, List<String> labList,
                                     OnRefreshListener refreshListener) {
        contentTv.setVisibility(View.VISIBLE);
        fatherRefreshListener = refreshListener;
        if (!TextUtils.isEmpty(nameStr)) {
            contentTv.setText(nameStr);
        }
        this.labList = labList;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSelect();
            }
        });
    }

    /**
     * Does nothing for a null or empty list. The dialog receives the current text instead of an
     * index to mark existing choices.
     */
    private void checkSelect() {
        if (labList != null && labList.size() > 0) {
            new PopupSelectorDialog(getContext())
                    .refreshTitle(labTv.getText())
                    .refreshContent(labList, getContent(), R.drawable.select_mul_on, R.drawable.select_mul_off)
                    .setSelectListener(new PopupSelector.SelectListener() {
                        @Override
                        public void onResult(boolean isCancel, int pos) {
                            if (!isCancel) {
                                selectorIndex = pos;
                                contentTv.setText(labList.get(selectorIndex));
                                if (fatherRefreshListener != null)
                                    fatherRefreshListener.onRefreshListener(null);
                            }
                        }

                        @Override
                        public void onMultiResult(boolean isCancel, String result) {
                            // The combined result string from the dialog becomes the content text
                            // as is, and getMultiSelectKeys later parses that same text.
                            if (!isCancel) {
                                contentTv.setText(result);
                                if (fatherRefreshListener != null)
                                    fatherRefreshListener.onRefreshListener(null);
                            }
                        }
                    }).show();
        }
    }

    /**
     * Returns false only when no InputDT is bound. Any bound action returns true, but only ISelect
     * and ICheck put an entry; the other actions add nothing to resMap.
     */
    public boolean addContentToMap(Map<String, String> resMap) {
        if (inputDT == null) {
            return false;
        } else {
            if (inputDT.action == InputTP.ISelect) {
                resMap.put(inputDT.postKey, inputDT.getSelectKey(getContent()));
            } else if (inputDT.action == InputTP.ICheck) {
                resMap.put(inputDT.postKey, inputDT.getMultiSelectKeys(getContent()));
            }
            return true;
        }
    }
}
