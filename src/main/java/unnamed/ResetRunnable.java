/*
 * Clears all stored user data, then relaunches StartActivity flagged as a new user and ends the
 * current process. Nothing happens if the fragment is no longer added. Any exception is only
 * printed.
 */
package unnamed;

import android.content.Intent;
import android.os.Process;

import rennodex.feeltheburn.burnfatworkout.activity.StartActivity;

class ResetRunnable implements Runnable {
    final ResetDataClickListener owner;

    ResetRunnable(ResetDataClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (!owner.fragment.isAdded()) return;

            // 重置
            UserDataCleaner.clearAll();

            // The intent is built from the fragment's activity before that activity is finished,
            // since finish and startActivity are called on the same activity.
            Intent intent = new Intent(owner.fragment.getActivity(), StartActivity.class);
            intent.putExtra("isNewUser", true);
            owner.fragment.getActivity().finish();
            owner.fragment.getActivity().startActivity(intent);
            // The process is killed right after the new activity is requested, so no code after
            // this point in the app runs.
            Process.killProcess(Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
