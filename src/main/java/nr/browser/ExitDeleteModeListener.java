/*
 * Dialog button handler that leaves delete mode through the fragment, dropping the selection and
 * redrawing the list.
 */
package nr.browser;

import android.content.DialogInterface;

class ExitDeleteModeListener implements DialogInterface.OnClickListener {
    final FileDetailsFragment fragment;

    ExitDeleteModeListener(FileDetailsFragment f) {
        fragment = f;
    }

    public void onClick(DialogInterface dialog, int which) {
        fragment.exitDeleteMode();
    }
}
