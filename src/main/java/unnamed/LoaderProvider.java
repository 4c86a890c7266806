package unnamed;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderProvider {

    /**
     * T must be both a LifecycleOwner and a ViewModelStoreOwner. The view-model store is taken
     * from the same object.
     */
    public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderProvider create(T lifecycleOwner) {
        return new LoaderProviderImpl(lifecycleOwner, ((ViewModelStoreOwner) lifecycleOwner).getViewModelStore());
    }

    public abstract <D> DataLoader<D> startLoader(int id, Bundle args,
                                                     LoaderCallbacks<D> callback);

    public abstract void stopLoaders();

    @Deprecated
    public abstract void dumpState(String prefix, FileDescriptor fd,
                                   PrintWriter writer, String[] args);

    /**
     * Callback interface for a client to interact with {@link DataLoader} and receive
     * data from that loader.
     *
     * @param <D> The type of data to be loaded.
     */
    public interface LoaderCallbacks<D> {
        DataLoader<D> onCreateLoader(int id, Bundle args);

        void onLoadFinished(DataLoader<D> loader, D data);

        void onLoaderReset(DataLoader<D> loader);
    }
}
