/*
 * Subscription page offering a monthly and a yearly plan. bindViews must run before setupPricing,
 * which fills in store prices, attaches click listeners, shows the long description only for
 * English or Korean and finally selects the yearly plan as the default. selectMonthly and
 * selectYearly restyle both plan tiles, update the header text and record the choice that
 * getSelectedPlan reports. Most methods do nothing unless the fragment is attached.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.IabManager;
import com.cylalor.thirtydaylib.utils.LocaleUtil;
import com.cylalor.thirtydaylib.views.ScrollViewWithViewPager;

public class ExerciseFragment extends PurchaseFragment {
   private final int monthlyPlan = 0;
   private final int yearlyPlan = 1;
   private TextView longDes;
   private LinearLayout payButton;
   private ConstraintLayout rootLayout;
   private ImageView monthCheck;
   private ImageView yearCheck;
   private TextView monthTitle;
   private TextView monthPrice;
   private TextView yearTitle;
   private TextView yearPrice;
   /**
    * Read from the newInstance arguments; stays 0 when the fragment has no arguments.
    */
   int from;
   private TextView planTitle;
   private TextView subtitle;
   private TextView saveText;
   private ScrollViewWithViewPager scrollView;
   private View monthBg;
   private View yearBg;
   int selectedPlan;

   /**
    * Both tiles are restyled on each call so only one looks selected; the save label is half
    * transparent while monthly is chosen.
    */
   final void selectMonthly() {
      if (this.isAdded()) {
         this.updatePlanStyle(this.monthBg, this.monthTitle, this.monthPrice, this.monthCheck, true);
         this.updatePlanStyle(this.yearBg, this.yearTitle, this.yearPrice, this.yearCheck, false);
         this.selectedPlan = 1;
         this.saveText.setAlpha(0.5F);
         this.subtitle.setVisibility(View.VISIBLE);
         this.planTitle.setText(this.getString(R.string.monthly_subscription));
         this.subtitle.setText(this.getString(R.string.access_all));
      }
   }

   /**
    * Called at the end of setupPricing, so yearly is the initial choice; the save label is fully
    * opaque here.
    */
   final void selectYearly() {
      if (this.isAdded()) {
         this.updatePlanStyle(this.monthBg, this.monthTitle, this.monthPrice, this.monthCheck, false);
         this.updatePlanStyle(this.yearBg, this.yearTitle, this.yearPrice, this.yearCheck, true);
         this.subtitle.setVisibility(View.VISIBLE);
         this.selectedPlan = 0;
         this.saveText.setAlpha(1.0F);
         this.planTitle.setText(this.getString(R.string.yearly_subscription));
         this.subtitle.setText(this.getString(R.string.access_all));
      }
   }

   /**
    * The value goes into the arguments bundle, which is kept when the fragment is re-created, so
    * onCreate reads it back from there.
    */
   public static ExerciseFragment newInstance(int from) {
      Bundle bundle = new Bundle();
      bundle.putInt("from", from);
      ExerciseFragment fragment = new ExerciseFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (this.getArguments() != null) {
         this.from = this.getArguments().getInt("from");
      }

   }

   /**
    * Looks up every view by id; the other methods use these fields without null checks, so this
    * must run first.
    */
   @Override
   public void bindViews() {
      this.saveText = (TextView)this.findView(R.id.tv_save);
      this.rootLayout = (ConstraintLayout)this.findView(R.id.ly_root);
      this.planTitle = (TextView)this.findView(R.id.tv_free_trial);
      this.subtitle = (TextView)this.findView(R.id.tv_subtitle);
      this.yearTitle = (TextView)this.findView(R.id.tv_year_title);
      this.yearPrice = (TextView)this.findView(R.id.tv_year_price);
      this.monthTitle = (TextView)this.findView(R.id.tv_month_title);
      this.monthPrice = (TextView)this.findView(R.id.tv_month_price);
      this.payButton = (LinearLayout)this.findView(R.id.bg_pay_btn);
      this.monthCheck = (ImageView)this.findView(R.id.iv_month_check);
      this.yearCheck = (ImageView)this.findView(R.id.iv_year_check);
      this.monthBg = this.findView(R.id.view_bg_month_btn);
      this.yearBg = this.findView(R.id.view_bg_year_btn);
      this.scrollView = (ScrollViewWithViewPager)this.findView(R.id.scroll);
      this.longDes = (TextView)this.findView(R.id.tv_long_des);
   }

   @Override
   public int getLayoutId() {
      return R.layout.layout_pay_1_new;
   }

   @Override
   public void setupPricing() {
      if (this.isAdded()) {
         // Skipped while the activity is finishing, so no prices or listeners are set on a closing
         // screen.
         if (!this.isFinishing()) {
            String monthPriceText = IabManager.getMonthPrice(this.getActivity());
            this.monthPrice.setText(this.getString(R.string.sub_month, monthPriceText));
            String yearPriceText = IabManager.getYearTotalPrice(this.getActivity());
            this.yearPrice.setText(this.getString(R.string.sub_year, yearPriceText));
            // The savings figure is fixed text, not computed from the two prices.
            this.saveText.setText(this.getString(R.string.save_x, "67%"));
            this.monthBg.setOnClickListener(new MonthPlanClickListener(this));
            this.yearBg.setOnClickListener(new ExerciseClickListener(this));
            this.payButton.setOnClickListener(new ToggleClickListener(this));
            this.scrollView.setFirestPage(true);
            // Only English and Korean keep the long description; every other locale hides it.
            if (!LocaleUtil.isEnglish(this.getActivity()) && !LocaleUtil.isKorean(this.getActivity())) {
               this.longDes.setVisibility(View.GONE);
            } else {
               this.longDes.setVisibility(View.VISIBLE);
            }

            this.selectYearly();
         }
      }
   }

   /**
    * Applies the selected or unselected background, text colour and check icon to one plan tile; a
    * null price view is left alone.
    */
   private void updatePlanStyle(View background, TextView title, TextView price, ImageView check, boolean selected) {
      if (this.isAdded()) {
         if (selected) {
            background.setBackgroundResource(R.drawable.pay_btn_selected_ripple);
            title.setTextColor(-13421773);
            if (price != null) {
               price.setTextColor(-13421773);
            }

            check.setImageResource(R.drawable.ic_pay_select);
         } else {
            background.setBackgroundResource(R.drawable.pay_btn_unselected_ripple);
            title.setTextColor(-7829368);
            if (price != null) {
               price.setTextColor(-7829368);
            }

            check.setImageResource(R.drawable.ic_pay_unselect);
         }
      }
   }

   @Override
   protected String getFragmentName() {
      return "PayFragmentNew";
   }

   @Override
   public int getSelectedPlan() {
      // selectedPlan holds 1 for monthly and 0 for yearly (see selectMonthly)
      return this.selectedPlan == 1 ? PLAN_MONTHLY : PLAN_YEARLY;
   }

   /** The long description is in the page's own scroll, so the host shows its FAQ button. */
   @Override
   public boolean shouldShowInfo() {
      return false;
   }

   @Override
   public void showInfo() {
      if (this.isAdded()) {
         // Scrolls to the long description's top offset within its parent.
         this.scrollView.smoothScrollTo(0, this.longDes.getTop());
      }
   }

   @Override
   public boolean showBackButton() {
      return false;
   }
}
