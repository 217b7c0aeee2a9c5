/*
 * Launches over two app cache folders and one .thumbnails folder, opens Suggestions from the
 * drawer and checks the listing, the help dialog, the delete-mode exit prompt and the deletion of
 * a selected group.
 */
package nr.browser;

import static nr.StorageFixture.dialog;
import static nr.StorageFixture.row;
import static nr.StorageFixture.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import nr.StorageFixture;
import nrapps.android.storagetree.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Suggestions lists cache folders and deletes the chosen ones.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestionJobsTest {
	final StorageFixture fx = new StorageFixture();

	@After
	public void tearDown() throws Exception {
		fx.remove();
	}

	@Test
	public void listsCacheFoldersAndDeletesTheChosenOnes() throws Exception {
		// Both cache folders form one Cache files row of 10 + 6 = 16 KB, and .thumbnails gets its
		// own row with its full path.
		fx.file("app1/cache/a", 10);
		fx.file("app2/cache/b", 6);
		fx.file("DCIM/.thumbnails/t", 3);
		Activity activity = fx.launch().get();
		fx.drain();
		((ViewGroup) activity.findViewById(R.id.drawer_list)).getChildAt(2).performClick();
		fx.drain();
		assertEquals("Suggestions", activity.getTitle());
		ListView list = activity.findViewById(R.id.listView);
		View deleteIcon = ((View) list.getParent()).findViewById(R.id.deleteIcon);
		assertEquals(Arrays.asList("Cache files 16 KB", ".thumbnails 3 KB"), rows(list));
		assertEquals("/storage/nrtest/DCIM/.thumbnails", ((TextView) row(list, ".thumbnails").findViewById(R.id.filePath)).getText());

		// Outside delete mode a tap shows help whose text is the description at the row's index.
		fx.tap(list, ".thumbnails");
		assertEquals("Help", shadowOf(dialog()).getTitle());
		assertEquals(SuggestionFragment.cacheDescriptions[1], shadowOf(dialog()).getMessage());

		// Backing out with a selection asks first; the negative button keeps delete mode and the
		// selection, so the next delete press goes straight to confirmation.
		deleteIcon.performClick();
		fx.tap(list, "Cache files");
		activity.onBackPressed();
		assertEquals("Some files are selected !!! Sure to exit delete mode ?", shadowOf(dialog()).getMessage());
		fx.press(dialog(), AlertDialog.BUTTON_NEGATIVE);

		deleteIcon.performClick();
		assertEquals("Sure to delete the selected files", shadowOf(dialog()).getMessage());
		// Confirming removes each folder of the selected group and leaves the other; the group row
		// stays, now at 0 KB.
		fx.press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertFalse(new File(fx.root, "app1/cache").exists());
		assertFalse(new File(fx.root, "app2/cache").exists());
		assertTrue(new File(fx.root, "DCIM/.thumbnails").exists());
		assertEquals(Arrays.asList("Cache files 0 KB", ".thumbnails 3 KB"), rows(list));
	}
}
