/*
 * Binds the fragment's entries array to list rows showing name, formatted size, a weight bar and
 * an icon or cached thumbnail. Thumbnails sit in an LRU cache keyed by row position, which
 * FileThumbnailProvider reads and fills through getThumbnail and putThumbnail. refresh discards
 * that cache because the positions now refer to a new list, redraws, and 300 ms later posts the
 * fragment's refreshMessage, which FileDetailsHandler turns into a thumbnail load for the visible
 * rows. refreshView only redraws.
 */
package nr.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import app.storage.util.FileSystemUtil;
import nr.images.ImageUtils;
import nr.views.Histogram;

import nrapps.android.storagetree.R;

public class FileListAdapter extends BaseAdapter {
    LayoutInflater inflater;
    DecimalFormat sizeFormat;
    android.support.v4.util.LruCache thumbnails;
    final FileDetailsFragment fragment;
    Handler handler;

    public FileListAdapter(FileDetailsFragment fragment, Context context, Handler handler) {
        super();
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
        sizeFormat = new DecimalFormat("####.##");
        thumbnails = ImageUtils.createDefaultCache();
        this.handler = handler;
        // The handler must be non-null here, since the first refresh message is posted from the
        // constructor.
        refresh();
    }

    public void refresh() {
        if (thumbnails != null)
            thumbnails.evictAll();
        thumbnails = ImageUtils.createDefaultCache();
        notifyDataSetChanged();
        handler.sendEmptyMessageDelayed(fragment.refreshMessage, 300L);
    }

    public void refreshView() {
        notifyDataSetChanged();
    }

    public Bitmap getThumbnail(int position) {
        return thumbnails != null ? (Bitmap) thumbnails.get(Integer.valueOf(position)) : null;
    }

    public void putThumbnail(int position, Bitmap bm) {
        if (thumbnails != null)
            thumbnails.put(Integer.valueOf(position), bm);
    }

    @Override
    public int getCount() {
        // Reads the fragment's array on each call, so a list change means replacing
        // fragment.entries and then notifying; a null array shows no rows.
        return fragment.entries != null ? fragment.entries.length : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the File, which FileThumbnailProvider casts to get paths.
        return fragment.entries[position].getFile();
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, and the context menu uses it to select the row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.file_details__list_contents, null);
        }
        TextView fileName = (TextView) convertView.findViewById(R.id.fileName);
        ImageView iv = (ImageView) convertView.findViewById(R.id.file_image);
        TextView fileSize = (TextView) convertView.findViewById(R.id.fileSize);
        ImageView videoOverlay = (ImageView) convertView.findViewById(R.id.videoOverlay);
        Histogram hist = (Histogram) convertView.findViewById(R.id.sizeHist);
        LinearLayout listBg = (LinearLayout) convertView.findViewById(R.id.listBack);
        fileName.setText(fragment.entries[position].getFile().getName());
        double size = fragment.entries[position].getSizeKb();
        // Sizes are held in KB: 1536 KB shows as 1.5 MB and 2097152 KB as 2 GB; the pattern prints
        // at most two decimals and drops trailing zeros.
        boolean isMb = size >= 1024.0, isGb = size >= (1024 * 1024.0);
        fileSize.setText(
                isGb ?
                        sizeFormat.format(size / (1024 * 1024.0)) + " GB" :
                        isMb ?
                                sizeFormat.format(size / 1024.0) + " MB" :
                                sizeFormat.format(size) + " KB"
        );
        hist.setPercentage(fragment.entries[position].getWeight());

        String extension = FileSystemUtil.getExtension(fragment.entries[position].getFile().getAbsolutePath());
        boolean hasImage = false;

        /* showing image previews*/
        if (thumbnails.get(Integer.valueOf(position)) != null) {
            iv.setImageBitmap((Bitmap) thumbnails.get(Integer.valueOf(position)));
            hasImage = true;
        } else
            iv.setImageResource(FileSystemUtil.getFileIcon(extension));
        // The video overlay appears only over a cached thumbnail of a video, never over the plain
        // icon.
        if (FileSystemUtil.isVideoFile(extension) && hasImage)
            videoOverlay.setVisibility(View.VISIBLE);
        else
            videoOverlay.setVisibility(View.GONE);
        iv.setTag(position);
        convertView.setTag(R.id.TAG_PREVIEW_VIEW, iv);
        convertView.setTag(R.id.TAG_PREVIEW_VIDEO_OVERLAY, videoOverlay);
        convertView.setTag(R.id.TAG_SET_VIDEO_OVERLAY, true);

        // Recycled rows are repainted here; the highlight shows only in delete mode with a
        // non-null selection containing this position.
        setRowSelected(listBg, fragment.deleteMode && fragment.selectedItems != null && fragment.selectedItems.get(position));
        return convertView;
    }

    /**
     * Unselected rows get the ripple drawable on API 21 and later, and plain white on older
     * versions.
     */
    @SuppressLint("NewApi")
    public void setRowSelected(View listBack, boolean selected) {
        if (selected)
            listBack.setBackgroundResource(R.color.selected_file_color);
        else {
            if (Build.VERSION.SDK_INT >= 21)
                listBack.setBackground(fragment.getResources().getDrawable(R.drawable.list_view_ripple));
            else
                listBack.setBackgroundResource(R.color.white);
        }
    }
}
