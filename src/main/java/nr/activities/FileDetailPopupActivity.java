/*
 * Shows the files of one category, chosen by the MODE extra, in a FileDetailsFragment. It reads
 * the category list from the main activity's static PieChartFragment and serves the static shared
 * tree through getTree. So it works only while the main activity's scan results are in memory.
 */
package nr.activities;

import android.os.Bundle;
import android.view.MenuItem;

import java.util.ArrayList;

import nr.browser.FileDetailsFragment;
import nr.browser.PieChartFragment;
import app.storage.util.FileSizeEntry;
import app.storage.util.FileTree;
import app.storage.util.TreeProvider;
import nr.images.SortUtils;

import nrapps.android.storagetree.R;

public class FileDetailPopupActivity extends BannerAdActivity implements TreeProvider {

	PieChartFragment categoryFragment;
	private FileDetailsFragment detailFragment;
	int mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			logDebug("onCreate called");
			getActionBar().setDisplayHomeAsUpEnabled(true);
			Bundle bundle = getIntent().getExtras();
			mode = bundle.getInt("MODE");
			categoryFragment = NavigationDrawerMainActivity.categoryFragment;

			setContentView(R.layout.file_detail_popup_activity);
			detailFragment = new FileDetailsFragment();
			Bundle b = new Bundle();
			b.putInt("MODE", 1011);
			detailFragment.setArguments(b);
			getSupportFragmentManager().beginTransaction().add(R.id.frag_container, detailFragment).commit();

			// Copies the category's entries into an array and sorts it with
			// SortUtils.sortDescending before the fragment gets them. The fragment is marked
			// resumed directly, since no section switching happens here.
			setTitle(categoryFragment.getCategoryName(mode));
			ArrayList models = categoryFragment.getCategoryFiles(mode);
			FileSizeEntry[] entries = new FileSizeEntry[models.size()];
			for (int i = 0; i < entries.length; i++) {
				entries[i] = (FileSizeEntry) models.get(i);
			}
			SortUtils.sortDescending(entries);
			detailFragment.setStorage(this);
			detailFragment.setEntries(entries);
			detailFragment.markResumed();
			logDebug("Done displaying data");

		} else {
			// Recreated after the process was killed: close instead
			this.finish();
		}

	}

	@Override
	public void onBackPressed() {
		// The fragment gets the first chance to consume back; otherwise the popup closes.
		if (!detailFragment.handleBackPressed()) {
			this.finish();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret;
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			ret = true;
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			logDebug("Ret val ====> " + ret);
		}
		return ret;
	}

	private static void logDebug(String msg) {
		System.out.println("FileDetailPopupActivity : " + msg);
	}

	@Override
	public FileTree getTree() {
		return NavigationDrawerMainActivity.sharedTree;
	}
	
	@Override
	public void onRescanRequested() {
		// NA here
	}
}
