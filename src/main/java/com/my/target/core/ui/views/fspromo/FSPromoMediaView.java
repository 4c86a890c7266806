/*
 * Shows a fullscreen promo's media as a stack of an optional video texture view (created only on
 * API 14 and up), a cached image, a centered play button and a full-size click overlay frame.
 * setupViews must run first to add the children; setBanner then picks a video with its preview, or
 * falls back to the banner's static image, and records the media size. onMeasure uses that size to
 * fit the view to the media's aspect ratio. Taps on the image, play button or the view itself
 * reach FSPromoView.MediaListener through MediaClickListener, which picks play, pause or resume
 * from the video view's state code.
 */
package com.my.target.core.ui.views.fspromo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.banners.BannerMedia;
import com.my.target.core.resources.Icons;
import com.my.target.core.ui.views.CacheImageView;
import com.my.target.core.ui.views.controls.IconButton;
import com.my.target.core.ui.views.video.VideoTextureView;
import com.my.target.core.utils.DimensionHelper;
import com.my.target.core.utils.VideoLoader;
import com.my.target.nativeads.models.ImageData;
import com.my.target.nativeads.models.VideoData;

/**
 * This class represents media (video or image) View of fullscreen promo
 */
@SuppressLint("ViewConstructor")
public class FSPromoMediaView extends RelativeLayout implements View.OnClickListener {

    private final CacheImageView imageView;
    private final FrameLayout clickFrame;
    private final IconButton playButton;
    /**
     * Stays null below API 14, so every video method checks it before use.
     */
    private VideoTextureView videoView;
    private FSPromoView.MediaListener mediaListener;
    /**
     * Media size set by setBanner or loadImage and read by onMeasure; while either value is 0 the
     * view measures to 0x0.
     */
    private int mediaHeight;
    private int mediaWidth;
    /**
     * Video chosen by setBanner and replayed later by hideMedia and resetVideo.
     */
    private VideoData videoData;
    private final DimensionHelper viewUtils;
    private final boolean smallIcon;

    /**
     * One shared listener for the image, the play button and the view itself, while the click
     * frame uses this class's onClick instead.
     */
    private final OnClickListener clickListener = new MediaClickListener();

    public FSPromoMediaView(Context context, DimensionHelper viewUtils_, boolean smallIcon_) {
        super(context);
        viewUtils = viewUtils_;
        smallIcon = smallIcon_;
        imageView = new CacheImageView(context);
        playButton = new IconButton(context);

        clickFrame = new FrameLayout(context);
        // Gives the overlay frame its background through DimensionHelper before it is added as the
        // top child in setupViews.
        DimensionHelper.setBackgroundColors(clickFrame, 0, 868608760);
        if (DimensionHelper.isApiAtLeast(14)) {
            videoView = new VideoTextureView(context);
        }

    }

