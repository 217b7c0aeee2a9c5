/*
 * Dialog callback that leaves delete mode and reloads the list through resetDeleteMode.
 */
package nr.browser;

import android.content.DialogInterface;

class ConfirmResetListener implements DialogInterface.OnClickListener
{
	final SuggestionFragment fragment;
	
	ConfirmResetListener(SuggestionFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		fragment.resetDeleteMode();
	}
}
