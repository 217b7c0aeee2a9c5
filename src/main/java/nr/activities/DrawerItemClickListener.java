/*
 * Handles taps in the main drawer list: highlights the tapped row by its id, redraws the list,
 * then switches the activity to the section at that position.
 */
package nr.activities;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final NavigationDrawerMainActivity activity;

	DrawerItemClickListener(NavigationDrawerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.logDebug("ON ITEM CLICKED");
		activity.drawerAdapter.setSelectedPosition((int) id);
		activity.drawerList.reload();
		activity.switchSection(position);
	}

}
