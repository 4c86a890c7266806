/*
 * Dialog handler that dismisses the dialog and opens the TTS data install screen for the host's
 * activity. When the host's audioPath equals the Samsung engine name, it also clears voice_config
 * with a synchronous write.
 */
package com.zj.lib.tts;

import android.content.DialogInterface;
import android.text.TextUtils;

class ResetVoiceConfigListener implements DialogInterface.OnClickListener {
    final DownloadPromptRunnable host;

    ResetVoiceConfigListener(DownloadPromptRunnable host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        TtsManager.openInstallTtsData(this.host.activity);

        if (TextUtils.equals(this.host.audioPath, "com.samsung.SMT")) {
            PreferenceHelper.putStringSync(this.host.manager.appContext, "voice_config", "");
        }
    }
}
