// Stand-in for the obfuscated collection helper: wraps an array as a list.
package G1;

import java.util.Arrays;
import java.util.List;

public class D_2 {
    public static List<String> b(String[] values) {
        return Arrays.asList(values);
    }
}
