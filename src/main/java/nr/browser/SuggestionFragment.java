/*
 * Lists cleanup suggestions found in the file tree: one merged row for all folders named cache,
 * plus one row per thumbnail folder, each with its size. The delete icon switches between mode
 * 1010 and mode 1011. In mode 1011, item clicks build a selection keyed by row position, and a
 * confirmed deletion runs DeleteCacheGroupsTask, which uses this fragment's progress dialog and
 * calls loadCacheGroups when done. The groups are reloaded on every resume.
 */
package nr.browser;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

import nr.images.DialogHelper;
import app.storage.util.FileTree;
import app.storage.util.TreeNode;
import app.storage.util.TreeProvider;
import nr.pie.PieChart;
import nrapps.android.storagetree.R;

public class SuggestionFragment extends ResumableFragment
{
	/**
	 * Exact folder names searched in the tree; "cache" folders are merged into one row, while the
	 * other two names each give separate rows.
	 */
	final static String[] cacheFolderNames = new String[] {
			".thumbnail", ".thumbnails", "cache"
	};
	
	ListView listView;
	SuggestionAdapter adapter;
	
	int[] categoryColors;
	
	TreeProvider treeProvider;
	
	/**
	 * CacheGroup rows in display order, with index 0 the merged cache group. Each load replaces
	 * the list rather than editing it, and it is null before the first load.
	 */
	ArrayList cacheGroups;
	
	ProgressDialog progressDialog;
	
	ImageView deleteIcon;
	// 1010 = normal mode, 1011 = delete (selection) mode
	int mode;
	/**
	 * Keys are row positions of selected groups, and deselected rows are removed so size() counts
	 * only selected ones.
	 */
	SparseBooleanArray selectedItems;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.suggestion_fragment, container, false);
		
		categoryColors = PieChart.getPaletteColors();
		this.listView = (ListView) view.findViewById(R.id.listView);
		deleteIcon = (ImageView) view.findViewById(R.id.deleteIcon);
		
		deleteIcon.setOnClickListener(new DeleteButtonListener(this));
		
		adapter = new SuggestionAdapter(this, getActivity());
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(new SuggestionItemClickListener(this));
		
		return view;
	}

	@Override
	public void markResumed()
	{
		super.markResumed();
		// Reloads on every resume so the rows match the current tree; skipped while detached.
		if (getActivity() != null) loadCacheGroups();
	}
	
	/**
	 * Returns false and does nothing unless the fragment is resumed and in delete mode. Otherwise
	 * it leaves the mode at once when nothing is selected, or shows a confirmation dialog, and
	 * returns true in both cases before the user answers.
	 */
	public boolean exitDeleteMode()
	{
		if (!isMarkedResumed() || mode != 1011) return false;
		
		if (selectedItems.size() > 0)
		{
			DialogHelper.showDialog(getActivity(), "Confirm", "Some files are selected !!! Sure to exit delete mode ?", "Yes", "No", new ConfirmResetListener(this), false);
		}
		else
		{
			resetDeleteMode();
		}
		
		return true;
	}
	
	/**
	 * Reloading makes the rows redraw without highlights.
	 */
	final void resetDeleteMode()
	{
		clearDeleteMode();
		loadCacheGroups();
	}
	
	/**
	 * Does not refresh the list itself; after a deletion the task's own reload redraws the rows.
	 */
	final void clearDeleteMode()
	{
		// Null only the field here; DeleteCacheGroupsTask keeps its own reference to the selection.
		selectedItems = null;
		mode = 1010;
		deleteIcon.setImageResource(R.drawable.delete_violet);
	}
	
	/**
	 * Help texts: index 0 for the merged cache row, index 1 for every thumbnail row.
	 */
	static final String[] cacheDescriptions = new String[] {
		"Cache files are temporary files created by apps. You can safely delete them to recover more storage and speed up your device "
		+ "by having less files without breaking any app.",
		"These files are created by some apps to speed up the loading of image previews that you see while browsing photos on your device."
		+ " You can safely delete them as they will be recreated the next time you open the app which created them."
	};
	
	
	public void setTreeProvider(TreeProvider treeProvider)
	{
		this.treeProvider = treeProvider;
	}
	
	/**
	 * Returns silently, keeping the old rows, unless a provider with a ready tree exists. Node
	 * sizes are divided by 1024 into KB; for example, 2097152 becomes 2048 KB and shows as 2 MB.
	 */
	public void loadCacheGroups()
	{
		if (treeProvider == null)
		{
			logDebug("Tree interface null !!! Returning ...");
			return;
		}
		
		FileTree tree = treeProvider.getTree();
		
		if (tree == null)
		{
			logDebug("Tree is not prepared and is null !!! Returning ...");
			return;
		}
		
		ArrayList list = tree.findByNames(cacheFolderNames);
		
		logDebug("Number of searches nodes ===> " + list.size());
		
		cacheGroups = new ArrayList();
		// Added first even when nothing matches, so row 0 exists after every load.
		CacheGroup directCacheFolderGroup = new CacheGroup("Cache files");
		cacheGroups.add(directCacheFolderGroup);
		
		for (TreeNode entry : (ArrayList<TreeNode>) list)
		{
			double size = entry.getSize() / 1024.0;
			String nodePath = tree.getNodePath(entry);
			
			if (entry.getName().equals("cache"))
			{
				directCacheFolderGroup.size += size;
				directCacheFolderGroup.paths.add(nodePath);
			}
			else
			{
				CacheGroup cacheGroup = new CacheGroup(entry.getName(), nodePath, size);
				cacheGroups.add(cacheGroup);
			}
		}
		
		logDebug("bubndle data size ====> " + cacheGroups.size());
		
		adapter.notifyDataSetChanged();
	}
	
	static void logDebug(String msg)
	{
		System.out.println("SuggestionFragment : " + msg);
	}
	
	void showProgress(String message)
	{
		if (getActivity() != null)
		{
			// Skipped while detached. The dialog cannot be cancelled, so it stays until
			// hideProgress.
			progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			progressDialog.setTitle("Wait");
			progressDialog.setMessage(message);
			progressDialog.show();
		}
	}
	
	void hideProgress()
	{
		// Safe to call when no dialog was shown, since a skipped showProgress leaves the field
		// null.
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.cancel();
			progressDialog = null;
		}
	}
}
