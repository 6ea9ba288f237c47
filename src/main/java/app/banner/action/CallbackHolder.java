/*
 * Holds a listener list, an enabled flag, a kind and a host. The MainActivity constructor creates
 * an enabled holder of kind 0; the FragmentManager constructor creates a disabled holder of kind
 * 1.
 */
package app.banner.action;

import androidx.activity.t_2;
import androidx.fragment.app.FragmentManager;

import com.fangge.banner.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackHolder {
    /**
     * A CopyOnWriteArrayList can be iterated while listeners are added or removed, without a
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList listeners;
    public t_2 backCallback;
    public Object host;
    public int kind;
    public boolean enabled;

    public CallbackHolder(boolean enabled) {
        this.enabled = enabled;
        this.listeners = new CopyOnWriteArrayList();
    }

    public CallbackHolder(MainActivity window) {
        this(true);
        this.kind = 0;
        this.host = window;
    }

    public CallbackHolder(FragmentManager supportFragmentManager) {
        this(false);
        this.kind = 1;
        this.host = supportFragmentManager;
    }
}
