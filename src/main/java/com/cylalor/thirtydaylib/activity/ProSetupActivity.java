/*
 * Runs a fixed seven-page profile setup with a pager, pointer dots and a page index label.
 * initViews sets the page order, installs the adapter and page listener, draws the first pointer,
 * and wires the next and back buttons. ProSetupPageChangeListener and ProSetupNextClickListener
 * receive this activity and can reach its package-visible currentPage, fragments and nextEnabled
 * fields. The permission hook is empty, so a granted permission has no effect in this flow.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.DensityUtils;
import com.cylalor.thirtydaylib.views.SMViewPager;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import java.util.ArrayList;
import java.util.List;

import unnamed.GenderSetupFragment;
import unnamed.ProfileStep2Fragment;
import unnamed.HeightSetupFragment;
import unnamed.ProfileStep4Fragment;
import unnamed.ProfileStep5Fragment;
import unnamed.SetupPage2Fragment;
import unnamed.PlanFragment;

public class ProSetupActivity extends ProSetupBaseActivity implements View.OnClickListener {
  final List<Fragment> fragments = new ArrayList<>();

  SMViewPager viewPager;

  private LinearLayout pointerLayout;
  private TextView indexText;
  private LinearLayout nextButton;
  private ImageView backButton;

  int currentPage = 0;

  boolean nextEnabled = true;

  public int from;

  /**
   * Created during construction, before initViews fills fragments.
   */
  androidx.fragment.app.FragmentPagerAdapter pagerAdapter
      = new ProSetupPagerAdapter(this, getSupportFragmentManager());

  private void initPager() {
    viewPager.setAdapter(pagerAdapter);

    viewPager.addOnPageChangeListener(new ProSetupPageChangeListener(this));
    viewPager.setCanSlideLeft(false);
  }

  @Override
  public void disableNextButton() {
    nextEnabled = false;
    nextButton.setBackgroundResource(R.drawable.bg_pro_btn_fill_disable);
  }

  @Override
  public void onClick(View v) {
    // Only the back icon is handled, and it finishes without any prompt.
    if (v.getId() == R.id.iv_back){
      finish();
    }
  }

  @Override
  public void findViews() {
    viewPager = (SMViewPager) findViewById(R.id.pager);
    pointerLayout = (LinearLayout) findViewById(R.id.ly_pointer);
    indexText = (TextView) findViewById(R.id.tv_index);
    nextButton = (LinearLayout) findViewById(R.id.btn_next);
    backButton = (ImageView) findViewById(R.id.iv_back);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_pro_setup;
  }

  @Override
  public String getPageName() {
    return "ProSetupActivity";
  }

  @Override
  public void initViews() {
    FirebaseEventLogger.logCustomEvent(this, "IAB", "进入说明流程");

    // from defaults to 0 when the intent has no extra.
    from = getIntent().getIntExtra("from", 0);

    fragments.add(new GenderSetupFragment());
    fragments.add(new ProfileStep2Fragment());
    fragments.add(new HeightSetupFragment());
    fragments.add(new ProfileStep4Fragment());
    fragments.add(new ProfileStep5Fragment());
    fragments.add(new SetupPage2Fragment());
    fragments.add(new PlanFragment());

    initPager();

    updatePointer(0);

    nextButton.setOnClickListener(new ProSetupNextClickListener(this));

    backButton.setOnClickListener(this);
  }

  @Override
  public void setupActionBar() {

  }

  final void updatePointer(int position) {
    rebuildPointers(position);
    // The label uses currentPage, not position. For example, currentPage 2 with seven pages reads
    // 3/7, so currentPage must be updated before this runs.
    indexText.setText(currentPage + 1 + "/" + fragments.size());
  }

  private void rebuildPointers(int selected) {
    pointerLayout.removeAllViews();
    if (fragments != null && fragments.size() != 0) {
      int pointerSize = DensityUtils.dpToPx(this, 8.0F);
      int pointerMargin = DensityUtils.dpToPx(this, 6.0F);

      for (int index = 0; index < fragments.size(); index++) {
        View view = new View(this);
        LayoutParams params = new LayoutParams(pointerSize, pointerSize);
        // Every dot except the last gets a right margin, so the row ends without a trailing gap.
        if (index != fragments.size() - 1) {
          params.setMargins(0, 0, pointerMargin, 0);
        }
        view.setLayoutParams(params);

        if (index == selected) {
          view.setBackgroundResource(R.drawable.info_pager_pointer_selected);
        } else {
          view.setBackgroundResource(R.drawable.info_pager_pointer_unselected);
        }

        pointerLayout.addView(view);
      }
    }
  }

  @Override
  protected void onPermissionGranted() {

  }

  @Override
  public void enableNextButton() {
    nextEnabled = true;
    // The enabled look uses the blue fill drawable, unlike the gradient used in ProSetup2Activity.
    nextButton.setBackgroundResource(R.drawable.bg_pro_btn_blue_fill);
  }
}
