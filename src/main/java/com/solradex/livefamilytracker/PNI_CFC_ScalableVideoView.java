package com.solradex.livefamilytracker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The video view of activity_splash. It only adds the constructors that layout inflation needs.
 */
public class PNI_CFC_ScalableVideoView extends VideoView {

    public PNI_CFC_ScalableVideoView(Context context) {
        super(context);
    }

    public PNI_CFC_ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PNI_CFC_ScalableVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
