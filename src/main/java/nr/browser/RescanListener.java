/*
 * Dialog button handler used by showRescanError that passes a rescan request to the fragment's
 * storage provider.
 */
package nr.browser;

import android.content.DialogInterface;

class RescanListener implements DialogInterface.OnClickListener {
    final FileDetailsFragment fragment;

    RescanListener(FileDetailsFragment f) {
        fragment = f;
    }

    public void onClick(DialogInterface dialog, int which) {
        fragment.storage.onRescanRequested();
    }
}
