/*
 * Negative-button handler that does nothing, so delete mode and the selection stay as they were.
 */
package nr.browser;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final FileDetailsFragment fragment;

    DismissListener(FileDetailsFragment f) {
        fragment = f;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
