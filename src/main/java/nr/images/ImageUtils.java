/*
 * Produces small thumbnails from video and image files, and builds the memory cache that holds
 * them. Image thumbnails use a two-pass decode. The first pass reads only the dimensions,
 * calculateInSampleSize picks a power-of-two downsampling factor, and the second pass decodes at
 * that reduced size before scaling to exactly 96x96.
 */
package nr.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore.Video.Thumbnails;
import android.support.v4.util.LruCache;

public class ImageUtils {

    public static Bitmap createVideoThumbnail(String path){

        return ThumbnailUtils.createVideoThumbnail(path, Thumbnails.MICRO_KIND);
    }

    public static Bitmap createImageThumbnail(String path){

        return decodeSampledBitmap(path,96,96);
    }

    /**
     * Doubles the factor while both halved dimensions still exceed the request. Example: 1000x800
     * at 96x96 gives halves 500x400, then 2 (250,200), then 4 (125,100), then 8, where 500/8=62
     * stops the loop, so the result is 8. Images already within the request give 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        int inSampleSize = 1;

        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;

        if (imageHeight > reqHeight || imageWidth > reqWidth) {

            int halfHeight = imageHeight / 2;
            int halfWidth = imageWidth / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        // The second decode yields null for a missing or undecodable file, and callers get null
        // too.
        if(bitmap==null)
            return null;

        // Stretches to exactly reqWidth x reqHeight, so the aspect ratio is not kept.
        return Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
    }

    public static LruCache createCache(int cacheSizeMB){

        // maxMemory is in bytes, so maxCacheBytes/1024 below is an eighth of the heap in KB.
        final int maxHeapBytes=(int) Runtime.getRuntime().maxMemory();

        final int maxCacheBytes = (maxHeapBytes/8); //8 equals fraction for memory cache

        // cache size in KB
        final int cacheSizeKb = Math.min((cacheSizeMB<<20)/1024,maxCacheBytes/1024);

        System.out.println("MaxAvailHeapmemory (in MB) ====> " + maxHeapBytes/(1024.0*1024));

        System.out.println("MaxCacheSize \t\t(in MB) ====> " + cacheSizeKb/1024.0);

        // The capacity is in KB, the same unit that LruBitmapCache.sizeOf reports.
        return new LruBitmapCache(cacheSizeKb);
    }

    public static LruCache createDefaultCache(){
        return createCache(4);
    }
}
