/*
 * Supplies the function the lazy singleton invokes to build a fresh ImageEffectProcessor, and its
 * single INSTANCE is reused.
 */
package app.effect;

import kotlin.jvm.internal.Lambda;

final class InstanceFactory extends Lambda<ImageEffectProcessor> implements kotlin.jvm.functions.Function0<ImageEffectProcessor> {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    InstanceFactory() {
        super(0);
    }

    @Override
    public final ImageEffectProcessor invoke() {
        return new ImageEffectProcessor();
    }
}
