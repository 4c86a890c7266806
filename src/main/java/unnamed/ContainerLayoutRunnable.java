/*
 * Copies the container and picture sizes into the fragment's fields, then resizes the labels and
 * lays them out for the current gender.
 */
package unnamed;

/**
 * Places the trouble-zone labels and lines once the container has its size: the label area is the height of
 * the body picture (the container's when the picture has none yet); the male picture takes the second layout.
 */
class ContainerLayoutRunnable implements Runnable {
    final TroubleZoneFragment fragment;

    ContainerLayoutRunnable(TroubleZoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A detached fragment gets nothing measured or placed.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.containerWidth = fragment.container.getWidth();
        fragment.containerHeight = fragment.container.getHeight();
        // availableHeight starts equal to the container's full height.
        fragment.availableHeight = fragment.containerHeight;
        // A picture that has not been measured reports 0, so the container's height is used
        // instead.
        fragment.labelAreaHeight = fragment.image.getHeight() > 0 ? fragment.image.getHeight() : fragment.containerHeight;
        fragment.resizeLabels();
        if (fragment.isMale) {
            fragment.layoutTypeTwo();
        } else {
            fragment.layoutTypeOne();
        }
    }
}
