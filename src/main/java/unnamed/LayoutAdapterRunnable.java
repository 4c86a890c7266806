/*
 * Records the FAQ list's current height in the owner's lastIndex field, then attaches the owner's
 * faqAdapter to that list. The height is read first, so it is measured before the adapter is set.
 */
package unnamed;

class LayoutAdapterRunnable implements Runnable {
    final ExerciseListAdapter2 owner;
    final ExerciseListAdapter2.FaqViewHolder holder;

    LayoutAdapterRunnable(ExerciseListAdapter2 owner, ExerciseListAdapter2.FaqViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    public void run() {
        this.owner.lastIndex = this.holder.faqList.getHeight();
        this.holder.faqList.setAdapter(this.owner.faqAdapter);
    }
}
