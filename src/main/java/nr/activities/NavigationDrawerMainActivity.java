/*
 * Main screen: hosts the file details, category and suggestion fragments in one container,
 * switched from a navigation drawer, and starts a background ScanTask when created. The scan fills
 * the static sharedTree, which both this activity and the category popup serve through getTree.
 * The static instance and categoryFragment let ScanTask, TreeFileRemover and the popup reach these
 * objects. fragmentMap and switchSection use indices 0, 2 and 3 for the three fragments, and
 * currentFragment tracks the resumed one.
 */
package nr.activities;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseArray;
import android.view.MenuItem;
import android.widget.ScrollView;

import java.io.File;
import java.util.List;

import nr.browser.FileDetailsFragment;
import nr.browser.PieCategoryListener;
import nr.browser.PieChartFragment;
import nr.browser.ResumableFragment;
import nr.browser.SuggestionFragment;
import app.storage.util.FileTree;
import app.storage.util.TreeProvider;
import nr.images.DialogHelper;
import nr.views.NrScrollDisabledListView;

import nrapps.android.storagetree.R;

/**
 * Main activity
 */
public class NavigationDrawerMainActivity extends BannerAdActivity implements TreeProvider, PieCategoryListener {

	static NavigationDrawerMainActivity instance;
	ProgressDialog progressDialog;
	FileDetailsFragment detailFragment;
	FileDetailsFragment historyFragment;
	SuggestionFragment suggestionFragment;
	static PieChartFragment categoryFragment;
	ResumableFragment currentFragment;
	SparseArray fragmentMap;

	/**
	 * Pauses the previously resumed fragment before resuming the one stored at index, so only one
	 * is marked resumed; index must be a key present in fragmentMap.
	 */
	void showFragment(int index) {
		if (currentFragment != null) {
			currentFragment.markPaused();
		}
		currentFragment = (ResumableFragment) fragmentMap.get(index);
		currentFragment.markResumed();
	}

	static FileTree sharedTree;

	/**
	 * Must run after setContentView, since every view here is looked up in that layout. The first
	 * list starts with row 0 selected, matching the details fragment shown first.
	 */
	private void initDrawer() {
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (NrScrollDisabledListView) findViewById(R.id.drawer_list);
		secondDrawerList = (NrScrollDisabledListView) findViewById(R.id.drawer_list2);
		drawerContent = (ScrollView) findViewById(R.id.drawer_content);

		drawerAdapter = new NavigationDrawerListAdapter(this, drawerTitles, drawerIcons, true);
		drawerAdapter.setSelectedPosition(0);
		drawerList.setAdapter(drawerAdapter);
		drawerList.setOnItemClickListener(new DrawerItemClickListener(this));

		secondDrawerAdapter = new NavigationDrawerListAdapter(this, secondDrawerTitles, secondDrawerIcons, false);
		secondDrawerList.setAdapter(secondDrawerAdapter);
		secondDrawerList.setOnItemClickListener(new RateFeedbackClickListener(this));

	}

	ScrollView drawerContent;
	NrScrollDisabledListView drawerList;
	NavigationDrawerListAdapter drawerAdapter;
	private NrScrollDisabledListView secondDrawerList;
	private NavigationDrawerListAdapter secondDrawerAdapter;
	/**
	 * drawer layout
	 */
	DrawerLayout drawerLayout;

	/**
	 * drawer toggle
	 */
	ActionBarDrawerToggle drawerToggle;

	/**
	 * The order must match switchSection positions 0 to 2 and the icon array beside it.
	 */
	private final static String[] drawerTitles = { "File details", "Category details", "Suggestions" };
	private final static int[] drawerIcons = { R.drawable.ic_all_files, R.drawable.ic_pie_chart_small, R.drawable.ic_suggestion };
	/**
	 * Rows 0 and 1 map to the rate and feedback actions by id in RateFeedbackClickListener.
	 */
	private final static String[] secondDrawerTitles = { "Rate This App", "Feedback" };
	private final static int[] secondDrawerIcons = { R.drawable.ic_rate_app, R.drawable.ic_feedback };
	public static NavigationDrawerMainActivity getInstance() {
		return instance;
	}

