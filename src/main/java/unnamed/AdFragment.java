/*
 * Shows one exercise's guide panel: a title with its count or seconds, a description, a frame
 * animation, an optional video, a banner ad and a FAQ link. Callers pass the exercise through
 * setData, which stores it and rebuilds the panel in setUpViews. When the guide flag is set,
 * setUpViews also starts loading the video through showWithTip and showAdPopup. The animation
 * player is paused and resumed with the fragment, and it and the video helper are released in
 * onDestroy; reset also drops the helper. showVideoMode and showAnimationMode switch between the
 * frames-plus-banner view and the video view, and relabel the watch button to offer the other one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zj.lib.guidetips.Exercise;
import com.zj.lib.guidetips.GuideTipsLoader;
import com.cylalor.thirtydaylib.R;
import unnamed.BaseFragment;
import com.cylalor.thirtydaylib.utils.ActionPlayer;
import com.cylalor.thirtydaylib.utils.DensityUtils;
import com.cylalor.thirtydaylib.utils.EventLogger;
import com.cylalor.thirtydaylib.utils.LocaleUtil;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.YoutubeVideoHelper;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

public class AdFragment extends BaseFragment implements View.OnClickListener {
    private TextView titleText;
    private TextView detailText;
    private ImageView closeButton;
    private LinearLayout watchVideoButton;
    protected LinearLayout nativeAdLayout;
    private ScrollView scrollView;
    private TextView alternatePauseText;
    private ImageView exerciseImage;
    /**
     * Current frame player; setUpViews replaces it for each exercise that has guide tips, stopping
     * the old one first.
     */
    private ActionPlayer animator;
    /**
     * Set in onAttach only when the activity implements CloseListener; otherwise it stays null and
     * the close button only hides the banner.
     */
    CloseListener listener;
    private ImageView videoIcon;
    private TextView videoPauseText;
    RelativeLayout imageContainer;
    RelativeLayout webContainer;
    /**
     * Video helper; when non-null a video was already requested, so showAdPopup only switches
     * modes. reset and onDestroy release it and clear the field.
     */
    YoutubeVideoHelper popupAd;
    /**
     * Cleared by setUpViews just before it may call showWithTip, which sets it again.
     */
    boolean pendingShow = false;
    /**
     * Chosen through setData: when true, setUpViews loads the video and hides the banner.
     */
    private boolean showingGuide = false;
    /**
     * Cleared every time setUpViews gets past its isAdded check, even if no exercise is set.
     */
    public boolean needsRefresh = false;
    /**
     * Exercise being shown; while null, setUpViews leaves the views as they are.
     */
    private ExerciseItem2 exerciseParams;
    private TextView faqText;
    private View faqLayout;
    boolean isLoading = false;
    boolean isVideoLoaded = false;

    /** The video is ready: it shows in place of the frames, and the button leads back to them. */
    final void showVideo() {
        if (!isAdded()) return;
        webContainer.setVisibility(View.VISIBLE);
        showAnimationMode();
    }

    /** No video: the frames stay. */
    final void dismissVideo() {
        if (!isAdded()) return;
        webContainer.setVisibility(View.GONE);
        showVideoMode();
    }

    final void hideLoading() {
        isLoading = false;
    }

    /**
     * Video-offering state: the button shows the video label and icon, and the frames and banner
     * are visible. showAnimationMode sets each of these the other way.
     */
    final void showVideoMode() {
        if (!isAdded()) return;

        videoPauseText.setText(getString(R.string.td_video));
        videoIcon.setImageResource(R.drawable.td_ic_video_white);
        watchVideoButton.setBackgroundResource(R.drawable.bg_video_btn);
        imageContainer.setVisibility(View.VISIBLE);
        nativeAdLayout.setVisibility(View.VISIBLE);
    }

    final void showAnimationMode() {
        if (!isAdded()) return;

        videoPauseText.setText(getString(R.string.animation));
        videoIcon.setImageResource(R.drawable.ic_animation);
        watchVideoButton.setBackgroundResource(R.drawable.bg_video_btn_2);
        imageContainer.setVisibility(View.GONE);
        nativeAdLayout.setVisibility(View.GONE);
    }

    /**
     * The arguments bundle is empty; the exercise arrives later through setData.
     */
    public static AdFragment newInstance() {
        Bundle args = new Bundle();
        AdFragment fragment = new AdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checks the hosting activity rather than the context argument; any other activity leaves
        // the listener unset.
        if (getActivity() instanceof CloseListener) {
            listener = (CloseListener) getActivity();
        }
    }

    @Override
    public void onClick(View view) {
        if (!isAdded()) return;
        // Only the close button is handled: the click is logged to both event loggers, the
        // listener is told, then the banner is hidden.
        if (view.getId() == R.id.iv_close) {
            EventLogger.logEvent(getActivity(),"运动说明界面","点击close","");
            FirebaseEventLogger.logClick(getActivity(),"运动说明界面 点击close") ;
            if (listener != null) {
                listener.onClose();
            }
            hideAdLayout();
        }
    }

    @Override
    public void onDestroy() {
        // Both owned resources are released before the base class tears down; only the video
        // helper field is also cleared.
        if (animator != null) {
            animator.release();
        }
        if (popupAd != null) {
            popupAd.release();
            popupAd = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the frame animation from advancing while the fragment is paused; onResume restarts
        // it.
        if (animator != null) {
            animator.setPaused(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (animator != null) {
            animator.setPaused(false);
        }
    }

    public interface CloseListener{
        void onClose();
    }

    @Override
    protected String getFragmentName() {
        return "ExerciseInfoFragment";
    }

    @Override
    public void findViews() {
        exerciseImage = (ImageView) findView(R.id.iv_exercise);
        titleText = (TextView) findView(R.id.tv_title);
        detailText = (TextView) findView(R.id.tv_detail);
        closeButton = (ImageView) findView(R.id.iv_close);
        nativeAdLayout = (LinearLayout) findView(R.id.native_ad_layout);
        scrollView = (ScrollView) findView(R.id.scrollview);
        alternatePauseText = (TextView) findView(R.id.tv_alternation_pause);
        videoPauseText = (TextView) findView(R.id.text_video_pause);
        videoIcon = (ImageView) findView(R.id.iv_video);
        imageContainer = (RelativeLayout) findView(R.id.ly_img_container);
        watchVideoButton = (LinearLayout) findView(R.id.btn_watch_info_video);
        webContainer = (RelativeLayout) findView(R.id.web_rl);
        faqText = (TextView) findView(R.id.info_tv_faq);
        faqLayout = findView(R.id.ll_info_faq);

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_exercise_info;
    }

    @Override
    public void setUpViews() {
        if (!isAdded()) return;
        needsRefresh = false;
        if(exerciseParams == null){
            return;
        }
        int actionId = exerciseParams.actionId;
        ActionInfo actionInfo = PlanHelper.getActionTips(getActivity(),actionId);

        // Texts, animation and button visibility update only when the guide-tips loader has an
        // entry for this action id. With no entry, the listener, video and banner steps below
        // still run, with null details.
        Exercise details = GuideTipsLoader.getInstance(getActivity()).exercises.get(actionId);
        if (details != null) {
            // The old player is stopped before the field is overwritten, because onPause, onResume
            // and onDestroy only reach the player the field holds.
            if (animator != null) {
                animator.stop(false);
            }

            int width = getResources().getDisplayMetrics().widthPixels;
            // Frames play in exerciseImage, sized from 276 and 242 dp converted to pixels for this
            // screen.
            animator = new ActionPlayer(getActivity(), exerciseImage, actionInfo,
                    DensityUtils.dpToPx(getActivity(), 276.0F), DensityUtils.dpToPx(getActivity(), 242.0F),"exerciseinfo");
            animator.showFirstFrame();
            animator.setPaused(false);

            // A count-based exercise named Push up with time 12 reads "Push up x 12"; a time-based
            // one with time 30 reads "Push up 30s".
            String title = details.name + " x " + exerciseParams.time;
            if (exerciseParams.isTimeBased()) {
                title = details.name + " " + exerciseParams.time + "s";
            }
            ThirtyDayUtils.setTextOrEmpty(titleText, title);
            ThirtyDayUtils.setTextOrEmpty(detailText, details.introduce);
            closeButton.setOnClickListener(this);

            // Only count-based exercises that alternate sides show a per-side count, half the
            // total by integer division: time 13 gives 6. In right-to-left locales the number
            // moves to the front and the text is right-aligned.
            if (!exerciseParams.isTimeBased() && details.alternation) {
                alternatePauseText.setVisibility(View.VISIBLE);
                String alternatePause = getString(R.string.td_each_side) + " x " + exerciseParams.time / 2;
                if (LocaleUtil.isRtl(getActivity())) {
                    alternatePauseText.setGravity(Gravity.RIGHT);
                    alternatePause = exerciseParams.time / 2 + " x " + getString(R.string.td_each_side);
                }
                alternatePauseText.setText(alternatePause);
            } else {
                alternatePauseText.setVisibility(View.GONE);
            }

            // The watch button shows only when the exercise has a video URL.
            if (TextUtils.isEmpty(details.videoUrl)) {
                watchVideoButton.setVisibility(View.GONE);
            } else {
                watchVideoButton.setVisibility(View.VISIBLE);
            }
        }
        pendingShow = false;
        // This listener is attached even when details is null, and it carries that null.
        watchVideoButton.setOnClickListener(new GuideTipsClickListener(this, details));

        // With the guide flag set, the video starts loading and the banner is hidden; otherwise
        // the banner area is shown before loadAd fills it.
        if (showingGuide) {
            showWithTip(details);
            nativeAdLayout.setVisibility(View.GONE);
        } else {
            nativeAdLayout.setVisibility(View.VISIBLE);
        }

        loadAd();

        // setFlags replaces every paint flag, so anti-aliasing has to be turned back on after
        // underlining.
        faqText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        faqText.getPaint().setAntiAlias(true);

        // Logged on each rebuild that reaches this point.
        FirebaseEventLogger.logCustomEvent(getActivity(),"faq_enter_show","4");
        faqLayout.setOnClickListener(new FaqClickListener(this));
    }

    public void hideAdLayout() {
        if (!isAdded()) return;

        // The null check lets this run before findViews has cached the layout.
        if (nativeAdLayout != null) {
            nativeAdLayout.setVisibility(View.GONE);
        }
    }

    public void reset() {
        if (!isAdded()) return;

        // showVideoMode makes nativeAdLayout visible, so hideAdLayout runs after it.
        showVideoMode();
        hideAdLayout();

        // Dropping the helper makes the next showAdPopup build and load a new video.
        if (popupAd != null) {
            popupAd.release();
            popupAd = null;
        }
    }

    public void loadAd() {
        if (!isAdded()) return;

        // The banner manager is asked to fill nativeAdLayout and is given a callback bound to this
        // fragment.
        AdBannerManager.getInstance().showBanner(getActivity(), nativeAdLayout);
        AdBannerManager.getInstance().setCallback(new BannerShowCallback(this));
        // The layout is made visible here only when a banner is ready and the video container is
        // hidden, so the banner stays out of the video view.
        if (AdBannerManager.getInstance().isBannerReady(getActivity(), nativeAdLayout)
                && webContainer.getVisibility() != View.VISIBLE) {
            nativeAdLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showAdPopup(Exercise details) {
        if (!isAdded() || getActivity() == null) return;

        // An existing helper means the video was already requested, so the view just switches to
        // it instead of loading again.
        if (popupAd != null) {
            showAnimationMode();
            return;
        }

        // Null details load an empty URL.
        String videoUrl = details != null ? details.videoUrl : "";

        popupAd = new YoutubeVideoHelper(getActivity(), videoUrl);
        // Results of the load reach this fragment through the FullScreenAdListener built here.
        popupAd.loadVideo(webContainer, new FullScreenAdListener(this));
    }

    public void setData(boolean showingGuide, ExerciseItem2 exerciseParam) {
        this.showingGuide = showingGuide;
        this.exerciseParams = exerciseParam;
        setUpViews();
        // The scroll view may not be cached yet, hence the guard; scrolling up starts the new
        // exercise at the top of the panel.
        if(scrollView !=null){
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        }
    }

    public void showWithTip(Exercise info) {
        // Marks a show as pending before the video is requested.
        pendingShow = true;
        showAdPopup(info);
    }
}
