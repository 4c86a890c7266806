/*
 * Activity shell for the reminder list: it hosts a ReminderFragment in fragment_container and
 * gives the action bar a title and an up button.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.cylalor.thirtydaylib.base.BaseActivity;

import rennodex.feeltheburn.burnfatworkout.R;
import unnamed.ReminderFragment;

/**
 * The reminders screen (the mine tab's reminder row, the result page and the reminder
 * notification's Settings action open it): the reminder list of ReminderFragment.
 */
public class SettingReminder extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_reminder;
    }

    @Override
    public String getPageName() {
        return "SettingReminder";
    }

    /**
     * Nothing to look up here, since the fragment owns the content views.
     */
    @Override
    public void findViews() {
    }

    @Override
    public void initViews() {
        // After a recreation the fragment manager restores the old fragment, so adding only when
        // the container is empty avoids two stacked lists.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new ReminderFragment()).commit();
        }
    }

    @Override
    public void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.reminder);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow simply closes the screen, returning to whichever screen opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
