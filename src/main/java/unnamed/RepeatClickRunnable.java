/*
 * Repeats a click: each run posts itself again after the owner's delay, then fires the listener on
 * the target.
 */
package unnamed;

class RepeatClickRunnable implements Runnable {
    final RepeatClicker owner;

    RepeatClickRunnable(RepeatClicker owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.view.postDelayed(this, owner.delay);
        owner.listener.onClick(owner.target);
    }
}
