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
	public void onClick(DialogInterface arg0, int arg1)
	{
		// Drops the selection and reloads the list.
		fragment.resetDeleteMode();
	}
}
