/*
 * Builds a flat list of setting rows from stored preferences, text-to-speech state, purchase
 * status and Google Play availability, and rebuilds it from scratch on resume, after each switch
 * tap and on a refresh event. A tap is routed by comparing the tapped row's id with string
 * resource ids; the branch then opens a setup screen, dialog, store page or speech tool. The items
 * list is shared by buildItems, onItemClick, findItem and the adapter. readArguments must run
 * before initViews, which registers on EventBus and creates the adapter and the Fit manager that
 * later calls rely on. Picking a speech engine restarts the process, and the tag carried through
 * newInstance reopens the engine chooser.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.zj.lib.tts.EventTracker;
import com.zj.lib.tts.TtsManager;
import com.cylalor.fit.GoogleFitAuthManager;
import com.cylalor.fit.GoogleFitPrefs;
import com.cylalor.fit.SyncEvent;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.activity.ProSetup2Activity;
import com.cylalor.thirtydaylib.activity.ProSetupCommonActivity;
import com.cylalor.thirtydaylib.base.BaseFragment;
import com.cylalor.thirtydaylib.utils.EventLogger;
import com.cylalor.faqlib.FaqManager;
import com.cylalor.thirtydaylib.utils.FeedbackUtils;
import com.cylalor.thirtydaylib.utils.GooglePlayChecker;
import com.cylalor.thirtydaylib.utils.LocaleUtil;
import com.cylalor.thirtydaylib.utils.SalesEventLogger;
import com.cylalor.thirtydaylib.utils.ShareUtils;
import com.cylalor.thirtydaylib.utils.StoreUtils;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.views.SoundDialog;
import com.cylalor.thirtydaylib.views.ThemedAlertDialog;
import com.cylalor.workout.userprofile.BodyDataManager;
import com.obrobex.baseadlib.EmailHelper;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import rennodex.feeltheburn.burnfatworkout.LWIndexActivity;
import rennodex.feeltheburn.burnfatworkout.R;
import rennodex.feeltheburn.burnfatworkout.activity.FitActivity;
import rennodex.feeltheburn.burnfatworkout.activity.SettingReminder;
import rennodex.feeltheburn.burnfatworkout.activity.UnitActivity;
import rennodex.feeltheburn.burnfatworkout.debug.DebugActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings list screen: builds the rows, dispatches taps by each row's title resource, and keeps
 * the Google Fit switch in step with sync events. It is the main screen's mine tab.
 */
