/*
 * Toggleable label with an icon: refreshContent stores the label, the two drawables and the
 * starting state, and each tap on the view flips the state and redraws; isChecked reports the
 * current state to callers.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranix.mybaby.R;

public class CommonCheckBox extends BaseView {


    @BindView(R.id.checkbox_iv)
    ImageView checkboxIv;
    @BindView(R.id.checkbox_tv)
    TextView checkboxTv;
    @BindView(R.id.checkbox_ll)
    LinearLayout checkboxLl;


    public CommonCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.common_checkbox;
    }

    @Override
    public void initAfterViews() {

    }

    private boolean isChecked = false;
    private String lab;
    private int resSelectID;
    private int resUnSelectID;

    /**
     * Each call resets the state and replaces the click listener. Example: false with ids A and B
     * shows B; one tap sets true and shows A, a second tap shows B again.
     */
    public void refreshContent(String lab, int resSelectID, int resUnSelectID, boolean isCheck) {
        this.isChecked = isCheck;
        this.lab = lab;
        this.resSelectID = resSelectID;
        this.resUnSelectID = resUnSelectID;
        updateContent();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                isChecked = !isChecked;
                updateContent();
            }
        });
    }

    /**
     * Draws only from the stored fields, so a refresh and a tap redraw the same way; it needs the
     * bound views, so refreshContent may run only after binding.
     */
    private void updateContent() {
        checkboxTv.setText(lab);
        checkboxIv.setImageResource(isChecked ? resSelectID : resUnSelectID);
    }

    public boolean isChecked() {
        return isChecked;
    }

}
