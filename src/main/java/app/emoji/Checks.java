/*
 * Holds a shared do-nothing TaskRunnable and a null check that throws NullPointerException with
 * the given message.
 */
package app.emoji;

public abstract class Checks {
    public static final TaskRunnable EMPTY_RUNNABLE = new TaskRunnable(0);

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
