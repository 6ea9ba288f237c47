// Stand-in for Glide's obfuscated monitor task: run on t_2.g, it tells the monitor's listeners of a
// connectivity change (kind 2 is the one PackageChangeReceiver posts).
package com.bumptech.glide.manager;

public class s_2 implements Runnable {
    public final t_2 monitor;
    public final int kind;

    public s_2(t_2 monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Runnable listener : this.monitor.listeners) {
            listener.run();
        }
    }
}
