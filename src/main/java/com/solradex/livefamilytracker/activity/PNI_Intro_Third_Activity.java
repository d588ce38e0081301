package com.solradex.livefamilytracker.activity;

import android.widget.ImageView;

import com.solradex.livefamilytracker.databinding.ActivityIntroThirdBinding;

/**
 * The intro's last screen. Next opens PNI_StartActivity and closes this one; the rest is as on the
 * second screen.
 */
public class PNI_Intro_Third_Activity extends PNI_Intro_Second_Activity {

    @Override
    protected ImageView setContentAndFindNext() {
        ActivityIntroThirdBinding binder = ActivityIntroThirdBinding.inflate(getLayoutInflater());
        setContentView(binder.getRoot());
        return binder.next;
    }

    @Override
    protected Class<?> getNextScreen() {
        return PNI_StartActivity.class;
    }
}
