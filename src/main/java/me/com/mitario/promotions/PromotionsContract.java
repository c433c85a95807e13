package me.com.mitario.promotions;

import me.com.mitario.models.PromotionsByPeriod;
import me.com.mitario.models.banners.BannersData;

/**
 * What the promotions manager tells the screens: the lobby gets the banners, the promotions screen
 * the promotions of each period.
 */
public interface PromotionsContract {

    interface PromotionsListener {
        void onBannersLoaded(BannersData data);
    }

    interface View2 {
        void reset();

        void onPromotionsLoaded(PromotionsByPeriod data);
    }
}
