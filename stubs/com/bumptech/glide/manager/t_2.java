// Stand-in for Glide's obfuscated connectivity monitor that owns a PackageChangeReceiver of kind 1:
// g is the executor its change checks run on (it runs them on the calling thread), listeners are
// told of a change.
package com.bumptech.glide.manager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class t_2 {
    public static final Executor g = Runnable::run;

    public final List<Runnable> listeners = new ArrayList<>();
}
