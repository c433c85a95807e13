package me.com.mitario.ui.activities;

import me.com.mitario.facial.recognition.FaceVerificationChecker;
import me.com.mitario.managers.DeliveryEventFactory;
import me.com.mitario.utils.DeviceIdProvider;

public final class MainActivity_MembersInjector {

  private MainActivity_MembersInjector() {
  }

  public static void injectRideNotificationHelper(MainActivity instance, DeliveryEventFactory rideNotificationHelper) {
    instance.rideNotificationHelper = rideNotificationHelper;
  }

  public static void injectPreferences(MainActivity instance, DeviceIdProvider preferences) {
    instance.preferences = preferences;
  }

  public static void injectFaceRecognitionChecker(MainActivity instance, FaceVerificationChecker faceRecognitionChecker) {
    instance.faceRecognitionChecker = faceRecognitionChecker;
  }
}
