/*
 * An abstract class rather than an interface, so users subclass it and override call.
 */
package unnamed;

/**
 * A callback with no arguments.
 */
public abstract class SimpleCallback {
    public abstract void call();
}
