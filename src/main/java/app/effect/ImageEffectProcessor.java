/*
 * Wraps one ImageEffectContext behind a lazily created, synchronized singleton and exposes one
 * method per rendering step. Each method that uses the context returns null while init has not
 * run. applyStyle and renderStyled chain these steps: a line bitmap is rendered as a vector,
 * optionally given a neon or chalk pass, then coloured. For one style type a dot or shadow overlay
 * is then composited on top. The gradient points are instance state shared by every caller of the
 * singleton and are read by the colour and line-width chalk renders.
 */
package app.effect;

import android.content.Context;
import android.graphics.Bitmap;

import com.veltatix.imageeffect.ImageEffectContext;
import com.veltatix.imageeffect.LineBoxInfo;
import com.veltatix.imageeffect.LineImageInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.portrait.model.AodStyleConfig;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class ImageEffectProcessor {
    /**
     * Callers reach the singleton through Companion.getInstance(); the marker argument is not used
     * beyond delegating to the private constructor.
     */
    public static final SharedHolder Companion = new SharedHolder(null);
    /**
     * SYNCHRONIZED mode makes the first getValue build the processor once through InstanceFactory
     * even when threads race, and later calls return that same object.
     */
    private static final Lazy<ImageEffectProcessor> instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceFactory.INSTANCE);
    /**
     * Null until init runs, and each method below that uses it then returns null instead of
     * rendering.
     */
    private ImageEffectContext effectContext;
    /**
     * Both gradient points start at 0 and feed renderColorEffect and
     * renderLineWidthChalkAndShadow, so set them before rendering.
     */
    private int gradientStartPoint;
    private int gradientEndPoint;

    public static final Lazy<ImageEffectProcessor> getInstanceLazy() {
        return instanceLazy;
    }

    public static final class SharedHolder {
        private SharedHolder() {
        }

        public SharedHolder(DefaultConstructorMarker marker) {
            this();
        }

        public final ImageEffectProcessor getInstance() {
            return (ImageEffectProcessor) ImageEffectProcessor.getInstanceLazy().getValue();
        }
    }

    public final Bitmap processLine(Bitmap srcImage, int width, int height) {
        Intrinsics.checkNotNullParameter(srcImage, "srcImage");
        ImageEffectContext imageEffectContext = this.effectContext;
        // A missing context and a null line result both come back as null.
        LineImageInfo lineImage = imageEffectContext != null ? imageEffectContext.processLineImage(srcImage, width) : null;
        if (lineImage != null) {
            return lineImage.getBitmap();
        }
        return null;
    }

    public final LineBoxInfo detectPoints(Bitmap lineBitmap) {
        Intrinsics.checkNotNullParameter(lineBitmap, "lineBitmap");
        ImageEffectContext imageEffectContext = this.effectContext;
        if (imageEffectContext != null) {
            // The size passed to the context comes from the bitmap itself, so the caller supplies
            // no dimensions.
            return imageEffectContext.getPointBoxInfo(lineBitmap, lineBitmap.getWidth(), lineBitmap.getHeight());
        }
        return null;
    }

    public final String extractVector(Bitmap lineBitmap, float threshold) {
        Intrinsics.checkNotNullParameter(lineBitmap, "lineBitmap");
        ImageEffectContext imageEffectContext = this.effectContext;
        if (imageEffectContext != null) {
            return imageEffectContext.getVectorDataFromImage(lineBitmap, threshold);
        }
        return null;
    }

    /**
     * Must run before any render method has an effect. Calling it again replaces the context with
     * whatever ImageEffectContext.getInstance returns for the new licence path.
     */
    public final void init(Context context, String licPath) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(licPath, "licPath");
        this.effectContext = ImageEffectContext.getInstance(context, licPath);
    }

    /**
     * Does nothing until init has set the context.
     */
    public final void initEnv() {
        ImageEffectContext imageEffectContext = this.effectContext;
        if (imageEffectContext != null) {
            imageEffectContext.initEffectEnv();
        }
    }

    public final Bitmap applyChalkEffect(Bitmap originBitmap, String videoFxPath, String licFilePath, int width, int height) {
        Intrinsics.checkNotNullParameter(videoFxPath, "videoFxPath");
        Intrinsics.checkNotNullParameter(licFilePath, "licFilePath");
        ImageEffectContext imageEffectContext = this.effectContext;
        if (imageEffectContext != null) {
            return imageEffectContext.renderChalkEffect(originBitmap, videoFxPath, licFilePath, width, height);
        }
        return null;
    }

    /**
     * Serves as the colouring step in every branch of applyStyle and renderStyled that reaches the
     * context.
     */
    public final Bitmap applyColorEffect(Bitmap srcImage, int curveColor, int glyphColor, int backgroundColor, int width, int height, boolean isLiteMode, boolean isNeonMode) {
        ImageEffectContext imageEffectContext = this.effectContext;
        if (imageEffectContext != null) {
            // gradientStartPoint and gradientEndPoint come from the setters, not from the arguments.
            return imageEffectContext.renderColorEffect(srcImage, curveColor, glyphColor, backgroundColor, width, height, this.gradientStartPoint, this.gradientEndPoint, isLiteMode, isNeonMode);
        }
        return null;
    }

    public final Bitmap applyCompositor(Bitmap base, Bitmap overlay, int width, int height) {
        ImageEffectContext imageEffectContext = this.effectContext;
        if (imageEffectContext != null) {
            return imageEffectContext.renderCompositorEffect(base, overlay, width, height);
        }
        return null;
    }

    public final Bitmap applyDot(Bitmap glyphBitmap, int color, int width, int height) {
        ImageEffectContext imageEffectContext = this.effectContext;
        if (imageEffectContext != null) {
            return imageEffectContext.renderDotEffect(glyphBitmap, color, width, height);
        }
        return null;
    }

    public final Bitmap applyLineWidthChalk(Bitmap glyphBitmap, Bitmap lineBitmap, AodStyleConfig style) {
        Intrinsics.checkNotNullParameter(glyphBitmap, "srcImage");
        Intrinsics.checkNotNullParameter(lineBitmap, "lineBitmap");
        Intrinsics.checkNotNullParameter(style, "styleBean");
        ImageEffectContext imageEffectContext = this.effectContext;
        if (imageEffectContext != null) {
            // Uses the line bitmap's own size and a fixed offset of 0.4, the same offset the chalk
            // branch of applyStyle passes to applyVectorWithOffset. The library receives
            // lineBitmap before glyphBitmap.
            return imageEffectContext.renderLineWidthChalkAndShadow(lineBitmap, glyphBitmap, style.getVideoFxPath(), style.getLicFilePath(), style.getVectorDesc(), 0.4f, style.getCurveColor(), style.getGlyphColor(), style.getBackgroundColor(), lineBitmap.getWidth(), lineBitmap.getHeight(), this.gradientStartPoint, this.gradientEndPoint, style.isLiteMode(), style.isNeonMode());
        }
        return null;
    }

    public final Bitmap applyStyle(Bitmap glyphBitmap, Bitmap lineBitmap, AodStyleConfig styleBean) {
        Bitmap result;
        Intrinsics.checkNotNullParameter(styleBean, "styleBean");
        // Returns null unless both bitmaps are present, and every branch sizes its output from
        // lineBitmap.
        if (glyphBitmap != null && lineBitmap != null) {
            int width = lineBitmap.getWidth();
            int height = lineBitmap.getHeight();
            int styleType = styleBean.getStyleType();
            // Type 0 renders the vector, colours it, then composites a dot or shadow overlay drawn
            // from the glyph bitmap in the effect colour.
            if (styleType == 0) {
                Bitmap vectorBitmap = applyVector(lineBitmap, styleBean.getVectorDesc(), width, height);
                int curveColor = styleBean.getCurveColor();
                int glyphColor = styleBean.getGlyphColor();
                int backgroundColor = styleBean.getBackgroundColor();
                boolean isNeonMode = styleBean.isNeonMode();
                result = applyColorEffect(vectorBitmap, curveColor, glyphColor, backgroundColor, width, height, styleBean.isLiteMode(), isNeonMode);
                // Dot takes precedence when both the dot and shadow flags are set.
                Bitmap overlay = styleBean.isDotEnabled() ? applyDot(glyphBitmap, styleBean.getEffectColor(), width, height) : styleBean.isShadowEnabled() ? applyShadow(glyphBitmap, styleBean.getEffectColor(), width, height) : null;
                if (overlay != null) {
                    // Skipped when neither flag is set or the overlay render returned null, so the
                    // coloured bitmap stands alone.
                    result = applyCompositor(result, overlay, width, height);
                }
            } else if (styleType == 1) {
                // Type 1 renders the vector, applies neon, then colours the result.
                result = applyColorEffect(applyNeon(applyVector(lineBitmap, styleBean.getVectorDesc(), width, height), styleBean.getVideoFxPath(), styleBean.getLicFilePath(), width, height), styleBean.getCurveColor(), styleBean.getGlyphColor(), styleBean.getBackgroundColor(), width, height, styleBean.isLiteMode(), styleBean.isNeonMode());
            } else if (styleType != 2) {
                // Any type other than 0, 1 or 2 returns lineBitmap unchanged, without touching the
                // effect context.
                result = lineBitmap;
            } else if (!styleBean.isShadowEnabled()) {
                // Type 2 without shadow renders the vector with offset 0.4, applies chalk, then
                // colours the result.
                result = applyChalkEffect(applyVectorWithOffset(lineBitmap, styleBean.getVectorDesc(), width, height, 0.4f), styleBean.getVideoFxPath(), styleBean.getLicFilePath(), width, height);
                result = applyColorEffect(result, styleBean.getCurveColor(), styleBean.getGlyphColor(), styleBean.getBackgroundColor(), width, height, styleBean.isLiteMode(), styleBean.isNeonMode());
            } else {
                // Type 2 with shadow replaces the vector and chalk passes with the combined
                // line-width chalk and shadow render, then colours the result.
                result = applyLineWidthChalk(glyphBitmap, lineBitmap, styleBean);
                result = applyColorEffect(result, styleBean.getCurveColor(), styleBean.getGlyphColor(), styleBean.getBackgroundColor(), width, height, styleBean.isLiteMode(), styleBean.isNeonMode());
            }
            return result;
        }
        return null;
    }

    public final Bitmap renderStyled(Bitmap bitmap, AodStyleConfig styleBean) {
        Bitmap result;
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(styleBean, "styleBean");
        // Unlike applyStyle, this ignores styleType and glyph effects. It renders the vector first
        // and returns null if that fails.
        Bitmap vectorBitmap = applyVector(bitmap, styleBean.getVectorDesc(), bitmap.getWidth(), bitmap.getHeight());
        if (vectorBitmap == null) {
            return null;
        }
        CharSequence fxPath = styleBean.getVideoFxPath();
        boolean noFxPath = true;
        // A null or empty fx path skips the neon or chalk pass, so the vector output is coloured
        // directly.
        if (fxPath != null && fxPath.length() != 0) {
            noFxPath = false;
        }
        if (noFxPath) {
            result = applyColorEffect(vectorBitmap, styleBean.getCurveColor(), styleBean.getGlyphColor(), styleBean.getBackgroundColor(), bitmap.getWidth(), bitmap.getHeight(), styleBean.isLiteMode(), styleBean.isNeonMode());
        } else {
            boolean isNeonMode = styleBean.isNeonMode();
            String videoFxPath = styleBean.getVideoFxPath();
            String licFilePath = styleBean.getLicFilePath();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // With an fx path, isNeonMode chooses between the neon pass and the chalk pass.
            if (isNeonMode) {
                result = applyNeon(vectorBitmap, videoFxPath, licFilePath, width, height);
            } else {
                result = applyChalkEffect(vectorBitmap, videoFxPath, licFilePath, width, height);
            }
            // A failed neon or chalk pass ends the chain with null rather than colouring a missing
            // bitmap.
            if (result != null) {
                result = applyColorEffect(result, styleBean.getCurveColor(), styleBean.getGlyphColor(), styleBean.getBackgroundColor(), bitmap.getWidth(), bitmap.getHeight(), styleBean.isLiteMode(), styleBean.isNeonMode());
            } else {
                result = null;
            }
        }
        return result;
    }

    public final Bitmap applyNeon(Bitmap lineBitmap, String videoFxPath, String licFilePath, int width, int height) {
        Intrinsics.checkNotNullParameter(videoFxPath, "videoFxPath");
        Intrinsics.checkNotNullParameter(licFilePath, "licFilePath");
        ImageEffectContext imageEffectContext = this.effectContext;
        if (imageEffectContext != null) {
            return imageEffectContext.renderNeonEffect(lineBitmap, videoFxPath, licFilePath, width, height);
        }
        return null;
    }

    public final Bitmap applyShadow(Bitmap glyphBitmap, int color, int width, int height) {
        ImageEffectContext imageEffectContext = this.effectContext;
        if (imageEffectContext != null) {
            return imageEffectContext.renderShadowEffect(glyphBitmap, color, width, height);
        }
        return null;
    }

    public final Bitmap applyVector(Bitmap lineBitmap, String lineVectorData, int width, int height) {
        Intrinsics.checkNotNullParameter(lineVectorData, "vectorDesc");
        // Offset 0 is the plain vector render; the chalk paths use 0.4 instead.
        return applyVectorWithOffset(lineBitmap, lineVectorData, width, height, 0.0f);
    }

    public final Bitmap applyVectorWithOffset(Bitmap lineBitmap, String lineVectorData, int width, int height, float offset) {
        Intrinsics.checkNotNullParameter(lineVectorData, "vectorDesc");
        ImageEffectContext imageEffectContext = this.effectContext;
        if (imageEffectContext != null) {
            return imageEffectContext.renderVectorEffect(lineBitmap, lineVectorData, width, height, offset);
        }
        return null;
    }

    public final void setGradientEndPoint(int param) {
        // Read on each later applyColorEffect or applyLineWidthChalk call. Because the processor
        // is a singleton, every caller sees the last value set.
        this.gradientEndPoint = param;
    }

    public final void setGradientStartPoint(int param) {
        this.gradientStartPoint = param;
    }
}
