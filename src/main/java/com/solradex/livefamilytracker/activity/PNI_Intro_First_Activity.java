/*
 * Gates the first launch with a boolean stored in "MyPrefsFile" under a key of the same name. It
 * defaults to true, so a missing key means this is the first run. On later launches it goes
 * straight to PNI_StartActivity in a cleared task. On the first run it shows the intro page, whose
 * next button clears the flag and opens PNI_Intro_Second_Activity. It also records the screen's
 * pixel width and height in PNI_Help's static fields, and holds a screen-on wake lock while in the
 * foreground.
 */
package com.solradex.livefamilytracker.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.solradex.livefamilytracker.PNI_Help;
import com.solradex.livefamilytracker.R;

public class PNI_Intro_First_Activity extends AppCompatActivity {
    SharedPreferences pref;
    boolean isFirstTime;
    private PowerManager.WakeLock wakeLock;
    public static final String PREFER_NAME = "MyPrefsFile";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro__first);
        // Recorded on every launch, before the setSize call further down.
        PNI_Help.width = getResources().getDisplayMetrics().widthPixels;
        PNI_Help.height = getResources().getDisplayMetrics().heightPixels;

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");
        pref = getApplicationContext().getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE);
        isFirstTime = pref.getBoolean(PREFER_NAME, true);
        if (!isFirstTime) {

            Intent intent = new Intent(this,PNI_StartActivity.class);
            // NEW_TASK together with CLEAR_TASK removes this activity and any others from the
            // task, so back does not return to the intro.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }else{
            ImageView next = findViewById(R.id.next);
            PNI_Help.setSize(next, 164, 164,true);


            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean(PREFER_NAME, false);
                    // commit() writes synchronously, so the flag is stored before the next
                    // activity opens.
                    editor.commit();
                    Intent intent = new Intent(PNI_Intro_First_Activity.this, PNI_Intro_Second_Activity.class);
                    startActivity(intent);
                    PNI_Intro_First_Activity.this.finish();
                }
            });
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes every activity in this task below this one as well, so back exits the intro
        // flow entirely.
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
