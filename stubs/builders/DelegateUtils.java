// Stand-in for the outside library's string-building helper that SheetStateListener uses for its
// error message.
package builders;

public final class DelegateUtils {
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
