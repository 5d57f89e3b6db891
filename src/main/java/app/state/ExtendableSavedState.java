/*
 * Extends the AbsSavedState chain with a map from string keys to Bundles. The map is written to a
 * Parcel after the parent state and read back in the same order through CREATOR. The layout is an
 * int count, a string array of keys, then a typed array of bundles whose positions match the keys.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import androidx.collection.SimpleArrayMap;

/**
 * Saved state that additionally keeps a {@link android.os.Bundle} for each string key.
 */
public class ExtendableSavedState extends AbsSavedState {
    /**
     * The ClassLoaderCreator form lets the platform pass the loader used for the parent state, and
     * the plain form passes null.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(Parcel in) {

                    return new ExtendableSavedState(in, null);
                }

                @Override
                public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }

                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };
    /**
     * Public and mutable: callers put and read bundles directly, and the map's contents are what
     * gets parcelled beside the parent state.
     */
    public final SimpleArrayMap<String, Bundle> states;

    private ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Read the states
        int size = source.readInt();
        // Both arrays are sized from the count first because readStringArray and readTypedArray
        // fill a caller-supplied array whose length must match what was written.
        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] bundles = new Bundle[size];
        source.readTypedArray(bundles, Bundle.CREATOR);

        // Keys written by writeToParcel come from a map and so are distinct, meaning each key maps
        // back to exactly one bundle.
        states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            states.put(keys[i], bundles[i]);
        }
    }

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        states = new SimpleArrayMap<>();
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states="
                + states
                + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent state must go first because the parcel constructor reads it through super
        // before reading the count.
        super.writeToParcel(dest, flags);

        // Write the states
        int size = states.size();
        dest.writeInt(size);
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        // Filling both arrays from the same index keeps key i paired with bundle i, which the
        // reading loop relies on.
        for (int i = 0; i < size; i++) {
            keys[i] = states.keyAt(i);
            bundles[i] = states.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(bundles, 0);
    }
}
