package me.com.mitario.services;

import me.com.mitario.data.remote.trips.TripRepository;
import me.com.mitario.facial.recognition.FacialRecognizer;
import me.com.mitario.utils.DeviceIdProvider;

public final class DriverService_MembersInjector {

  private DriverService_MembersInjector() {
  }

  public static void injectPreferences(DriverService instance, DeviceIdProvider preferences) {
    instance.preferences = preferences;
  }

  public static void injectTripRepository(DriverService instance, TripRepository tripRepository) {
    instance.tripRepository = tripRepository;
  }

  public static void injectFacialRecognizer(DriverService instance, FacialRecognizer facialRecognizer) {
    instance.facialRecognizer = facialRecognizer;
  }
}
