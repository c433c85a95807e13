/*
 * URL-keyed LruCache of bitmaps, lazily created as one shared instance and sized in kilobytes. An
 * optional backup map is checked before the LRU entries on reads.
 */
package app.checkout;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.Map;

public class BitmapCache extends LruCache<String, Bitmap> {

    public static BitmapCache instance;
    /**
     * One eighth of the maximum heap in KB. For example, a 256 MB heap gives 262144 / 8 = 32768
     * KB.
     */
    public static final int maxSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
    public Map<String, Bitmap> backup;

    public BitmapCache(int maxSize) {
        super(maxSize);
    }

    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache(maxSize);
        }

        return instance;
    }

    public Bitmap getBitmap(String url) {
        Bitmap backupBitmap = getFromBackup(url);
        return (backupBitmap != null) ? backupBitmap : get(url);
    }

    public void addBitmap(String url, Bitmap bitmap) {
        // Nothing is stored when the URL is already in the backup map or the cache, so existing
        // bitmaps are never replaced.
        if (getBitmap(url) == null) {
            put(url, bitmap);
        }
    }

    public void setBackup(Map<String, Bitmap> backup) {
        this.backup = backup;
    }

    @Override
    public int sizeOf(String key, Bitmap value) {
        // Counts in KB to match the units of maxSize.
        return value.getByteCount() / 1024;
    }

    public final Bitmap getFromBackup(String key) {
        if (backup != null) {
            return backup.get(key);
        }

        return null;
    }
}
