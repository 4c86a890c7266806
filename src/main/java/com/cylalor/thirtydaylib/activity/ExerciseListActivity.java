/*
 * Shows the exercise list for one category by hosting an ExerciseListFragment, titling the action
 * bar, and routing back navigation. initViews reads the category index and an optional title from
 * the launching intent, then adds the fragment. setupActionBar reads those two fields, so they
 * must be filled before it runs. When ThirtyDayManager's levelClass is set, the back key, system
 * back and the Up button all open that activity and finish this one; otherwise they fall through
 * to default handling.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.base.BaseActivity;

import unnamed.ExerciseListFragment;

public class ExerciseListActivity extends BaseActivity {

  /**
   * Intent key for the category index. It is read with a default of 0, so a missing extra shows
   * the first category.
   */
  public static String PAGE_NAME_EXTRA = "page_name";
  public static String ACTIVITY_TITLE_EXTRA = "TAG_ACTIVITY_TITLE";

  private int pageIndex;
  private String activityTitle="";

  @Override
  public int getLayoutId() {
    return R.layout.td_activity_exercise_list;
  }

  @Override
  public void findViews() {

  }

  @Override
  public void initViews() {
    pageIndex = getIntent().getIntExtra(PAGE_NAME_EXTRA, 0);
    activityTitle = getIntent().getStringExtra(ACTIVITY_TITLE_EXTRA);
    ExerciseListFragment fragment = new ExerciseListFragment();
    fragment.setLastCategory(pageIndex);
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.add(R.id.fragment, fragment);
    ft.commit();
  }

  @Override
  public void setupActionBar() {
    // The category name is looked up even when a custom title wins, so pageIndex must fall inside
    // categories in both cases.
    String title =
        ThirtyDayManager.getInstance(getApplicationContext()).categories.get(pageIndex).name;
    // A non-empty intent title overrides the category name; a null or empty title falls back to
    // it.
    if(!TextUtils.isEmpty(activityTitle)){
      getSupportActionBar().setTitle(activityTitle);
    }else{
      getSupportActionBar().setTitle(title);
    }
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  private void openMainActivity() {
    Intent intent = new Intent(this, ThirtyDayManager.getInstance(getApplicationContext()).levelClass);
    startActivity(intent);
    finish();
  }

  @Override
  public void onBackPressed() {
    if(ThirtyDayManager.getInstance(getApplicationContext()).levelClass!= null){
      openMainActivity();
    }
    super.onBackPressed();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning true here marks the back key as handled by this activity, so super.onKeyDown never
    // sees it while levelClass is set.
    if(ThirtyDayManager.getInstance(getApplicationContext()).levelClass!= null){
      if(keyCode == KeyEvent.KEYCODE_BACK) {
        openMainActivity();
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Up opens levelClass when it is set and otherwise just finishes; the super call still runs in
    // both cases.
    if (item.getItemId() == android.R.id.home) {
      if (ThirtyDayManager.getInstance(getApplicationContext()).levelClass != null) {
        openMainActivity();
      } else {
        finish();
      }
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public String getPageName() {
    return "动作预览列表页面";
  }
}
