/*
 * Runnable whose kind selects one of three jobs: doing nothing, cleaning up the executors tracked
 * in Registry, or loading EmojiCompat inside a trace section.
 */
package app.emoji;

import android.os.Trace;

import scheduling.Registry;

import androidx.emoji2.text.EmojiCompat;

import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class TaskRunnable implements Runnable {
    public final int kind;

    public TaskRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                // Drops executors that were shut down and purges cancelled tasks from the rest.
                for (ScheduledThreadPoolExecutor executor : new ArrayList<ScheduledThreadPoolExecutor>(Registry.executors.keySet())) {
                    if (executor.isShutdown()) {
                        Registry.executors.remove(executor);
                    } else {
                        executor.purge();
                    }
                }
                return;
            default:
                try {
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // EmojiCompat.get throws when no config was installed, so loading is skipped
                    // in that case.
                    if (EmojiCompat.isConfigured()) {
                        EmojiCompat.get().load();
                    }
                } finally {
                    // Ends the trace section even if load throws, keeping begin and end paired.
                    Trace.endSection();
                }
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                // Gives the no-op instance, which Checks.EMPTY_RUNNABLE holds, a readable name.
                return "EmptyRunnable";
            default:
                return super.toString();
        }
    }
}
