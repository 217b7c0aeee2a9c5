/*
 * Checks two rules on a scan of a small tree with no activity: how FileDetailsFragment weights and
 * orders a folder's entries, and how PieChartFragment splits files into four categories by
 * extension and drops removed ones.
 */
package nr.browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.storage.util.FileSizeEntry;
import app.storage.util.FileTree;
import app.storage.util.TreeProvider;
import nr.StorageFixture;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules under File details rows and the categories: weights, order and category lists.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserRulesTest {
	final StorageFixture fx = new StorageFixture();

	@After
	public void tearDown() throws Exception {
		fx.remove();
	}

	/**
	 * Wraps one scan in a TreeProvider whose rescan does nothing, so fragments can read sizes
	 * without a launch.
	 */
	private TreeProvider scanned() {
		final FileTree tree = StorageFixture.scan();
		return new TreeProvider() {
			public FileTree getTree() {
				return tree;
			}

			public void onRescanRequested() {
			}
		};
	}

	private static List<String> names(List<?> entries) {
		List<String> names = new ArrayList<>();
		for (Object entry : entries)
			names.add(((FileSizeEntry) entry).getFile().getName());
		return names;
	}

	@Test
	public void entriesAreWeightedWithAFloorAndSortedLargestFirst() throws Exception {
		// Weights are each entry's share of the listed total: /proc is left out, leaving 3000 +
		// 1000 + 2 = 4002 KB, so big gets about 74.96, while tiny's 0.05 is raised to a floor of
		// 0.5.
		File tiny = fx.file("tiny", 2);
		File big = fx.file("big", 3000);
		File mid = fx.file("mid", 1000);
		FileDetailsFragment fragment = new FileDetailsFragment();
		fragment.setStorage(scanned());
		FileSizeEntry[] entries = fragment.buildEntries(new File[] { tiny, new File("/proc"), big, mid });
		assertEquals(3, entries.length);
		assertArrayEquals(new File[] { big, mid, tiny }, new File[] { entries[0].getFile(), entries[1].getFile(), entries[2].getFile() });
		assertEquals(3000.0 / 4002 * 100, entries[0].getWeight(), 1e-4);
		assertEquals(0.5, entries[2].getWeight(), 0);
	}

	@Test
	public void categoriesSplitByExtensionAndLoseDeletedFiles() throws Exception {
		// The categories share 2048 KB: video 1024, image 512, audio 256, and the rest 256 from
		// d.pdf plus the empty file n, giving 50, 25, 12.5 and 12.5 percent.
		fx.file("v.MKV", 1024);
		fx.file("p.jpg", 512);
		fx.file("m.mp3", 256);
		fx.file("d.pdf", 256);
		fx.file("n", 0);
		PieChartFragment categories = new PieChartFragment();
		categories.onTreeReady(scanned());
		assertEquals("[v.MKV]", names(categories.getCategoryFiles(0)).toString());
		assertEquals("[p.jpg]", names(categories.getCategoryFiles(1)).toString());
		assertEquals("[m.mp3]", names(categories.getCategoryFiles(2)).toString());
		assertEquals(2, categories.getCategoryFiles(3).size());
		assertArrayEquals(new double[] { 50, 25, 12.5, 12.5 }, categories.percentages, 1e-9);
		assertEquals("1024 KB", categories.videoSize);
		// A category's sole file weighs 100.
		assertEquals(100, ((FileSizeEntry) categories.getCategoryFiles(1).get(0)).getWeight(), 0);

		// Removing files takes them out of their category lists; the empty file leaves the rest
		// category too.
		categories.removeFile(new File(fx.root, "p.jpg"));
		categories.removeFile(new File(fx.root, "m.mp3"));
		categories.removeFile(new File(fx.root, "n"));
		assertTrue(categories.getCategoryFiles(1).isEmpty());
		assertTrue(categories.getCategoryFiles(2).isEmpty());
		assertEquals("[d.pdf]", names(categories.getCategoryFiles(3)).toString());
	}
}
