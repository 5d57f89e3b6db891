/*
 * Keeps one AnimatedValue per string id and feeds each setProgress value into it, creating the
 * entry on first use. Calls are dropped until setEnabled(true), since enabled starts false. Only
 * the id "__container" also passes the value on to every registered ProgressListener.
 */
package app.aod.progress;

import androidx.core.util.Pair;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import androidx.collection.ArraySet;
import value.AnimatedValue;

public class ProgressTracker {

    private boolean enabled = false;
    private final Set<ProgressListener> listeners = new ArraySet<>();
    private final Map<String, AnimatedValue> progressByKey = new HashMap<>();
    /**
     * Orders pairs by their Float, largest first: a pair holding 0.8 sorts before one holding 0.3.
     * A null second would throw when it is unboxed.
     */
    private final Comparator<Pair<String, Float>> progressComparator = new Comparator<Pair<String, Float>>() {
        @Override
        public int compare(Pair<String, Float> o1, Pair<String, Float> o2) {
            float value1 = o1.second;
            float value2 = o2.second;
            if (value2 > value1) {
                return 1;
            } else if (value1 > value2) {
                return -1;
            } else {
                return 0;
            }
        }
    };

    public void setProgress(String id, float value) {
        if (!this.enabled) {
            return;
        }
        AnimatedValue animatedValue = progressByKey.get(id);
        if (animatedValue == null) {
            animatedValue = new AnimatedValue();
            progressByKey.put(id, animatedValue);
        }
        animatedValue.update(value);
        // Listeners receive the raw value passed in, not the AnimatedValue's state.
        if (id.equals("__container")) {
            for (ProgressListener listener : listeners) {
                listener.onProgress(value);
            }
        }
    }

    public interface ProgressListener {
        void onProgress(float linearProgress);
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
