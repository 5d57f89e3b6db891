/*
 * Exposes a native segmentation library through static methods that return integer status codes.
 * createHandle passes the model settings to native code, segmentImage flattens the input regions
 * and passes the input and output buffers, and releaseHandle takes no arguments. No handle object
 * exists on the Java side, so any state shared between these calls is kept natively. The nested
 * classes are plain parameter holders.
 */
package com.renlario.image;

import java.util.ArrayList;

public class SegmentSdk {

    static {
        // Runs once at class initialization, before any native method here can be linked.
        System.loadLibrary("AncSegBaseJni");
    }

    /**
     * 初始化handle
     */
    public static int createHandle(ModelConfig modelConfig) {
        // A null config returns status 1 without calling native code; other codes come from the
        // native side.
        if (modelConfig == null) {
            return 1;
        }
        return nativeCreateSegHandle(modelConfig.modelData, modelConfig.modelPath, modelConfig.configPath);
    }

    /**
     * 释放handle
     */
    public static int releaseHandle() {
        return nativeReleaseSegHandle();
    }

    /**
     * 设置模型日志级别
     */
    public static int setLogLevel(int level) {
        return nativeSetLogLevel(level);
    }

    /**
     * 图像人像分割
     */
    public static int segmentImage(SegmentInput segmentInput, SegmentOutput segmentOutput) {
        // Status 1 means the input or output object is null, and 2 means either one's data buffer
        // is null; both checks happen before any native call.
        if (segmentInput == null || segmentOutput == null) {
            return 1;
        }
        if (segmentInput.data == null || segmentOutput.data == null) {
            return 2;
        }
        // Stays null when regions is null or empty, so native code receives null rather than an
        // empty array.
        int[] inRegionArray = null;
        if (segmentInput.regions != null && segmentInput.regions.size() > 0) {
            // Four ints per region in left, top, right, bottom order; for example, two regions
            // give a length of 8, with the second region's left at index 4.
            inRegionArray = new int[segmentInput.regions.size() * 4];
            int index = 0;
            for (Region region : segmentInput.regions) {
                inRegionArray[index * 4 + 0] = region.left;
                inRegionArray[index * 4 + 1] = region.top;
                inRegionArray[index * 4 + 2] = region.right;
                inRegionArray[index * 4 + 3] = region.bottom;
                index++;
            }
        }
        // Argument order differs from field order: the crop offsets come before the height.
        return nativeSegmentImage(segmentInput.data, segmentInput.width, segmentInput.cropX, segmentInput.cropY,
                segmentInput.height,
                inRegionArray, segmentOutput.data, segmentOutput.width, segmentOutput.height, segmentOutput.useRgb);
    }

    public static class ModelConfig {
        public String modelPath; // 模型路径
        public byte[] modelData;
        public String configPath; // 配置文件路径
    }

    public static class SegmentInput {
        public byte[] data;
        public int width;
        public int height;
        public int cropX;
        public int cropY;
        public ArrayList<Region> regions; // 人脸坐标
    }

    public static class Region {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    public static class SegmentOutput {
        public byte[] data;
        public int width;
        public int height;
        public boolean useRgb; // true - 使用RGB数据 | false - 使用NV12数据
    }

    /**
     * 初始化handle
     */
    private static native int nativeCreateSegHandle(byte[] modelData, String modelPath, String configPath);

    /**
     * 释放handle
     */
    private static native int nativeReleaseSegHandle();

    /**
     * 图像人像分割
     */
    private static native int nativeSegmentImage(byte[] y, int yCropWidth, int yCropX, int yCropY,
                                                       int yCropHeight, int[] regions, byte[] outputData2, int outRgbWidth, int outRgbHeight, boolean useRgb);

    /**
     * 设置模型日志级别
     */
    private static native int nativeSetLogLevel(int level);
}
