/*
 * LRU cache of Bitmaps keyed by Integer, with capacity counted in kilobytes to match sizeOf.
 */
package nr.images;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

class LruBitmapCache extends LruCache {

    LruBitmapCache(int sizeInKiloBytes){
        super(sizeInKiloBytes);
    }

    @Override
    protected int sizeOf(Object key, Object value) {

        // Keys must be Integer and values Bitmap, or the casts throw ClassCastException.
        return getBitmapSize((Integer)key,(Bitmap)value);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected int getBitmapSize(Integer key,Bitmap bitmap){

        int cacheSize;

        // From KitKat on, the size counts the whole allocation, which can exceed the pixel data
        // when a buffer is reused. Integer division makes bitmaps under 1024 bytes count as 0 KB.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT) {
            cacheSize = bitmap.getAllocationByteCount() / 1024;
        }
        else {
            cacheSize = bitmap.getByteCount() / 1024;
        }

        return cacheSize;
     }
}
