package me.com.mitario.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's promotions by the period they run for: daily, weekly and monthly. Each list is
 * empty until set.
 */
public class PromotionsByPeriod {

    private List<Promotion> daily = new ArrayList<>();
    private List<Promotion> weekly = new ArrayList<>();
    private List<Promotion> monthly = new ArrayList<>();

    public List<Promotion> getDaily() {
        return daily;
    }

    public void setDaily(List<Promotion> daily) {
        this.daily = daily;
    }

    public List<Promotion> getWeekly() {
        return weekly;
    }

    public void setWeekly(List<Promotion> weekly) {
        this.weekly = weekly;
    }

    public List<Promotion> getMonthly() {
        return monthly;
    }

    public void setMonthly(List<Promotion> monthly) {
        this.monthly = monthly;
    }
}
