package me.com.mitario;

import me.com.mitario.receivers.LowMemoryReceiver;
import me.com.mitario.receivers.LowMemoryReceiver_MembersInjector;
import me.com.mitario.ui.activities.PushHistoryActivity;
import me.com.mitario.ui.activities.PushHistoryActivity_MembersInjector;
import me.com.mitario.utils.DeviceIdProvider;

/**
 * The component of the older screens and services: it fills their {@code @Inject} fields through
 * their members injectors.
 */
public final class AppComponent {

    private final EasyApp app;

    AppComponent(EasyApp app) {
        this.app = app;
    }

    public void inject(LowMemoryReceiver receiver) {
        LowMemoryReceiver_MembersInjector.injectStorageHandler(receiver, new DeviceIdProvider(app));
    }

    public void inject(PushHistoryActivity activity) {
        PushHistoryActivity_MembersInjector.injectSessionManager(activity, new DeviceIdProvider(app));
    }
}