    public void setImageClickable(boolean isClickable) {
        if (isClickable) {
            clickFrame.setOnClickListener(this);
        } else {
            clickFrame.setOnClickListener(null);
            // Turning clicks off also disables the frame.
            clickFrame.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (mediaListener != null) {
            // Overlay taps go straight to onMediaClick, bypassing the play, pause and resume logic
            // in MediaClickListener.
            mediaListener.onMediaClick(v);
        }
    }

    public void setBanner(Banner banner) {
        // Video needs both API 14 and banner media; otherwise the overlay is shown and only the
        // static image is loaded below.
        if (DimensionHelper.isApiAtLeast(14) && banner.getMedia() != null) {
            clickFrame.setVisibility(View.GONE);
            ImageData bitmapData = null;

            BannerMedia bannerMedia = banner.getMedia();

            if (bannerMedia != null) {
                // Chooses one of the media's videos through VideoLoader.selectVideo with the
                // argument 360; a null result falls through to loadImage with the overlay still
                // hidden.
                videoData = VideoLoader.selectVideo(bannerMedia.getVideos(), 360);
            }

            if (videoData != null) {
                mediaWidth = videoData.getWidth();
                mediaHeight = videoData.getHeight();

                if(bannerMedia != null) {
                    bitmapData = bannerMedia.getPreview();
                }

                // The media preview bitmap is preferred as the poster over the video, and the
                // banner's own image is used only when the preview or its bitmap is missing.
                if (bitmapData != null && bitmapData.getData() != null) {
                    imageView.setImageBitmap(bitmapData.getData());
                } else {
                    ImageData imageData = banner.getImage();
                    if (imageData != null && imageData.getData() != null) {
                        imageView.setImageBitmap(imageData.getData());
                    }
                }

                // Play button mode 1 skips configuring the button.
                if (banner.getPlayButtonMode() != 1) {
                    LayoutParams buttonLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    buttonLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    playButton.setLayoutParams(buttonLayoutParams);

                    final ImageData imageData = banner.getPlayIcon();
                    if (imageData == null || imageData.getData() == null) {
                        // With no custom play icon a built-in one is drawn, 140 dp when smallIcon
                        // is true and 96 dp otherwise, converted to pixels.
                        int iconSize = (smallIcon) ? viewUtils.dpToPx(140) : viewUtils.dpToPx(96);
                        playButton.setBitmap(Icons.getPlayIcon(iconSize), false);
                    } else {
                        playButton.setBitmap(imageData.getData(), true);
                    }
                }
                // Returning here skips loadImage, so the media size stays the video's width and
                // height.
                return;
            }
        } else {
            clickFrame.setVisibility(View.VISIBLE);
        }
        loadImage(banner);
    }

    private void loadImage(final Banner banner) {
        // Removes this view's own click listener so an image-only banner does not react to taps on
        // the view itself.
        setOnClickListener(null);
        // The button has a parent only after setupViews has added it, and only then is it hidden.
        if (playButton.getParent() != null) {
            playButton.setVisibility(View.GONE);
        }

        ImageData imageData = banner.getImage();
        Bitmap bitmap = null;

        if (imageData != null) {
            mediaWidth = imageData.getWidth();
            mediaHeight = imageData.getHeight();
            bitmap = imageData.getData();
        }

        if (bitmap != null) {
            // Falls back to the bitmap's pixel size when the image data reports a zero dimension,
            // e.g. data sized 0x0 holding a 600x400 bitmap gives media 600x400.
            if (mediaWidth == 0 || mediaHeight == 0) {
                mediaWidth = bitmap.getWidth();
                mediaHeight = bitmap.getHeight();
            }
            imageView.setImageBitmap(bitmap);
            imageView.setClickable(false);
        }
    }

    /**
     * Must run once before the view is shown, since adding a child that already has a parent
     * throws.
     */
    public final void setupViews() {
        playButton.setContentDescription("fsmpb");

        LayoutParams imageLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(imageLayoutParams);

        if (videoView != null) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            videoView.setLayoutParams(layoutParams);
            // Add order sets the stacking from bottom to top: video, image, play button, then the
            // overlay, which lies above the rest and takes taps while visible.
            addView(videoView);
        }

        addView(imageView);
        addView(playButton);
        addView(clickFrame, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public final void showBannerImage(Banner banner) {
        clickFrame.setVisibility(View.VISIBLE);
        loadImage(banner);
    }

    public final void pauseVideo() {
        if (videoView != null) {
            videoView.stop();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // UNSPECIFIED is treated as AT_MOST; its size is usually 0, which the width > 0 and height
        // > 0 guards below cover.
        final int widthModeInternal = (widthMode == MeasureSpec.UNSPECIFIED) ? MeasureSpec.AT_MOST : widthMode;
        final int heightModeInternal = (heightMode == MeasureSpec.UNSPECIFIED) ? MeasureSpec.AT_MOST : heightMode;
        //если размеры видео не определены — продолжаем работать как корова языком
        if (mediaHeight == 0 || mediaWidth == 0) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
            return;
        }

        // A zero height gives viewRatio 0, so with both modes AT_MOST the else branch below
        // derives the height from the width.
        final float viewRatio = (height == 0) ? 0 : (float) width / (float) height;
        final float mediaRatio = (float) mediaWidth / (float) mediaHeight;

        // in case both width and height are strict, keep them
        if (widthModeInternal == MeasureSpec.EXACTLY && heightModeInternal == MeasureSpec.EXACTLY) {
            //use current
        } else if (widthModeInternal == MeasureSpec.AT_MOST && heightModeInternal == MeasureSpec.AT_MOST) {
            // Media relatively wider than the available box is limited by width, otherwise by
            // height. Example: AT_MOST 1080x1920 with 640x360 media gives mediaRatio 1.778 and
            // viewRatio 0.5625, so preferredHeight = round(1080 / 1.778) = 608, which fits, and
            // the result is 1080x608.
            if (mediaRatio < viewRatio) {
                int preferredWidth = Math.round((float) height * mediaRatio);
                if (width > 0 && preferredWidth > width) {
                    height = Math.round((float) width / mediaRatio);
                } else {
                    width = preferredWidth;
                }
            } else {
                int preferredHeight = Math.round((float) width / mediaRatio);
                if (height > 0 && preferredHeight > height) {
                    width = Math.round((float) height * mediaRatio);
                } else {
                    height = preferredHeight;
                }
            }
        } else if (widthModeInternal == MeasureSpec.AT_MOST && heightModeInternal == MeasureSpec.EXACTLY) {
            // Height is fixed, so the width follows the ratio unless it overflows. Example: width
            // at most 1000, height exactly 800, 16:9 media: preferredWidth 1422 exceeds 1000, so
            // the height becomes round(1000 / 1.778) = 563 and the width stays 1000.
            int preferredWidth = Math.round((float) height * mediaRatio);
            if (width > 0 && preferredWidth > width) {
                height = Math.round((float) width / mediaRatio);
            } else {
                width = preferredWidth;
            }
        } else if (widthModeInternal == MeasureSpec.EXACTLY && heightModeInternal == MeasureSpec.AT_MOST) {
            int preferredHeight = Math.round((float) width / mediaRatio);
            if (height > 0 && preferredHeight > height) {
                width = Math.round((float) height * mediaRatio);
            } else {
                height = preferredHeight;
            }
        } else {
            // Reached only for mode combinations not handled above, which collapses the view to
            // 0x0.
            width = 0;
            height = 0;
        }

        // Both sizes are passed to the children as EXACTLY so they fill the computed box.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public final void setControlsVisible(boolean visible) {

        if (videoView != null) {
            // Any video is stopped and the poster image is shown again in both branches.
            videoView.stop();
        }

        imageView.setVisibility(View.VISIBLE);
        if (visible) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            // Hiding the controls removes the shared listener from the image, the button and the
            // view, but leaves the overlay's listener as it was.
            imageView.setOnClickListener(null);
            playButton.setOnClickListener(null);
            setOnClickListener(null);
        }
    }

    public final void hideMedia() {
        playButton.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        if (videoData != null && videoView != null) {
            // Hides the poster and play button and hands the stored video to the video view.
            videoView.play(videoData, true);
        }
    }

    public void setOnMediaViewClickListener(FSPromoView.MediaListener mediaListener_) {
        mediaListener = mediaListener_;

        imageView.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        setOnClickListener(clickListener);
    }

    public final boolean isVideoPlaying() {
        // Reads the video view's state code 3; MediaClickListener relies on this and on code 4
        // below.
        return videoView != null && (videoView.getState() == 3);
    }

    public final boolean isVideoPaused() {
        return videoView != null && (videoView.getState() == 4);
    }

    public final void resetVideo() {
        if (videoView != null && videoData != null) {
            // Hands the stored video to the video view again and hides the play button whether or
            // not a video view exists.
            videoView.play(videoData, true);
        }
        playButton.setVisibility(View.GONE);
    }

    public final void playVideo() {
        if (videoView != null) {
            videoView.pause(false);
        }
        playButton.setVisibility(View.VISIBLE);
    }

    public void setVideoListener(VideoTextureView.VideoListener videoListener) {
        if (videoView != null) {
            videoView.setVideoListener(videoListener);
        }
    }

    public final void controlVideo(int gravity) {
        if (videoView != null) {
            if (gravity == 1) {
                // Value 1 selects the enabled state, 0 the disabled state, and any other value the
                // default state.
                videoView.handleEnabledState();
            } else if (gravity == 0) {
                videoView.handleDisabledState();
            } else {
                videoView.handleDefaultState();
            }
        }
    }

    private final class MediaClickListener implements OnClickListener {

        @Override
        public final void onClick(View v) {
            if (mediaListener == null) {
                return;
            }

            // State 3 leads to onPauseClick, state 4 to onResumeClick, and any other state, or no
            // video view, to onPlayClick.
            if (isVideoPlaying() || isVideoPaused()) {
                if (!isVideoPaused()) {
                    mediaListener.onPauseClick();
                } else {
                    mediaListener.onResumeClick();
                }
            } else {
                mediaListener.onPlayClick();
            }
        }
    }
}
