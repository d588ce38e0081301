/*
 * Builds one intro step through two hooks that subclasses override, setContentAndFindNext for the
 * layout and getNextScreen for the target, while onCreate does the shared work: it records the
 * screen size, sizes the next button and keeps the screen on with a wake lock held from onResume
 * to onPause.
 */
package com.solradex.livefamilytracker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.solradex.livefamilytracker.PNI_Help;
import com.solradex.livefamilytracker.databinding.ActivityIntroSecondBinding;

/**
 * The intro's second screen. Next opens the third screen and closes this one. The third screen
 * is this one with its own layout and next screen.
 */
public class PNI_Intro_Second_Activity extends AppCompatActivity {
    private PowerManager.WakeLock wakeLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView next = setContentAndFindNext();
        // The size must be stored before setSize, which scales reference pixels by these statics.
        PNI_Help.width = getResources().getDisplayMetrics().widthPixels;
        PNI_Help.height = getResources().getDisplayMetrics().heightPixels;

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");

        // 164x164 reference pixels; on a 720x1280 screen 164 * 720 / 1080 and 164 * 1280 / 1920
        // both give 109.
        PNI_Help.setSize(next, 164, 164, true);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PNI_Intro_Second_Activity.this, getNextScreen()));
                finish();
            }
        });
    }

    // Shows this screen's layout and returns its next button.
    protected ImageView setContentAndFindNext() {
        ActivityIntroSecondBinding binder = ActivityIntroSecondBinding.inflate(getLayoutInflater());
        setContentView(binder.getRoot());
        return binder.next;
    }

    protected Class<?> getNextScreen() {
        return PNI_Intro_Third_Activity.class;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also closes the task's earlier activities, so back leaves the intro
        // instead of returning to a previous screen.
        finishAffinity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wakeLock.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wakeLock.acquire();
    }
}
