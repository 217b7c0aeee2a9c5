/*
 * Ties the main activity's drawer layout to the action bar home button; the open and close
 * callbacks add nothing beyond the base toggle's behavior.
 */
package nr.activities;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {
	/**
	 * Kept alongside the host activity handed to the base class, which in the main activity is the
	 * same object.
	 */
	final NavigationDrawerMainActivity activity;

	/**
	 * The drawer icon comes first, then the open and close description strings.
	 */
	DrawerToggle(NavigationDrawerMainActivity activity, Activity hostActivity, DrawerLayout layout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		super(hostActivity, layout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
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
