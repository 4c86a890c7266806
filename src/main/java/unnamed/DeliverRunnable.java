/*
 * Hands the stored value to the target dispatcher's callback when run.
 */
package unnamed;

class DeliverRunnable implements Runnable {

  final Object value;
  final ValueDispatcher target;

  DeliverRunnable(ValueDispatcher target, Object value) {
    this.target = target;
    this.value = value;
  }

  @Override
  public void run() {
    target.callback.deliver(value);
  }
}
