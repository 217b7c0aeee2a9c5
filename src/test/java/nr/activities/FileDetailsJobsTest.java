/*
 * Launches the app over a tree made under /storage and works the File details list as a user
 * would: the scan and its progress dialog, browsing by tap, up and back, opening files in other
 * apps, thumbnails, delete mode with its dialogs, a failed delete and the rescan prompt. Files are
 * written before start() so the scan sees them, except where a test needs a change the scan
 * missed. Taps and presses go through the fixture, which drains background work and the looper so
 * rows and toasts are final when asserted.
 */
package nr.activities;

import static nr.StorageFixture.dialog;
import static nr.StorageFixture.row;
import static nr.StorageFixture.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import nr.StorageFixture;
import nrapps.android.storagetree.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start and scan, and File details on a tree made under /storage.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDetailsJobsTest {
	final StorageFixture fx = new StorageFixture();
	NavigationDrawerMainActivity activity;
	ListView list;

	@After
	public void tearDown() throws Exception {
		fx.remove();
	}

	/**
	 * Drains so the scan has finished and the root list is filled before list is read.
	 */
	private void start() {
		activity = fx.launch().get();
		fx.drain();
		list = activity.findViewById(R.id.fileDetailsList);
	}

	/**
	 * String.valueOf lets a missing subtitle compare as the text null instead of throwing.
	 */
	private String subtitle() {
		return String.valueOf(activity.getActionBar().getSubtitle());
	}

	/**
	 * Reads the resource id the row's icon drawable was made from, to compare with R.drawable
	 * values.
	 */
	private int icon(String name) {
		return shadowOf(((ImageView) row(list, name).findViewById(R.id.file_image)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void startScansStorageAndOpensItsRoot() throws Exception {
		fx.file("a/clip.mp4", 30);
		fx.file("notes.txt", 2);
		activity = fx.launch().get();
		// The scan waits on the paused executor, so before drain() its progress dialog is still
		// up.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertEquals("Scanning system files ...", shadowOf(progress).getMessage());

		fx.drain();
		assertFalse(progress.isShowing());
		// After the scan, the toast counts the regular files under /storage, and nrtest shows 30 +
		// 2 = 32 KB.
		assertEquals(fx.scannedToast(), ShadowToast.getTextOfLatestToast());
		assertEquals("/storage", subtitle());
		assertTrue(rows((ListView) activity.findViewById(R.id.fileDetailsList)).contains("nrtest 32 KB"));
	}

	@Test
	public void browsesFoldersLargestFirstAndBack() throws Exception {
		// docs holds 1536 + 1 = 1537 KB, shown as 1.5 MB; with song.mp3 the folder totals 1577 KB,
		// and rows come largest first.
		fx.file("docs/report.pdf", 1536);
		fx.file("docs/old/a.txt", 1);
		fx.file("song.mp3", 40);
		start();
		fx.tap(list, "nrtest");
		assertEquals("/storage/nrtest", subtitle());
		assertEquals(Arrays.asList("docs 1.5 MB", "song.mp3 40 KB"), rows(list));
		assertEquals(R.drawable.folder, icon("docs"));
		assertEquals(R.drawable.audio_file, icon("song.mp3"));
		// The size bar's percentage is the row's share of its folder: 1537 / 1577 * 100, about
		// 97.46.
		assertEquals(1537.0 / 1577 * 100, (double) ReflectionHelpers.getField(row(list, "docs").findViewById(R.id.sizeHist), "percentage"), 0.01);

		fx.tap(list, "docs");
		assertEquals("/storage/nrtest/docs", subtitle());
		assertEquals(Arrays.asList("report.pdf 1.5 MB", "old 1 KB"), rows(list));
		// Up and back each move one level higher; up at /storage only toasts.
		activity.findViewById(R.id.upFolderButton).performClick();
		fx.drain();
		assertEquals("/storage/nrtest", subtitle());
		activity.onBackPressed();
		fx.drain();
		assertEquals("/storage", subtitle());
		activity.findViewById(R.id.upFolderButton).performClick();
		assertEquals("Top level reached !!!", ShadowToast.getTextOfLatestToast());

		// Walking down to old and then deleting the tree makes back land on a folder that is gone,
		// which toasts an access error.
		fx.tap(list, "nrtest");
		fx.tap(list, "docs");
		fx.tap(list, "old");
		fx.remove();
		activity.onBackPressed();
		fx.drain();
		assertEquals("ACCESS DENIED !!!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void opensFileWithItsMimeType() throws Exception {
		fx.file("clip.mp4", 3);
		fx.file("notes.txt", 1);
		start();
		fx.tap(list, "nrtest");
		// With no handler installed, tapping a file only toasts.
		fx.tap(list, "notes.txt");
		assertEquals("Cannot open file !!!", ShadowToast.getTextOfLatestToast());

		StorageFixture.installHandler(Intent.ACTION_VIEW, "file", "video/*");
		fx.tap(list, "clip.mp4");
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("video/*", opened.getType());
		assertEquals("file:///storage/nrtest/clip.mp4", opened.getDataString());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void imageAndVideoRowsGetThumbnails() throws Exception {
		// broken.jpg is only zeros and cannot decode; pic.png is a real 200 x 100 image; the movie
		// gets metadata and a 64 x 64 frame at 1,000,000 µs for the retriever shadow to return.
		fx.file("broken.jpg", 3);
		ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", new File(fx.root, "pic.png"));
		String movie = fx.file("movie.mp4", 2).getPath();
		ShadowMediaMetadataRetriever.addMetadata(movie, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
		ShadowMediaMetadataRetriever.addMetadata(movie, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
		ShadowMediaMetadataRetriever.addMetadata(movie, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
		ShadowMediaMetadataRetriever.addFrame(movie, 1000000, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
		start();
		fx.tap(list, "nrtest");

		// Expected widths: the PNG shows 96 wide, the video frame keeps its 64 and gets the play
		// overlay, and the broken image falls back to a 48-wide bitmap without it.
		assertEquals(96, thumbnail("pic.png").getWidth());
		assertEquals(64, thumbnail("movie.mp4").getWidth());
		assertEquals(View.VISIBLE, row(list, "movie.mp4").findViewById(R.id.videoOverlay).getVisibility());
		assertEquals(48, thumbnail("broken.jpg").getWidth());
		assertEquals(View.GONE, row(list, "broken.jpg").findViewById(R.id.videoOverlay).getVisibility());
	}

	private Bitmap thumbnail(String name) {
		return ((BitmapDrawable) ((ImageView) row(list, name).findViewById(R.id.file_image)).getDrawable()).getBitmap();
	}

	@Test
	public void deletesSelectedRowsAndLongPressedRow() throws Exception {
		fx.file("old.mp4", 8);
		fx.file("keep.txt", 4);
		fx.file("x.jpg", 2);
		start();
		fx.tap(list, "nrtest");
		// Delete with nothing selected only toasts; in delete mode a tap selects and tints a row
		// instead of opening it.
		View deleteButton = activity.findViewById(R.id.deleteIcon);
		deleteButton.performClick();
		assertEquals("Select files.", ShadowToast.getTextOfLatestToast());
		fx.tap(list, "old.mp4");
		assertEquals(activity.getResources().getColor(R.color.selected_file_color), ((ColorDrawable) row(list, "old.mp4").getBackground()).getColor());
		deleteButton.performClick();
		assertEquals("Confirm", shadowOf(dialog()).getTitle());
		fx.press(dialog(), AlertDialog.BUTTON_POSITIVE);
		// After the confirmed delete the file is gone, the list shrinks and the video category,
		// index 0, no longer holds old.mp4.
		assertFalse(new File(fx.root, "old.mp4").exists());
		assertEquals(Arrays.asList("keep.txt 4 KB", "x.jpg 2 KB"), rows(list));
		assertTrue(NavigationDrawerMainActivity.categoryFragment.getCategoryFiles(0).isEmpty());

		// The first context menu item deletes the long-pressed row after the same confirmation,
		// and the image category, index 1, empties.
		list.showContextMenuForChild(row(list, "x.jpg"));
		shadowOf(dialog()).clickOnItem(0);
		fx.press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertFalse(new File(fx.root, "x.jpg").exists());
		assertEquals(Arrays.asList("keep.txt 4 KB"), rows(list));
		assertTrue(NavigationDrawerMainActivity.categoryFragment.getCategoryFiles(1).isEmpty());

		// Back at the root, nrtest has shrunk from 8 + 4 + 2 = 14 KB to 4 KB.
		activity.onBackPressed();
		fx.drain();
		assertEquals(Arrays.asList("nrtest 4 KB"), rows(list));
	}

	@Test
	public void backInDeleteModeAsksOnlyWithASelection() throws Exception {
		fx.file("a.txt", 1);
		start();
		// Back in delete mode with nothing selected leaves it with a toast and no dialog.
		View deleteButton = activity.findViewById(R.id.deleteIcon);
		deleteButton.performClick();
		activity.onBackPressed();
		assertEquals("Delete mode exited", ShadowToast.getTextOfLatestToast());

		// Cancelling a context delete keeps the row; once nrtest is selected, back asks first, and
		// confirming leaves delete mode without deleting anything.
		deleteButton.performClick();
		list.showContextMenuForChild(row(list, "nrtest"));
		shadowOf(dialog()).clickOnItem(0);
		fx.press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		fx.tap(list, "nrtest");
		activity.onBackPressed();
		assertEquals("Warning !!!", shadowOf(dialog()).getTitle());
		fx.press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("Delete mode exited", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(fx.root, "a.txt").exists());
	}

	@Test
	public void failedDeleteIsReported() throws Exception {
		// The fixture's too-deep folder cannot be removed, so the confirmed delete ends in an
		// error dialog.
		fx.undeletable("stuck");
		start();
		fx.tap(list, "nrtest");
		activity.findViewById(R.id.deleteIcon).performClick();
		fx.tap(list, "stuck");
		activity.findViewById(R.id.deleteIcon).performClick();
		fx.press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("Error deleting !!!", shadowOf(dialog()).getTitle());
	}

	@Test
	public void changedFolderOffersRescan() throws Exception {
		// late.txt is written after the scan, so tapping nrtest finds a folder unlike the tree;
		// the neutral button rescans, after which both files are listed, larger first.
		fx.file("early.txt", 1);
		start();
		fx.file("late.txt", 2);
		fx.tap(list, "nrtest");
		AlertDialog prompt = dialog();
		assertEquals("Error !!! ", shadowOf(prompt).getTitle());
		fx.press(prompt, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(fx.scannedToast(), ShadowToast.getTextOfLatestToast());
		fx.tap(list, "nrtest");
		assertEquals(Arrays.asList("late.txt 2 KB", "early.txt 1 KB"), rows(list));
	}
}
