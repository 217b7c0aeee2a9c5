/*
 * Toggles the suggestion list's delete mode from the delete icon. The first press starts selection
 * mode; the next press asks for confirmation when rows are selected, or simply leaves the mode
 * when none are.
 */
package nr.browser;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Toast;

import nr.images.DialogHelper;
import nrapps.android.storagetree.R;

class DeleteButtonListener implements View.OnClickListener
{
	final SuggestionFragment fragment;
	
	DeleteButtonListener(SuggestionFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		if (fragment.mode == 1011)
		{
			// Counts only selected rows, because item clicks delete keys instead of storing false.
			if (fragment.selectedItems.size() > 0)
			{
				DialogHelper.showDialog(fragment.getActivity(), "Confirm", "Sure to delete the selected files", "Yes", "No", new DeleteConfirmListener(this), false);
			}
			else
			{
				fragment.resetDeleteMode();
			}
		}
		else
		{
			// The fresh empty selection is set before the mode switch, so code that sees mode 1011
			// finds selectedItems non-null.
			fragment.selectedItems = new SparseBooleanArray();
			fragment.mode = 1011;
			fragment.deleteIcon.setImageResource(R.drawable.delete_red);
			Toast.makeText(fragment.getActivity(), "Select files", Toast.LENGTH_SHORT).show();
		}
	}
}
