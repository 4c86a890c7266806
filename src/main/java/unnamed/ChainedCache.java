/*
 * Read-through cache level. get tries loadFromCache, and on a miss asks the next loader, or the
 * request itself at the end of the chain. It saves the result at this level before returning it,
 * and get is synchronized per instance.
 */
package unnamed;

import android.content.Context;

// 链式缓存
public abstract class ChainedCache<T> implements CacheLoader<T> {
  private final CacheLoader<T> nextLoader;

  public ChainedCache(CacheLoader<T> paramCacheLoader) {
    this.nextLoader = paramCacheLoader;
  }

  /**
   * A null load throws here, so nulls are never saved and that get call fails.
   */
  private void storeResult(Context context, T paramT) {
    if (paramT == null) {
      throw new NullPointerException();
    }
    saveToCache(context, paramT);
  }

  protected abstract T loadFromCache(Context paramContext);

  protected abstract void saveToCache(Context paramContext, T paramT);

  @Override
  public final synchronized T get(Context paramContext, CacheRequest<T> paramCacheRequest) {
    Object localObject = loadFromCache(paramContext);
    if (localObject == null) {
      if (this.nextLoader != null) {
        localObject = this.nextLoader.get(paramContext, paramCacheRequest);
      } else {
        localObject = paramCacheRequest.load(paramContext);
      }
      storeResult(paramContext, (T)localObject);
    }
    return (T)localObject;
  }
}
