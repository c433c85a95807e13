package ch.dorlevan.nxdroid.core.heatmap;

import android.os.Handler;
import android.os.Looper;

import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.cache.CacheStore;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileProvider;

/**
 * The heat map overlay of one map: its tile provider follows the current provider, and the
 * refresher clears the overlay's tiles on new readings, at most once every refreshSeconds.
 */
public class OverlayState {

    /** The networks a heat map shows. */
    public interface Network {
        int TWO_G = 2;
        int THREE_G = 3;
        int FOUR_G = 4;
        int AGGREGATED = 5;
    }

    private volatile TileSource source;
    public TileOverlay tileOverlay;
    public int refreshSeconds;
    public OverlayRefresher refresher;

    public final TileProvider tileProvider = new TileProvider() {
        @Override
        public Tile getTile(int x, int y, int zoom) {
            TileSource current = source;
            return current == null ? TileProvider.NO_TILE : current.getTile(x, y, zoom);
        }
    };

    public void setProvider(OverlayProvider provider) {
        source = provider.createTileSource();
    }

    public final class OverlayRefresher implements NxCore.Sink<CacheStore.CacheEntry> {
        private long lastRefresh;

        @Override
        public void onEvent(CacheStore.CacheEntry entry) {
            long now = System.currentTimeMillis();
            if (now - lastRefresh < refreshSeconds * 1000L) {
                return;
            }
            lastRefresh = now;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    TileOverlay overlay = tileOverlay;
                    if (overlay != null) {
                        overlay.clearTileCache();
                    }
                }
            });
        }
    }
}
