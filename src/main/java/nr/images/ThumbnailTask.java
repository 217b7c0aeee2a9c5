/*
 * Makes one thumbnail off the UI thread, then shows it on the row it was started for.
 * loadThumbnail chooses the video or image path by file extension, and also records the matching
 * placeholder. showThumbnail then applies the result only if the row still holds a file of that
 * type at that position.
 */
package nr.images;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import app.storage.util.FileSystemUtil;

 class ThumbnailTask extends AsyncTask{

     Bitmap placeholder;
     ImageView imageView,overlayView;
     int position;
     String path;
     /**
      * Supplies the placeholders, the current path lookup and the bitmap store.
      */
     final ThumbnailScrollListener owner;
     boolean showOverlay;

     @Override
     protected Object doInBackground(Object... params){

         // Runs on a background thread, and the result goes to onPostExecute.
         return loadThumbnail((Void[]) params);
     }

     @Override
     protected void onPostExecute(Object result){

         // Runs on the UI thread, so it may touch the views. It is not called if the task was
         // cancelled.
         showThumbnail((Bitmap) result);
     }

     public ThumbnailTask(ThumbnailScrollListener owner,ImageView imageView,ImageView overlay,String path, int position,boolean showOverlay){
         super();

         this.owner = owner;
         this.imageView = imageView;
         this.position = position;
         this.path = path;
         this.overlayView = overlay;
         this.showOverlay = showOverlay;
     }

     @Override
     protected void onPreExecute(){

         super.onPreExecute();
     }

     protected Bitmap loadThumbnail(Void... ignored){

         Bitmap bmap;

         if(FileSystemUtil.isVideoFile(FileSystemUtil.getExtension(path))) {
             bmap = ImageUtils.createVideoThumbnail(path);
             // The placeholder is set here so showThumbnail can fall back on it if bmap is null.
             placeholder = owner.videoBitmap;
         }
         else {
             bmap = ImageUtils.createImageThumbnail(path);
             placeholder = owner.defaultBitmap;
         }

         return bmap;
     }

     protected void showThumbnail(Bitmap result) {
         String fileExt = FileSystemUtil.getExtension(path);

         // Compares extensions, not paths, so a position whose file changed to another of the same
         // type still passes.
         if (FileSystemUtil.getExtension(owner.getItemPath(position)).equals(fileExt)) {

             if(result!=null) {

                 // The bitmap is stored even when the view below has been recycled for another
                 // row.
                 owner.setItemBitmap(position,result);

                 // The ImageView's tag must be an Integer position. A recycled view whose tag is
                 // now another position is left untouched.
                 if (position == (Integer) imageView.getTag()) {

                     // The overlay shows only for video files whose row asked for it.
                     if (FileSystemUtil.isVideoFile(fileExt)&&showOverlay){

                         overlayView.setVisibility(View.VISIBLE);
                     }

                     else
                         overlayView.setVisibility(View.GONE);

                     imageView.setImageBitmap(result);
                 }

             }else if(position == (Integer) imageView.getTag()){

                 // On a failed load, the placeholder for the file type is shown and the overlay
                 // hidden, again only while the ImageView still shows this position.
                 imageView.setImageBitmap(placeholder);

                 overlayView.setVisibility(View.GONE);
             }
         }
     }
}
