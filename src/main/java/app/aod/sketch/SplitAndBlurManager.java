/*
 * Blurs a photo around the subjects in given rectangles. applyBokeh checks the bitmap size, copies
 * its RGBA pixels and has SegmentSdk build a mask with one byte per pixel. doAodRender then
 * shrinks the mask to quarter size, converts the pixels to NV21, runs BokehAODSdk's bokeh and
 * turns the NV21 result back into a Bitmap through a JPEG round trip. loadAncSegmentModel creates
 * the SegmentSdk handle and release frees it. When debug logging is on, each intermediate buffer
 * is also written next to picPath.
 */
package app.aod.sketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.renlario.image.SegmentSdk;
import com.rendavio.bokeh.BokehAODSdk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import aod.edit.LogUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Process-wide single instance, reached through Companion.getInstance() and built by
 * ManagerInitializer through instance$delegate. The only per-instance state is the debug flag.
 */
public final class SplitAndBlurManager {

    public static final Companion Companion = new Companion(null);
    private static final String TAG = "SplitAndBlurManager";

    /**
     * Read once when the instance is built, so it stays fixed for that instance's life.
     */
    private final boolean saveDebugImages = LogUtil.isEnabled();

    /**
     * SYNCHRONIZED mode builds the value under a lock on the first getValue(), so concurrent first
     * callers still share one instance.
     */
    private static final Lazy instance$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ManagerInitializer.INSTANCE);

    /**
     * Kotlin-style marker constructor that ManagerInitializer calls to reach the private
     * constructor.
     */
    public SplitAndBlurManager(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final Lazy getInstance$delegate() {
        return instance$delegate;
    }

    private SplitAndBlurManager() {
    }

    /**
     * Writes data as it is to pathPrefix + suffix + "_src.yuv", replacing any existing file. The
     * suffix is appended with no separator, so prefix /x/a and suffix resizeSeg give
     * /x/aresizeSeg_src.yuv. Errors are only logged, and the finally block closes the stream
     * whether or not the write succeeded.
     */
    private final void saveSrcYuv(byte[] data, String pathPrefix, String suffix) {
        File file = new File(pathPrefix + suffix + "_src.yuv");
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(data, 0, data.length);
        } catch (FileNotFoundException e) {
            LogUtil.logDebug("PortraitApk--", TAG, "saveSrcYuv: " + e.getMessage());
        } catch (IOException e) {
            LogUtil.logDebug("PortraitApk--", TAG, "saveSrcYuv: " + e.getMessage());
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    LogUtil.logDebug("PortraitApk--", TAG, "saveSrcYuv: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Same replace-and-write pattern as saveSrcYuv, to pathPrefix + "_result.yuv"; it is called
     * only after a zero bokeh status.
     */
    private final void saveResultYuv(byte[] data, String pathPrefix) {
        File file = new File(pathPrefix + "_result.yuv");
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(data, 0, data.length);
        } catch (FileNotFoundException e) {
            LogUtil.logDebug("PortraitApk--", TAG, "saveResultYuv: " + e.getMessage());
        } catch (IOException e) {
            LogUtil.logDebug("PortraitApk--", TAG, "saveResultYuv: " + e.getMessage());
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    LogUtil.logDebug("PortraitApk--", TAG, "saveResultYuv: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Same pattern again, writing the mask bytes as they are to pathPrefix + "_anc_segment.bmp"
     * with no header added.
     */
    private final void saveAncSegment(byte[] data, String pathPrefix) {
        File file = new File(pathPrefix + "_anc_segment" + ".bmp");
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(data, 0, data.length);
        } catch (FileNotFoundException e) {
            LogUtil.logDebug("PortraitApk--", TAG, "saveAncSegmentBmp: " + e.getMessage());
        } catch (IOException e) {
            LogUtil.logDebug("PortraitApk--", TAG, "saveAncSegmentBmp: " + e.getMessage());
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    LogUtil.logDebug("PortraitApk--", TAG, "saveAncSegmentBmp: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Needs width and height to be multiples of 4, which applyBokeh checks, so the quarter sizes
     * divide exactly. Example: a 4000x3000 input gives a 1000x750 mask of 750,000 bytes and an
     * NV21 result of 18,000,000 bytes. A bokeh failure still yields a Bitmap, made from the plain
     * NV21 conversion.
     */
    private final Bitmap doAodRender(byte[] pixels, byte[] segment, int width, int height, String picPath) {
        int quarterWidth = width / 4;
        int quarterHeight = height / 4;

        byte[] resizedSegment = new byte[quarterWidth * quarterHeight];
        // Source and target row strides equal their widths, so both masks are read as tightly
        // packed rows.
        BokehAODSdk.resizeImage(segment, width, width, height, resizedSegment, quarterWidth, quarterWidth, quarterHeight);
        if (this.saveDebugImages) {
            // The prefix is picPath cut before its last dot, so /x/a.jpg becomes /x/a.
            String pathPrefix = picPath.substring(0, StringsKt.lastIndexOf(picPath, ".", StringsKt.getLastIndex(picPath), false));
            Intrinsics.checkNotNullExpressionValue(pathPrefix, "this as java.lang.String…ing(startIndex, endIndex)");
            saveSrcYuv(resizedSegment, pathPrefix, "resizeSeg");
        }
        LogUtil.logDebug("PortraitApk--", TAG, "start doAodRender -- process ancSegments -> 1 / 4 size");
        byte[] nv21 = BokehAODSdk.rgbaToNV21(pixels, width, height);
        if (this.saveDebugImages) {
            String pathPrefix = picPath.substring(0, StringsKt.lastIndexOf(picPath, ".", StringsKt.getLastIndex(picPath), false));
            Intrinsics.checkNotNullExpressionValue(pathPrefix, "this as java.lang.String…ing(startIndex, endIndex)");
            Intrinsics.checkNotNullExpressionValue(nv21, "srcYuv");
            saveSrcYuv(nv21, pathPrefix, "3-srcYuv");
        }
        // NV21 holds a full width*height luma plane followed by interleaved VU chroma at a quarter
        // of that per channel, so 3/2 bytes per pixel.
        byte[] resultYuv = new byte[((width * height) * 3) / 2];
        int bokehStatus = BokehAODSdk.nativePerformBokeh(nv21, width, height, quarterWidth, quarterHeight, new byte[quarterWidth * quarterHeight], resizedSegment, new byte[quarterWidth * quarterHeight], resultYuv, new byte[width * height]);
        // On a nonzero status the bitmap is built from the unblurred nv21 instead.
        if (bokehStatus != 0) {
            LogUtil.logDebug("PortraitApk--", TAG, "nativePerformBokeh state false");
            resultYuv = nv21;
        }
        if (bokehStatus == 0 && this.saveDebugImages) {
            String pathPrefix = picPath.substring(0, StringsKt.lastIndexOf(picPath, ".", StringsKt.getLastIndex(picPath), false));
            Intrinsics.checkNotNullExpressionValue(pathPrefix, "this as java.lang.String…ing(startIndex, endIndex)");
            saveResultYuv(resultYuv, pathPrefix);
        }
        // In NV21 each luma row and each interleaved VU row are both width bytes long.
        int[] strides = new int[2];
        strides[0] = width;
        strides[1] = width;
        YuvImage yuvImage = new YuvImage(resultYuv, ImageFormat.NV21, width, height, strides);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
        // YuvImage has no direct Bitmap conversion, so it is encoded to JPEG at the highest
        // quality setting and those bytes are decoded into the returned Bitmap.
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, byteArrayOutputStream);
        byte[] jpegBytes = byteArrayOutputStream.toByteArray();
        return BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);
    }

    /**
     * Points SegmentSdk at the model bytes, the app cache directory and the native library
     * directory, then creates its handle. The result code is only logged, not returned or checked.
     */
    public final void loadAncSegmentModel(Context context, byte[] modelData) {
        Intrinsics.checkNotNullParameter(context, "context");
        SegmentSdk.ModelConfig modelConfig = new SegmentSdk.ModelConfig();
        modelConfig.modelData = modelData;
        modelConfig.modelPath = context.getCacheDir().getAbsolutePath();
        modelConfig.configPath = context.getApplicationInfo().nativeLibraryDir;
        LogUtil.logDebug("PortraitApk--", TAG, "loadAncSegmentModel SegmentSdk.createHandle res = " + SegmentSdk.createHandle(modelConfig));
    }

    /**
     * Returns null for a null bitmap. Returns the input bitmap unchanged for null or empty rects,
     * for a size the checks below reject, or for a nonzero segmentation status. Otherwise it
     * returns the new Bitmap built by doAodRender.
     */
    public final Bitmap applyBokeh(Bitmap bitmap, String picPath, Rect[] rects) {
        boolean isEmpty;
        Intrinsics.checkNotNullParameter(picPath, "picPath");
        SegmentSdk.setLogLevel(4);
        if (bitmap == null) {
            return null;
        }
        if (rects == null) {
            isEmpty = true;
        } else {
            isEmpty = rects.length == 0;
        }
        if (!isEmpty) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // maxSize is the diagonal divided by 144 and sets how strict the alignment check below
            // is. Example: 4000x3000 has a diagonal of 5000, so maxSize is about 34.7.
            float maxSize = (float) Math.sqrt((float) ((width * width) + (height * height))) / 144.0f;
            LogUtil.logDebug("PortraitApk--", TAG, "bitmap width = " + width + ", height = " + height + ", maxSize_exclude = " + maxSize);
            // Both sides must lie between 100 and 6100 inclusive and be multiples of 4 before the
            // maxSize tiers are checked.
            if (width > 6100 || height > 6100 || width < 100 || height < 100) {
                LogUtil.logDebug("PortraitApk--", TAG, "Input Size Failed!!!");
                return bitmap;
            } else if (width % 4 != 0 || height % 4 != 0) {
                LogUtil.logDebug("PortraitApk--", TAG, "Input Size Failed!!!");
                return bitmap;
            } else {
                // Below 27, the multiple-of-4 rule already met is enough. From 27 up to 50 both
                // sides must be multiples of 8, from 50 up multiples of 16, and a maxSize of 0 or
                // less is rejected. Example: 4000x3000 (about 34.7) passes because both sides
                // divide by 8. 6000x6000 (about 58.9) needs 16 and passes, since 6000 = 16*375.
                if (maxSize >= 27.0f || maxSize <= 0.0f) {
                    if (maxSize < 50.0f && maxSize >= 27.0f) {
                        if (width % 8 != 0 || height % 8 != 0) {
                            LogUtil.logDebug("PortraitApk--", TAG, "Input Size Failed!!!");
                            return bitmap;
                        }
                    } else if (maxSize >= 50.0f) {
                        if (width % 16 != 0 || height % 16 != 0) {
                            LogUtil.logDebug("PortraitApk--", TAG, "Input Size Failed!!!");
                            return bitmap;
                        }
                    } else {
                        LogUtil.logDebug("PortraitApk--", TAG, "Input Size Failed!!!");
                        return bitmap;
                    }
                } else if (width % 4 != 0 || height % 4 != 0) {
                    LogUtil.logDebug("PortraitApk--", TAG, "Input Size Failed!!!");
                    return bitmap;
                }
                // Sized for four bytes per pixel, matching doAodRender, which reads the array as
                // width*height RGBA pixels.
                ByteBuffer buffer = ByteBuffer.allocate(width * height * 4);
                bitmap.copyPixelsToBuffer(buffer);
                byte[] pixels = buffer.array();

                ArrayList<SegmentSdk.Region> regions = new ArrayList<>();
                // Each rect is clamped to the bitmap bounds. Region.right and Region.bottom then
                // hold the clamped width and height, not edge coordinates. A rect with right <=
                // left, or bottom <= top, after clamping gives a zero or negative extent, which is
                // passed on as is.
                for (Rect rect : rects) {
                    SegmentSdk.Region region = new SegmentSdk.Region();
                    int left = rect.left;
                    if (left < 0) {
                        left = 0;
                    }
                    region.left = left;
                    int top = rect.top;
                    if (top < 0) {
                        top = 0;
                    }
                    region.top = top;
                    int right = rect.right;
                    if (right > width) {
                        right = width;
                    }
                    int bottom = rect.bottom;
                    if (bottom > height) {
                        bottom = height;
                    }
                    region.right = right - left;
                    region.bottom = bottom - top;
                    regions.add(region);
                }
                SegmentSdk.SegmentInput segmentInput = new SegmentSdk.SegmentInput();
                segmentInput.data = pixels;
                segmentInput.width = 2;
                segmentInput.cropX = width;
                segmentInput.cropY = height;
                segmentInput.height = 0;
                segmentInput.regions = regions;

                // One byte per pixel at full size; segmentImage fills it and doAodRender later
                // shrinks it to quarter size.
                byte[] segment = new byte[width * height];

                SegmentSdk.SegmentOutput segmentOutput = new SegmentSdk.SegmentOutput();
                segmentOutput.data = segment;
                segmentOutput.width = width;
                segmentOutput.height = height;
                segmentOutput.useRgb = false;

                // Zero means the mask was produced; any other status makes applyBokeh return the
                // input bitmap.
                int res = SegmentSdk.segmentImage(segmentInput, segmentOutput);

                // The mask is saved only on success, before the status decides the return value.
                if (res == 0 && this.saveDebugImages) {
                    String pathPrefix = picPath.substring(0, StringsKt.lastIndexOf(picPath, ".", StringsKt.getLastIndex(picPath), false));
                    Intrinsics.checkNotNullExpressionValue(pathPrefix, "this as java.lang.String…ing(startIndex, endIndex)");
                    saveAncSegment(segment, pathPrefix);
                }
                LogUtil.logDebug("PortraitApk--", TAG, "inputImage: " + segmentInput + ", outputImage: " + segmentOutput);

                if (res != 0) {
                    LogUtil.logWarning("PortraitApk--", TAG, "SegmentSdk.segmentImage status error " + res);
                    return bitmap;
                }

                // Hands over the same pixel array that was segmented, together with the mask.
                return doAodRender(pixels, segment, width, height, picPath);
            }
        }
        return bitmap;
    }

    /**
     * Frees the SegmentSdk handle that loadAncSegmentModel created.
     */
    public final void release() {
        SegmentSdk.releaseHandle();
    }

    public final static class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the shared instance, building it on the first call through the lazy delegate.
         */
        public final SplitAndBlurManager getInstance() {
            Lazy instance = SplitAndBlurManager.getInstance$delegate();
            return (SplitAndBlurManager) instance.getValue();
        }
    }
}
