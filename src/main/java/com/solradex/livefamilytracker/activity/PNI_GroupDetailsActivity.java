/*
 * Shows the current group id and lets the user send it to another app as plain text. The id is
 * read from PNI_StartActivity's static groupId, both for the label and for the share text.
 * onCreate stores the screen size in PNI_Help's static fields, sets up a screen-on wake lock and a
 * banner ad, then calls initialize to wire the buttons and size the views. The wake lock is held
 * only between onResume and onPause, and the banner is torn down in onDestroy.
 */
package com.solradex.livefamilytracker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.solradex.livefamilytracker.PNI_Help;
import com.solradex.livefamilytracker.R;
import com.solradex.livefamilytracker.databinding.ActivityGroupDetailsBinding;

public class PNI_GroupDetailsActivity extends AppCompatActivity implements View.OnClickListener
{
    private ActivityGroupDetailsBinding binder;
    private PowerManager.WakeLock wakeLock;
    private PNI_Ads ads;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binder = ActivityGroupDetailsBinding.inflate(getLayoutInflater());
        setContentView(binder.getRoot());

        // The screen size is written into PNI_Help's static fields before initialize runs its
        // setSize calls.
        PNI_Help.width = getResources().getDisplayMetrics().widthPixels;
        PNI_Help.height = getResources().getDisplayMetrics().heightPixels;
        // The lock is only created here; onResume acquires it and onPause releases it.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");

        ads = new PNI_Ads(this);
        ads.showBanner();
        initialize();
    }

    private void initialize()
    {
        // The id is shown as it stands in the static field, which
        // PNI_GroupEntryActivity.updatePrefs writes.
        binder.tvGroupId.setText(PNI_StartActivity.groupId);

        binder.btnShare.setOnClickListener(this);
        binder.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
        PNI_Help.setSize(binder.btnBack, 90, 90, true);
        PNI_Help.setSize(binder.btnShare, 145, 130, true);
        PNI_Help.setSize(binder.layoutBox, 533, 426, true);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_share:
                // The id is sent as text such as "GroupId : " followed by the id, and the
                // text/plain type lets any app that accepts shared text receive it.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "GroupId : " + PNI_StartActivity.groupId);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        wakeLock.release();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        wakeLock.acquire();
    }

    @Override
    protected void onDestroy()
    {
        // The banner created in onCreate is destroyed before the superclass finishes destroying
        // the activity.
        ads.destroy();
        super.onDestroy();
    }

}
