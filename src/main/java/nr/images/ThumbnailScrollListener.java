/*
 * Loading starts only when the list becomes idle. onScrollStateChanged cancels earlier tasks, then
 * loadVisibleThumbnails starts a ThumbnailTask for each visible image or video row whose bitmap
 * the subclass has not cached. Each task reads the placeholder bitmaps from this object. When it
 * finishes, it calls setItemBitmap and getItemPath back on the listener.
 */
package nr.images;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.storage.util.FileSystemUtil;
import nrapps.android.storagetree.R;

/**
 * Loads missing thumbnails for the rows on screen once scrolling stops. Subclasses supply paths,
 * extensions and the bitmap cache through the abstract methods.
 */
public abstract class ThumbnailScrollListener implements AbsListView.OnScrollListener {
    
    private Resources resources;
    /**
     * Holds WeakReferences to started tasks, so the list alone does not keep a finished task
     * alive.
     */
    private ArrayList loadTasks;

    /**
     * Placeholders that ThumbnailTask shows when a thumbnail cannot be made, one per file kind.
     */
    Bitmap defaultBitmap, videoBitmap;

    public ThumbnailScrollListener(Resources resources){
        defaultBitmap = BitmapFactory.decodeResource(resources,R.drawable.image_file);
        videoBitmap = BitmapFactory.decodeResource(resources,R.drawable.video_file);

        setResources(resources);

        loadTasks = new ArrayList();

    }

    /**
     * Cancels, with interrupt, every task still reachable through its weak reference. Collected
     * tasks are skipped.
     */
    public void cancelLoadTasks() {

        if(loadTasks!=null){

            for(int i=0;i<loadTasks.size();i++){

                WeakReference w = (WeakReference)loadTasks.get(i);

                ThumbnailTask tt = (ThumbnailTask)w.get();
                if(tt!=null)

                    tt.cancel(true);

            }
        }
    }

    /**
     * Forces a load pass for the current rows, as if scrolling had just stopped.
     */
    public void refresh(AbsListView absListView){

        onScrollStateChanged(absListView,SCROLL_STATE_IDLE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        switch(scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                int startIndex = view.getFirstVisiblePosition(),
                        endIndex = view.getLastVisiblePosition();

                // Example: rows 3 through 9 visible give 7 rows.
                int size = (endIndex - startIndex) + 1;

                // Pending loads for rows that scrolled away are cancelled before new tasks start.
                cancelLoadTasks();

                loadVisibleThumbnails(view, startIndex, size);

                break;
            // Nothing loads during a fling or a drag, so decoding waits until the list settles.
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:

                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:

                break;

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    private void setResources(Resources res) {
        this.resources = res;
    }

    /**
     * i is the adapter position and x the child index, because getChildAt counts visible children
     * from 0. With firstVisible 10, position 10 maps to child 0.
     */
    void loadVisibleThumbnails(AbsListView view, int firstVisible, int count) {

        try {

            for (int i = firstVisible, x = 0; i < (firstVisible + count); i++, x++) {

                if (FileSystemUtil.isImageFile(getItemExtension(i)) || FileSystemUtil.isVideoFile(getItemExtension(i))) {

                    View v = view.getChildAt(x);

                    if (v != null) {

                        // Row views must carry these tags, set by whoever builds the rows, or the
                        // task gets null views.
                        ImageView image = (ImageView) v.getTag(R.id.TAG_PREVIEW_VIEW);

                        ImageView videoOverlay = (ImageView) v.getTag(R.id.TAG_PREVIEW_VIDEO_OVERLAY);

                        Bitmap b = getBitmap(i);

                        // Unboxing throws NullPointerException if the tag is missing. The catch
                        // below then ends the whole pass.
                        boolean showOverlay = (Boolean)v.getTag(R.id.TAG_SET_VIDEO_OVERLAY);

                        // Only rows without a cached bitmap get a task, so cached rows are left as
                        // they are.
                        if (b==null){

                                ThumbnailTask task = new ThumbnailTask(this,image,videoOverlay,getItemPath(i),i,showOverlay);

                                WeakReference w = new WeakReference(task);

                                loadTasks.add(w);

                                task.execute(new Void[0]);
                        }


                    }

                }
            }

        } catch (Exception e) {
            // Any failure stops the remaining rows of this pass, and it is only printed.
            e.printStackTrace();
        }

    }

    /**
     * Must return the file path for an adapter position.
     */
    public abstract String getItemPath(int position);

    /**
     * Called on the UI thread with each loaded thumbnail, so the subclass can cache it.
     */
    public abstract void setItemBitmap(int position,Bitmap bitmap);

    /**
     * Returns the cached thumbnail, or null to ask for a load.
     */
    public abstract Bitmap getBitmap(int position);

    public abstract String getItemExtension(int position);
}
