/*
 * A Runnable that appends the help icon, sized by R.dimen.dp_17, to infoText with the text it was
 * built with; nothing happens once the fragment is detached.
 */
package unnamed;

import com.cylalor.thirtydaylib.R;

/**
 * Once the exercise name is laid out, puts the help icon at its end.
 */
class InfoTextLayoutRunnable implements Runnable {
    final ActionFragment fragment;
    final String text;

    InfoTextLayoutRunnable(ActionFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.appendHelpIcon(fragment.infoText, text, R.dimen.dp_17);
        }
    }
}
