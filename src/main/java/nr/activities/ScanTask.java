/*
 * Runs the file scan off the UI thread behind a progress dialog. onPreExecute and onPostExecute
 * run on the UI thread. doInBackground scans, publishes the tree into the static sharedTree and
 * lets the category fragment build from it on the worker thread.
 */
package nr.activities;

import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;

import app.storage.util.FileScanner;

class ScanTask extends AsyncTask<Void, Void, Void> {
	final NavigationDrawerMainActivity activity;
	FileScanner scanner;
	int fileCount;

	ScanTask(NavigationDrawerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgress("Scanning system files ...");
		scanner = new FileScanner();

	}

	@Override
	protected Void doInBackground(Void... params) {
		fileCount = scanner.scanFiles();
		NavigationDrawerMainActivity.sharedTree = scanner.getTree();
		NavigationDrawerMainActivity.categoryFragment.onTreeReady(activity);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		activity.hideProgress();
		// getRootPath is the scan root, such as /mnt, so the details fragment opens at the top of
		// the tree.
		File root = new File(NavigationDrawerMainActivity.sharedTree.getRootPath());
		activity.detailFragment.openFolder(root);
		NavigationDrawerMainActivity.categoryFragment.refreshIfAttached();
		Toast.makeText(activity, "Scanned " + fileCount + " files.", Toast.LENGTH_LONG).show();

	}
}
