/*
 * When a dialog button is clicked while the fragment is still added, hands TtsManager a
 * PendingTtsAction, rebuilds the fragment's items and sets requestCode to 101.
 */
package unnamed;

import android.content.DialogInterface;

import com.zj.lib.tts.TtsManager;

class DialogClickListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;

    DialogClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        // Without the isAdded guard, getActivity could return null once the fragment is detached.
        if (this.fragment.isAdded()) {
            TtsManager.getInstance(this.fragment.getActivity()).pendingAction = new PendingTtsAction(this.fragment);
            this.fragment.buildItems();
            this.fragment.requestCode = 101;
        }
    }
}
