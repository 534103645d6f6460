package com.jalranix.mybaby.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * An image button whose art is a placeholder shape: it writes its word (contentDescription) over the shape.
 * A picture set into it (a bitmap) shows as it is.
 */
public class LabelImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        // Nothing is written without a description, or over a real picture.
        if (word == null || getDrawable() instanceof BitmapDrawable) {
            return;
        }
        float maxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        // The text size is capped at 12sp and shrunk so the word fits. For example, 60px of inner
        // width with 5 characters gives at most 12px per character.
        paint.setTextSize(Math.min(maxSize, (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) word.length()));
        // ascent is negative, so this baseline centres the glyphs vertically in the view.
        canvas.drawText(word.toString(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
