// Stand-in for the obfuscated toast library's style: a custom toast layout given by resource id.
package J1;

public class a_2 {
    /** Layout resource holding a TextView with id android.R.id.message. */
    public final int layoutId;

    public a_2(int layoutId) {
        this.layoutId = layoutId;
    }
}
