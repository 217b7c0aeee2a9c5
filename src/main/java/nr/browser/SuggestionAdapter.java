/*
 * Feeds the fragment's cleanup groups to its list view, one row per group. It reads the group list
 * and selection from the fragment on every call, so notifyDataSetChanged there is enough to
 * refresh. Each row shows a name, an optional path, a size in KB, MB or GB, a palette-colored icon
 * and a highlight when selected in delete mode.
 */
package nr.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import nrapps.android.storagetree.R;

class SuggestionAdapter extends BaseAdapter 
{
	final SuggestionFragment fragment;
	
	LayoutInflater inflater;
	
	DecimalFormat sizeFormat;
	public SuggestionAdapter(SuggestionFragment fragment, Context context)
	{
		super();
		
		this.fragment = fragment;
		this.inflater = LayoutInflater.from(context);
		sizeFormat = new DecimalFormat("####.##");
	}
	
	@Override
	public int getCount() 
	{
		// Zero rows until the fragment's first load creates the group list.
		return fragment.cacheGroups != null ? fragment.cacheGroups.size() : 0;
	}

	@Override
	public Object getItem(int position) 
	{
		// Item and id are both the position; the item click listener treats the id as the row
		// position.
		return position;
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			// A row is inflated only when no recycled view is offered. Every field below is
			// rewritten, so a recycled row keeps none of its old content.
			convertView = inflater.inflate(R.layout.suggestion_fragment_list_content, null);
		}
		
		TextView nameView = (TextView) convertView.findViewById(R.id.fileName);
		TextView pathView = (TextView) convertView.findViewById(R.id.filePath);
		TextView sizeView = (TextView) convertView.findViewById(R.id.fileSize);
		
		ImageView iconView = (ImageView) convertView.findViewById(R.id.file_image);
		
		LinearLayout backView = (LinearLayout) convertView.findViewById(R.id.listBack);
		CacheGroup data = (CacheGroup) fragment.cacheGroups.get(position);
		
		nameView.setText(data.name);
		// Groups built from a name alone, such as the merged cache group, have no path, so the
		// path line is hidden.
		if (data.path != null)
		{
			pathView.setVisibility(View.VISIBLE);
			pathView.setText(data.path);
		}
		else
		{
			pathView.setVisibility(View.GONE);
		}
		
		String sizeText;
		
		double sizeKb =  data.size;
		
		// Boundaries here are inclusive: 1024 KB shows "1 MB" and 1048576 KB shows "1 GB".
		if (sizeKb >= 1048576.0)
		{
			sizeText = sizeFormat.format(sizeKb / 1048576.0) + " GB";
		}
		else if (sizeKb >= 1024.0)
		{
			sizeText = sizeFormat.format(sizeKb / 1024.0) + " MB";
		}
		else
		{
			sizeText = sizeFormat.format(sizeKb) + " KB";
		}
		
		sizeView.setText(sizeText);
		
		// Shifts the palette by one: position 0 uses color 1, position 3 uses color 0, and the
		// colors repeat every four rows.
		int colorIndex = (position + 1) % 4;
		iconView.setBackgroundColor(fragment.categoryColors[colorIndex]);
		
		// The && binds tighter than ?:, so the selection is read only in delete mode with a
		// non-null selection.
		boolean selected = fragment.mode == 1011 && fragment.selectedItems != null ? fragment.selectedItems.get(position) : false;
		setSelectedBackground(backView, selected);
		
		return convertView;
	}
	
	@SuppressLint("NewApi")
	public void setSelectedBackground(View view, boolean selected)
	{
		if (selected)
		{
			view.setBackgroundResource(R.color.selected_file_color);
		}
		else
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{
				view.setBackground(fragment.getResources().getDrawable(R.drawable.list_view_ripple));
			}
			else
			{
				view.setBackgroundResource(R.color.white);
			}
		}
	}
}
