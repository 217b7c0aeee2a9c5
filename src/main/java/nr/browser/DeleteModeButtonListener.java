/*
 * Toggles delete mode from the delete icon: entering starts an empty selection and turns the icon
 * red; pressing again asks to delete the selection and leaves delete mode at once, before the
 * dialog is answered.
 */
package nr.browser;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Toast;

import nrapps.android.storagetree.R;

class DeleteModeButtonListener implements View.OnClickListener {
    final FileDetailsFragment fragment;

    DeleteModeButtonListener(FileDetailsFragment f) {
        fragment = f;
    }

    public void onClick(View v) {
        if (fragment.deleteMode) {
            fragment.confirmDelete();
            fragment.deleteMode = false;
            fragment.deleteButton.setImageResource(R.drawable.delete_violet);
        } else {
            fragment.selectedItems = new SparseBooleanArray();
            fragment.deleteMode = true;
            fragment.deleteButton.setImageResource(R.drawable.delete_red);
            Toast.makeText(fragment.getActivity(), "Select files.", Toast.LENGTH_SHORT).show();
        }
    }
}
