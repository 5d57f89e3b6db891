package app.lineeditor;

import androidx.fragment.app.Fragment;

import l5.l_2;
import l5.m_2;

/**
 * Uses the producer's extras only when the producer is non-null and returns non-null. Otherwise it
 * uses t1().m().
 */
public final class CreationExtrasGetter extends m_2<o0.a_2> implements k5.a_2<o0.a_2> {
    public CreationExtrasGetter(k5.a_2 producer, Fragment fragment) {
        super(0);
        this.producer = producer;
        this.fragment = fragment;
    }
    final k5.a_2 producer;
    final Fragment fragment;

    @Override
    public final o0.a_2 c() {
        o0.a_2 produced;
        k5.a_2 extrasProducer = this.producer;
        o0.a_2 extras;
        if (extrasProducer != null && (produced = (o0.a_2) extrasProducer.c()) != null) {
            extras = produced;
        } else {
            extras = this.fragment.t1().m();
            l_2.e(extras, "requireActivity().defaultViewModelCreationExtras");
        }

        return extras;
    }
}
