/*
 * Drives AppRater through real MainActivity launches under Robolectric. It covers the launch
 * threshold, the day threshold and each dialog button. Preferences persist across the launches
 * within one test. The helper backdates the first launch by writing AppRater's keys directly
 * before any launch, so app_launched finds a nonzero time and keeps it.
 */
package com.maven.tech.speechtotext.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    /**
     * Four days is past AppRater's three-day threshold.
     */
    private static final long FOUR_DAYS = 4L * 24 * 60 * 60 * 1000;

    private static void firstLaunchFourDaysAgo() {
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE)
                .edit().putLong("date_firstlaunch", System.currentTimeMillis() - FOUR_DAYS).commit();
    }

    private static boolean dialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling the main looper runs the queued work of the click, such as dismissing the dialog,
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void asksOnceLaunchesAndDaysAreReachedUntilDeclined() {
        firstLaunchFourDaysAgo();
        MainActivityTest.launch(true);
        MainActivityTest.launch(true);
        // After two launches the count is 2, below the threshold of 3.
        assertFalse(dialogShowing());

        MainActivityTest.launch(true);
        assertTrue(dialogShowing());
        press(DialogInterface.BUTTON_NEUTRAL); // Later
        assertFalse(dialogShowing());
        // Later stored nothing, so the fourth launch asks again.
        MainActivityTest.launch(true);
        assertTrue(dialogShowing());

        press(DialogInterface.BUTTON_NEGATIVE); // No thanks
        MainActivityTest.launch(true);
        assertFalse(dialogShowing());
    }

    @Test
    public void doesNotAskBeforeDaysHavePassed() {
        for (int i = 0; i < 5; i++) {
            // The first of these launches records the current time, so the three-day condition
            // never holds, however many launches follow.
            MainActivityTest.launch(true);
        }
        assertFalse(dialogShowing());
    }

    @Test
    public void rateOpensStoreAndStopsAsking() {
        firstLaunchFourDaysAgo();
        for (int i = 0; i < 3; i++) {
            MainActivityTest.launch(true);
        }
        press(DialogInterface.BUTTON_POSITIVE);
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The package name of the app under test completes the store link.
        assertEquals("market://details?id=com.maven.tech.speechtotext.all", market.getDataString());
        MainActivityTest.launch(true);
        assertFalse(dialogShowing());
    }
}
