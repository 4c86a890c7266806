package unnamed;

import android.app.Activity;

import com.cylalor.thirtydaylib.base.BaseFragment;

public abstract class BaseSetupFragment extends BaseFragment {
  public abstract boolean isActive();
  public abstract boolean shouldShow(Activity activity);
  /**
   * Subclasses may override this. By default, setup is enabled.
   */
  public boolean isDefaultEnabled() {
    return true;
  }
  public abstract  String getName();
}
