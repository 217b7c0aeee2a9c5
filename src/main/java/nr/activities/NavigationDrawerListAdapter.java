/*
 * Feeds a drawer list with one row per label, pairing labels[i] with iconIds[i] by position, and
 * when highlighting is on, gives the row at selectedPosition a checked text color and every other
 * row the normal color.
 */
package nr.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import nrapps.android.storagetree.R;

class NavigationDrawerListAdapter extends BaseAdapter {
    LayoutInflater inflater;
    String[] labels;
    boolean highlightSelected;
    int[] iconIds;
    Context context;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called; setting it
     * does not redraw rows by itself.
     */
    int selectedPosition;

    public NavigationDrawerListAdapter(Context context, String[] labels, int[] iconIds, boolean highlightSelected) {
        inflater = LayoutInflater.from(context);
        this.iconIds = iconIds;
        this.labels = labels;
        this.highlightSelected = highlightSelected;
        this.context = context;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // Null labels give an empty list; iconIds must be at least as long as labels, since
        // getView indexes both by position.
        return labels != null ? labels.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.navigation_drawer_list_contents, null);
        }
        TextView listText = (TextView) convertView.findViewById(R.id.listText);
        ImageView iv = (ImageView) convertView.findViewById(R.id.icon);
        listText.setText(labels[position]);
        // With highlighting off the text color is never set here, so rows keep the layout's color.
        if (highlightSelected) {
            if (position == selectedPosition)
                listText.setTextColor(context.getResources().getColor(R.color.checked_item_color));
            else
                listText.setTextColor(context.getResources().getColor(R.color.navigation_list_text_color));
        }
        iv.setImageResource(iconIds[position]);
        return convertView;
    }
}
