/*
 * Hosts a reward ad. initViews wraps RewardAdListener in an AdLoadListenerWrapper and registers
 * one REWARD request whose config carries a layout_id extra. It then builds an AdLoader for this
 * activity from that wrapper, and attaches CloseActivityClickListener to another view.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.widget.LinearLayout;

import com.cylalor.thirtydaylib.base.BaseActivity;
import com.obrobex.zjad.ZjAdSources;

import unnamed.AdConfig;
import unnamed.AdLoadListenerWrapper;
import unnamed.AdLoader;
import unnamed.AdRequest2;

public class ActivityRewardAd extends BaseActivity {
   LinearLayout rewardContainer;
   private AdLoader rewardAdManager;

   @Override
   public void findViews() {
      this.rewardContainer = (LinearLayout)this.findViewById(2131296769);
   }

   @Override
   public void initViews() {
      AdLoadListenerWrapper singleAdLoadListener = new AdLoadListenerWrapper(new RewardAdListener(this));
      AdConfig adSpaceConfig = new AdConfig("");
      adSpaceConfig.getExtras().putInt("layout_id", 2131492924);
      // Only this one request is added, so the loader has a single source, ZjAdSources.REWARD.
      singleAdLoadListener.add(new AdRequest2(ZjAdSources.REWARD, "n", adSpaceConfig));
      this.rewardAdManager = new AdLoader(this, singleAdLoadListener);
      this.findViewById(2131296658).setOnClickListener(new CloseActivityClickListener(this));
   }

   @Override
   public void setupActionBar() {
   }

   @Override
   public int getLayoutId() {
      return 2131492908;
   }

   @Override
   public String getPageName() {
      return "ActivityRewardAd";
   }
}
