/*
 * Button handler for the exit confirmation dialog; any button it is attached to finishes the
 * activity.
 */
package nr.activities;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
	final NavigationDrawerMainActivity activity;

	ExitClickListener(NavigationDrawerMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
