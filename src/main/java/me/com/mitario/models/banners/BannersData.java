package me.com.mitario.models.banners;

import java.util.List;

/**
 * The banners of a promotions answer; null until the answer has some.
 */
public class BannersData {

    private List<DriverBanner> banners;

    public List<DriverBanner> getBanners() {
        return banners;
    }

    public void setBanners(List<DriverBanner> banners) {
        this.banners = banners;
    }
}
