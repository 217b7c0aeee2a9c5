/*
 * Walks the file system depth-first from a storage root and counts regular files. scanTree keeps a
 * stack of pending entries: each popped entry goes to onFileVisited and then to the listener's
 * onEntryVisited. Unless the entry is a regular file or excluded, its children are then pushed and
 * reported through onEntryFound. That visit-then-children order is what lets a listener mirror the
 * walk.
 */
package app.storage.util;

import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;

public abstract class BaseFileScanner {
	/**
	 * isExcluded matches these by exact path, so these directories are visited but their contents
	 * are never listed.
	 */
	final static String[] excludedPrefixes = { "/sys", "/proc", "/cache", "/dev", "/config", "/etc", "/efs", "/acct", "/d", "/factory", "/vendor", "/system", "/storage/emulated", "/storage/removable",
			"/storage/remote" };
	static ArrayList excludedFiles;
	private String logTag = "ScanFileSystem";

	public int scan(ScanListener listener) {
		File rootDir;
		// Sony devices try /storage and then /mnt; others try /mnt and then /storage. A missing or
		// unlistable first choice falls back to the other, and a missing fallback means starting
		// at /.
		String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
		if (manufacturer.contains("sony")) {
			rootDir = new File("/storage");
			if (!rootDir.exists() || rootDir.listFiles() == null) {
				rootDir = new File("/mnt");
			}
		} else {
			rootDir = new File("/mnt");
			if (!rootDir.exists() || rootDir.listFiles() == null) {
				rootDir = new File("/storage");
			}
		}
		if (!rootDir.exists()) {
			rootDir = new File("/");
		}
		return scanTree(rootDir, listener);
	}

	private int scanTree(File rootDir, ScanListener listener) {
		LinkedList queue = new LinkedList();
		// Stays -1 when the root is null or missing.
		int count = -1;
		if (rootDir != null && rootDir.exists()) {
			queue.push(rootDir);
			if (listener != null) {
				listener.onScanStart(rootDir);
			}
			count = 0;
			while (!queue.isEmpty()) {
				File thisFile = (File) queue.pollFirst();
				onFileVisited(thisFile);
				if (listener != null) {
					listener.onEntryVisited();
				}
				// Anything that is not a regular file, including special entries, is treated as a
				// directory.
				boolean isDirectory = !thisFile.isFile();
				if (!isDirectory) {
					count++;
				}
				if (isDirectory && !isExcluded(thisFile)) {
					File[] files = thisFile.listFiles();
					for (int i = 0; files != null && i < files.length; i++) {
						queue.push(files[i]);
						if (listener != null) {
							listener.onEntryFound(files[i], !files[i].isFile());
						}
					}
				}

			}

		}
		return count;

	}

	protected abstract void onFileVisited(File file);

	public static boolean isExcluded(File file) {
		boolean match = false;
		String fileAbsPath = file.getAbsolutePath();
		for (File excludedFile : (ArrayList<File>) getExcludedFiles()) {
			if (fileAbsPath.equals(excludedFile.getAbsolutePath())) {
				match = true;
				break;
			}
		}
		return match;
	}

	private static ArrayList getExcludedFiles() {
		if (excludedFiles == null) {
			excludedFiles = new ArrayList();
			for (String str : excludedPrefixes) {
				File file = new File(str);
				excludedFiles.add(file);
			}
		}
		return excludedFiles;
	}

}
