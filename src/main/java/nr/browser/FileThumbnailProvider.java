/*
 * Connects the generic thumbnail scroll listener to this list: row indexes are resolved to file
 * paths and extensions through the adapter, and loaded bitmaps go into the adapter's
 * position-keyed cache.
 */
package nr.browser;

import android.graphics.Bitmap;

import java.io.File;

import app.storage.util.FileSystemUtil;
import nr.images.ThumbnailScrollListener;

class FileThumbnailProvider extends ThumbnailScrollListener {
    final FileDetailsFragment fragment;

    public FileThumbnailProvider(FileDetailsFragment f) {
        super(f.getResources());
        fragment = f;
    }

    @Override
    public String getItemPath(int index) {
        // Indexes past the current count return an empty string instead of reading beyond entries.
        return index >= fragment.listAdapter.getCount() ? "" : ((File) fragment.listAdapter.getItem(index)).getPath();
    }

    @Override
    public Bitmap getBitmap(int index) {
        return fragment.listAdapter.getThumbnail(index);
    }

    @Override
    public String getItemExtension(int index) {
        return FileSystemUtil.getExtension(getItemPath(index));
    }

    @Override
    public void setItemBitmap(int index, Bitmap bm) {
        fragment.listAdapter.putThumbnail(index, bm);
    }
}
