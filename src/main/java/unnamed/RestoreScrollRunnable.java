/*
 * Posted once the list fragment is rebuilt, so the saved row index is applied after the list view
 * exists.
 */
package unnamed;

/**
 * Scrolls the list back to the first row shown before the fragment was recreated.
 */
class RestoreScrollRunnable implements Runnable {
    final ExerciseListFragment fragment;

    RestoreScrollRunnable(ExerciseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A saved position of 0 needs no scroll.
        if (fragment.listView != null && fragment.scrollPos > 0) {
            fragment.listView.setSelection(fragment.scrollPos);
        }
    }
}
