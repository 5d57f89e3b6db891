package app.portrait.model;

/**
 * The line art's style: its colours, line style and vector data. The palette and style pages
 * write it; the line engine, the saved file name and the clock preview read it, some under other
 * names.
 */
public final class AodStyleConfig {
    private int colorIndex;
    /**
     * 0: gradient from startColor to endColor; 1: the custom solid colour.
     */
    private int colorType;
    private int startColor;
    private int endColor;
    private int customColor;
    private int lineStyle;
    private String vectorPath;
    private int styleType;
    private boolean neonMode;
    private boolean dotEnabled;
    private boolean shadowEnabled;
    private int effectColor;
    private String videoFxPath;
    private String licFilePath;

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    /**
     * The line engine's gradient fill.
     */
    public boolean isLiteMode() {
        return colorType == 0;
    }

    public int getStartColor() {
        return startColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    /**
     * The line engine's gradient start colour.
     */
    public int getGlyphColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    /**
     * The line engine's gradient end colour.
     */
    public int getBackgroundColor() {
        return endColor;
    }

    public void setCustomColor(int customColor) {
        this.customColor = customColor;
    }

    public int getSolidColor() {
        return customColor;
    }

    public int getColorValue() {
        return customColor;
    }

    /**
     * The line engine's solid fill colour.
     */
    public int getCurveColor() {
        return customColor;
    }

    public int getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(int lineStyle) {
        this.lineStyle = lineStyle;
    }

    public int getStyleIndex() {
        return lineStyle;
    }

    public void setVectorPath(String vectorPath) {
        this.vectorPath = vectorPath;
    }

    public String getVectorDesc() {
        return vectorPath;
    }

    public int getStyleType() {
        return styleType;
    }

    public boolean isNeonMode() {
        return neonMode;
    }

    public boolean isDotEnabled() {
        return dotEnabled;
    }

    public boolean isShadowEnabled() {
        return shadowEnabled;
    }

    public int getEffectColor() {
        return effectColor;
    }

    public String getVideoFxPath() {
        return videoFxPath;
    }

    public String getLicFilePath() {
        return licFilePath;
    }
}
