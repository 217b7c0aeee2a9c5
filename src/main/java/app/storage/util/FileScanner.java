/*
 * Builds a FileTree while BaseFileScanner walks the disk. The scan root becomes the tree root, and
 * each found entry is added under the node currently being visited. Once the walk ends, directory
 * sizes are summed.
 */
package app.storage.util;

import java.io.File;

public class FileScanner extends BaseFileScanner implements ScanListener {

	FileTree tree = new FileTree();

	@Override
	protected void onFileVisited(File file) {

	}

	public int scanFiles() {
		int numFiles = super.scan(this);
		log("Number of files scanned in system ==========>  " + numFiles);
		tree.updateSizes();
		return numFiles;
	}

	public FileTree getTree() {
		return tree;
	}

	private void log(String msg) {
	}

	@Override
	public void onScanStart(File root) {
		tree.initRoot(root);
	}

	@Override
	public void onEntryVisited() {
		tree.popCurrent();
	}

	@Override
	public void onEntryFound(File file, boolean isDirectory) {
		tree.addChild(file);
	}

}
