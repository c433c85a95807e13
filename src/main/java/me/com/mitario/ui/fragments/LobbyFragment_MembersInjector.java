package me.com.mitario.ui.fragments;

import me.com.mitario.data.remote.trips.TripRepository;
import me.com.mitario.managers.DeliveryEventFactory;
import me.com.mitario.promotions.PromotionsManager;
import me.com.mitario.utils.DeviceIdProvider;

public final class LobbyFragment_MembersInjector {

  private LobbyFragment_MembersInjector() {
  }

  public static void injectRideNavigator(LobbyFragment instance, DeliveryEventFactory rideNavigator) {
    instance.rideNavigator = rideNavigator;
  }

  public static void injectLobbyStateStore(LobbyFragment instance, DeviceIdProvider lobbyStateStore) {
    instance.lobbyStateStore = lobbyStateStore;
  }

  public static void injectTripRepository(LobbyFragment instance, TripRepository tripRepository) {
    instance.tripRepository = tripRepository;
  }

  public static void injectPromotionsManager(LobbyFragment instance, PromotionsManager promotionsManager) {
    instance.promotionsManager = promotionsManager;
  }
}
