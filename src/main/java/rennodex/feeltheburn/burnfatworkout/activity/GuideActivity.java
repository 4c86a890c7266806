/*
 * Two-page onboarding pager built from views inflated once in onCreate. The gender page's tab
 * listeners swap the selected tab and panel and its next button goes to GuideNextClickListener;
 * the reminder page's hour and minute pickers feed GuideReminderSaveListener. The pager adapter
 * only adds and removes the two prepared views.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONArray;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;
import rennodex.feeltheburn.burnfatworkout.R;
import rennodex.feeltheburn.burnfatworkout.utils.reminder.ReminderManager;

/**
 * First-run onboarding over the main screen: page 0 asks the gender, page 1 the daily reminder
 * time; saving the reminder closes it.
 */
public class GuideActivity extends AppCompatActivity {
    boolean isMale;
    ViewPager viewPager;
    /** The reminders the guide saves: the picked time replaces the default one. */
    JSONArray reminders = new JSONArray();

    /**
     * Launcher usable from any activity; no extras are passed.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GuideActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        viewPager = findViewById(R.id.view_pager);
        // Inflated with the pager as parent for layout params but not attached; instantiateItem
        // attaches them, and a view can have only one parent at a time.
        final View genderPage = getLayoutInflater().inflate(R.layout.guide_page_gender, viewPager, false);
        final View reminderPage = getLayoutInflater().inflate(R.layout.guide_page_reminder, viewPager, false);

        TextView maleTab = genderPage.findViewById(R.id.tv_male);
        TextView femaleTab = genderPage.findViewById(R.id.tv_female);
        View malePanel = genderPage.findViewById(R.id.view_male_selected);
        View femalePanel = genderPage.findViewById(R.id.view_female_selected);
        ImageView maleIcon = genderPage.findViewById(R.id.iv_male);
        ImageView femaleIcon = genderPage.findViewById(R.id.iv_female);
        View.OnClickListener maleListener = new GuideMaleTabListener(this, maleTab, femaleTab, malePanel, femalePanel, maleIcon, femaleIcon);
        // The female listener takes the tabs and panels in the opposite order, so each listener
        // treats its own tab and panel as the ones to select.
        View.OnClickListener femaleListener = new GuideFemaleTabListener(this, femaleTab, maleTab, femalePanel, malePanel, maleIcon, femaleIcon);
        genderPage.findViewById(R.id.ly_male).setOnClickListener(maleListener);
        genderPage.findViewById(R.id.ly_female).setOnClickListener(femaleListener);
        // Selects female before the first tap, so the page never starts with no gender chosen.
        femaleListener.onClick(femaleTab);
        genderPage.findViewById(R.id.btn_next).setOnClickListener(new GuideNextClickListener(this));

        NumberPickerView hourPicker = reminderPage.findViewById(R.id.picker_hour);
        NumberPickerView minutePicker = reminderPage.findViewById(R.id.picker_minute);
        // The pickers span a full day, 0 to 23 hours and 0 to 59 minutes, and open at 20:30.
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setValue(20);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setValue(30);
        reminderPage.findViewById(R.id.btn_prev).setOnClickListener(new GuidePrevClickListener(this));
        reminderPage.findViewById(R.id.btn_save).setOnClickListener(new GuideReminderSaveListener(this, hourPicker, minutePicker));

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself, so the view is its own key.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Position 0 is the gender page and 1 the reminder page; getCount keeps positions
                // to these two.
                View page = position == 0 ? genderPage : reminderPage;
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Detaching lets the same view be added again when the pager recreates the page.
                container.removeView((View) object);
            }
        });
    }

    /**
     * Hands the scheduling of all stored reminders to ReminderManager.
     */
    void scheduleReminders() {
        ReminderManager.getInstance().scheduleAll(this);
    }
}
