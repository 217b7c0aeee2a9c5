/*
 * Receives a walk's start, each visited entry, and then that entry's found children.
 */
package app.storage.util;

import java.io.File;

public interface ScanListener {
	public void onScanStart(File root);
	public void onEntryFound(File file,boolean isDirectory);
	public void onEntryVisited();
}
