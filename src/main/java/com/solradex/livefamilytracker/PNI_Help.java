package com.solradex.livefamilytracker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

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
}
