// Stand-in for the toast library's style: a custom toast layout given by resource id.
package toast;

public class ToastStyle {
    /** Layout resource holding a TextView with id android.R.id.message. */
    public final int layoutId;

    public ToastStyle(int layoutId) {
        this.layoutId = layoutId;
    }
}
