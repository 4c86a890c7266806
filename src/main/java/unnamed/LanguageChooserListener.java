/*
 * Handles a pick in the language list dialog: it closes the dialog, applies the chosen index
 * through LocaleUtil, and then replaces the main screen with a new LWIndexActivity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.cylalor.thirtydaylib.utils.LocaleUtil;

import rennodex.feeltheburn.burnfatworkout.LWIndexActivity;

/**
 * The language chooser: stores the picked index as "langage_index" and applies its locale, then
 * opens the main screen again on the mine tab, so every page is made in the new language.
 */
class LanguageChooserListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;

    LanguageChooserListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes first, so it goes away even when the fragment is already detached.
        dialog.dismiss();
        if (!fragment.isAdded()) {
            return;
        }
        // which is the tapped position in the list, passed on as the language index.
        LocaleUtil.setLocaleByIndex(fragment.getActivity(), which);
        Intent intent = new Intent(fragment.getActivity(), LWIndexActivity.class);
        intent.putExtra("TAG_TAB", 3);
        // finish only marks the activity to end, so the same activity can still start the new
        // screen right after.
        fragment.getActivity().finish();
        fragment.getActivity().startActivity(intent);
    }
}
