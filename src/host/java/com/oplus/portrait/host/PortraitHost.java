/*
 * Drives the app under Robolectric from the single run() method. run() clears target/screens,
 * builds the home activity and calls settle after each step. settle advances the main looper in
 * 100 ms ticks while sleeping real time, then captures the activity and any newly shown dialog
 * through capture and printTexts. With a photo given, run() clicks the chooser's first item and
 * hands answer a RESULT_OK intent with the file's Uri. answer replays that launch to the caller
 * and, if the caller then starts one of the app's activities, builds it and passes its result back
 * once it finishes.
 */
package com.oplus.portrait.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.oplus.portrait.activity.AodPortraitHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's host, run under Robolectric (not a test): starts AodPortraitHomeActivity for a result
 * as its caller would, writes a PNG of each screen or dialog that shows to target/screens/ and
 * prints the texts on it. Given -Dphoto=FILE it answers the gallery pick with that file, as the
 * gallery app would, and lets the app go on; without one it cancels the chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class PortraitHost {
    /**
     * A path relative to the working directory; run() empties it before the first capture.
     */
    private final File screens = new File("target/screens");
    /**
     * Dialogs already captured; settle skips these so a dialog that stays showing across several
     * settles is written once.
     */
    private final List<Dialog> seen = new ArrayList<>();
    /**
     * Prefix for file names, incremented before use: the first PNG is 01-…, the tenth 10-…; past
     * 99 it grows to three digits.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        screens.mkdirs();
        // Removes files from an earlier run so the numbering starts again at 01.
        for (File old : screens.listFiles()) {
            old.delete();
        }
        // setup() takes the activity through create, start and resume to a visible state; the
        // empty Intent carries no data or extras.
        Activity home = Robolectric.buildActivity(AodPortraitHomeActivity.class, new Intent())
                .setup().get();
        settle(home);
        // The empty default sends both an unset property and -Dphoto= to the cancel branch.
        String photo = System.getProperty("photo", "");
        // The home activity is expected to have shown the chooser by now; the cast needs it to be
        // an androidx AlertDialog.
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        if (photo.isEmpty()) {
            System.out.println("> no -Dphoto: cancel the chooser");
            chooser.cancel();
        } else {
            System.out.println("> pick from the gallery: " + photo);
            // Item 0 is treated as the gallery entry; the click goes to the list's item click
            // listener with no view and id 0.
            chooser.getListView().performItemClick(null, 0, 0);
            // Lets the click's launch happen before answer reads it.
            settle(home);
            // getAbsoluteFile makes a relative -Dphoto path resolve against the working directory.
            answer(home, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(new File(photo).getAbsoluteFile())));
        }
        // Captures whatever the answer or the cancel leaves on screen.
        settle(home);
        System.out.println("home finished: " + home.isFinishing()
                + ", result " + shadowOf(home).getResultCode()
                + ", data " + describe(shadowOf(home).getResultIntent()));
    }

    /** Answers the home activity's last launch; an activity of this app that it starts runs too. */
    private void answer(Activity caller, int resultCode, Intent data) throws Exception {
        // Takes the oldest start-for-result not yet consumed, which here is the gallery launch.
        ShadowActivity.IntentForResult launched = shadowOf(caller).getNextStartedActivityForResult();
        System.out.println("answer " + describe(launched.intent) + ": " + resultCode);
        // Delivers the result to the caller's onActivityResult with the request code of that
        // launch.
        shadowOf(caller).receiveResult(launched.intent, resultCode, data);
        settle(caller);
        ShadowActivity.IntentForResult next = shadowOf(caller).getNextStartedActivityForResult();
        // Only explicit intents are followed; an implicit one, with no component, is left
        // unanswered.
        if (next == null || next.intent.getComponent() == null) {
            return;
        }
        System.out.println("start " + describe(next.intent));
        // The class must load in this process and be an Activity, or asSubclass throws.
        Class<? extends Activity> type = Class.forName(next.intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // The started activity gets the caller's intent, with its data and extras.
        Activity started = Robolectric.buildActivity(type, next.intent).setup().get();
        settle(started);
        // Only an activity that has finished by the end of settle hands its result back; one still
        // open is captured but the caller gets nothing.
        if (started.isFinishing()) {
            shadowOf(caller).receiveResult(next.intent, shadowOf(started).getResultCode(),
                    shadowOf(started).getResultIntent());
        }
    }

    /** Runs the main looper (its clock too) while the app's background work goes on, then shows what is up. */
    private void settle(Activity activity) throws Exception {
        // 20 rounds give about 2 s of looper time and 2 s of wall time; the sleep lets background
        // threads post their work before the next idle.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View content = activity.findViewById(android.R.id.content);
        // Captures only a live activity whose content view has children; the cast assumes the
        // content view is a ViewGroup.
        if (!activity.isFinishing() && content != null && ((ViewGroup) content).getChildCount() > 0) {
            capture(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
        }
        // The shown list can hold dialogs dismissed since; isShowing keeps those out.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && !seen.contains(dialog)) {
                seen.add(dialog);
                capture("dialog", dialog.getWindow().getDecorView());
            }
        }
    }

    private void capture(String name, View root) throws Exception {
        // For example, the third capture of the home screen gives 03-AodPortraitHomeActivity.png.
        File file = new File(screens, String.format("%02d-%s.png", ++shot, name));
        // A view not yet laid out has size 0, which createBitmap rejects, so it becomes 1 x 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()),
                Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + file + ":");
        printTexts(root);
    }

    private void printTexts(View view) {
        // A view that is not visible hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            // Depth first, in child order, so the texts print in the view tree's order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String describe(Intent intent) {
        if (intent == null) {
            return "none";
        }
        // The short class name drops the package when it matches the component's own; an intent
        // without a component adds nothing here, and absent fields print as null.
        String to = intent.getComponent() == null ? "" : " " + intent.getComponent().getShortClassName();
        return intent.getAction() + to + " " + intent.getData() + " " + intent.getType()
                + (intent.getExtras() == null ? "" : " " + intent.getExtras());
    }
}
