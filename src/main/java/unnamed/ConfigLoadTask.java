/*
 * Runnable that loads configuration for a context through a ConfigLoader.
 */
package unnamed;

import android.content.Context;

class ConfigLoadTask implements Runnable {
    final ConfigLoader loader;
    final Context context;

    ConfigLoadTask(ConfigLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    @Override public void run() {
        // loader.source is read when the task runs, not when it is built.
        loader.load(context, loader.source);
    }
}
