/*
 * Keeps one process-wide registry of cleanup actions tied to activities, each stored under a key,
 * and runs them when the activity stops. subscribe records a Subscription in the key map and in a
 * per-activity StopCallback attached through the Google Play services lifecycle fragment. When the
 * activity stops, that callback runs each pending cleanup and then calls unsubscribe for its key.
 * unsubscribe can also be called earlier to cancel a cleanup before it runs. The registry lock is
 * always taken before a callback's list lock, never the other way round.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.api.internal.LifecycleActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LifecycleSubscriptions {

    private static final LifecycleSubscriptions INSTANCE = new LifecycleSubscriptions();
    /**
     * Maps each key to its latest Subscription, so unsubscribe can find the activity whose
     * callback holds it.
     */
    private final Map<Object, Subscription> subscriptions = new HashMap<>();
    private final Object lock = new Object();

    private LifecycleSubscriptions() {
    }

    public static LifecycleSubscriptions getInstance() {
        return INSTANCE;
    }

    /**
     * A second subscribe with an equal key replaces the map entry, but the earlier Subscription
     * stays in its callback's list, and its cleanup still runs at stop.
     */
    public void subscribe(Activity activity, Object key, Runnable cleanup) {
        synchronized (lock) {
            final Subscription subscription = new Subscription(activity, cleanup, key);
            StopCallback.getOrCreate(activity).add(subscription);
            subscriptions.put(key, subscription);
        }
    }

    /**
     * Unknown keys are ignored; for a known key the cleanup is taken out of its callback's list
     * without being run.
     */
    public void unsubscribe(Object key) {
        synchronized (lock) {
            final Subscription subscription = subscriptions.remove(key);
            if (subscription != null) {
                StopCallback.getOrCreate(subscription.getActivity()).remove(subscription);
            }
        }
    }

    /**
     * There is one instance per activity, found through the lifecycle fragment under the tag
     * StorageOnStopCallback; it holds the subscriptions to clean up when that activity stops.
     */
    private static class StopCallback extends LifecycleCallback {

        /**
         * Synchronized on itself; the registry changes it only while holding the registry lock,
         * which fixes the lock order.
         */
        private final List<Subscription> subscriptions = new ArrayList<>();

        private StopCallback(LifecycleFragment fragment) {
            super(fragment);
            // Registering under this tag is what lets getOrCreate find this instance again instead
            // of creating a second one for the same activity.
            fragment.addCallback("StorageOnStopCallback", this);
        }

        public static StopCallback getOrCreate(Activity activity) {
            final LifecycleFragment fragment = LifecycleCallback
                    .getFragment(new LifecycleActivity(activity));
            StopCallback callback = fragment
                    .getCallbackOrNull("StorageOnStopCallback", StopCallback.class);
            if (callback == null) {
                callback = new StopCallback(fragment);
            }
            return callback;
        }

        public void add(Subscription subscription) {
            synchronized (subscriptions) {
                subscriptions.add(subscription);
            }
        }

        @Override
        public void onStop() {
            // The list is copied and cleared under its lock, and the cleanups run after the lock
            // is released. This method therefore never holds the list lock while unsubscribe waits
            // for the registry lock.
            final ArrayList<Subscription> subscriptionCopy;
            synchronized (subscriptions) {
                subscriptionCopy = new ArrayList<>(this.subscriptions);
                subscriptions.clear();
            }
            for (Subscription subscription : subscriptionCopy) {
                if (subscription != null) {
                    Log.d("StorageOnStopCallback", "removing subscription from activity.");
                    subscription.getCleanup().run();
                    // Drops the key from the registry map after the cleanup runs; the list was
                    // already cleared, so the removal unsubscribe does there finds nothing.
                    LifecycleSubscriptions.getInstance().unsubscribe(subscription.getKey());
                }
            }
        }

        public void remove(Subscription subscription) {
            synchronized (subscriptions) {
                subscriptions.remove(subscription);
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    private static class Subscription {
        private final Activity activity;
        private final Runnable cleanup;
        private final Object key;

        public Subscription(Activity activity, Runnable cleanup, Object key) {
            this.activity = activity;
            this.cleanup = cleanup;
            this.key = key;
        }

        public Activity getActivity() {
            return activity;
        }

        public Object getKey() {
            return key;
        }

        public Runnable getCleanup() {
            return cleanup;
        }

        /**
         * Keys are compared with equals, while cleanup and activity must be the very same objects;
         * the key must be non-null, because both equals and hashCode call methods on it.
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Subscription)) {
                return false;
            }
            final Subscription other = (Subscription) obj;
            return other.key.equals(key)
                    && other.cleanup == cleanup
                    && other.activity == activity;
        }

        /**
         * Hashing on the key alone stays consistent with equals, because equal subscriptions
         * always have equal keys.
         */
        @Override
        public int hashCode() {
            return key.hashCode();
        }
    }
}
