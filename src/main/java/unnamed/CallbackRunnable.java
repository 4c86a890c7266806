/*
 * Captures a callback and a position so that run later calls callback.call with that fixed
 * position.
 */
package unnamed;

class CallbackRunnable implements Runnable {
    final CallbackHost.Callback callback;
    final int position;

    CallbackRunnable(CallbackHost.Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void run() {
        this.callback.call(this.position);
    }
}
