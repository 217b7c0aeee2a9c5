/*
 * Deletes a path from disk and, only if that succeeds, drops it from the provider's FileTree and
 * from the main activity's category lists.
 */
package app.storage.util;

import java.io.File;

import nr.activities.NavigationDrawerMainActivity;

public class TreeFileRemover {
	
	public static boolean removeFile(File file,TreeProvider treeProvider,NavigationDrawerMainActivity activity){
		boolean ret = FileSystemUtil.deletePath(file.getAbsolutePath());
		if (ret){
			treeProvider.getTree().removeFile(file);
			NavigationDrawerMainActivity.removeFromCategories(file);
		}
				
		return ret;
	}

}
