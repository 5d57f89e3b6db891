/*
 * Tests the home activity, which asks for a photo source and relays the editor's result to its
 * caller. setUp starts the activity, which opens a chooser of gallery and camera. choose clicks an
 * item, and answer feeds a result to the last launch and returns the intent launched next. The
 * tests cover dismissing the chooser, a gallery pick opening the editor and its result passed
 * back, a cancelled editor or pick, a camera shot written under the provider's camera path, a shot
 * arriving after recreation, and a failed shot.
 */
package com.oplus.portrait.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

import com.oplus.portrait.FileProviderCache;
import com.oplus.portrait.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AodPortraitHomeActivityTest {
    private AodPortraitHomeActivity activity;

    @Before
    public void setUp() {
        // Each test gets a fresh files directory, and the provider's cached roots would point
        // elsewhere.
        FileProviderCache.clear();
        activity = Robolectric.buildActivity(AodPortraitHomeActivity.class).setup().get();
    }

    private AlertDialog chooser() {
        // The chooser is the latest dialog, opened by the activity that setUp started.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void choose(int item) {
        // Clicks the item, then runs what the click posted.
        chooser().getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the launch the activity made last, and gives the one it makes next. */
    private Intent answer(int resultCode, Intent data) {
        // get takes this launch off the queue, so the peek below sees only launches made in
        // response to the answer.
        ShadowActivity.IntentForResult launched = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(launched.intent, resultCode, data);
        // 100 ms of looper time lets the result handler start its next launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShadowActivity.IntentForResult next = shadowOf(activity).peekNextStartedActivityForResult();
        // null when the answer started nothing, as when the activity finishes instead.
        return next == null ? null : next.intent;
    }

    @Test
    public void chooserOffersGalleryAndCameraAndCancelFinishesWithTheFade() {
        ListAdapter items = chooser().getListView().getAdapter();
        // Exactly two items: gallery, then camera.
        assertEquals(2, items.getCount());
        assertEquals(activity.getString(R.string.gallery), items.getItem(0));
        assertEquals(activity.getString(R.string.take_camera), items.getItem(1));

        chooser().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Finishing through the negative button uses the fade-out exit animation.
        assertEquals(R.anim.aod_activity_fade_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void dismissingTheChooserFinishesWithTheFade() {
        // Cancelling the dialog, rather than pressing a button, finishes the same way.
        chooser().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.aod_activity_fade_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void galleryPickOpensTheEditorWithTheUriAndItsResultIsReturned() {
        choose(0);
        Intent pick = shadowOf(activity).peekNextStartedActivityForResult().intent;
        // The gallery launch is ACTION_PICK for any image type.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        Intent edit = answer(Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(MainActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the picked URI as its data.
        assertEquals(picked, edit.getData());

        Intent back = new Intent().putExtra("aod_home_item_title", "title");
        answer(Activity.RESULT_OK, back);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Home returns the editor's result intent itself, the same object it received.
        assertSame(back, shadowOf(activity).getResultIntent());
    }

    @Test
    public void editorWithoutResultCancels() {
        choose(0);
        answer(Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        // The editor cancels after a successful pick, and home finishes cancelled too.
        answer(Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void cancelledGalleryPickFinishesWithoutTheFade() {
        choose(0);
        assertEquals(null, answer(Activity.RESULT_CANCELED, null));
        assertTrue(activity.isFinishing());
        // No exit animation on this path, unlike cancelling the chooser.
        assertEquals(0, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void cameraShotUnderFilesCameraShowsOnThePictureScreen() throws Exception {
        choose(1);
        Intent capture = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture target must be a provider URI under /camera with a numeric name, such as
        // /camera/42.jpg.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);
        assertEquals("com.oplus.portrait.fileprovider", output.getAuthority());
        assertTrue(output.getPath(), output.getPath().matches("/camera/\\d+\\.jpg"));

        // The camera writes its shot to the file behind the output uri and answers OK.
        Bitmap shot = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.GRAY);
        // The test writes the shot to filesDir joined with the URI path and expects the editor to
        // read that file through the provider.
        try (OutputStream out = new FileOutputStream(new File(activity.getFilesDir(), output.getPath()))) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera answers with no data intent, so home must rely on the output URI it chose.
        Intent edit = answer(Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(output, edit.getData());
        // Home stays open while the editor runs.
        assertFalse(activity.isFinishing());

        ActivityController<MainActivity> editorController = Robolectric.buildActivity(MainActivity.class, edit).setup();
        MainActivity editor = editorController.get();
        ImageView picture = editor.findViewById(R.id.iv_picture);
        // Polls up to 200 times, 25 ms apart, for the picture to load.
        for (int i = 0; i < 200 && picture.getDrawable() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the shot shows", picture.getDrawable());
        // Gray's red channel must match within 3, allowing for JPEG at quality 90.
        assertEquals(Color.red(Color.GRAY), Color.red(((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(10, 10)), 3);
        // Closed, so its portrait check answers no later test with a dialog.
        editorController.pause().stop().destroy();
    }

    @Test
    public void shotTakenWhileTheActivityWasRecreatedStillOpensTheEditor() {
        // Uses a controller of its own so the activity can be recreated; the activity from setUp
        // is replaced.
        ActivityController<AodPortraitHomeActivity> controller = Robolectric.buildActivity(AodPortraitHomeActivity.class).setup();
        activity = controller.get();
        choose(1);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        // The capture result goes to the recreated instance through its result registry, matched
        // by the original request code.
        activity = controller.recreate().get();
        activity.getActivityResultRegistry().dispatchResult(capture.requestCode, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MainActivity.class.getName(), edit.getComponent().getClassName());
        // The new instance still uses the output URI chosen before recreation.
        assertEquals(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), edit.getData());
    }

    @Test
    public void failedShotFinishes() {
        choose(1);
        // A cancelled shot launches nothing, and the activity finishes.
        assertEquals(null, answer(Activity.RESULT_CANCELED, null));
        assertTrue(activity.isFinishing());
    }
}
