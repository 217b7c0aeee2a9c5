/*
 * Deletes the selected entries on a background thread, then brings the fragment's list up to date.
 * Selection keys are row positions into fragment.entries. Each file that is deleted is recorded in
 * deletedKeys and also removed from the storage tree and from the categories. In browsing mode the
 * folder is reloaded from disk afterwards. In mode 1011 the surviving entries are copied into a
 * shorter array and installed directly. An error message follows when fewer files were removed
 * than were selected.
 */
package nr.browser;

import android.os.AsyncTask;
import android.util.SparseBooleanArray;
import android.view.View;

import java.io.File;

import nr.activities.NavigationDrawerMainActivity;
import app.storage.util.FileSizeEntry;
import app.storage.util.FileSystemUtil;
import nr.images.DialogHelper;

class DeleteFilesTask extends AsyncTask<Void, Void, FileSizeEntry[]> {
    SparseBooleanArray selection;
    SparseBooleanArray deletedKeys;
    final FileDetailsFragment fragment;

    public DeleteFilesTask(FileDetailsFragment fragment, SparseBooleanArray selection) {
        super();
        this.fragment = fragment;
        this.selection = selection;
        deletedKeys = new SparseBooleanArray();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected FileSizeEntry[] doInBackground(Void... params) {
        // An empty selection returns the current entries unchanged.
        if (selection.size() == 0)
            return fragment.entries;
        for (int i = 0; i < fragment.entries.length; i++) {
            if (selection.get(i)) {
                if (deleteFile(fragment.entries[i].getFile()))
                    deletedKeys.put(i, true);
            }
        }
        FileSizeEntry[] newEntries = null;
        // Only the delete-only list rebuilds its array here; in mode 1010 the result stays null
        // because onPostExecute reloads the folder instead.
        if (fragment.mode == 1011)
            newEntries = collectKept(deletedKeys.size());
        return newEntries;
    }

    @Override
    protected void onPostExecute(FileSizeEntry[] result) {
        super.onPostExecute(result);
        fragment.progressBar.setVisibility(View.INVISIBLE);
        if (fragment.mode == 1010)
            fragment.browseFolder(fragment.currentFolder);
        else {
            fragment.entries = result;
            fragment.listAdapter.refresh();
        }

        NavigationDrawerMainActivity.refreshCategories();
        if (deletedKeys.size() < selection.size() && fragment.getActivity() != null)
            DialogHelper.showMessage(fragment.getActivity(), "Error deleting !!!", "From Kitkat onwards, content on SDCARD cannot be deleted from any App. Please delete content of sdcard from PC.");
    }

    private boolean deleteFile(File file) {
        boolean toReturn = FileSystemUtil.deletePath(file.getAbsolutePath());
        if (toReturn) {
            fragment.storage.getTree().removeFile(file);
            NavigationDrawerMainActivity.removeFromCategories(file);
        }
        return toReturn;
    }

    /**
     * Example: five entries with rows 1 and 3 deleted give a three-element array holding rows 0, 2
     * and 4 in their old order; j is pre-incremented from -1.
     */
    private FileSizeEntry[] collectKept(int numDeleted) {
        FileSizeEntry[] newEntries = null;
        if (numDeleted <= 0)
            newEntries = fragment.entries;
        else {
            if (fragment.mode == 1011) {
                newEntries = new FileSizeEntry[fragment.entries.length - numDeleted];
                int j = -1;
                for (int i = 0; i < fragment.entries.length; i++) {
                    if (!deletedKeys.get(i))
                        newEntries[++j] = fragment.entries[i];
                }
            }
        }
        return newEntries;
    }
}
