// Stand-in for the outside scheduler library's registry of its scheduled executors (the map that
// TaskRunnable kind 1 tidies).
package scheduling;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class Registry {
    public static final ConcurrentHashMap<ScheduledThreadPoolExecutor, Object> executors = new ConcurrentHashMap<>();
}
