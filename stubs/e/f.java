// Stand-in for the obfuscated dialog class whose button messages MainHandler kind 1 passes on;
// cancel and dismiss close it.
package e;

import android.content.DialogInterface;

public class f implements DialogInterface {
    public boolean showing = true;
    public boolean cancelled;

    @Override
    public void cancel() {
        this.cancelled = true;
        dismiss();
    }

    @Override
    public void dismiss() {
        this.showing = false;
    }
}
