// Stand-in for the device framework's property list (not on this machine): the region mark and
// the operator are the system properties oplus.regionmark and oplus.operator, empty when unset.
package android.os;

public class OplusPropertyList {
    public static final String OPLUS_REGIONMARK = System.getProperty("oplus.regionmark", "");
    public static final String OPLUS_OPERATOR = System.getProperty("oplus.operator", "");
}
