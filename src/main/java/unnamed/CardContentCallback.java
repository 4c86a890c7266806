/*
 * Puts a supplied view into the fragment's container as its only child, with a 10 dp top margin;
 * the prepare and configure callbacks do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cylalor.thirtydaylib.utils.DensityUtils;

class CardContentCallback implements CardContentListener {

  final CardFragment fragment;

  CardContentCallback(CardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPrepare(Context context) {
  }

  @Override
  public void setContentView(Context context, View view) {
    try {
      if (view != null) {
        // Nothing happens when the view or the container is null. Any exception during the swap is
        // reported through AnalyticsHelper instead of being thrown.
        LinearLayout container = fragment.getContainer();
        if (container != null) {
          container.removeAllViews();
          ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
          lp.topMargin = DensityUtils.dpToPx(fragment.getActivity(), 10.0F);
          container.addView(view);
        }
      }
    } catch (Exception e) {
      AnalyticsHelper.logException(fragment.getActivity(), e);
    }
  }

  @Override
  public void onConfigure(Context context, AdInfo ad) {
  }
}
