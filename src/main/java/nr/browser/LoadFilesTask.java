/*
 * Builds the entries for one folder listing off the main thread and installs them on the fragment
 * afterwards, with a progress bar showing meanwhile. Exceptions from buildEntries are caught and
 * turn into a null result, which brings up the rescan dialog instead of changing the list.
 */
package nr.browser;

import android.os.AsyncTask;
import android.view.View;

import java.io.File;

import app.storage.util.FileSizeEntry;

class LoadFilesTask extends AsyncTask<Void, Void, FileSizeEntry[]> {
    final FileDetailsFragment fragment;

    File[] files;
    int selectedPosition;

    public LoadFilesTask(FileDetailsFragment fragment, File[] files, int selectedPosition) {
        super();
        this.fragment = fragment;
        this.files = files;
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected FileSizeEntry[] doInBackground(Void... params) {
        FileSizeEntry[] entries = null;
        try {
            entries = fragment.buildEntries(files);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entries;
    }

    @Override
    protected void onPostExecute(FileSizeEntry[] result) {
        super.onPostExecute(result);
        fragment.progressBar.setVisibility(View.GONE);
        if (result == null)
            fragment.showRescanError();
        else {
            fragment.entries = result;
            fragment.listAdapter.refresh();
            // Scrolls to the requested row after the refresh; every caller shown passes 0.
            fragment.fileList.setSelection(selectedPosition);
        }
    }
}
