/*
 * Drives the main activity's drawer and menus after one launch and scan over a single 1 KB file:
 * switching sections, the Rate and Feedback rows that hand off to other apps, the exit prompt, the
 * hidden banner and its rebuild on rotation, and a second launcher start. drawerShown() draws and
 * advances the looper so the drawer's slide ends before its state is read.
 */
package nr.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import nr.StorageFixture;
import nrapps.android.storagetree.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The drawer, Rate and Feedback, the exit dialog, the banner and a second launch.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerJobsTest {
	final StorageFixture fx = new StorageFixture();
	ActivityController<NavigationDrawerMainActivity> controller;
	NavigationDrawerMainActivity activity;

	@Before
	public void start() throws Exception {
		// The file gives the scan something to find; drain() runs the scan task and the looper
		// until both are idle, so each test starts on a finished File details screen.
		fx.file("a.txt", 1);
		controller = fx.launch();
		activity = controller.get();
		fx.drain();
	}

	@After
	public void tearDown() throws Exception {
		fx.remove();
	}

	/**
	 * getChildAt only returns rows the list has already laid out.
	 */
	private View drawerRow(int list, int position) {
		return ((ViewGroup) activity.findViewById(list)).getChildAt(position);
	}

	/** Draws frames until the drawer's slide ends: a device redraws while it moves. */
	private boolean drawerShown() {
		View decor = activity.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
		// Fifty frames 20 ms apart advance one second of looper time.
		for (int frame = 0; frame < 50; frame++) {
			decor.draw(canvas);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		return activity.drawerLayout.isDrawerOpen(activity.drawerContent);
	}

	@Test
	public void drawerSwitchesSectionsAndHomeTogglesIt() {
		// The home item toggles the drawer: open, shut, open again.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(drawerShown());
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertFalse(drawerShown());
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(drawerShown());

		// Row 2 of the first list is Suggestions; after pause and resume only its fragment is
		// resumed, its row takes the checked color while row 0 keeps the plain one, and choosing
		// it closes the drawer.
		drawerRow(R.id.drawer_list, 2).performClick();
		fx.drain();
		assertEquals("Suggestions", activity.getTitle());
		assertTrue(activity.findViewById(R.id.listView).isShown());
		controller.pause().resume();
		assertTrue(activity.suggestionFragment.isMarkedResumed());
		assertFalse(activity.detailFragment.isMarkedResumed() || NavigationDrawerMainActivity.categoryFragment.isMarkedResumed());
		assertEquals(activity.getResources().getColor(R.color.checked_item_color), ((TextView) drawerRow(R.id.drawer_list, 2).findViewById(R.id.listText)).getCurrentTextColor());
		assertEquals(activity.getResources().getColor(R.color.navigation_list_text_color), ((TextView) drawerRow(R.id.drawer_list, 0).findViewById(R.id.listText)).getCurrentTextColor());
		assertFalse(drawerShown());

		drawerRow(R.id.drawer_list, 0).performClick();
		fx.drain();
		assertEquals("File Details", activity.getTitle());
		assertTrue(activity.findViewById(R.id.fileDetailsList).isShown());
	}

	@Test
	public void rateAndFeedbackStartAnotherApp() throws Exception {
		// With no app able to take a market link, Rate only shows an error toast; once a handler
		// is installed the same row starts a market-scheme view.
		drawerRow(R.id.drawer_list2, 0).performClick();
		assertEquals("Error !!!", ShadowToast.getTextOfLatestToast());

		StorageFixture.installHandler(Intent.ACTION_VIEW, "market", null);
		drawerRow(R.id.drawer_list2, 0).performClick();
		assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());

		// Feedback, row 1 of the second list, sends a mailto intent whose subject carries the app
		// name.
		StorageFixture.installHandler(Intent.ACTION_SENDTO, "mailto", null);
		drawerRow(R.id.drawer_list2, 1).performClick();
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("Feedback : " + activity.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void backAtTheTopAsksToExit() {
		// At the top level, back asks before leaving and the positive button finishes the
		// activity.
		activity.onBackPressed();
		AlertDialog exit = StorageFixture.dialog();
		assertEquals("Exit !!!", shadowOf(exit).getTitle());
		fx.press(exit, AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bannerIsHiddenWithoutAdAndRebuiltOnRotation() {
		View ad = activity.findViewById(R.id.adView);
		// The banner starts hidden. A landscape change rebuilds it: a new view sits in the same
		// parent and the old one is gone from it.
		assertEquals(View.GONE, ad.getVisibility());
		ViewGroup parent = (ViewGroup) ad.getParent();

		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		View rebuilt = activity.findViewById(R.id.adView);
		assertNotSame(ad, rebuilt);
		assertSame(parent, rebuilt.getParent());
		assertEquals(-1, parent.indexOfChild(ad));
	}

	@Test
	public void secondLauncherStartFinishesAtOnce() {
		// A launcher intent on an activity that is not the task root makes create() finish it at
		// once, and destroying it keeps the first activity as the static instance.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ActivityController<NavigationDrawerMainActivity> second = Robolectric.buildActivity(NavigationDrawerMainActivity.class, launcher);
		shadowOf(second.get()).setIsTaskRoot(false);
		second.create();
		assertTrue(second.get().isFinishing());
		second.destroy();
		assertSame(activity, NavigationDrawerMainActivity.getInstance());
	}
}
