/*
 * Handles taps on file rows: in delete mode it toggles the row's position in the selection and
 * repaints only that row's background; otherwise it opens a folder in this list or passes a file
 * to FileSystemUtil.openFile.
 */
package nr.browser;

import android.view.View;
import android.widget.AdapterView;

import app.storage.util.FileSystemUtil;
import nrapps.android.storagetree.R;

class FileItemClickListener implements AdapterView.OnItemClickListener {
    final FileDetailsFragment fragment;

    FileItemClickListener(FileDetailsFragment f) {
        fragment = f;
    }

    public void onItemClick(AdapterView parent, View v, int position, long id) {
        if (fragment.deleteMode) {
            boolean added = fragment.selectedItems.get(position);
            if (added)
                fragment.selectedItems.delete(position);
            else
                fragment.selectedItems.put(position, true);
            fragment.listAdapter.setRowSelected(v.findViewById(R.id.listBack), !added);
        } else {
            if (fragment.entries[position].getFile().isDirectory()) {
                fragment.scrollListener.cancelLoadTasks();

                // The parent of the clicked folder, which is the folder being left, is pushed only
                // when navigation actually started.
                if (fragment.navigateToFolder(fragment.entries[position].getFile(), 0))
                    fragment.folderHistory.push(fragment.entries[position].getFile().getParent());
            } else if (fragment.entries[position].getFile().isFile()) {
                // The result becomes skipRefresh, suppressing the folder reload on the next
                // resume.
                fragment.skipRefresh = FileSystemUtil.openFile(fragment.getActivity(), fragment.entries[position].getFile());
            }
        }
    }
}
