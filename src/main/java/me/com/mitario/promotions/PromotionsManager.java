package me.com.mitario.promotions;

import android.content.Context;

import me.com.mitario.endpoints.promotions.PromotionsEndpoint;
import me.com.mitario.enums.PromoTypesEnums;
import me.com.mitario.models.PromotionsByPeriod;
import me.com.mitario.utils.DeviceIdProvider;
import me.com.mitario.utils.ParserUtil;

/**
 * Loads the driver's campaigns: the banners go to the listener, the promotions by period are kept
 * for the drawer's unread count.
 */
public class PromotionsManager {

    private final Context context;
    private PromotionsContract.PromotionsListener listener;
    private PromotionsContract.View2 view;
    private PromotionsByPeriod promotionsData = new PromotionsByPeriod();
    /** The period the promotions screen shows; the server sends all three at once. */
    private PromoTypesEnums type = PromoTypesEnums.Daily;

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

    // lscreens: the promotions screen
    public void attachView(PromotionsContract.View2 view) {
        this.view = view;
    }

    public PromotionsByPeriod getPromotionsData() {
        return promotionsData;
    }

    public void setType(PromoTypesEnums type) {
        this.type = type;
    }

    /** Loads the promotions of every period for the screen; a failed load resets it. */
    public void load() {
        new PromotionsEndpoint().getPromotionsMessages(result -> {
            if (view == null) {
                return;
            }
            if (!result.isSuccess()) {
                view.reset();
                return;
            }
            promotionsData = result.getData();
            view.onPromotionsLoaded(promotionsData);
        });
    }
}
