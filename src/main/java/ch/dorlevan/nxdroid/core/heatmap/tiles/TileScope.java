package ch.dorlevan.nxdroid.core.heatmap.tiles;

import ch.dorlevan.nxdroid.core.NxConfig;
import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.heatmap.TileMeta;
import ch.dorlevan.nxdroid.core.heatmap.TileSource;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The scope of a tile set.
 */
public class TileScope implements TileMeta {

    public enum Scope {
        GLOBAL, LOCAL
    }

    public final Scope scope;

    public TileScope(Scope scope) {
        this.scope = scope;
    }

    /** Tiles of all devices' measurements, as 256-pixel PNGs from the server. */
    public static final class GlobalTileSource implements TileSource {
        private final int network;

        public GlobalTileSource(int network) {
            this.network = network;
        }

        @Override
        public Tile getTile(int x, int y, int zoom) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(NxConfig.ServerEndPoint + "/heatmap/"
                        + network + "/" + zoom + "/" + x + "/" + y + ".png").openConnection();
                if (connection.getResponseCode() != 200) {
                    connection.disconnect();
                    return TileProvider.NO_TILE;
                }
                InputStream in = null;
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                try {
                    in = connection.getInputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        png.write(buffer, 0, n);
                    }
                } finally {
                    if (in != null) {
                        in.close();
                    }
                    connection.disconnect();
                }
                // The map caches the tile it gets: the heat map of this network has new tiles.
                NxCore.getInstance().eventBus.heatMapSource.publish(network);
                return new Tile(256, 256, png.toByteArray());
            } catch (Exception e) {
                return null;
            }
        }
    }
}
