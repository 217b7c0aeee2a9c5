package nr.browser;

import android.content.DialogInterface;

class ClearSelectionListener implements DialogInterface.OnClickListener {
    final FileDetailsFragment fragment;

    ClearSelectionListener(FileDetailsFragment f) {
        fragment = f;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Cancelling drops the selection and repaints so highlighted rows clear.
        fragment.selectedItems = null;
        fragment.listAdapter.refresh();
    }
}
