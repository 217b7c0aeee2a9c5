/*
 * Drives the category details screen opened from the second drawer entry, and the file popup each
 * category card launches, over one fixture of seven files. The sizes add to 100 KB: video 40,
 * pictures 30, music 20 and documents 10. Each share in percent therefore equals its size in KB.
 * Setup launches the main activity, drains the fixture, clicks the drawer entry and drains again
 * before either test reads the screen.
 */
package nr.pie;

import static nr.StorageFixture.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import nr.StorageFixture;
import nr.activities.FileDetailPopupActivity;
import nr.activities.NavigationDrawerMainActivity;
import nrapps.android.storagetree.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Category details from the drawer, and a category's files in the popup.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryJobsTest {
	final StorageFixture fx = new StorageFixture();
	ActivityController<NavigationDrawerMainActivity> controller;
	NavigationDrawerMainActivity activity;

	@Before
	public void start() throws Exception {
		fx.file("v.mp4", 40);
		fx.file("p1.jpg", 12);
		fx.file("p2.png", 8);
		fx.file("p3.gif", 6);
		fx.file("p4.jpeg", 4);
		fx.file("m.mp3", 20);
		fx.file("d.txt", 10);
		controller = fx.launch();
		activity = controller.get();
		fx.drain();
		((ViewGroup) activity.findViewById(R.id.drawer_list)).getChildAt(1).performClick();
		fx.drain();
	}

	@After
	public void tearDown() throws Exception {
		fx.remove();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int background(int id) {
		return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
	}

	@Test
	public void cardsAndPieShowEachCategorysShare() {
		assertEquals("Category Details", activity.getTitle());
		// Cards are read in the order video, pictures, music, documents, each as its percent and
		// then its size.
		assertEquals(Arrays.asList("40 %", "40 KB", "30 %", "30 KB", "20 %", "20 KB", "10 %", "10 KB"),
				Arrays.asList(text(R.id.percentageTextVideo), text(R.id.sizeTextVideo), text(R.id.percentageTextPictures), text(R.id.sizePictures),
						text(R.id.percentageTextMusic), text(R.id.sizeTextMusic), text(R.id.percentageTextDocs), text(R.id.sizeDocs)));
		int[] palette = PieChart.getPaletteColors();
		assertArrayEquals(new int[] { palette[0], palette[1], palette[2], palette[3] },
				new int[] { background(R.id.videoLabel), background(R.id.picturesLabel), background(R.id.musicLabel), background(R.id.docsLabel) });

		// The renderer and its percentages are private, so they are read by reflection; the shares
		// come out in the same order as the cards.
		Object renderer = ReflectionHelpers.getField(activity.findViewById(R.id.pieChartView), "renderer");
		double[] percentages = ReflectionHelpers.getField(renderer, "percentages");
		assertArrayEquals(new double[] { 40, 30, 20, 10 }, percentages, 1e-9);
		PieChart.initModel(activity);
		PieChart chart = new PieChart(activity, percentages);
		int[][] degrees = new int[4][];
		for (int i = 0; i < 4; i++)
			degrees[i] = new int[] { chart.slices[i].startAngle, chart.slices[i].endAngle };
		// Each slice spans its share of 360 degrees from where the previous one ended: 40% covers
		// 0 to 144, 30% adds 108 to reach 252, 20% adds 72 to reach 324, and 10% closes at 360.
		assertArrayEquals(new int[][] { { 0, 144 }, { 144, 252 }, { 252, 324 }, { 324, 360 } }, degrees);
		// The slice colour holds the red byte as a fraction of 256, so multiplying by 256 and
		// shifting left 16 rebuilds palette[1]'s red bits.
		assertEquals(palette[1] & 0xff0000, ((int) (chart.slices[1].color[0] * 256)) << 16);

		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.dp_40), activity.findViewById(R.id.docsCard).getLayoutParams().height);
	}

	/**
	 * Robolectric records the intent the card starts without running it, so the popup is built and
	 * set up here from that intent.
	 */
	private FileDetailPopupActivity openCard(int card) {
		activity.findViewById(card).performClick();
		FileDetailPopupActivity popup = Robolectric.buildActivity(FileDetailPopupActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		fx.drain();
		return popup;
	}

	@Test
	public void cardOpensItsFilesWhereRowsDelete() {
		FileDetailPopupActivity popup = openCard(R.id.picturesCard);
		assertEquals("Pictures", popup.getTitle());
		// The AdView here reports no fill on every load, and the popup is expected to keep its ad
		// view GONE.
		assertEquals(View.GONE, popup.findViewById(R.id.adView).getVisibility());
		ListView list = popup.findViewById(R.id.fileDetailsList);
		assertEquals(Arrays.asList("p1.jpg 12 KB", "p2.png 8 KB", "p3.gif 6 KB", "p4.jpeg 4 KB"), rows(list));

		// The first delete tap comes before any row is picked and the second after two rows are
		// tapped; the rows disappear only once the dialog's positive button is pressed.
		popup.findViewById(R.id.deleteIcon).performClick();
		fx.tap(list, "p2.png");
		fx.tap(list, "p4.jpeg");
		popup.findViewById(R.id.deleteIcon).performClick();
		fx.press(StorageFixture.dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("p1.jpg 12 KB", "p3.gif 6 KB"), rows(list));
		// The pictures card on the main screen drops from 30 KB to 18 KB, which is 12 plus 6,
		// after the 8 KB and 4 KB files go.
		assertEquals("18 KB", text(R.id.sizePictures));

		popup.onBackPressed();
		assertTrue(popup.isFinishing());
		// Both ways out are checked: back on the pictures popup, and the home menu item on a
		// second popup for music.
		Activity second = openCard(R.id.musicCard);
		assertEquals("Music", second.getTitle());
		shadowOf(second).clickMenuItem(android.R.id.home);
		assertTrue(second.isFinishing());
	}
}
