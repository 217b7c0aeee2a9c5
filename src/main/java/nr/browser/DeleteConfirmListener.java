/*
 * Confirm-button callback that starts the deletion task and then leaves delete mode.
 */
package nr.browser;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener
{
	final DeleteButtonListener owner;
	
	DeleteConfirmListener(DeleteButtonListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The selection is handed over before clearDeleteMode nulls the field; in the reverse
		// order the task would get null and delete nothing.
		new DeleteCacheGroupsTask(owner.fragment, owner.fragment.selectedItems).execute();
		
		owner.fragment.clearDeleteMode();
	}
}
