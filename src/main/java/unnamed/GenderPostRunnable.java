/*
 * Sizes the male and female icons from the measured image container and then makes the image
 * layout visible. Because it reads laid-out sizes, it needs the container to have been measured
 * already.
 */
package unnamed;

class GenderPostRunnable implements Runnable {
    final GenderSetupFragment fragment;

    GenderPostRunnable(GenderSetupFragment owner) {
        this.fragment = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The height starts at two thirds of the container, and the width follows the 352:1192
        // ratio. Example: a 900 x 1200 container gives 236 x 800, and the pair at 472 fits within
        // 720.
        int maxWidth = this.fragment.imageContainer.getWidth();
        int maxHeight = this.fragment.imageContainer.getHeight() * 2 / 3;
        int maleWidth = (maxHeight * 352) / 1192;
        double bothWidth = maleWidth * 2;
        double containerWidth = maxWidth;
        // Both icons side by side may take at most 80% of the container width
        if (bothWidth > containerWidth * 0.8d) {
            // When the pair is too wide, each icon becomes a third of the width and the height is
            // rederived. Example: a 300 pixel wide container gives 100 x 338.
            maleWidth = maxWidth / 3;
            maxHeight = (maleWidth * 1192) / 352;
        }
        this.fragment.maleIcon.getLayoutParams().width = maleWidth;
        this.fragment.maleIcon.getLayoutParams().height = maxHeight;
        this.fragment.femaleIcon.getLayoutParams().width = maleWidth;
        this.fragment.femaleIcon.getLayoutParams().height = maxHeight;
        this.fragment.imageLayout.setVisibility(0);
    }
}