	@Override
	@TargetApi(14)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
			// Launched again from the launcher while a task is already running
			finish();
			return;
		}
		instance = this;

		setContentView(R.layout.navigation_drawer_main_activity_layout);
		fragmentMap = new SparseArray();
		setTitle("File Details");
		initDrawer();

		// The fragments are created and registered before setupFragments adds them and before
		// startScan, because ScanTask calls categoryFragment and detailFragment.
		categoryFragment = new PieChartFragment();
		categoryFragment.setListener(this);
		detailFragment = new FileDetailsFragment();
		detailFragment.setStorage(this);
		suggestionFragment = new SuggestionFragment();
		suggestionFragment.setTreeProvider(this);

		fragmentMap.put(0, detailFragment);
		fragmentMap.put(2, categoryFragment);
		fragmentMap.put(3, suggestionFragment);
		showFragment(0);
		// Set before setupFragments adds the fragment to the manager.
		Bundle b = new Bundle();
		b.putInt("MODE", 1010);
		detailFragment.setArguments(b);

		setupFragments();

		startScan();

		// Created after the scan starts, but onPostCreate and onConfigurationChanged use it, so it
		// must exist by the end of onCreate.
		drawerToggle = new DrawerToggle(this, this, drawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close);
		// Set the drawer toggle as the DrawerListener
		drawerLayout.setDrawerListener(drawerToggle);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		// setHomeButtonEnabled exists only from API level 14 on.
		if (Build.VERSION.SDK_INT >= 14) {
			getActionBar().setHomeButtonEnabled(true);
		}

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggles
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes home-button taps to open or close the drawer.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		// Handle action buttons
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// The current fragment's back handling runs first. The exit dialog appears only when that
		// fragment has nothing to undo, or when the category fragment is showing.
		boolean show = false;
		if (currentFragment.equals(detailFragment)) {
			if (!detailFragment.handleBackPressed()) {
				show = true;
			}
		} else if (currentFragment.equals(historyFragment)) {
			if (!historyFragment.handleBackPressed()) {
				show = true;
			}
		} else if (currentFragment.equals(suggestionFragment)) {
			if (!suggestionFragment.exitDeleteMode()) {
				show = true;
			}
		} else {
			show = true;
		}
		if (show) {
			DialogHelper.showDialog(this, "Exit !!!", "Sure to exit ?", "Yes", "No", new ExitClickListener(this), false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so the static helpers stop touching this activity's fragments once it is gone. A
		// finished duplicate leaves the running activity in place.
		if (instance == this)
			instance = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Builds a new non-cancelable dialog on each call; hideProgress dismisses only the last one
	 * built.
	 */
	final void showProgress(String message) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("Wait");
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();

	}

	final void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

	}

	private void startScan() {
		new ScanTask(this).execute();
	}

	/**
	 * Removes any fragments the manager already holds, such as ones restored with saved state, so
	 * the container holds only the three new fragments. The category and suggestion fragments
	 * start hidden.
	 */
	private void setupFragments() {
		FragmentManager fragMgr = getSupportFragmentManager();
		@SuppressWarnings("unchecked")
		List<Fragment> frags = fragMgr.getFragments();
		if (frags != null) {
			for (Fragment frag : frags) {
				fragMgr.beginTransaction().remove(frag).commit();
			}
		}

		fragMgr.beginTransaction().add(R.id.content_frame, detailFragment).add(R.id.content_frame, categoryFragment).add(R.id.content_frame, suggestionFragment).hide(categoryFragment).hide(suggestionFragment).commit();
		
	}

	/**
	 * Maps drawer position to fragment and fragmentMap index: 0 to details at 0, 1 to categories
	 * at 2, 2 to suggestions at 3. All three are hidden and the chosen one shown in one
	 * transaction; then resume tracking follows and the drawer closes.
	 */
	void switchSection(int position) {
		int fragmentIndex = -1;
		ResumableFragment fragment = null;

		switch (position) {
		case 0:
			fragment = detailFragment;
			fragmentIndex = 0;
			setTitle("File Details");
			break;
		case 1:
			fragment = categoryFragment;
			fragmentIndex = 2;
			setTitle("Category Details");

			// Only the category and suggestion sections clear the subtitle.
			getActionBar().setSubtitle(null);

			break;
		case 2:
			fragment = suggestionFragment;
			fragmentIndex = 3;
			setTitle("Suggestions");

			getActionBar().setSubtitle(null);
			break;
		}

		FragmentManager fragmentManager = getSupportFragmentManager();

		logDebug("mCurrentFrag ====> " + currentFragment);
		logDebug("fragment ====> " + fragment);

		fragmentManager.beginTransaction().hide(detailFragment).hide(categoryFragment).hide(suggestionFragment).show(fragment).commit();
		showFragment(fragmentIndex);
		drawerLayout.closeDrawer(drawerContent);

	}

	void logDebug(String msg) {
		System.out.println("FileDetailsActivity : " + msg);
	}

	

	@Override
	public FileTree getTree() {
		return sharedTree;
	}

	@Override
	public void onRescanRequested() {
		startScan();
	}
	
	/**
	 * Does nothing once the activity is gone, since instance is then null.
	 */
	public static void removeFromCategories(File file){
		if (getInstance()!=null){
			categoryFragment.removeFile(file);
		}
	}

	/**
	 * Rebuilds the category data from this activity's tree, then redraws.
	 */
	public static void refreshCategories(){
		if (getInstance()!=null){
			categoryFragment.onTreeReady(getInstance());
			categoryFragment.updateViews();
		}
	}
	
	/**
	 * The popup reads the category from the static categoryFragment, so only the mode travels in
	 * the intent.
	 */
	@Override
	public void onCategorySelected(PieChartFragment category, int mode) {
		Intent intent = new Intent(this,FileDetailPopupActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("MODE", mode);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
