package nr.activities;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Keeps a reference to the activity. The overrides only call the base behaviour.
 */
class DrawerToggle extends ActionBarDrawerToggle {
	final NavigationDrawerMainActivity activity;

	/**
	 * id1 to id3 are the drawer icon and the open and close description strings, in that order.
	 */
	DrawerToggle(NavigationDrawerMainActivity activity, Activity a1, DrawerLayout layout, int id1, int id2, int id3) {
		super(a1, layout, id1, id2, id3);
		this.activity = activity;
		
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		super.onDrawerClosed(drawerView);
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		super.onDrawerOpened(drawerView);
	}

	

}
