package com.solradex.livefamilytracker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shows its text in Roboto Regular. Roboto is Android's default sans-serif, so
 * the system font is used and no font file is needed.
 */
public class RobotoRegular extends AppCompatTextView {

    public RobotoRegular(Context context) {
        super(context);
        init();
    }

    public RobotoRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RobotoRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
    }
}
