/*
 * Starts a DeleteFilesTask on confirmation, over the fragment's selection as it is when the button
 * is pressed.
 */
package nr.browser;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final FileDetailsFragment fragment;

    ConfirmDeleteListener(FileDetailsFragment f) {
        fragment = f;
    }

    public void onClick(DialogInterface dialog, int which) {
        new DeleteFilesTask(fragment, fragment.selectedItems).execute();
    }
}
