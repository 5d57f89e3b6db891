/*
 * Lets the user pick a photo from the gallery or take one with the camera, hands it to an editor,
 * and returns the editor's result to the caller. onCreate shows a bottom choice dialog. The
 * gallery choice launches an image picker, and the camera choice writes to a new file exposed
 * through a FileProvider uri; both paths feed the chosen uri into editLauncher. The edit result
 * becomes this activity's result before it finishes, while a failed pick or capture just finishes.
 * pendingCameraUri is the only state, and it is carried across recreation in the saved instance
 * state.
 */
package com.oplus.portrait.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.coui.appcompat.theme.COUIThemeOverlay;
import com.oplus.portrait.R;

import java.io.File;

import contract.EditImageContract;
import dialog.AlertDialogBuilder;
import contract.PickImageContract;
import aod.edit.LogUtil;
import edit.WindowStyleHelper;
import stat.StatHelper;

import activity.result.contract.TakePicture;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AodPortraitHomeActivity extends AppCompatActivity {

    /**
     * The camera's target uri, set just before takeCameraLauncher launches, because its callback
     * only receives a success flag and not the location.
     */
    private Uri pendingCameraUri;

    /**
     * The launchers are registered while the activity is being constructed, which the Activity
     * Result API requires to happen before the activity is started.
     */
    private final ActivityResultLauncher<Uri> takeCameraLauncher =
            registerForActivityResult(new TakePicture(), success -> {
                if (success && pendingCameraUri != null) {
                    LogUtil.logDebug("PortraitApk--", "AodPortraitHomeActivity", "takeCamera success");
                    this.editLauncher.launch(pendingCameraUri);
                } else {
                    LogUtil.logDebug("PortraitApk--", "AodPortraitHomeActivity", "takeCamera error");
                    // A failed or cancelled capture is counted under the same "photo_choose" event
                    // as an empty gallery pick, then the activity closes without the fade-out.
                    StatHelper.INSTANCE.trackEvent(this, "photo_choose");
                    exitActivity(false);
                }
            });

    private final ActivityResultLauncher<String> galleryLauncher =
            registerForActivityResult(new PickImageContract(), uri -> {
                if (uri != null) {
                    LogUtil.logDebug("PortraitApk--", "AodPortraitHomeActivity", "takePicture success");
                    // The editor opens 100 ms after the picker answers rather than at once, with
                    // the slide-in animation applied right after the launch.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        this.editLauncher.launch(uri);
                        overridePendingTransition(R.anim.aod_clock_style_open_slide_enter, 0);
                    }, 100);
                } else {
                    LogUtil.logDebug("PortraitApk--", "AodPortraitHomeActivity", "takePicture error");
                    StatHelper.INSTANCE.trackEvent(this, "photo_choose");
                    exitActivity(false);
                }
            });

    private final ActivityResultLauncher<Uri> editLauncher =
            registerForActivityResult(new EditImageContract(), back -> {
                // A non-null intent from the editor goes back to the caller as RESULT_OK; null
                // gives RESULT_CANCELED. Either way the activity finishes afterwards.
                if (back != null) {
                    LogUtil.logDebug("PortraitApk--", "AodPortraitHomeActivity", "success back");
                    setResult(RESULT_OK, back);
                } else {
                    LogUtil.logDebug("PortraitApk--", "AodPortraitHomeActivity", "nothing back");
                    setResult(RESULT_CANCELED, null);
                }
                exitActivity(false);
            });

    /**
     * Only a true flag replaces the exit transition with a fade-out; the dialog's cancel paths
     * pass true.
     */
    private void exitActivity(boolean normalExit) {
        finish();
        if (normalExit) {
            overridePendingTransition(0, R.anim.aod_activity_fade_out);
        }
    }

    private void showChooseDialog() {
        // The item order fixes the indexes checked in the click listener: 0 is the gallery and 1
        // is the camera.
        CharSequence[] items = {
                getString(R.string.gallery),
                getString(R.string.take_camera)
        };

        AlertDialogBuilder builder = new AlertDialogBuilder(
                this, R.style.COUIAlertDialog_Bottom);
        builder.setItems(items, (dialog, which) -> {
                    switch (which) {
                        case 0: {
                            galleryLauncher.launch("image/*");
                            break;
                        }
                        case 1: {
                            // Photos go into a "camera" folder under internal files, created on
                            // first use. Each file is named by the current time in milliseconds
                            // plus ".jpg", so each capture gets its own file.
                            File outputDirectory = new File(getFilesDir(), "camera");
                            if (!outputDirectory.exists()) {
                                outputDirectory.mkdir();
                            }
                            File outputFile = new File(outputDirectory, System.currentTimeMillis() + ".jpg");
                            // getUriForFile turns the private file into a content uri under the
                            // given provider authority, which the camera can write through.
                            Uri uri = FileProvider.getUriForFile(getBaseContext(),
                                    "com.oplus.portrait.fileprovider", outputFile);
                            // The uri is stored before launching so the result callback, or a
                            // recreated activity, can find the target file.
                            pendingCameraUri = uri;
                            takeCameraLauncher.launch(uri);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                });
        // The cancel button and cancelling the dialog both end the activity with the fade-out.
        builder.setNegativeButton(R.string.aod_dialog_cancel, (dialog, which) -> {
                    dialog.dismiss();
                    exitActivity(true);
                });

        builder.setOnCancelListener((dialog) -> {
            dialog.dismiss();
            exitActivity(true);
        });
        builder.show();
        LogUtil.logDebug("PortraitApk--", "AodPortraitHomeActivity", "showChooseDialog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme overlays and window style are applied before the dialog is built; the zero
        // transition suppresses the enter animation.
        COUIThemeOverlay.getInstance().applyThemeOverlays(this);
        WindowStyleHelper.INSTANCE.apply(this.getWindow());
        overridePendingTransition(0, 0);
        showChooseDialog();
        super.onCreate(savedInstanceState);
        // A camera still open when the activity was recreated answers for this uri.
        if (savedInstanceState != null) {
            pendingCameraUri = savedInstanceState.getParcelable("pending_camera_uri");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The uri is saved so a capture that outlives a recreation of this activity can still be
        // matched to its file.
        outState.putParcelable("pending_camera_uri", pendingCameraUri);
    }

    /**
     * A static companion object whose nested class has only constructors and carries no state.
     */
    public static final AodPortraitHomeCompanion companion = new AodPortraitHomeCompanion(null);

    public static final class AodPortraitHomeCompanion {
        private AodPortraitHomeCompanion() {
        }

        /**
         * The marker argument is ignored; this constructor only forwards to the private one.
         */
        public AodPortraitHomeCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
