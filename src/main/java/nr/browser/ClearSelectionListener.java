package nr.browser;

import android.content.DialogInterface;
import android.util.SparseBooleanArray;

class ClearSelectionListener implements DialogInterface.OnClickListener {
    final FileDetailsFragment fragment;

    ClearSelectionListener(FileDetailsFragment f) {
        fragment = f;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Cancelling empties the selection and repaints so highlighted rows clear; delete mode
        // stays as it was.
        fragment.selectedItems = new SparseBooleanArray();
        fragment.listAdapter.refresh();
    }
}
