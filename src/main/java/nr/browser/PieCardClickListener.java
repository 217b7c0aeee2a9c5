/*
 * Turns a click on a category card into a category index for the owner's listener: video 0,
 * pictures 1, music 2, documents 3, the numbering getCategoryFiles uses. Other view ids are
 * ignored, and setListener must have been called before a card is clicked.
 */
package nr.browser;

import android.view.View;

import nrapps.android.storagetree.R;

class PieCardClickListener implements View.OnClickListener
{
	final PieChartFragment owner;
	
	PieCardClickListener(PieChartFragment owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.videoCard:
				owner.listener.onCategorySelected(owner, 0);
				break;
			case R.id.picturesCard:
				owner.listener.onCategorySelected(owner, 1);
				break;
			case R.id.musicCard:
				owner.listener.onCategorySelected(owner, 2);
				break;
			case R.id.docsCard:
				owner.listener.onCategorySelected(owner, 3);
				break;
		}
	}
}
