/*
 * Subclasses implement the row hooks and page actions, while the base keeps the context and host
 * activity from attach time. The host's user-info check is triggered once the activity has been
 * created.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

/**
 * The workout result page below the header: the hooks its rows call, and what its host screen
 * (ResultCallbacks.Listener) uses. Once the page is up, the host is asked to check the user's data.
 */
public abstract class BaseResultFragment extends Fragment {
    public Context context;
    protected Activity hostActivity;
    public NestedScrollView scrollView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both are set in onAttach and never cleared here, so they keep their values after detach.
        this.context = context;
        this.hostActivity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs only on a fresh creation: after a restore, savedInstanceState is non-null and the
        // check is skipped. A host that does not implement ResultCallbacks.Listener is never
        // asked.
        if (savedInstanceState == null && getActivity() instanceof ResultCallbacks.Listener) {
            ((ResultCallbacks.Listener) getActivity()).onCheckUserInfo();
        }
    }

    /** Asks for the weight and height. */
    public abstract void showUserInfoPrompt();

    /** The user went pro: the page's ads go. */
    public abstract void onProPurchased();

    protected abstract String getLogTag();

    protected abstract void onReminderClick();

    protected abstract void onFeedbackClick();

    protected abstract void onFitSwitchClick();

    /** The page's save button: stores what was entered. */
    public abstract void onSaveClick();
}
