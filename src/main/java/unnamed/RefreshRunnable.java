/*
 * Runnable that calls the owning ExtraFragment's refresh each time it runs.
 */
package unnamed;

class RefreshRunnable implements Runnable {
    final ExtraFragment owner;

    RefreshRunnable(ExtraFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refresh();
    }
}
