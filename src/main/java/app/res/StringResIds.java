/*
 * Holds four integer resource ids, assigned in a static block rather than as compile-time
 * constants, so readers load their values at run time.
 */
package app.res;

// Resource ids referenced by their raw values.
public final class StringResIds {
    public static final int firstId;
    public static final int secondId;
    public static final int thirdId;
    public static final int fourthId;

    static {
        firstId = 2131952326;
        secondId = 2131952438;
        thirdId = 2131952450;
        fourthId = 2131952451;
    }
}
