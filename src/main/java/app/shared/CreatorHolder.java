/*
 * Holds one static SharedCreator, created when this class initializes.
 */
package app.shared;

public final class CreatorHolder {
    public static final SharedCreator creator = new SharedCreator();
}
