package unnamed;

import android.app.Activity;

import com.cylalor.thirtydaylib.base.BaseFragment;

public abstract class BaseSetupFragment extends BaseFragment {
  public abstract boolean canGoNext();
  public abstract boolean isInputValid(Activity activity);
  /**
   * Subclasses may override this. By default, the page shows its next button.
   */
  public boolean hasNextButton() {
    return true;
  }
  public abstract  String getWarning();
}
