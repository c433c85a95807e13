package messaging;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.norvevik.service.MyFcmListenerService;
import com.norvevik.service.MyFcmListenerServiceComponent;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of the push service: it creates its component manager lazily and member-injects the
 * service on creation, before the first message or token reaches it.
 */
public abstract class BaseMessagingService extends FirebaseMessagingService
    implements GeneratedComponentManagerHolder {

  private final Object componentLock = new Object();
  private boolean injected = false;
  private volatile ServiceComponentManager componentManager;

  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MyFcmListenerServiceComponent) generatedComponent())
          .inject(UnsafeCasts.<MyFcmListenerService>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
