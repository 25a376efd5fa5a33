/*
 * Exercises MainActivity end to end under Robolectric. It covers the main screen, speech requests,
 * picking languages through the spinner's dialog, dictation results, Copy, Delete and Share, the
 * rate and share menu items, and the overlay-permission prompt. AppRaterTest and
 * FloatingViewServiceTest reuse launch, tap and speak. The helpers idle the main looper after
 * clicks so that posted work has run before the assertions.
 */
package com.maven.tech.speechtotext.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity launch(boolean canDrawOverlays) {
        // The overlay setting is global to the test, so it must be set before the activity is
        // created, because MainActivity checks it while starting. setup() then runs the activity
        // through create, start and resume.
        ShadowSettings.setCanDrawOverlays(canDrawOverlays);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the view that shows the given text. */
    static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matching is a case-insensitive substring match, and the first view in traversal order
        // wins. If nothing matches, get(0) throws IndexOutOfBoundsException.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps Speak and returns the recognizer intent it started. */
    static Intent speak(MainActivity activity) {
        activity.findViewById(R.id.btnSpeak).performClick();
        // This takes the request off Robolectric's queue, so each call consumes exactly one
        // recognizer request.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static void dictate(MainActivity activity, String words) {
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(List.of(words, "other")));
        // receiveResult matches the intent to the request that started it, so it needs the very
        // intent that speak returned.
        shadowOf(activity).receiveResult(speak(activity), Activity.RESULT_OK, result);
    }

    /** Opens the language list and taps the entry. */
    private static void pick(MainActivity activity, String entry) {
        activity.findViewById(R.id.SearchableSpinner3).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        // getPosition compares whole strings and gives -1 for an entry that is not listed, so the
        // entry must match the adapter's text exactly.
        int position = ((languageAdapter) list.getAdapter()).getPosition(entry);
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String spokenLanguage(MainActivity activity) {
        // Every call starts a fresh recognizer request just to read the language it carries.
        return speak(activity).getStringExtra(RecognizerIntent.EXTRA_LANGUAGE);
    }

    private static String text(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.txtSpeechInput)).getText().toString();
    }

    @Test
    public void opensMainScreen() {
        MainActivity activity = launch(true);
        assertNotNull(activity.findViewById(R.id.txtSpeechInput));
        assertNotNull(activity.findViewById(R.id.SearchableSpinner3));
        assertNotNull(activity.findViewById(R.id.btnSpeak));
        for (String button : new String[]{"Copy", "Delete", "Share", "Widget"}) {
            ArrayList<View> found = new ArrayList<>();
            activity.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
            assertFalse(button, found.isEmpty());
        }
        Toolbar actionBar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        assertNotNull(actionBar.getMenu().findItem(R.id.rate));
        assertNotNull(actionBar.getMenu().findItem(R.id.share));
    }

    @Test
    public void speakAsksForSpeechInChosenLanguage() {
        MainActivity activity = launch(true);
        Intent intent = speak(activity);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, intent.getAction());
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
        // en-US is the language when nothing has been picked or stored.
        assertEquals("en-US", intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals(activity.getString(R.string.speech_prompt), intent.getStringExtra(RecognizerIntent.EXTRA_PROMPT));

        // no speech recognizer installed
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btnSpeak).performClick();
        assertEquals(activity.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyPickedLanguageIsUsedForSpeech() {
        MainActivity activity = launch(true);
        pick(activity, "Deutsch (Deutschland)");
        assertEquals("de-DE", spokenLanguage(activity));
        pick(activity, "English (United States)");
        assertEquals("en-US", spokenLanguage(activity));
    }

    @Test
    public void rightToLeftLanguagesGetBundledFont() {
        MainActivity activity = launch(true);
        TextView text = activity.findViewById(R.id.txtSpeechInput);
        Typeface before = text.getTypeface();
        pick(activity, "English (Australia)");
        // assertSame checks identity, so a left-to-right pick must keep the very same Typeface
        // object.
        assertSame(before, text.getTypeface());
        assertNotEquals(View.LAYOUT_DIRECTION_RTL, text.getRawLayoutDirection());
        // The entry text must equal the adapter's entry exactly, including the English suffix.
        pick(activity, "اردو (پاکستان)Urdu Pakistan");
        assertNotSame(before, text.getTypeface());
        assertEquals(View.LAYOUT_DIRECTION_RTL, text.getRawLayoutDirection());
    }

    @Test
    public void pickedLanguageIsRememberedOnNextLaunch() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        pick(first.get(), "Français (France)");
        // The next launch is a new instance, so fr-FR can only come from stored settings.
        first.pause().stop().destroy();
        assertEquals("fr-FR", spokenLanguage(launch(true)));
    }

    @Test
    public void dictationAppendsFirstResultAndCancelKeepsText() {
        MainActivity activity = launch(true);
        dictate(activity, "hello");
        dictate(activity, "world");
        // Each first result is appended after a space: "" plus " hello" gives " hello", then "
        // world" gives " hello world".
        assertEquals(" hello world", text(activity));

        // A cancelled result with null data must leave the text unchanged.
        shadowOf(activity).receiveResult(speak(activity), Activity.RESULT_CANCELED, null);
        assertEquals(" hello world", text(activity));
    }

    @Test
    public void copyPutsTextOnClipboard() {
        MainActivity activity = launch(true);
        tap(activity, "Copy");
        // With no text, Copy shows a toast and leaves the clipboard alone.
        assertEquals("There is nothing to copy", ShadowToast.getTextOfLatestToast());

        dictate(activity, "hello");
        tap(activity, "Copy");
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(" hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deleteClearsText() {
        MainActivity activity = launch(true);
        tap(activity, "Delete");
        assertEquals("There is nothing to delete", ShadowToast.getTextOfLatestToast());

        dictate(activity, "hello");
        tap(activity, "Delete");
        assertEquals("", text(activity));
    }

    @Test
    public void shareSendsTextThroughChooser() {
        MainActivity activity = launch(true);
        tap(activity, "Share");
        assertEquals("There is nothing to share", ShadowToast.getTextOfLatestToast());
        // With no text, no chooser may be started at all.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        dictate(activity, "hello");
        tap(activity, "Share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(" hello", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void menuRatesAndSharesTheApp() {
        MainActivity activity = launch(true);
        shadowOf(activity).clickMenuItem(R.id.rate);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.maven.tech.speechtotext.all", rate.getDataString());

        shadowOf(activity).clickMenuItem(R.id.share);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // contains is used because the share text may wrap the link in other words.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.maven.tech.speechtotext.all"));
    }

    @Test
    public void overlayPermissionGrantedKeepsScreenRefusedCloses() {
        MainActivity activity = launch(false);
        // Without the permission, launch starts the settings screen for a result instead of
        // leaving the activity idle.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertEquals("package:com.maven.tech.speechtotext.all", ask.getDataString());
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, null);
        assertFalse(activity.isFinishing());
        assertEquals("en-US", speak(activity).getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        // granted in settings, which returns RESULT_CANCELED
        MainActivity granted = launch(false);
        ask = shadowOf(granted).getNextStartedActivityForResult().intent;
        // The permission is granted before the cancelled result arrives, so the activity must
        // check the permission itself rather than trust the result code.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(granted).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertFalse(granted.isFinishing());

        MainActivity refused = launch(false);
        ask = shadowOf(refused).getNextStartedActivityForResult().intent;
        shadowOf(refused).receiveResult(ask, Activity.RESULT_CANCELED, null);
        // A cancelled result without the permission closes the activity and shows the toast.
        assertTrue(refused.isFinishing());
        assertEquals("Draw over other app permission not available. Closing the application",
                ShadowToast.getTextOfLatestToast());
    }
}
