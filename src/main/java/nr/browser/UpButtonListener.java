/*
 * Moves up one folder by popping the last pushed parent path from the fragment's history and
 * reloading it, after cancelling pending thumbnail loads. While in delete mode, or when the
 * history is empty, it only shows a toast.
 */
package nr.browser;

import android.view.View;
import android.widget.Toast;

import java.io.File;

class UpButtonListener implements View.OnClickListener {
    final FileDetailsFragment fragment;

    UpButtonListener(FileDetailsFragment f) {
        fragment = f;
    }

    public void onClick(View v) {
        if (!fragment.deleteMode) {
            if (fragment.folderHistory.empty()) {
                FileDetailsFragment.logMessage("Up folder pressed. Browsing history empty");
                Toast.makeText(fragment.getActivity(), "Top level reached !!!", Toast.LENGTH_SHORT).show();
            } else {
                fragment.scrollListener.cancelLoadTasks();
                String path = (String) fragment.folderHistory.pop();
                fragment.browseFolder(new File(path));
            }
        } else {
            Toast.makeText(fragment.getActivity(), "Inside delete mode !!!!", Toast.LENGTH_SHORT).show();
        }
    }
}
