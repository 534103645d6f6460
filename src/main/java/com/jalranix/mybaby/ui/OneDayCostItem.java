/*
 * Fills one row of four text columns and sets its background colour, either from plain strings or
 * from a report detail entity whose result is coloured by its flag.
 */
package com.jalranix.mybaby.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalranix.mybaby.R;
import com.jalranix.mybaby.data.ReportDetailDT;

/**
 * 项目名称：mybaby
 * 类描述：一天开销 @{OneDayCostList}
 *
 */
public class OneDayCostItem extends BaseView {
    public static final int ResId_None = 0;
    @BindView(R.id.root_ll) LinearLayout rootLl;
    @BindView(R.id.name_tv) TextView nameTv;
    @BindView(R.id.amount_tv) TextView amountTv;
    @BindView(R.id.price_tv) TextView priceTv;
    @BindView(R.id.tot_tv) TextView totTv;
    @BindView(R.id.h_div) View hDiv;

    public OneDayCostItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLayoutResID() {
        return R.layout.one_day_cost_item;
    }

    @Override
    public void initAfterViews() {  }

    public void refreshContent(int color) {
        this.setBackgroundColor(color);
    }

    /**
     * Puts the four strings into the name, amount, price and total columns in that order.
     */
    public void refreshContent(String name, String amount, String price, String total, int color) {
        nameTv.setText(name);
        amountTv.setText(amount);
        priceTv.setText(price);
        totTv.setText(total);
        this.setBackgroundColor(color);
    }

    public void refreshContent(ReportDetailDT.ReportDetailEntity entity, int color) {
        // The name column shows the name and then the code in brackets, so name A with code B
        // reads A(B).
        nameTv.setText(String.format("%s(%s)", entity.ItemName, entity.ItemCode));
        // A ↑ flag appends the arrow to the result in red, ↓ does the same in green, and any other
        // flag shows the bare result; each branch sets a colour so one from an earlier call on
        // this view is not left behind.
        if ("↑".equals(entity.ItemFlag)) {
            amountTv.setText(entity.ItemResult + entity.ItemFlag);
            amountTv.setTextColor(getResources().getColor(R.color.red400));
        } else if ("↓".equals(entity.ItemFlag)) {
            amountTv.setText(entity.ItemResult + entity.ItemFlag);
            amountTv.setTextColor(getResources().getColor(R.color.green400));
        } else {
            amountTv.setText(entity.ItemResult);
            amountTv.setTextColor(getResources().getColor(R.color.text_secondary));
        }
        // The reference range goes into the price column and the unit into the total column.
        priceTv.setText(entity.Reference);
        totTv.setText(entity.Unit);
        this.setBackgroundColor(color);
    }

}
