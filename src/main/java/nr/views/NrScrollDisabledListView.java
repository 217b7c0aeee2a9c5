/*
 * Adds every adapter item as a plain child of a linear layout, so rows are not recycled and the
 * view does not scroll by itself. It then passes row clicks on to an AdapterView-style item
 * listener.
 */
package nr.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import nrapps.android.storagetree.R;

public class NrScrollDisabledListView extends LinearLayout implements
		View.OnClickListener {
	AdapterView.OnItemClickListener itemClickListener;
	BaseAdapter adapter;

	public NrScrollDisabledListView(Context context) {
		super(context);
	}

	public NrScrollDisabledListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public NrScrollDisabledListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		fillViews(adapter);
	}

	public void fillViews(BaseAdapter adapter) {

		if (adapter != null) {

			for (int i = 0; i < adapter.getCount(); i++) {

				// No convertView or parent is passed, so the adapter builds each row fresh.
				View itemView = adapter.getView(i, null, null);
				// The index stored under this tag lets onClick find the position without asking
				// the adapter.
				itemView.setTag(R.id.POSITION, i);
				itemView.setOnClickListener(this);
				addView(itemView);
			}

		}
	}

	/**
	 * Rebuilds every row from the last adapter set; a null adapter leaves the layout empty.
	 */
	public void reload() {
		removeAllViews();
		fillViews(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag(R.id.POSITION);
		if (position >= 0) {
			// The listener gets a null AdapterView and the position as the id, so it must not rely
			// on either argument.
			itemClickListener.onItemClick(null, v, position, position);
		}
	}

}