public class SettingFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListView listView;
    private SettingsListAdapter adapter;
    /**
     * Shared row list: the adapter is built on this same instance in initViews, so buildItems
     * clears and refills it in place and then notifies the adapter rather than creating a new
     * list.
     */
    private ArrayList<SettingItem> items = new ArrayList<>();
    /**
     * Created at the end of initViews, so it is null until then; connectFit, disconnectFit and
     * handleActivityResult each check for null before using it.
     */
    private GoogleFitAuthManager fitManager;
    /**
     * At most one progress dialog is referenced at a time, because showProgress dismisses the
     * previous one before showing a new one.
     */
    private ProgressDialog progressDialog;
    private View adView;
    private boolean hasGooglePlay;
    private boolean firstTime = true;
    private boolean dirty = false;
    /**
     * Cleared in onDestroy; dismissProgress touches the dialog only while this is still true.
     */
    boolean alive = true;
    long lastTime;
    int count;
    /**
     * Starts at 1000 and becomes 101 once switchTtsEngine has opened the engine chooser.
     */
    int requestCode = 1000;

    /**
     * Value put into the restart intent by the engine row and compared with fromTag in initViews
     * to decide whether the chooser should open at once.
     */
    private String tagSelectTts = "tag_select_tts";
    /**
     * Intent extra key shared with the launching activity, which hands its value to newInstance.
     */
    public static String settingFromTag = "tag_setting_from";
    private boolean openedTtsSetting = false;
    /**
     * Empty until readArguments runs; it can become null if the bundle has no "from" key, and
     * TextUtils.equals in initViews then returns false instead of throwing.
     */
    private String fromTag = "";

    Handler handler = new SettingHandler(this);

    /**
     * Returns null when the fragment is detached, and initViews then adds no footer. Otherwise it
     * builds a centered text row that shows the version.
     */
    private View createVersionView() {
        if (!isAdded()) {
            return null;
        }
        TextView view = new TextView(getActivity());
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setTextColor(getResources().getColor(R.color.version_text));
        view.setText("Version ");
        // Until the version lookup succeeds, the row keeps the plain "Version " text set just
        // above, so a failure still leaves a readable label.
        try {

            Properties properties = new Properties();
            try {
                // A missing or unreadable config.properties asset only prints the error, which
                // leaves the Properties empty and the suffix below empty.
                properties.load(getActivity().getAssets().open("config.properties"));
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The optional suffix is appended with no separator, so a versionName of "1.2" and a
            // version property of "b" show "Version 1.2b".
            String extra = "";
            if (properties.containsKey("version")) {
                extra = properties.getProperty("version");
            }

            view.setText("Version " + getActivity().getPackageManager().getPackageInfo(
                    getActivity().getPackageName(), 0).versionName + extra);
        } catch (Exception e) {
            // A package lookup failure is reported through EventLogger under the "MainActivity2"
            // tag, and the label stays "Version ".
            EventLogger.logException(getActivity(), "MainActivity2", e, false);
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        view.setOnClickListener(new DoubleClickListener(this));
        view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        return view;
    }

    /**
     * The tab for LWIndexActivity; from is the intent's settingFromTag extra, which tagSelectTts
     * turns into opening the engine chooser.
     */
    public static SettingFragment newInstance(String from) {
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The hidden entry that nine quick taps on the version footer open: the debug screen.
     */
    protected void setupContent() {
        startActivity(new Intent(getActivity(), DebugActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    private void disconnectFit() {
        if (fitManager != null) {
            fitManager.disconnect();
        }
    }

    /**
     * Reads the "from" argument that newInstance stored; a fragment built without arguments keeps
     * fromTag as "".
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        fromTag = args.getString("from");
    }

    private void connectFit() {
        if (fitManager != null) {
            fitManager.startSignIn();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before the base class builds the view, so fromTag is already set when
        // initViews compares it with tagSelectTts.
        readArguments();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        try {
            // After this, dismissProgress stops touching the dialog. The ThirtyDayManager flag is
            // set back to true, reversing the false that initViews sets on the engine-restart
            // path.
            alive = false;
            ThirtyDayManager.getInstance(getActivity()).useInternalData = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initViews, so events stop reaching this fragment once
        // its view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Rebuilds every row from stored values in display order, so a toggle tap takes its final
     * state from what is read back here, not from the row object that was tapped. It returns
     * without changes when the fragment is detached and calls notifyDataSetChanged at the end, so
     * it needs the adapter that initViews creates.
     */
    final void buildItems() {
        if (!isAdded()) {
            return;
        }
        boolean isProVersion = UserPrefs.isProUser(getActivity());
        // Clearing first keeps repeated calls from onResume, toggles and events from stacking
        // duplicate rows.
        items.clear();

        // my profile
        SettingItem item = new SettingItem();
        item.setType(0);
        item.setTitleRes(R.string.my_profile);
        item.setTitle(getString(R.string.my_profile));
        item.setIconRes(R.drawable.ic_settings_profile);
        items.add(item);

        // trouble zone
        item = new SettingItem();
        item.setType(0);
        item.setTitleRes(R.string.trouble_zone);
        item.setTitle(getString(R.string.trouble_zone));
        item.setIconRes(R.drawable.ic_settings_trouble_zone);
        items.add(item);

        // training days
        item = new SettingItem();
        item.setType(0);
        item.setTitleRes(R.string.training_days);
        item.setTitle(getString(R.string.training_days));
        item.setIconRes(R.drawable.ic_settings_training_days);
        items.add(item);

        // fitness level
        item = new SettingItem();
        item.setType(0);
        item.setTitleRes(R.string.fitness_level);
        item.setTitle(getString(R.string.fitness_level));
        item.setIconRes(R.drawable.ic_settings_fitness_level);
        items.add(item);

        // go premium
        if (!isProVersion) {
            // Shown only to non-pro users, like the remove-ads row further down, so buying the
            // upgrade removes both rows on the next rebuild.
            item = new SettingItem();
            item.setType(8);
            item.setTitleRes(R.string.go_premium);
            items.add(item);
        }

        // section title
        item = new SettingItem();
        item.setType(5);
        item.setTitleRes(R.string.workout_settings);
        item.setTitle(getString(R.string.workout_settings));
        items.add(item);

        // reminder
        item = new SettingItem();
        item.setType(0);
        item.setTitleRes(R.string.reminder);
        item.setTitle(getString(R.string.reminder));
        item.setIconRes(R.drawable.ic_settings_reminder);
        items.add(item);

        // duration, edited in a 5 ~ 180 seek dialog
        item = new SettingItem();
        item.setType(9);
        item.setTitleRes(R.string.exercise_duration);
        item.setTitle(getString(R.string.exercise_duration));
        item.setIconRes(R.drawable.ic_settings_duration);
        // The subtitle shows the stored rest time followed by the seconds unit; it is the same
        // value that the duration seek dialog starts from.
        item.setSubtitle(UserPrefs.getRestTime(getContext()) +
                " " + getString(R.string.unit_secs));
        item.setSideIconRes(R.drawable.ic_settings_edit);
        items.add(item);

        // sound options
        item = new SettingItem();
        item.setType(0);
        item.setTitleRes(R.string.td_sound_option);
        item.setTitle(getString(R.string.td_sound_option));
        item.setIconRes(R.drawable.ic_settings_sound);
        items.add(item);

        // countdown with audio: the voice is on
        item = new SettingItem();
        item.setType(2);
        item.setTitleRes(R.string.tts_voice_countdown);
        item.setTitle(getString(R.string.tts_voice_countdown));
        // Checked means the speaker is not muted, which is the inverse of the value read from
        // EventTracker.
        item.setChecked(!EventTracker.getInstance().isSpeakerMuted(getActivity()));
        items.add(item);

        // exercise with audio: the switch mutes every sound
        item = new SettingItem();
        item.setType(2);
        item.setTitleRes(R.string.td_mute);
        item.setTitle(getString(R.string.td_mute));
        // Unlike the countdown row, checked here mirrors isAllSoundMuted directly.
        item.setChecked(EventTracker.isAllSoundMuted(getActivity()));
        items.add(item);

        // keep the screen on during a workout
        item = new SettingItem();
        item.setType(2);
        item.setTitleRes(R.string.screen_on);
        item.setTitle(getString(R.string.screen_on));
        item.setChecked(UserPrefs.getPrefBoolean(getActivity(), "keep_screen_on", false));
        items.add(item);

        // restart progress
        item = new SettingItem();
        item.setType(0);
        item.setTitleRes(R.string.restart_progress);
        item.setTitle(getString(R.string.restart_progress));
        item.setIconRes(R.drawable.ic_settings_restart);
        items.add(item);

        // section title
        item = new SettingItem();
        item.setType(5);
        item.setTitleRes(R.string.general_settings);
        item.setTitle(getString(R.string.general_settings));
        items.add(item);

        // google fit
        if (GooglePlayChecker.getInstance().isAvailable(getActivity())) {

            Log.i("devtag", "hasGooglePlay");

            item = new SettingItem();
            item.setType(2);
            item.setTitleRes(R.string.sync_google_fit);
            item.setTitle(getString(R.string.sync_google_fit));
            item.setIconRes(R.drawable.ic_settings_google_fit);
            // The Fit switch reflects the saved Fit option, and the row exists only when
            // GooglePlayChecker reports Play available; without it, findItem for this id returns
            // null.
            item.setChecked(GoogleFitPrefs.isOptionEnabled(getContext()));
            items.add(item);
        }

        // health data
        item = new SettingItem();
        item.setType(0);
        item.setTitleRes(R.string.health_data);
        item.setTitle(getString(R.string.health_data));
        item.setIconRes(R.drawable.ic_settings_health_data);
        items.add(item);

        // unit
        item = new SettingItem();
        item.setType(0);
        item.setTitleRes(R.string.units);
        item.setTitle(getString(R.string.units));
        item.setIconRes(R.drawable.ic_settings_unit);
        items.add(item);

        // language
        item = new SettingItem();
        item.setType(0);
        item.setTitleRes(R.string.language);
        item.setTitle(getString(R.string.language));
        item.setIconRes(R.drawable.ic_settings_language);
        // The value column shows the app language name, which is separate from the voice language
        // row below.
        item.setValue(LocaleUtil.getLanguageName(getActivity()));
        items.add(item);

        // reset
        item = new SettingItem();
        item.setType(0);
        item.setTitleRes(R.string.reset_app);
        item.setTitle(getString(R.string.reset_app));
        item.setIconRes(R.drawable.ic_settings_reset);
        items.add(item);

        // tts
        item = new SettingItem();
        item.setType(5);
        item.setTitleRes(R.string.tts_option);
        // The text-to-speech section title is upper-cased in code, while the other section titles
        // use their strings as they are.
        item.setTitle(getString(R.string.tts_option).toUpperCase());
        items.add(item);

        // The test, engine and more-engines rows appear only on API 14 and above; the voice
        // language, voice data and system settings rows appear on every version.
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentApiVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

            // test audio
            item = new SettingItem();
            item.setType(0);
            item.setTitleRes(R.string.tts_test);
            item.setTitle(getString(R.string.tts_test));
            item.setIconRes(R.drawable.ic_settings_test_voice);
            items.add(item);

            // tts engine
            item = new SettingItem();
            item.setType(0);
            item.setTitleRes(R.string.select_tts);
            item.setTitle(getString(R.string.select_tts));
            item.setIconRes(R.drawable.ic_settings_tts_engine);
            item.setValue(TtsManager.getEngineName(getActivity()));
            items.add(item);

            // more tts engine
            item = new SettingItem();
            item.setType(0);
            item.setTitleRes(R.string.download_tts_engine);
            item.setTitle(getString(R.string.download_tts_engine));
            item.setIconRes(R.drawable.ic_settings_more_engines);
            items.add(item);
        }

        // voice language
        item = new SettingItem();
        item.setType(0);
        item.setTitleRes(R.string.tts_language);
        item.setTitle(getString(R.string.tts_language));
        item.setIconRes(R.drawable.ic_settings_voice_language);

        // An empty stored language means the default voice, and the localized default label is
        // shown instead of a locale name.
        String language = TtsManager.getVoiceLanguage(getActivity());
        if (language.equals("")) {
            item.setValue(getString(R.string.default_voice));
        } else {
            // A tag is split on hyphens: "en" gives one part and shows just the language name,
            // while "en-US" gives two and shows language and country, such as "English - United
            // States" on an English device.
            String[] results = language.split("-");
            Configuration configuration = getResources().getConfiguration();
            Locale curLocale = configuration.locale;
            if (results.length == 1) {
                Locale locale = new Locale(results[0]);
                item.setValue(locale.getDisplayLanguage(curLocale));
            } else {
                // A string made only of hyphens, such as "-", splits into zero parts because
                // trailing empty strings are dropped, so the raw stored text is shown.
                if (results.length > 1) {
                    Locale locale = new Locale(results[0], results[1]);
                    item.setValue(locale.getDisplayLanguage(curLocale) + " - " +
                            locale.getDisplayCountry(curLocale));
                } else {
                    item.setValue(language);
                }
            }
        }

        items.add(item);

        // download text to speech voice data
        item = new SettingItem();
        item.setType(0);
        item.setTitleRes(R.string.tts_data);
        item.setTitle(getString(R.string.tts_data));
        item.setIconRes(R.drawable.ic_settings_tts_data);
        items.add(item);

        // system tts settings
        item = new SettingItem();
        item.setType(0);
        item.setTitleRes(R.string.device_tts_setting);
        item.setTitle(getString(R.string.device_tts_setting));
        item.setIconRes(R.drawable.ic_settings_system_tts);
        item.setShowArrow(false);
        items.add(item);

        // section title
        item = new SettingItem();
        item.setType(5);
        item.setTitleRes(R.string.support_us);
        item.setTitle(getString(R.string.support_us));
        items.add(item);

        // remove ads
        if (!isProVersion) {
            item = new SettingItem();
            item.setType(0);
            item.setTitleRes(R.string.remove_ad);
            item.setTitle(getString(R.string.remove_ad));
            items.add(item);
        }

        // Rate us
        item = new SettingItem();
        item.setType(0);
        item.setTitleRes(R.string.rate_us);
        item.setTitle(getString(R.string.rate_us));
        item.setIconRes(R.drawable.ic_settings_rate);
        items.add(item);


        // share
        item = new SettingItem();
        item.setType(0);
        item.setTitleRes(R.string.share_with_friends);
        item.setTitle(getString(R.string.share_with_friends));
        item.setIconRes(R.drawable.ic_settings_share);
        item.setShowArrow(false);
        items.add(item);

        // FAQ, icon changes once it has been opened
        item = new SettingItem();
        item.setType(0);
        item.setTitleRes(R.string.faq_common_questions);
        item.setTitle(getString(R.string.faq_common_questions));
        // The FAQ icon switches to its second form once the FAQ row has set this flag in
        // onItemClick.
        if (UserPrefs.getPrefBoolean(getActivity(), "click_page_page", false)) {
            item.setIconRes(R.drawable.ic_settings_faq2);
        } else {
            item.setIconRes(R.drawable.ic_settings_faq);
        }
        items.add(item);

        // feedback
        item = new SettingItem();
        item.setType(0);
        item.setTitleRes(R.string.feedback);
        item.setTitle(getString(R.string.feedback));
        item.setIconRes(R.drawable.ic_settings_feedback);
        items.add(item);

        // feedback by e-mail
        item = new SettingItem();
        item.setType(0);
        item.setTitleRes(R.string.feedback_email);
        item.setTitle(getString(R.string.feedback_email));
        item.setIconRes(R.drawable.ic_settings_email);
        items.add(item);

        adapter.notifyDataSetChanged();
    }

    /**
     * Sends the feedback e-mail through EmailHelper, passing the feedback string as the subject
     * text, the accent color and FeedbackUtils' address; it does nothing while detached.
     */
    private void sendFeedbackEmail() {
        if (!isAdded()) {
            return;
        }
        int color = getActivity().getResources().getColor(R.color.colorAccent);
        EmailHelper.sendEmail(getActivity(),getString(R.string.feedback_email),color,FeedbackUtils.FEEDBACK_ADDRESS);
    }

    /**
     * Opens the engine chooser and then attaches a PendingTtsAction bound to this fragment to
     * TtsManager, setting requestCode to 101. initViews runs it when the fragment is reopened
     * after the engine row's restart.
     */
    private void switchTtsEngine() {
        if (!isAdded()) {
            return;
        }
        EventLogger.logEvent(getActivity(), "Setting", "点击切换TTS引擎", "");
        FirebaseEventLogger.logClick(getActivity(), "Setting-点击切换TTS引擎");
        TtsManager.getInstance(getActivity()).showEngineChooser(getActivity());
        TtsManager.getInstance(getActivity()).pendingAction = new PendingTtsAction(this);
        requestCode = 101;
    }

    private void openReminderSettings() {
        if (!isAdded()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), SettingReminder.class);
        startActivity(intent);


    }

    /**
     * The Yes button runs ExitClickListener with this fragment. No has a null listener, so it only
     * dismisses the dialog.
     */
    private void showRestartDialog() {
        if (!isAdded()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());
        builder.setTitle(R.string.restart_progress);
        builder.setPositiveButton(R.string.td_yes, new ExitClickListener(this));
        builder.setNegativeButton(R.string.td_no, null);
        builder.show();
    }

    /**
     * Routes each tap by comparing the row's id with string resource ids; buildItems tags every
     * row with setTitleRes using the same ids. A row whose id matches no branch does nothing.
     */
    @Override
    @SuppressLint("NewApi")
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isAdded()) {
            return;
        }
        // The version footer sits at position items.size(), after the last row, so taps on it
        // return here and are handled only by its own click listener.
        if (position >= items.size()) {
            return;
        }

        SettingItem item = items.get(position);
        int titleRes = item.getId();

        if (titleRes == R.string.training_days) {
            DebugLog.log(getActivity(), "Setting-点击 training days");
            // My profile and the three setup rows (trouble zone, training days and fitness level)
            // each pick a launcher by pro status; each row passes the same two numbers to both
            // launchers, in reversed argument order.
            if (UserPrefs.isProUser(getActivity())) {
                ProSetupCommonActivity.startPage(getActivity(), 1, 5);
            } else {
                ProSetup2Activity.start(getActivity(), 5, 1);
            }
            FirebaseEventLogger.logClick(getActivity(), "Setting-点击 training days");
            SalesEventLogger.logEvent(getActivity(), "training days销售情况3.15", "training days点击量");
        } else if (titleRes == R.string.fitness_level) {
            DebugLog.log(getActivity(), "Setting-点击 fitness level");
            if (UserPrefs.isProUser(getActivity())) {
                ProSetupCommonActivity.startPage(getActivity(), 2, 6);
            } else {
                ProSetup2Activity.start(getActivity(), 6, 2);
            }
            FirebaseEventLogger.logClick(getActivity(), "Setting-点击 fitness level");
            SalesEventLogger.logEvent(getActivity(), "fitness level销售情况3.15", "fitness level点击量");
        } else if (titleRes == R.string.trouble_zone) {
            DebugLog.log(getActivity(), "Setting-点击 trouble zone");
            if (UserPrefs.isProUser(getActivity())) {
                ProSetupCommonActivity.startPage(getActivity(), 0, 4);
            } else {
                ProSetup2Activity.start(getActivity(), 4, 0);
            }
            FirebaseEventLogger.logClick(getActivity(), "Setting-点击 trouble zone");
            SalesEventLogger.logEvent(getActivity(), "trouble zone销售情况3.15", "trouble zone点击量");
        } else if (titleRes == R.string.tts_test) {
            EventLogger.logEvent(getActivity(), "Setting", "点击测试TTS引擎", "");
            FirebaseEventLogger.logClick(getActivity(), "Setting-点击测试TTS引擎");
            DebugLog.log(getActivity(), "Setting-点击test voice");
            // Speaks a fixed test sentence through the current engine, so the user hears the
            // chosen voice.
            TtsManager.getInstance(getActivity()).speakText(getString(R.string.test_voice_text));
        } else if (titleRes == R.string.tts_language) {
            DebugLog.log(getActivity(), "Setting-点击Voice Language");
            EventLogger.logEvent(getActivity(), "Setting", "点击Voice Language", "");
            FirebaseEventLogger.logClick(getActivity(), "Setting-点击Voice Language");
            // DialogClickListener receives the language picked in the chooser.
            TtsManager.getInstance(getActivity()).showVoiceLanguageChooser(getActivity(),
                    new DialogClickListener(this));
        } else if (titleRes == R.string.device_tts_setting) {
            DebugLog.log(getActivity(), "Setting-点击系统TTS设置");
            EventLogger.logEvent(getActivity(), "Setting", "点击系统TTS设置", "");
            FirebaseEventLogger.logClick(getActivity(), "Setting-点击系统TTS设置");
            TtsManager.openTtsSettings(getActivity());
        } else if (titleRes == R.string.select_tts) {
            DensityUtils.reset();
            DebugLog.log(getActivity(), "Setting-点击select tts engine");
            // restart the app; the settings page then opens the engine chooser
            Intent intent = new Intent(getActivity(), LWIndexActivity.class);
            // The extra carries tagSelectTts through the restart, and LWIndexActivity hands it
            // back through newInstance, so the chooser opens on the new settings screen. TAG_TAB 3
            // asks the index activity for that tab.
            intent.putExtra(settingFromTag, tagSelectTts);
            intent.putExtra("TAG_TAB", 3);
            // The new activity is started before the process is killed. System.exit then ends the
            // process, so the engine choice is read again in a fresh process.
            getActivity().finish();
            getActivity().startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } else if (titleRes == R.string.download_tts_engine) {
            DebugLog.log(getActivity(), "Setting-点击更多TTS引擎");
            EventLogger.logEvent(getActivity(), "Setting", "点击更多TTS引擎", "");
            FirebaseEventLogger.logClick(getActivity(), "Setting-点击更多TTS引擎");
            TtsManager.openStoreForTts(getActivity());
        } else if (titleRes == R.string.remove_ad) {
            DebugLog.log(getActivity(), "Setting-点击remove ads");
            EventLogger.logEvent(getActivity(), "Setting","点击pro", "");
            FirebaseEventLogger.logClick(getActivity(), "Setting-点击pro");
            // The market intent is tried first. If starting it throws, for example when no store
            // app can handle it, the same page opens through a web intent.
            try {
                startActivity(
                        StoreUtils.getMarketIntent(getActivity(),
                                "https://play.google.com/store/apps/details?id=com"
                                        + ".popularapp.thirtydayfitnesschallengepro"));
            } catch (Exception e) {
                e.printStackTrace();
                startActivity(
                        StoreUtils.getWebIntent(getActivity(),
                                "https://play.google.com/store/apps/details?id=com"
                                        + ".popularapp.thirtydayfitnesschallengepro"));
            }
        } else if (titleRes == R.string.health_data) {
            DebugLog.log(getActivity(), "Setting-点击health data");
            EventLogger.logEvent(getActivity(), "Setting","点击health data", "");
            FirebaseEventLogger.logClick(getActivity(), "Setting-点击health data");
            Intent intent = new Intent(getActivity(), FitActivity.class);
            startActivity(intent);
        } else if (titleRes == R.string.units) {
            DebugLog.log(getActivity(), "Setting-点击unit");
            EventLogger.logEvent(getActivity(), "Setting","点击unit", "");
            FirebaseEventLogger.logClick(getActivity(), "Setting-点击unit");
            startActivity(new Intent(getActivity(), UnitActivity.class));
        } else if (titleRes == R.string.language) {
            DebugLog.log(getActivity(), "Setting-点击Languages");
            EventLogger.logEvent(getActivity(), "Setting","点击Languages", "");
            FirebaseEventLogger.logClick(getActivity(), "Setting-点击Languages");
            // The saved index preselects the current language; the default of -1 leaves no option
            // checked.
            int index = UserPrefs.getPrefInt(getActivity(), "langage_index", -1);
            try {
                AlertDialog.Builder builder = new ThemedAlertDialog.Builder(getActivity());
                builder.setSingleChoiceItems(LocaleUtil.languageNames, index,
                        new LanguageChooserListener(this));
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (titleRes == R.string.tts_voice_countdown) {
            EventLogger.logEvent(getActivity(), "Setting","点击Countdown with audio", "");
            FirebaseEventLogger.logClick(getActivity(), "Setting-点击Countdown with audio");
            // The flipped value is written to ThirtyDayManager, and the rebuild then reads mute
            // state back from EventTracker to set the row.
            item.setChecked(!item.isChecked());
            ThirtyDayManager.getInstance(getActivity()).setTtsEnabled(item.isChecked());
            buildItems();
            DebugLog.log(getActivity(), "Setting-点击tts voice");
        } else if (titleRes == R.string.td_mute) {
            EventLogger.logEvent(getActivity(), "Setting","点击Exercise with audio", "");
            FirebaseEventLogger.logClick(getActivity(), "Setting-点击Exercise with audio");
            // The flipped value is written as the all-sound mute flag; buildItems then shows
            // whatever isAllSoundMuted reports.
            item.setChecked(!item.isChecked());
            EventTracker.setAllSoundMute(getActivity(), item.isChecked());
            DebugLog.log(getActivity(), "Setting-点击mute");
            buildItems();
        } else if (titleRes == R.string.screen_on) {
            DebugLog.log(getActivity(), "Setting-点击Keep the screen on");
            EventLogger.logEvent(getActivity(), "Setting","点击Keep the screen on", "");
            FirebaseEventLogger.logClick(getActivity(), "Setting-点击Keep the screen on");
            // Stored under "keep_screen_on", the same key buildItems reads for this row's checked
            // state.
            item.setChecked(!item.isChecked());
            UserPrefs.setPrefBoolean(getActivity(), "keep_screen_on", item.isChecked());
            buildItems();
        } else if (titleRes == R.string.sync_google_fit) {
            DebugLog.log(getActivity(), "Setting-点击GoogleFit");
            EventLogger.logEvent(getActivity(), "Setting","点击GoogleFit", "");
            FirebaseEventLogger.logClick(getActivity(), "Setting-点击GoogleFit");
            // The progress dialog stays up until a SyncEvent arrives and onEventMainThread
            // dismisses it; it is cancelable, so the user can also close it.
            showProgress();
            // An unchecked switch starts Fit sign-in, but only when Play services reports SUCCESS;
            // a checked switch disconnects. Errors from the Play services check are printed and
            // swallowed.
            if (!item.isChecked()) {
                try {
                    int isAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
                    if (isAvailable == ConnectionResult.SUCCESS) {
                        connectFit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
            } else {
                disconnectFit();
            }
            // The rebuild reads the saved Fit option again, so the switch keeps its old state
            // until a sync event changes the stored option.
            buildItems();
        } else if (titleRes == R.string.reminder) {
            DebugLog.log(getActivity(), "Setting-点击提醒设置");
            EventLogger.logEvent(getActivity(), "Setting","点击提醒设置", "");
            FirebaseEventLogger.logClick(getActivity(), "Setting-点击提醒设置");
            openReminderSettings();
        } else if (titleRes == R.string.rate_us) {
            DebugLog.log(getActivity(), "Setting-点击Rate us");
            EventLogger.logEvent(getActivity(), "Setting","点击Rate us", "");
            FirebaseEventLogger.logClick(getActivity(), "Setting-点击Rate us");
            try {
                // Opens the store page for this app; if no activity can handle it, the error is
                // printed and the tap does nothing.
                StoreUtils.getInstance().openStore(getActivity(),
                        "https://play.google.com/store/apps/details?id=rennodex.feeltheburn.burnfatworkout");
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        } else if (titleRes == R.string.exercise_duration) {
            Resources res = getActivity().getResources();
            // The seek dialog is limited to 5–180 seconds and starts at the stored rest time;
            // ExerciseDurationListener receives the chosen value.
            showSeekDialog(
                    res.getString(R.string.exercise_duration) + " (5 ~ 180 " + res.getString(R.string.unit_secs) +
                            ")", res.getString(R.string.unit_secs), 5,
                    180, UserPrefs.getRestTime(getContext()), new ExerciseDurationListener(this));
        } else if (titleRes == R.string.feedback) {
            DebugLog.log(getActivity(), "Setting-点击Feedback");
            EventLogger.logEvent(getActivity(), "Setting","点击Feedback", "");
            FirebaseEventLogger.logClick(getActivity(), "Setting-点击Feedback");
            FeedbackUtils.sendFeedback(getActivity(),"");
        } else if (titleRes == R.string.feedback_email) {
            sendFeedbackEmail();
        } else if (titleRes == R.string.reset_app) {
            DebugLog.log(getActivity(), "Setting-点击Reset App");
            try {
                EventLogger.logEvent(getActivity(), "Setting","点击Reset App", "");
                FirebaseEventLogger.logClick(getActivity(), "Setting-点击Reset App");
                AlertDialog.Builder builder = new ThemedAlertDialog.Builder(
                        getActivity());
                builder.setMessage(getString(R.string.reset_app_tip));
                // Only the OK button runs ResetDataClickListener. Cancel has no listener and just
                // closes the dialog.
                builder.setPositiveButton(getString(R.string.OK), new ResetDataClickListener(this));
                builder.setNegativeButton(getString(R.string.cancel), null);
                builder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (titleRes == R.string.share_with_friends) {
            DebugLog.log(getActivity(), "Setting-点击Share with friends");
            EventLogger.logEvent(getActivity(), "Setting","点击Share with friends", "");
            FirebaseEventLogger.logClick(getActivity(), "Setting-点击Share with friends");
            ShareUtils.getInstance()
                    .shareText(getActivity(), getString(R.string.app_name));
        } else if (titleRes == R.string.tts_data) {
            DebugLog.log(getActivity(), "Setting-点击下载TTS数据");
            EventLogger.logEvent(getActivity(), "Setting","点击下载TTS数据", "");
            FirebaseEventLogger.logClick(getActivity(), "Setting-点击下载TTS数据");
            TtsManager.openInstallTtsData(getActivity());
        } else if (titleRes == R.string.faq_common_questions) {
            EventLogger.logEvent(getActivity(), "Setting", "点击Common questions", "");
            FirebaseEventLogger.logClick(getActivity(), "Setting-点击FAQ");
            FaqManager.start(getActivity(), "setting");
            FirebaseEventLogger.logCustomEvent(getActivity(), "faq_enter_click", "1");
            // Stored after the FAQ opens, so the next rebuild switches the FAQ icon.
            UserPrefs.setPrefBoolean(getActivity(), "click_page_page", true);
        } else if (titleRes == R.string.td_sound_option) {
            DebugLog.log(getActivity(), "Setting-点击Sound Option");
            EventLogger.logEvent(getActivity(), "Setting","点击Sound Option", "");
            FirebaseEventLogger.logClick(getActivity(), "Setting-点击Sound Option");
            new SoundDialog(getActivity()).show();
        } else if (titleRes == R.string.restart_progress) {
            DebugLog.log(getActivity(), "Setting-点击 restart progress");
            FirebaseEventLogger.logClick(getActivity(), "Setting-点击 restart progress");
            showRestartDialog();
        } else if (titleRes == R.string.go_premium) {
            DebugLog.log(getActivity(), "Setting-点击 go premium");
            // The go-premium row always opens the common pro setup page; it is built only for
            // non-pro users.
            ProSetupCommonActivity.startPage(getActivity(), 4, 34);
        } else if (titleRes == R.string.my_profile) {
            DebugLog.log(getActivity(), "Setting-点击my profile");
            if (UserPrefs.isProUser(getActivity())) {
                ProSetupCommonActivity.startPage(getActivity(), 3, 2);
            } else {
                ProSetup2Activity.start(getActivity(), 2, 3);
            }
            FirebaseEventLogger.logClick(getActivity(), "Setting-点击my profile");
        }
    }

    @Override
    public void onResume() {
        // Rebuilding on every resume picks up changes made on screens opened from here, such as
        // reminders, units, sound or a purchase that removes the premium rows.
        buildItems();
        try {
            // Pro users have the ad view hidden when one is set; any error in the check is printed
            // and ignored.
            if (UserPrefs.isProUser(getActivity()) && adView != null) {
                adView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public void bindViews() {
        listView = (ListView) findView(R.id.setting_list);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Wires the list once the view exists; it does nothing while detached, which also skips the
     * EventBus registration.
     */
    @Override
    public void initViews() {
        if (!isAdded()) {
            return;
        }
        // Registered here and unregistered in onDestroyView, so Fit sync and refresh events reach
        // the list only while its view exists.
        EventBus.getDefault().register(this);
        TtsManager.getInstance(getActivity()).checkVoiceConfig(getActivity());
        loadActivityData();

        hasGooglePlay = GooglePlayChecker.getInstance().isAvailable(getActivity());
        // opened again after the app restart triggered by the engine item
        if (TextUtils.equals(fromTag, tagSelectTts)) {
            // Set to false only on the post-restart path; onDestroy sets it back to true.
            ThirtyDayManager.getInstance(getActivity()).useInternalData = false;
            openedTtsSetting = true;
            // The chooser opens here, before the adapter and Fit manager are created, so anything
            // it triggers at once must not rely on them.
            switchTtsEngine();
        }

        adapter = new SettingsListAdapter(getActivity(), items);
        // The footer is added before setAdapter, which ListView requires on older Android
        // versions.
        View footer = createVersionView();
        if (footer != null) {
            listView.addFooterView(footer);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // IndexRefreshTask is posted to the main thread's queue instead of run directly, so it
        // runs after initViews returns.
        new Handler().post(new IndexRefreshTask(this));

        // The Fit manager exists only from this point; earlier Fit taps, events or activity
        // results would find it null.
        fitManager = new GoogleFitAuthManager(getActivity());
        FirebaseEventLogger.logCustomEvent(getActivity(), "faq_enter_show", "1");
    }

    protected void dismissProgress() {
        try {
            // The dialog is dismissed only while the fragment is alive and the dialog is showing;
            // errors such as a window that has already gone are printed and ignored.
            if (alive && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scrollToTop() {
        if (listView != null) {
            // Puts the first row flush with the top; it does nothing before bindViews has found
            // the list.
            listView.setSelectionFromTop(0, 0);
        }
    }

    protected void showProgress() {
        try {
            // Any earlier dialog is closed first so its reference is not lost. If getActivity() is
            // null, the resulting exception is printed and no dialog is shown.
            dismissProgress();
            progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.loading));
            progressDialog.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan that returns the first row with a matching id, or null when no row has it, such
     * as the Fit row on a device without Play.
     */
    private SettingItem findItem(int titleRes) {
        if (items != null) {
            for (SettingItem item : items) {
                if (item.getId() == titleRes) {
                    return item;
                }
            }
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SyncEvent event) {
        // The readiness check happens before dismissing the dialog, so an event that arrives when
        // the fragment is not ready leaves the progress dialog as it is.
        if (isNotReady()) {
            return;
        }
        dismissProgress();

        // The manager sees every event before the switch below updates the row; code 0 marks the
        // switch on and refreshes body data, code 2 marks it off, and any other code changes
        // nothing here.
        fitManager.handleFitEvent(event);
        switch (event.code) {
            case 0:
                // Readiness is checked again after handleFitEvent, before the list is rebuilt and
                // body data refreshed.
                if(isNotReady())return;
                updateGoogleFitItem(true);
                BodyDataManager.INSTANCE.refreshAll(getContext());
                break;
            case 2:
                updateGoogleFitItem(false);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SettingEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SettingsRefreshEvent event) {
        // Any SettingsRefreshEvent on the main thread rebuilds the whole list from stored values.
        buildItems();
    }

    /**
     * Passes every activity result to TtsManager first. It reaches the Fit manager only when that
     * manager has been created, and nothing happens while the fragment is detached.
     */
    public void handleActivityResult(int arg0, int arg1, Intent arg2) {
        if (!isAdded()) {
            return;
        }
        TtsManager.getInstance(getActivity()).onActivityResult(getActivity(), arg0, arg1, arg2);
        if(fitManager != null) fitManager.onActivityResult(arg0, arg1);
    }

    private void showSeekDialog(String title, String unit, int min, int max, int def, SeekDialogFragment.Listener listener) {

        try {
            // Detached fragments show nothing. show() throws IllegalStateException once the
            // activity has saved its state; that case is printed and the dialog is skipped.
            if(!isAdded()) return;
            SeekDialogFragment dialog = new SeekDialogFragment();
            dialog.setup(title, unit, min, max, def);
            dialog.setListener(listener);
            dialog.show(getActivity().getSupportFragmentManager(), "DialogFragment");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the found Fit row's checked state and rebuilds the list; it returns without changes
     * when the row is absent.
     */
    private void updateGoogleFitItem(boolean enabled) {
        SettingItem item = findItem(R.string.sync_google_fit);
        if (item != null) {
            item.setChecked(enabled);
            buildItems();
        }
    }
}
