package ch.dorlevan.nxdroid.wall;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.wall.logic.CardLogic;
import ch.dorlevan.nxdroid.wall.logic.CardManager;
import ch.dorlevan.nxdroid.wall.logic.CardEvent;
import ch.dorlevan.nxdroid.wall.logic.impl.ConnectivityTestSuggestionLogic;
import ch.dorlevan.nxdroid.wall.logic.impl.DataPlanThresholdCardLogic;
import ch.dorlevan.nxdroid.wall.logic.impl.DataPlanAlertCardLogic;
import ch.dorlevan.nxdroid.wall.logic.impl.DataPlanInformationCardLogic;
import ch.dorlevan.nxdroid.wall.logic.impl.ConfigureDataPlanCardLogic;
import ch.dorlevan.nxdroid.wall.logic.impl.DontShowCardsAgainCardLogic;
import ch.dorlevan.nxdroid.wall.logic.impl.LowStorageCardLogic;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.CardEntity;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.CardTypeEntity;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.DataPlanThresholdEntity;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.DataPlanAlertEntity;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.DataPlanInformationEntity;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.ConfigureDataPlanEntity;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.DontShowCardsAgainEntity;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.LowStorageEntity;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.CardDBLogic;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.ConnectivityTestSuggestionNoConnectivityDBLogic;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.DataPlanThresholdDBLogic;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.DataPlanAlertDBLogic;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.DataPlanInformationDBLogic;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.ConfigureDataPlanDBLogic;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.DontShowCardsAgainDBLogic;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.LowStorageDBLogic;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.MainDBLogic;
import ch.dorlevan.persistence.dao.CardRepository;
import ch.dorlevan.persistence.dao.RegistrationRepository;

import java.util.Arrays;
import java.util.List;

/**
 * The wall: its card store, the card logics and the manager that offers them the events.
 * Built on first use once the core is initialized.
 */
public class AppContext implements IWall, CardDBLogic.Delegate, CardManager.CardCallback {

    /** What the card logics read: the clock, the data plan and the wall's own preferences. */
    public static class AppServices {
        public final Clock clock = new Clock();
        public final DataPlan dataPlan;
        public final Preferences prefs;

        AppServices(SharedPreferences preferences) {
            dataPlan = new DataPlan(preferences);
            prefs = new Preferences(preferences);
        }
    }

    public static class DataPlan {
        public final DataPlanSettings settings;

        DataPlan(SharedPreferences preferences) {
            settings = new DataPlanSettings(preferences);
        }
    }

    /**
     * The user's data plan: quota and alert threshold in bytes, billing day of the month; each
     * null while not configured.
     */
    public static class DataPlanSettings {
        private final SharedPreferences preferences;

        DataPlanSettings(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public Long getQuota() {
            return preferences.contains("data_plan_quota") ? preferences.getLong("data_plan_quota", 0) : null;
        }

        public Integer getBillingDay() {
            return preferences.contains("data_plan_billing_day") ? preferences.getInt("data_plan_billing_day", 1) : null;
        }

        public Long getAlertPercentage() {
            return preferences.contains("data_plan_alert_percentage") ? preferences.getLong("data_plan_alert_percentage", 0) : null;
        }
    }

    public static class Preferences {
        private final SharedPreferences preferences;

        Preferences(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /** The IMSI of the SIM card seen last. */
        public String getImsi() {
            return preferences.getString("imsi", null);
        }

        public void setImsi(String imsi) {
            preferences.edit().putString("imsi", imsi).apply();
        }
    }

    public static class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }

    static AppContext instance;

    public final AppServices services;
    public NxCore core;
    private final MainDBLogic mainDBLogic;
    private final CardManager cardManager;

    private AppContext(NxCore core) {
        this.core = core;
        services = new AppServices(core.context.getSharedPreferences("NxWallPrefs", Context.MODE_PRIVATE));
        mainDBLogic = new MainDBLogic(new CardRepository<CardEntity>(CardEntity.class),
                new RegistrationRepository<CardTypeEntity>(CardTypeEntity.class));
        List<CardLogic> logics = Arrays.<CardLogic>asList(
                new LowStorageCardLogic(new LowStorageDBLogic(mainDBLogic, this,
                        new RegistrationRepository<LowStorageEntity>(LowStorageEntity.class)), this),
                new DontShowCardsAgainCardLogic(new DontShowCardsAgainDBLogic(mainDBLogic, this,
                        new RegistrationRepository<DontShowCardsAgainEntity>(DontShowCardsAgainEntity.class)), this),
                new ConnectivityTestSuggestionLogic(
                        new ConnectivityTestSuggestionNoConnectivityDBLogic(mainDBLogic, this), this),
                new ConfigureDataPlanCardLogic(new ConfigureDataPlanDBLogic(mainDBLogic, this,
                        new RegistrationRepository<ConfigureDataPlanEntity>(ConfigureDataPlanEntity.class)), this),
                new DataPlanInformationCardLogic(new DataPlanInformationDBLogic(mainDBLogic, this,
                        new RegistrationRepository<DataPlanInformationEntity>(DataPlanInformationEntity.class)), this),
                new DataPlanAlertCardLogic(new DataPlanAlertDBLogic(mainDBLogic, this,
                        new RegistrationRepository<DataPlanAlertEntity>(DataPlanAlertEntity.class)), this),
                new DataPlanThresholdCardLogic(new DataPlanThresholdDBLogic(mainDBLogic, this,
                        new RegistrationRepository<DataPlanThresholdEntity>(DataPlanThresholdEntity.class)), this));
        cardManager = new CardManager(logics, this);
    }

    /** The wall, or null while the core is not initialized. */
    public static synchronized IWall getWallApi() {
        if (instance == null && NxCore.isInitialized()) {
            instance = new AppContext(NxCore.getInstance());
        }
        return instance;
    }

    public static void log(String message) {
        NxCore core = NxCore.getInstance();
        if (core != null) {
            core.logs.logger.log(message);
        }
    }

    @Override
    public void publishEvent(CardEvent event) {
        cardManager.onEvent(event);
    }

    @Override
    public List<CardEntity> getVisibleCards() {
        return mainDBLogic.getVisibleCards();
    }

    @Override
    public void onCardCreated(Integer id) {
        log("Card added to the wall: " + id);
    }

    @Override
    public void onCardRemoved(Integer id) {
        log("Card removed from the wall: " + id);
    }

    @Override
    public void onResult(Bundle result) {
        log("Card result: " + result);
    }
}
