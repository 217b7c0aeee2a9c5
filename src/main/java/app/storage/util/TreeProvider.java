/*
 * Gives fragments the shared scan tree and a way to ask for a fresh scan.
 */
package app.storage.util;

public interface TreeProvider {
	
	public FileTree getTree();
	
	public void onRescanRequested();

}
