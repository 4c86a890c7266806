/*
 * Waits for the fragment's RecyclerView to finish layout, then builds and sets an
 * ExerciseListAdapter2 sized to the list's measured width and its height plus a height taken from
 * the host activity (ProSetup2Activity's next button or ProSetupCommonActivity's complete area),
 * or plus zero for any other host.
 */
package unnamed;

import android.util.Log;
import android.view.ViewTreeObserver;

import com.cylalor.thirtydaylib.activity.ProSetup2Activity;
import com.cylalor.thirtydaylib.activity.ProSetupCommonActivity;

class AdapterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PayInfoFragment fragment;

    AdapterLayoutListener(PayInfoFragment payinfofragment) {
        fragment = payinfofragment;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes this run once; otherwise each later layout pass would build
        // and set a new adapter.
        fragment.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int i = 0;
        if (fragment.getActivity() instanceof ProSetup2Activity) {
            i = ((ProSetup2Activity) fragment.getActivity()).getNextButtonHeight();
            Log.i("PayInfoAdapter", "onGlobalLayout: " + i);
        } else if (fragment.getActivity() instanceof ProSetupCommonActivity) {
            i = ((ProSetupCommonActivity) fragment.getActivity()).getCompleteHeight();
            Log.i("PayInfoAdapter", "onGlobalLayout: " + i);
        }
        fragment.adapter = new ExerciseListAdapter2(fragment.getActivity(), fragment.items, fragment.recyclerView.getWidth(), fragment.recyclerView.getHeight() + i, fragment);
        fragment.recyclerView.setAdapter(fragment.adapter);
    }
}
