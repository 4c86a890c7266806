/*
 * Meant for a worker thread: it replaces the fragment's items with the list for lastCategory, then
 * sends message 0 so the handler rebuilds the adapter only after items is assigned.
 */
package unnamed;

/**
 * Loads the category's exercises off the main thread, then has the handler rebuild the adapter
 * over the new list.
 */
class LoadExercisesRunnable implements Runnable {
    final ExerciseListFragment fragment;

    LoadExercisesRunnable(ExerciseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.items = fragment.getExercisesForCategory(fragment.lastCategory);
        fragment.handler.sendEmptyMessage(0);
    }
}
