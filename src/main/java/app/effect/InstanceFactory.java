package app.effect;

import l5.m_2;

final class InstanceFactory extends m_2<ImageEffectProcessor> implements k5.a_2<ImageEffectProcessor> {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    InstanceFactory() {
        super(0);
    }

    /**
     * Given to ImageEffectProcessor's lazy holder; each call builds a new processor.
     */
    @Override
    public final ImageEffectProcessor c() {
        return new ImageEffectProcessor();
    }
}
