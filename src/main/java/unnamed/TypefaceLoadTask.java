/*
 * A Callable that loads a typeface for a font request and screen size through
 * TypefaceLoader.loadTypeface. It is meant to be run later by whatever invokes call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.util.concurrent.Callable;

final class TypefaceLoadTask implements Callable<TypefaceLoader.TypefaceResult> {
    final String cacheKey;
    final Context context;
    final FontRequest request;
    final int screenSize;

    TypefaceLoadTask(Context application, FontRequest request, int screenSize, String cacheKey) {
        this.context = application;
        this.request = request;
        this.screenSize = screenSize;
        this.cacheKey = cacheKey;
    }

    @Override // java.util.concurrent.Callable
    public TypefaceLoader.TypefaceResult call() {
        TypefaceLoader.TypefaceResult result = TypefaceLoader.loadTypeface(this.context, this.request, this.screenSize);
        Typeface typeface = result.typeface;
        // Only a loaded typeface is stored in the shared TypefaceLoader cache under cacheKey. The
        // result is returned either way, so callers also see failed loads.
        if (typeface != null) {
            TypefaceLoader.cache.put(this.cacheKey, typeface);
        }
        return result;
    }
}
