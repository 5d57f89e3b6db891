/*
 * Supplies the creation extras that LineEditorFragment's view-model lazy uses alongside the store
 * and factory getters. There it is built with a null producer, so in that use the activity's
 * default extras are returned.
 */
package app.lineeditor;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Uses the producer's extras only when the producer is non-null and returns non-null. Otherwise it
 * uses requireActivity().getDefaultViewModelCreationExtras().
 */
public final class CreationExtrasGetter extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public CreationExtrasGetter(Function0 producer, Fragment fragment) {
        super(0);
        this.producer = producer;
        this.fragment = fragment;
    }
    /**
     * Optional; null goes straight to the activity's extras.
     */
    final Function0 producer;
    final Fragment fragment;

    @Override
    public final CreationExtras invoke() {
        CreationExtras produced;
        Function0 extrasProducer = this.producer;
        CreationExtras extras;
        if (extrasProducer != null && (produced = (CreationExtras) extrasProducer.invoke()) != null) {
            extras = produced;
        } else {
            // requireActivity throws IllegalStateException when the fragment is detached, so the
            // view model must first be read while attached.
            extras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "requireActivity().defaultViewModelCreationExtras");
        }

        return extras;
    }
}
