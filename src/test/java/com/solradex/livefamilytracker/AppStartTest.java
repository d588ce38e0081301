/*
 * Launches the app from the package manager's launcher intent rather than naming a screen, then
 * asserts that the intro screen with its next button appears. While doing so it prints the visible
 * views that have an id or text, indented by depth, so the run's output shows what the first
 * screen holds.
 */
package com.solradex.livefamilytracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solradex.livefamilytracker.activity.PNI_Intro_First_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android does, from the manifest's launcher intent, and prints the screen that
 * shows and what it holds. README: mvn -B -q test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsTheIntro() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Returns null when the manifest declares no launcher activity, which the next assertion
        // reports.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        Class<?> screen = Class.forName(launch.getComponent().getClassName());
        // setup() runs the screen through create, start and resume, so the printed views are those
        // of a fully shown screen.
        Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), launch).setup().get();

        System.out.println("Screen: " + screen.getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        assertEquals(PNI_Intro_First_Activity.class, screen);
        assertNotNull(activity.findViewById(R.id.next));
    }

    private static void print(View view, String indent) {
        // Hidden or gone views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " @" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Layout containers without id or text are not printed, but their children still are, one
        // indent level deeper.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
