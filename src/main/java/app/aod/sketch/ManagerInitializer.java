/*
 * Zero-argument factory that SplitAndBlurManager's lazy delegate invokes to build its shared
 * instance through the marker constructor.
 */
package app.aod.sketch;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

final class ManagerInitializer extends Lambda<SplitAndBlurManager> implements Function0<SplitAndBlurManager> {
    public static final ManagerInitializer INSTANCE = new ManagerInitializer();

    ManagerInitializer() {
        super(0);
    }

    @Override
    public final SplitAndBlurManager invoke() {
        return new SplitAndBlurManager(null);
    }
}
