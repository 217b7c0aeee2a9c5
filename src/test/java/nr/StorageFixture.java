package nr;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.storage.util.FileScanner;
import app.storage.util.FileTree;
import nr.activities.NavigationDrawerMainActivity;
import nrapps.android.storagetree.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app launched over /storage, where the scan roots for a Sony maker, with its AsyncTasks run on
 * demand; tests make a small folder tree there, which remove() deletes, and /storage if it was made.
 */
public class StorageFixture {
	public static final File STORAGE = new File("/storage");
	public final File root = new File(STORAGE, "nrtest");
	private final boolean madeStorage = !STORAGE.exists();
	private final PausedExecutorService executor = new PausedExecutorService();

	public StorageFixture() {
		ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Sony");
		ShadowPausedAsyncTask.overrideExecutor(executor);
	}

	/** Writes a file of the given size in KB, making its folders. */
	public File file(String path, int kb) throws IOException {
		File f = new File(root, path);
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(new byte[kb * 1024]);
		}
		return f;
	}

	/**
	 * A folder no delete can remove: deep inside it lies a path longer than the system allows, so
	 * its last entry can't be deleted and every folder above it stays non-empty.
	 */
	public File undeletable(String path) throws Exception {
		File dir = new File(root, path);
		dir.mkdirs();
		sh("cd \"$0\" && n=$(printf '%0200d' 0) && for i in $(seq 22); do mkdir $n && cd -P $n; done && touch f", dir.getPath());
		return dir;
	}

	/** The tree a scan of /storage builds. */
	public static FileTree scan() {
		FileScanner scanner = new FileScanner();
		scanner.scanFiles();
		return scanner.getTree();
	}

	public ActivityController<NavigationDrawerMainActivity> launch() {
		return Robolectric.buildActivity(NavigationDrawerMainActivity.class).setup();
	}

	/** Runs background work and the main looper until neither has anything left. */
	public void drain() {
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		} while (executor.runAll() > 0);
	}

	/** Lets another app stand in for the given action, data scheme and type. */
	public static void installHandler(String action, String scheme, String type) throws Exception {
		ComponentName handler = new ComponentName("other.app", "other.app.Handler");
		IntentFilter filter = new IntentFilter(action);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme(scheme);
		if (type != null)
			filter.addDataType(type);
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addActivityIfNotPresent(handler);
		packages.addIntentFilterForActivity(handler, filter);
	}

	/** A row as "name size". */
	public static String text(View row) {
		return ((TextView) row.findViewById(R.id.fileName)).getText() + " " + ((TextView) row.findViewById(R.id.fileSize)).getText();
	}

	/** Each row the list shows, as "name size". */
	public static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++)
			rows.add(text(list.getChildAt(i)));
		return rows;
	}

	public static View row(ListView list, String name) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (((TextView) row.findViewById(R.id.fileName)).getText().toString().equals(name))
				return row;
		}
		throw new AssertionError("no row " + name + " in " + rows(list));
	}

	public void tap(ListView list, String name) {
		View row = row(list, name);
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		drain();
	}

	public static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	public void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		drain();
	}

	/** The toast a scan of /storage ends with. */
	public String scannedToast() throws IOException {
		return "Scanned " + Files.walk(STORAGE.toPath()).filter(Files::isRegularFile).count() + " files.";
	}

	public void remove() throws Exception {
		sh("rm -rf \"$0\"", root.getPath());
		if (madeStorage)
			STORAGE.delete();
	}

	private static void sh(String script, String arg) throws Exception {
		new ProcessBuilder("sh", "-c", script, arg).inheritIO().start().waitFor();
	}
}
