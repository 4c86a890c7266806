package unnamed;

import android.content.Context;

/**
 * Creates an object for the given context.
 */
public interface CacheRequest<T> {
    /**
     * The Context is passed on every call; implementations build T from it.
     */
    T create(Context context);
}
