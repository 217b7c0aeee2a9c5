package nr;

import android.widget.ListAdapter;
import android.widget.ListView;

import nr.activities.NavigationDrawerMainActivity;
import nrapps.android.storagetree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start here, where Robolectric is its host: launches the launcher activity, lets the
 * scan of /storage run to its end and prints what the screen then shows. Not one of the tests: the
 * README starts it with mvn -q test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		StorageFixture host = new StorageFixture();
		NavigationDrawerMainActivity activity = host.launch().get();
		host.drain();
		System.out.println("Title: " + activity.getTitle());
		System.out.println("Subtitle: " + activity.getActionBar().getSubtitle());
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		ListView list = activity.findViewById(R.id.fileDetailsList);
		ListAdapter rows = list.getAdapter();
		for (int i = 0; i < rows.getCount(); i++)
			System.out.println("  " + StorageFixture.text(rows.getView(i, null, list)));
	}
}
