/*
 * One scanned entry. The path is read only in the constructor to record size and kind, so anything
 * that is not a regular file becomes a directory of size zero until FileTree.updateSizes sums its
 * children.
 */
package app.storage.util;

import java.io.File;
import java.util.ArrayList;

public class TreeNode {

	TreeNode parent;
	String name;
	ArrayList children;
	long size;
	boolean isFile;

	public TreeNode(String name, String path) {
		this.name = name;
		children = new ArrayList();
		File f = new File(path);
		if (!f.isFile()) {
			size = 0;
			isFile = false;
		} else {
			size = f.length();
			isFile = true;
		}
	}

	public String getName() {
		return name;
	}
	
	public long getSize(){
		return size;
	}
	
	public void setSize(long newSize){
		size = newSize;
	}
}
