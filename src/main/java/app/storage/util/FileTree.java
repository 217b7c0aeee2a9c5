/*
 * Keeps an in-memory model of the scanned tree with sizes, built by scanner callbacks and later
 * queried and trimmed. initRoot, addChild and popCurrent rely on pathStack mirroring the scanner's
 * stack, one node pushed for each File. So the node popped on each visit is that file's node, and
 * it becomes the parent for the children found next. Lookups take absolute paths and strip
 * rootPath, the parent of the scan root.
 */
package app.storage.util;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

public class FileTree {

	private TreeNode rootNode;
	String rootPath;
	TreeNode currentNode;
	LinkedList pathStack;

	public String getRootPath() {
		return new File(rootPath, rootNode.name).getPath();
	}

	
	public long getSize(File file) throws Exception {
		TreeNode n = findNode(file.getAbsolutePath());
		if (n!=null){
			return n.size;
		}else{
			throw new Exception("Node not found. Invalid node passed !!!");
		}
	}
	
	
	/**
	 * Returns true when the child is removed, or when its parent is not in the tree at all.
	 * Returns false for a null file or when the parent has no child of that name.
	 */
	public boolean removeFile(File file){
		boolean ret = false;
		if (file!=null){
			TreeNode parent = findNode(file.getParent());
			if (parent!=null){
				ArrayList children = parent.children;
				for (int i=0;i<children.size();i++){
					if (((TreeNode)children.get(i)).name.equals(file.getName())){
						TreeNode node = (TreeNode)children.remove(i);
						subtractSize(node);
						ret = true;
						break;
					}
				}
			}else{
				ret = true;
			}
		}
		return ret;
	}
	
	/**
	 * Starts at the parent, so every ancestor loses the removed subtree's size: removing a
	 * 100-byte file from mnt/a takes 100 off both a and mnt.
	 */
	void subtractSize(TreeNode node){
		TreeNode n = node.parent;
		while (n!=null){
			n.setSize(n.size - node.size);
			n = n.parent;
		}
	}
	
	/**
	 * ret holds one list per category, and keywords holds each category's extensions at the same
	 * index. A file goes to the first category whose list contains its extension, otherwise to ret
	 * at defaultSize, or nowhere when defaultSize is negative.
	 */
	public void buildSizeLists(ArrayList ret, int defaultSize, ArrayList keywords) {
		buildSizeList(rootNode, rootPath, ret, defaultSize, keywords);
	}

	private void buildSizeList(TreeNode node, String path, ArrayList ret, int defaultSize, ArrayList keywords) {
		String nodePath = path + "/" + node.name;
		if (node.isFile) {
			FileSizeEntry entry = new FileSizeEntry(node.size, nodePath);
			boolean matched = false;
			// Loop through keywords while matching
			for (int i = 0; i < keywords.size() && !matched; i++) {
				String ext = FileSystemUtil.getExtension(node.name);
				if (((ArrayList) keywords.get(i)).contains(ext)) {
					((ArrayList) ret.get(i)).add(entry);
					matched = true;
				}

			}
			if (defaultSize >= ret.size()) {
				throw new RuntimeException("FileSizeTree : Invalid default size passed =====> "+defaultSize + "  List size is ===> " + ret.size());
			}
			if (!matched && defaultSize >= 0) {
				((ArrayList) ret.get(defaultSize)).add(entry);
			}
		} else {
			for (int i = 0; i < node.children.size(); i++) {
				buildSizeList((TreeNode) node.children.get(i), nodePath, ret, defaultSize, keywords);
			}
		}
	}

	/**
	 * Pushing the node keeps pathStack aligned with the scanner, which pushes the same File just
	 * before reporting it.
	 */
	void addChild(File file) {
		TreeNode child = new TreeNode(file.getName(), file.getAbsolutePath());
		child.parent = currentNode;
		currentNode.children.add(child);
		pathStack.push(child);
	}

	void initRoot(File root) {
		this.rootPath = root.getParent();
		rootNode = new TreeNode(root.getName(), root.getAbsolutePath());
		pathStack = new LinkedList();
		pathStack.push(rootNode);
	}

	void popCurrent() {
		currentNode = (TreeNode) pathStack.poll();
	}

	/**
	 * Assumes path starts with rootPath. With rootPath /, the path /mnt/sdcard/ becomes
	 * mnt/sdcard, which is then matched name by name from the root node.
	 */
	public TreeNode findNode(String path) {
		if (rootPath != null) {
			path = path.substring(rootPath.length());
			if (path.startsWith(File.separator)) {
				path = path.substring(1);
			}
		}
		if (path.lastIndexOf(File.separator) == path.length() - 1) {
			path = path.substring(0, path.length() - 1);
		}
		return findNode(rootNode, path);
	}

	private TreeNode findNode(TreeNode rootnode, String rPath) {
		TreeNode n = null;
		String thisNodeName = null, childName = null;
		int index = rPath.indexOf(File.separator);
		if (index != -1) {
			thisNodeName = rPath.substring(0, index);
		} else {
			thisNodeName = rPath;
		}

		if (index != -1) {
			childName = rPath.substring(index + 1);
		} else {
			childName = null;
		}

		if (rootnode.name.equals(thisNodeName)) {
			if (childName != null) {
				for (int i = 0; i < rootnode.children.size(); i++) {
					n = findNode((TreeNode) rootnode.children.get(i), childName);
					if (n != null) {
						break;
					}
				}

			} else {
				n = rootnode;
			}

		}

		return n;
	}

	

	public ArrayList findByNames(String[] names) {
		ArrayList ret = new ArrayList();
		return findByNames(getRootNode(), names, ret);

	}

	private ArrayList findByNames(TreeNode rootnode, String[] names, ArrayList ret) {
		for (int i = 0; i < names.length; i++) {
			if (rootnode.name.equals(names[i])) {
				ret.add(rootnode);
				break;
			}
		}

		for (int i = 0; i < rootnode.children.size(); i++) {
			findByNames((TreeNode) rootnode.children.get(i), names, ret);
		}

		return ret;
	}

	/**
	 * With rootPath /, a.txt under sdcard under root mnt collects txt.a, then /dracds, then /tnm/
	 * from getRootPath; reversed, that gives /mnt/sdcard/a.txt. For the root node itself, just its
	 * name is returned.
	 */
	public String getNodePath(TreeNode node) {
		TreeNode n = node.parent;
		// The path is collected reversed and flipped at the end
		String nodeString = new StringBuffer(node.name).reverse().toString();
		while (n != null) {
			if (n.parent == null) {
				nodeString += new StringBuffer(getRootPath() + "/").reverse().toString();
				break;
			}
			nodeString += new StringBuffer(n.name + "/").reverse().toString();
			n = n.parent;
		}
		nodeString = new StringBuffer(nodeString).reverse().toString();

		logDebug("Node Path returned ===> " + nodeString);
		return nodeString;

	}
	
	public void updateSizes(){
		updateSizes(rootNode);
	}
	
	/**
	 * Post-order sum added in place into each directory's own size, so it expects directory sizes
	 * to still be zero, as TreeNode leaves them.
	 */
	private long updateSizes(TreeNode root) {
		for (int i=0;i<root.children.size();i++){
			TreeNode n = (TreeNode)root.children.get(i);
			root.size += updateSizes(n);
		}
		return root.size;
	}

	static void logDebug(String msg) {
	}
	
	public TreeNode getRootNode(){
		return rootNode;
	}

}
