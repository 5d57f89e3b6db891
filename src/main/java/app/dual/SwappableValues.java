/*
 * Holds an int pair in three layers: defaults, an optional pending override, and the raw pair that
 * the getters read through the swapped flag. setDefaults drops any pending override. setPending
 * writes over the raw pair. setSwapped rebuilds the raw pair from pending values when present,
 * else from defaults. In every setter, Integer.MIN_VALUE marks a slot to skip.
 */
package app.dual;

/**
 * Two values whose roles swap when the swapped flag changes. Values set with
 * {@link #setPending(int, int)} take precedence over the defaults until
 * {@link #setDefaults(int, int)} is called again; {@link Integer#MIN_VALUE} means "unset".
 */
public class SwappableValues {
    private int firstValue = 0;
    private int secondValue = 0;
    /**
     * Stays stored after setDefaults clears hasPending, but setSwapped reads it only while
     * hasPending is true.
     */
    private int pendingFirst = Integer.MIN_VALUE;
    private int pendingSecond = Integer.MIN_VALUE;
    private int defaultFirst = 0;
    private int defaultSecond = 0;
    private boolean swapped = false;
    private boolean hasPending = false;

    /**
     * Unswapped, this reads firstValue and getSecond reads secondValue; swapped, the reverse.
     */
    public int getFirst() {
        return swapped ? secondValue : firstValue;
    }

    public int getFirstValue() {
        return firstValue;
    }

    public int getSecondValue() {
        return secondValue;
    }

    public int getSecond() {
        return swapped ? firstValue : secondValue;
    }

    public void setDefaults(int defaultFirstValue, int defaultSecondValue) {
        hasPending = false;
        if (defaultFirstValue != Integer.MIN_VALUE) {
            defaultFirst = defaultFirstValue;
            firstValue = defaultFirstValue;
        }
        if (defaultSecondValue != Integer.MIN_VALUE) {
            defaultSecond = defaultSecondValue;
            secondValue = defaultSecondValue;
        }
    }

    public void setSwapped(boolean newSwapped) {
        // Setting the same flag again returns early, so pending or default values are not
        // reapplied.
        if (newSwapped == swapped) {
            return;
        }
        swapped = newSwapped;
        if (hasPending) {
            if (newSwapped) {
                // Swapped, the raw fields hold the pending pair crossed over, so getFirst still
                // yields pendingFirst: setPending(5, 7) then setSwapped(true) gives firstValue 7,
                // secondValue 5 and getFirst 5.
                firstValue = pendingSecond == Integer.MIN_VALUE ? defaultFirst : pendingSecond;
                secondValue = pendingFirst == Integer.MIN_VALUE ? defaultSecond : pendingFirst;
            } else {
                firstValue = pendingFirst == Integer.MIN_VALUE ? defaultFirst : pendingFirst;
                secondValue = pendingSecond == Integer.MIN_VALUE ? defaultSecond : pendingSecond;
            }
        } else {
            // Defaults are not crossed, so the getters swap them: with defaults (1, 2), getFirst
            // returns 2 once swapped.
            firstValue = defaultFirst;
            secondValue = defaultSecond;
        }
    }

    public void setPending(int pendingFirstValue, int pendingSecondValue) {
        pendingFirst = pendingFirstValue;
        pendingSecond = pendingSecondValue;
        hasPending = true;
        if (swapped) {
            // Here an unset slot keeps the current raw value, whereas setSwapped falls back to the
            // default.
            if (pendingSecondValue != Integer.MIN_VALUE) {
                firstValue = pendingSecondValue;
            }
            if (pendingFirstValue != Integer.MIN_VALUE) {
                secondValue = pendingFirstValue;
            }
        } else {
            if (pendingFirstValue != Integer.MIN_VALUE) {
                firstValue = pendingFirstValue;
            }
            if (pendingSecondValue != Integer.MIN_VALUE) {
                secondValue = pendingSecondValue;
            }
        }
    }
}
