package me.com.mitario.promotions;

import android.content.Context;

import me.com.mitario.endpoints.promotions.PromotionsEndpoint;
import me.com.mitario.utils.DeviceIdProvider;
import me.com.mitario.utils.ParserUtil;

/**
 * Loads the driver's campaigns: the banners go to the listener, the promotions by period are kept
 * for the drawer's unread count.
 */
public class PromotionsManager {

    private final Context context;
    private PromotionsContract.PromotionsListener listener;

    public PromotionsManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setListener(PromotionsContract.PromotionsListener listener) {
        this.listener = listener;
    }

    public void loadBanners() {
        new PromotionsEndpoint().getPromotionsMessages(result -> {
            if (!result.isSuccess()) {
                return;
            }
            new DeviceIdProvider(context).putString(DeviceIdProvider.KEY_PROMOTIONS_BY_PERIOD,
                    ParserUtil.getGson().toJson(result.getData()));
            if (listener != null) {
                listener.onBannersLoaded(result.getBannersData());
            }
        });
    }
}
