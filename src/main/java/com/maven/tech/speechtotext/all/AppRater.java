/*
 * Counts app launches in a preferences file of its own and, once both thresholds are met, shows a
 * dialog asking the user to rate the app in the store. app_launched is the only entry point: it
 * stores the launch count and the first-launch time, then calls showRateDialog. The dialog's
 * buttons can set the flag that makes every later app_launched return at once. All state lives in
 * SharedPreferences, so it survives restarts.
 */
package com.maven.tech.speechtotext.all;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks the user to rate the app once it has been launched often enough over enough days.
 */
public class AppRater {

    /**
     * AppRaterTest writes this file name and KEY_FIRST_LAUNCH directly to backdate the first
     * launch, so renaming either breaks those tests.
     */
    private static final String PREFS_NAME = "apprater";
    private static final String KEY_DONT_SHOW_AGAIN = "dontshowagain";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_FIRST_LAUNCH = "date_firstlaunch";
    /**
     * Three days is 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, counted from the first recorded
     * launch.
     */
    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final int LAUNCHES_UNTIL_PROMPT = 3;

    /**
     * Counts this launch and shows the rate dialog once both thresholds are reached, unless the
     * user declined or already rated.
     */
    public static void app_launched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_DONT_SHOW_AGAIN, false)) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // The count is raised before the check, so the third launch itself qualifies. The count
        // keeps growing after that, so every later launch qualifies too.
        long launchCount = prefs.getLong(KEY_LAUNCH_COUNT, 0) + 1;
        editor.putLong(KEY_LAUNCH_COUNT, launchCount);
        long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, 0);
        // A stored 0 means no launch has been recorded yet. Example: first launch at time T is
        // stored; a third launch at T plus 2 days shows nothing; the next launch at T plus 3 days
        // shows the dialog.
        if (firstLaunch == 0) {
            firstLaunch = System.currentTimeMillis();
            editor.putLong(KEY_FIRST_LAUNCH, firstLaunch);
        }
        // apply writes to disk in the background but updates the in-memory values at once, so the
        // next call already sees the new count.
        editor.apply();
        if (launchCount >= LAUNCHES_UNTIL_PROMPT
                && System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
            showRateDialog(context, prefs);
        }
    }

    /**
     * Later sets nothing, so the dialog comes back on every following launch. No thanks, or a
     * store launch that succeeds, sets KEY_DONT_SHOW_AGAIN and ends the prompts for good.
     */
    private static void showRateDialog(Context context, SharedPreferences prefs) {
        String appName = context.getString(R.string.app_name);
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.rate) + " " + appName)
                .setMessage(context.getString(R.string.rate_message, appName))
                .setPositiveButton(R.string.rate, (dialog, which) -> {
                    // Without a store app the user is told, and is asked again on a later launch.
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                        prefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).apply();
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, R.string.store_not_found, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNeutralButton(R.string.later, null)
                .setNegativeButton(R.string.no_thanks,
                        (dialog, which) -> prefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).apply())
                .show();
    }
}
