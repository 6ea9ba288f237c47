// Stand-in for the toast library's parameter holder (text, duration, style).
package toast;

public class ToastParams {
    /** Duration: Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public int duration;
    /** Text to show. */
    public CharSequence text;
    /** Style: the toast's layout. */
    public ToastStyle style;
}
