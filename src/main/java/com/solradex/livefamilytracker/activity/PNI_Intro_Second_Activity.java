package com.solradex.livefamilytracker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.solradex.livefamilytracker.PNI_Help;
import com.solradex.livefamilytracker.databinding.ActivityIntroSecondBinding;

/**
 * The intro's second screen. Next opens the third screen and closes this one.
 */
public class PNI_Intro_Second_Activity extends AppCompatActivity {
    private ActivityIntroSecondBinding binder;
    private PowerManager.WakeLock wl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binder = ActivityIntroSecondBinding.inflate(getLayoutInflater());
        setContentView(binder.getRoot());
        // The screen size is stored in PNI_Help before the setSize call below.
        PNI_Help.width = getResources().getDisplayMetrics().widthPixels;
        PNI_Help.height = getResources().getDisplayMetrics().heightPixels;

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNjfdhotDimScreen");

        PNI_Help.setSize(binder.next, 164, 164, true);
        binder.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PNI_Intro_Second_Activity.this, PNI_Intro_Third_Activity.class);
                startActivity(intent);
                PNI_Intro_Second_Activity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes every activity in the task, not only this one.
        finishAffinity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This release pairs with the acquire in onResume, because the lock is reference-counted.
        wl.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wl.acquire();
    }
}
