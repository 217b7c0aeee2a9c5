/*
 * Handles taps on suggestion rows. In delete mode it toggles the row's selection and redraws;
 * otherwise it shows the cache help for row 0 and the thumbnail help for any other row.
 */
package nr.browser;

import android.view.View;
import android.widget.AdapterView;

import nr.images.DialogHelper;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener
{
	final SuggestionFragment fragment;
	
	SuggestionItemClickListener(SuggestionFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int index, long itemId)
	{
		// The id equals the position because the adapter returns the position as the id.
		int position = (int) itemId;
		
		if (fragment.mode == 1011)
		{
			if (fragment.selectedItems.get(position))
			{
				// Deleting the key rather than storing false keeps size() equal to the number of
				// selected rows, which the delete button and exitDeleteMode test.
				fragment.selectedItems.delete(position);
			}
			else
			{
				fragment.selectedItems.put(position, true);
			}
			
			fragment.adapter.notifyDataSetChanged();
		}
		else
		{
			if (position == 0)
			{
				DialogHelper.showMessage(fragment.getActivity(), "Help", SuggestionFragment.cacheDescriptions[0]);
			}
			else
			{
				DialogHelper.showMessage(fragment.getActivity(), "Help", SuggestionFragment.cacheDescriptions[1]);
			}
		}
	}
}
