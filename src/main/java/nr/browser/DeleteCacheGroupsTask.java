/*
 * Deletes the selected cleanup groups off the UI thread, with a progress dialog around the work.
 * onPreExecute shows the dialog. doInBackground walks the fragment's group list and passes each
 * path of every selected group to TreeFileRemover. onPostExecute calls refreshCategories, hides
 * the dialog and rebuilds the group list so the removed rows disappear.
 */
package nr.browser;

import android.os.AsyncTask;
import android.util.SparseBooleanArray;

import java.io.File;

import nr.activities.NavigationDrawerMainActivity;
import app.storage.util.TreeFileRemover;

public class DeleteCacheGroupsTask extends AsyncTask<Void, Void, Void>
{
	final SuggestionFragment fragment;
	SparseBooleanArray selectedItems;
	
	public DeleteCacheGroupsTask(SuggestionFragment fragment, SparseBooleanArray selectedItems)
	{
		super();
		this.fragment = fragment;
		this.selectedItems = selectedItems;
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		fragment.showProgress("Deleting items ...");
	}
	
	@Override
	protected Void doInBackground(Void... params) 
	{
		deleteChecked(selectedItems);
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) 
	{
		super.onPostExecute(result);
		
		NavigationDrawerMainActivity.refreshCategories();
		fragment.hideProgress();
		fragment.loadCacheGroups();
	}
	
	private void deleteChecked(SparseBooleanArray checkedItems)
	{
		if (checkedItems != null && checkedItems.size() > 0)
		{
			// Selection keys are row positions, so key i matches cacheGroups index i; keys that
			// are absent read as false.
			for (int i = 0; i < fragment.cacheGroups.size(); i++)
			{
				if (checkedItems.get(i)) deleteGroup(i);
			}
		}
	}
	
	private void deleteGroup(int groupIndex)
	{
		// A group can hold several paths, as the merged cache group does, and each one is removed.
		CacheGroup cacheGroup = (CacheGroup) fragment.cacheGroups.get(groupIndex);
		for (int i = 0; i < cacheGroup.paths.size(); i++)
		{
			String path = (String) cacheGroup.paths.get(i);
			TreeFileRemover.removeFile(new File(path), fragment.treeProvider, (NavigationDrawerMainActivity) fragment.getActivity());
		}
	}
}
