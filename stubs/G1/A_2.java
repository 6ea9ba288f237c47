// Stand-in for the obfuscated toast library's parameter holder (text, duration, style).
package G1;

public class A_2 {
    /** Duration: Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public int b;
    /** Text to show. */
    public CharSequence c;
    /** Style: the toast's layout. */
    public J1.a_2 d;
}
