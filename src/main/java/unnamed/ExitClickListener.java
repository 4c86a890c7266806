/*
 * Dialog button handler for the settings screen: it calls DensityUtils.reset on the hosting
 * activity, finishes it and starts LWIndexActivity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import rennodex.feeltheburn.burnfatworkout.LWIndexActivity;

class ExitClickListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;

    ExitClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Stops once the fragment is detached, because getActivity() would then be null.
        if (!this.fragment.isAdded()) return;

        DensityUtils.reset((Context) this.fragment.getActivity());
        this.fragment.getActivity().finish();

        // finish() does not destroy the activity at once, so it can still launch the next screen.
        Intent indexIntent = new Intent(this.fragment.getActivity(), LWIndexActivity.class);
        this.fragment.getActivity().startActivity(indexIntent);
    }
}
