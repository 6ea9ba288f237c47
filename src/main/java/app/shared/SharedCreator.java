package app.shared;

/**
 * The object CreatorHolder shares as its one instance; callers only create it.
 */
public final class SharedCreator {
}
