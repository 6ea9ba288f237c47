// Stand-in for the obfuscated androidx.fragment class that owns a PackageChangeReceiver of the
// "other" kind; m() is the reaction to the broadcast and runs the action it was given.
package androidx.fragment.app;

public class f {
    public final Runnable action;

    public f(Runnable action) {
        this.action = action;
    }

    public void m() {
        this.action.run();
    }
}
