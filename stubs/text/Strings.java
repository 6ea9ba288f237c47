// Stand-in for the outside library's string concatenation helper that AppViewHolder uses for its
// error message.
package text;

public final class Strings {
    public static String concat(String prefix, int value) {
        return prefix + value;
    }
}
