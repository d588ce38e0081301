package com.solradex.livefamilytracker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

/**
 * Screen helpers shared by the activities. Sizes in setSize are given for a 1080x1920 reference
 * screen and scaled to the real one, whose size each activity stores in width and height first.
 */
public class PNI_Help {

    // The real screen size in pixels, set by each activity before its setSize calls.
    public static int width, height;

    // Hides the status bar so the activity fills the whole screen.
    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Sizes the view to w x h reference pixels scaled to the real screen: on 720x1280, 783x532
     * gives 522x354. Multiplying before dividing keeps integer division from cutting the ratio to
     * zero. The view's own LayoutParams are changed and set back, so its margins and rules stay.
     * Every caller passes true for fromReferenceScreen, which selects this scaling; there is no
     * other mode.
     */
    public static void setSize(View view, int w, int h, boolean fromReferenceScreen) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = w * width / 1080;
        params.height = h * height / 1920;
        view.setLayoutParams(params);
    }

    /**
     * The screens' loading dialog: the loading gif in a 783x532 box of the reference screen. The
     * user can't cancel it, so the screen dismisses it on every completion and failure.
     */
    public static Dialog createProgressDialog(Activity activity) {
        Dialog progressDialog = new Dialog(activity, R.style.MaterialDialogSheet);
        progressDialog.setContentView(R.layout.dialog_progress);
        progressDialog.setCancelable(false);
        LinearLayout layout = progressDialog.findViewById(R.id.layout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels * 783 / 1080, activity.getResources().getDisplayMetrics().heightPixels * 532 / 1920);
        layoutParams.gravity = Gravity.CENTER;
        layout.setLayoutParams(layoutParams);
        ImageView gif = progressDialog.findViewById(R.id.gif);
        Glide.with(activity).asGif().load(R.drawable.loading_gif).into(gif);
        return progressDialog;
    }
}
