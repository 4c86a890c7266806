/*
 * Abstract full-screen promo layout that keeps the shared state its subclasses build on: the
 * banner's media duration, the sound button's icon for the mute state, and a portrait or landscape
 * flag taken from each measure pass. Subclasses supply the sound button, controls, placeholder and
 * playback. setBanner should run before the view is attached, because the hardware-acceleration
 * check on attach reads the duration it stores.
 */
package com.my.target.core.ui.views.fspromo;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.my.target.core.models.ClickArea;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.banners.BannerMedia;
import com.my.target.core.models.banners.Banner3;
import com.my.target.core.resources.BitmapResources;
import com.my.target.core.ui.views.controls.IconButton;
import com.my.target.core.ui.views.video.VideoTextureView;
import com.my.target.core.utils.DimensionHelper;

import java.util.List;

public abstract class FSPromoView extends RelativeLayout {
    /**
     * Computed once when the class loads and shared by every instance.
     */
    protected static final int defaultSize = DimensionHelper.generateId();
    /**
     * Set only by setBanner when the banner has media; otherwise it stays 0, so the attach check
     * treats the banner as having no video.
     */
    protected float duration;
    private final Bitmap soundOffBitmap;
    private final Bitmap soundOnBitmap;
    private AttachListener attachListener;
    private int orientation;

    public FSPromoView(final Context context) {
        super(context);
        // Both sound icons are made at 28 dp converted to pixels for this screen's density.
        final int size = new DimensionHelper(context).dpToPx(28);
        soundOnBitmap = BitmapResources.getSoundOnBitmap(size);
        soundOffBitmap = BitmapResources.getSoundOffBitmap(size);
    }

    public int[] getSizes() {
        // Empty by default; a subclass returns its own sizes if it has any.
        return new int[0];
    }

    public void setBanner(final Banner banner) {
        final BannerMedia media = banner.getMedia();
        if (media != null) {
            duration = media.getDuration();
        }

        final IconButton soundButton = getSoundButton();
        // Every new banner starts with the sound-on icon, whatever mute state the view showed
        // before.
        soundButton.setBitmap(soundOnBitmap, false);
        soundButton.setContentDescription("sound_on");
    }

    public abstract void bindBanner(final Banner banner);

    public void setOnAttachListener(final AttachListener attachListener) {
        this.attachListener = attachListener;
    }

    public abstract void setPlaying(boolean playing);

    public abstract void playVideo();

    public abstract void pauseVideo();

    public abstract boolean isPlaying();

    public abstract boolean isPaused();

    public abstract IconButton getSoundButton();

    public final void setMuted(final boolean muted) {
        final IconButton soundButton = getSoundButton();
        // The content description changes even when the icon bitmap is null, so the stated state
        // stays correct without an image.
        if (muted) {
            if (soundOffBitmap != null) {
                soundButton.setBitmap(soundOffBitmap, false);
            }
            soundButton.setContentDescription("sound_off");
        } else {
            if (soundOnBitmap != null) {
                soundButton.setBitmap(soundOnBitmap, false);
            }
            soundButton.setContentDescription("sound_on");
        }
    }

    public abstract void showControls();

    public abstract void hideControls();

    public abstract void showPlaceholder();

    public abstract void hidePlaceholder();

    public abstract void setPlaybackState(final int playbackState);

    protected void setOrientation(final int orientation) {
        this.orientation = orientation;
    }

    public abstract void setClickHandler(final ClickArea clickArea, final PromoClickListener clickListener);

    public abstract void setCloseListener(final OnClickListener closeListener);

    public abstract void setOnMediaViewClickListener(final MediaListener mediaListener);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Video playback needs hardware acceleration on API 11+ when the banner has media
        final boolean hardwareAccelerationSupported = !DimensionHelper.isSdkAtLeast(11) || !(duration > 0) || isHardwareAccelerated();
        // The listener is optional; without one the check result is dropped.
        if (attachListener != null) {
            attachListener.onAttached(hardwareAccelerationSupported);
        }
    }

    public abstract void setTimeChanged(final float time);

    public abstract void setVideoListener(final VideoTextureView.VideoListener videoListener);

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // With a height of 0, a positive width gives Infinity, which reads as landscape, while 0/0
        // gives NaN, which reads as portrait.
        final float ratio = (float) widthSize / (float) heightSize;

        // A 1920x1080 spec gives about 1.78, so landscape; a square spec gives exactly 1, so
        // portrait.
        final int newOrientation = ratio > 1 ? Configuration.ORIENTATION_LANDSCAPE
                : Configuration.ORIENTATION_PORTRAIT;
        if (newOrientation != orientation) {
            // Called only on a change and before super.onMeasure, so any override of
            // setOrientation sees the new value before children are measured.
            setOrientation(newOrientation);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface AttachListener {
        void onAttached(final boolean isHardwareAcceleratedSupported);
    }

    /**
     * The selection hooks do nothing by default, so a subclass overrides only the ones it needs;
     * onClick still has to be implemented.
     */
    public static abstract class PromoClickListener implements OnClickListener {
        public void onBannerSelected(final Banner3 banner, final List<Banner3> banners) {
        }

        public void onIndicesSelected(final int[] indices) {
        }
    }

    public interface MediaListener {
        void onMediaViewClick(final View mediaView);

        void onMediaLongClick();

        void onMediaTap();

        void onMediaComplete();
    }

}
