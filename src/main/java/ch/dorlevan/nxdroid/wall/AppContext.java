package ch.dorlevan.nxdroid.wall;

import android.os.Bundle;

import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.wall.logic.CardLogic;
import ch.dorlevan.nxdroid.wall.logic.CardManager;
import ch.dorlevan.nxdroid.wall.logic.CardEvent;
import ch.dorlevan.nxdroid.wall.logic.impl.ConnectivityTestSuggestionLogic;
import ch.dorlevan.nxdroid.wall.logic.impl.DontShowCardsAgainCardLogic;
import ch.dorlevan.nxdroid.wall.logic.impl.LowStorageCardLogic;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.CardEntity;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.CardTypeEntity;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.DontShowCardsAgainEntity;
import ch.dorlevan.nxdroid.wall.persistence.entity.card.LowStorageEntity;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.CardDBLogic;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.ConnectivityTestSuggestionNoConnectivityDBLogic;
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

    /** What the card logics read: the clock. */
    public static class AppServices {
        public final Clock clock = new Clock();
    }

    public static class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }

    static AppContext instance;

    public final AppServices services = new AppServices();
    public NxCore core;
    private final MainDBLogic mainDBLogic;
    private final CardManager cardManager;

    private AppContext(NxCore core) {
        this.core = core;
        mainDBLogic = new MainDBLogic(new CardRepository<CardEntity>(CardEntity.class),
                new RegistrationRepository<CardTypeEntity>(CardTypeEntity.class));
        List<CardLogic> logics = Arrays.<CardLogic>asList(
                new LowStorageCardLogic(new LowStorageDBLogic(mainDBLogic, this,
                        new RegistrationRepository<LowStorageEntity>(LowStorageEntity.class)), this),
                new DontShowCardsAgainCardLogic(new DontShowCardsAgainDBLogic(mainDBLogic, this,
                        new RegistrationRepository<DontShowCardsAgainEntity>(DontShowCardsAgainEntity.class)), this),
                new ConnectivityTestSuggestionLogic(
                        new ConnectivityTestSuggestionNoConnectivityDBLogic(mainDBLogic, this), this));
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
