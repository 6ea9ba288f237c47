// Stand-in for the outside library's mapping of RectState's gravity values to parcel indexes: a
// value is written as its index in values and read back through that index.
package util;

public final class ArrayUtils {
    public static final int[] values = {1, 2};

    public static int toIndex(int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return -1;
    }
}
