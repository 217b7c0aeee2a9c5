/*
 * Checks the scan of /storage and the size tree it builds against a small folder tree written by
 * the fixture, then the path, type, exclusion and delete helpers on their own. Sizes are in bytes,
 * so a file the fixture makes as n KB weighs n * 1024. Each test writes its files before scanning,
 * and tearDown deletes them.
 */
package app.storage.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nr.StorageFixture;
import nrapps.android.storagetree.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The scan, the tree of sizes it builds, and the file helpers under them.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageRulesTest {
	final StorageFixture fx = new StorageFixture();

	@After
	public void tearDown() throws Exception {
		fx.remove();
	}

	@Test
	public void treeSumsSizesUpAndShrinksAncestorsOnRemove() throws Exception {
		// Sizes add up the tree: a holds 6 + 2 = 8 KB and the root 8 + 1 = 9 KB.
		File big = fx.file("a/b/big.bin", 6);
		fx.file("a/small.bin", 2);
		fx.file("top.bin", 1);
		FileTree tree = StorageFixture.scan();
		assertEquals("/storage", tree.getRootPath());
		assertEquals(8 * 1024, tree.getSize(new File(fx.root, "a")));
		assertEquals(9 * 1024, tree.getSize(fx.root));
		// A path with a trailing slash still finds the a/b node.
		assertEquals(6 * 1024, tree.findNode(fx.root.getPath() + "/a/b/").getSize());
		// An unknown path gives null from findNode, while getSize on it must throw.
		assertNull(tree.findNode(fx.root.getPath() + "/missing"));
		try {
			tree.getSize(new File(fx.root, "missing"));
			fail();
		} catch (Exception expected) {
		}

		// Removing big.bin takes its 6 KB off each ancestor: a drops to 2 KB, the root to 3 KB.
		assertTrue(tree.removeFile(big));
		assertEquals(2 * 1024, tree.getSize(new File(fx.root, "a")));
		assertEquals(3 * 1024, tree.getSize(fx.root));
		assertNull(tree.findNode(big.getPath()));
		// The two results differ: a missing file in a scanned folder gives false, while a file
		// under a folder the tree never saw gives true.
		assertFalse(tree.removeFile(new File(fx.root, "a/none.bin")));
		assertTrue(tree.removeFile(new File(fx.root, "not/here.bin")));

		// Builds a tree by hand in the order initRoot, popCurrent, addChild, updateSizes; removing
		// its one file leaves the root at zero.
		FileTree sub = new FileTree();
		sub.initRoot(fx.root);
		sub.popCurrent();
		sub.addChild(new File(fx.root, "top.bin"));
		sub.updateSizes();
		assertEquals(1024, sub.getSize(new File(fx.root, "top.bin")));
		assertTrue(sub.removeFile(new File(fx.root, "top.bin")));
		assertEquals(0, sub.getSize(fx.root));
	}

	@Test
	public void findByNamesGivesEveryMatchWithItsPath() throws Exception {
		// Three matches at different depths, one two levels under x, all found by one findByNames
		// call with both names.
		fx.file("x/cache/1", 1);
		fx.file("x/y/cache/2", 1);
		fx.file("z/.thumbnails/3", 1);
		FileTree tree = StorageFixture.scan();
		List<String> paths = new ArrayList<>();
		for (Object node : tree.findByNames(new String[] { ".thumbnails", "cache" }))
			paths.add(tree.getNodePath((TreeNode) node));
		assertEquals(3, paths.size());
		assertTrue(paths.contains(fx.root.getPath() + "/x/y/cache"));
		assertTrue(paths.contains(fx.root.getPath() + "/z/.thumbnails"));
	}

	@Test
	public void excludedFoldersMatchTheirExactPath() {
		// Exclusion compares whole paths: a listed folder matches, but its child or a longer
		// sibling name does not.
		assertTrue(BaseFileScanner.isExcluded(new File("/proc")));
		assertTrue(BaseFileScanner.isExcluded(new File("/storage/emulated")));
		assertFalse(BaseFileScanner.isExcluded(new File("/proc/1")));
		assertFalse(BaseFileScanner.isExcluded(new File("/storage/emulated2")));
	}

	@Test
	public void extensionAndTypeRules() {
		// Extensions come back lower-cased, empty after a trailing dot or with no dot, and as
		// folder for the root path.
		assertEquals("mp4", FileSystemUtil.getExtension("/sdcard/Clip.MP4"));
		assertEquals("", FileSystemUtil.getExtension("/sdcard/notes."));
		assertEquals("", FileSystemUtil.getExtension("/sdcard/README"));
		assertEquals("folder", FileSystemUtil.getExtension("/"));

		assertEquals("application/x-troff-msvideo", FileSystemUtil.getMimeType("avi"));
		assertEquals("application/ogg", FileSystemUtil.getMimeType("ogg"));
		assertTrue(FileSystemUtil.isVideoFile("mov"));
		assertTrue(FileSystemUtil.isVideoFile("MKV"));
		assertTrue(FileSystemUtil.isVideoFile("mpg"));
		assertFalse(FileSystemUtil.isVideoFile("mp3"));
		assertTrue(FileSystemUtil.isImageFile("tif"));
		assertFalse(FileSystemUtil.isImageFile("folder"));
		// The icon lookup differs from isVideoFile: mov counts as video yet gets the unknown icon,
		// while upper-case MP4 maps to the video icon.
		assertEquals(R.drawable.unknown_file, FileSystemUtil.getFileIcon("mov"));
		assertEquals(R.drawable.video_file, FileSystemUtil.getFileIcon("MP4"));
	}

	@Test
	public void deletingPathsFilesAndFolders() throws Exception {
		File file = fx.file("d/e/f.bin", 1);
		fx.file("d/g.bin", 1);
		// deleteDirectory on a plain file reports true and leaves it in place; deleteFile on a
		// folder reports false.
		assertTrue(FileSystemUtil.deleteDirectory(file.getPath()));
		assertTrue(file.exists());
		assertFalse(FileSystemUtil.deleteFile(file.getParent()));

		// deletePath removes a whole folder tree, and reports true again once the path is already
		// gone.
		assertTrue(FileSystemUtil.deletePath(new File(fx.root, "d").getPath()));
		assertFalse(new File(fx.root, "d").exists());
		assertTrue(FileSystemUtil.deletePath(new File(fx.root, "d").getPath()));

		// The fixture's too-deep folder makes deletePath report false.
		assertFalse(FileSystemUtil.deletePath(fx.undeletable("stuck").getPath()));
	}
}
