package ch.dorlevan.nxdroid.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import ch.dorlevan.nxdroid.core.cache.CacheStore;
import ch.dorlevan.nxdroid.core.connectivity.ConnectivityTestBuilder;
import ch.dorlevan.nxdroid.core.persistence.JobRepository;
import ch.dorlevan.nxdroid.core.persistence.entities.Client;
import ch.dorlevan.nxdroid.core.persistence.entities.Config;
import ch.dorlevan.nxdroid.core.util.PermissionsAssistant;
import ch.dorlevan.persistence.dao.RegistrationRepository;

import java.util.Observable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The SDK's core: one instance per process, created by {@link #create} and started once. It holds
 * the stores, the event sources that the public registries subscribe to, and the services that
 * run jobs, tests, uploads and downloads.
 */
public class NxCore {

    /** Something that hears the events of one {@link EventSource}. */
    public interface Sink<E> {
        void onEvent(E event);
    }

    public static final class EventSource<E> {
        private final CopyOnWriteArrayList<Sink<E>> sinks = new CopyOnWriteArrayList<Sink<E>>();

        /** A sink that is already subscribed stays subscribed once. */
        public void subscribe(Sink<E> sink) {
            sinks.addIfAbsent(sink);
        }

        public void unsubscribe(Sink<E> sink) {
            sinks.remove(sink);
        }

        public void publish(E event) {
            for (Sink<E> sink : sinks) {
                sink.onEvent(event);
            }
        }
    }

    /** A source whose observers get each published object. */
    public static final class Lifecycle extends Observable {
        public void publish(Object event) {
            setChanged();
            notifyObservers(event);
        }
    }

    /** Permissions that were granted, or that the core asks the app for. */
    public static final class PermissionEvent {
        public final String[] permissions;
        public final boolean granted;

        public PermissionEvent(String[] permissions, boolean granted) {
            this.permissions = permissions;
            this.granted = granted;
        }
    }

    public static final class EventBus {
        public final EventSource<Integer> serverCommSource = new EventSource<Integer>();
        public final EventSource<Integer> serverCommRetry = new EventSource<Integer>();
        public final EventSource<Integer> serverCommStatus = new EventSource<Integer>();
        public final EventSource<CacheStore.CacheEntry> cacheSource = new EventSource<CacheStore.CacheEntry>();
        public final EventSource<Integer> heatMapSource = new EventSource<Integer>();
        public final EventSource<Boolean> logSource = new EventSource<Boolean>();
        public final EventSource<ConnectivityTestBuilder.TestEvent> connectivitySource = new EventSource<ConnectivityTestBuilder.TestEvent>();
        public final EventSource<PermissionEvent> permissionSource = new EventSource<PermissionEvent>();
        /** Job started and ended events. */
        public final Lifecycle lifecycleSource = new Lifecycle();
        /** Progress within the running job. */
        public final Lifecycle jobSource = new Lifecycle();
    }

    /** The client registered with the server and its configuration. */
    public static final class Persistence {
        public final ClientStore clients = new ClientStore();
        public final ConfigStore configs = new ConfigStore();
    }

    public static final class ClientStore extends RegistrationRepository<Client> {
        ClientStore() {
            super(Client.class);
        }

        public Client getClient() {
            return rows.isEmpty() ? null : rows.get(0);
        }
    }

    public static final class ConfigStore extends RegistrationRepository<Config> {
        ConfigStore() {
            super(Config.class);
        }

        public Config getConfig(String installId) {
            return findById(installId);
        }
    }

    public static final class Logs {
        public final CoreLogger.Writer logger;

        Logs(CoreLogger.Writer logger) {
            this.logger = logger;
        }
    }

    public static final class JobStore {
        public final JobRepository jobRepository = new JobRepository();
    }

    public final class Telephony {
        /** The subscriber id, or null when the SIM or the permission is missing. */
        public String getImsi() {
            try {
                return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            } catch (SecurityException e) {
                return null;
            }
        }
    }

    public static final class DeviceInfo {
        public final String manufacturer = Build.MANUFACTURER;
        public final String model = Build.MODEL;
        public final String osVersion = Build.VERSION.RELEASE;
        public String imei;
        public String defaultWebBrowser;
        public Long deviceMemory = Runtime.getRuntime().maxMemory();
    }

    public static final class Device {
        public final DeviceInfo info = new DeviceInfo();
    }

    public final class NetworkMonitor {
        public String mobileIpAddress = "";

        /** The ConnectivityManager type of the active network, or -1 without one. */
        public int getConnectionType() {
            NetworkInfo active = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            return active == null ? -1 : active.getType();
        }
    }

    public final class BatteryMonitor {
        private Intent status() {
            return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }

        public Integer getLevel() {
            Intent status = status();
            return status == null ? null : status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        }

        public Boolean isAcPlugged() {
            Intent status = status();
            return status != null
                    && status.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) == BatteryManager.BATTERY_PLUGGED_AC;
        }
    }

    public final class Monitors {
        public final NetworkMonitor network = new NetworkMonitor();
        public final BatteryMonitor battery = new BatteryMonitor();
    }

    /** Whether a connectivity test is running now. */
    public static final AtomicBoolean connectivityTestRunning = new AtomicBoolean(false);

    static NxCore instance;

    public final Context context;
    public final CoreLogger logger = new CoreLogger();
    public final Logs logs = new Logs(logger.writer);
    public final EventBus eventBus = new EventBus();
    public final Persistence persistence = new Persistence();
    public final JobStore jobStore = new JobStore();
    public final CacheStore cache = new CacheStore();
    public final Telephony telephony = new Telephony();
    public final Device device = new Device();
    public final Monitors monitors = new Monitors();
    public ServiceHub services;
    public CoreServices coreServices;
    public PermissionsAssistant permissions;
    private boolean started;

    private NxCore(Context context) {
        this.context = context;
    }

    /** Creates the instance on the first call; later calls return it unchanged. */
    public static synchronized NxCore create(Context context, NxDroidMode mode) {
        if (instance == null) {
            instance = new NxCore(context);
        }
        return instance;
    }

    public static synchronized NxCore getInstance() {
        return instance;
    }

    public static synchronized boolean isInitialized() {
        return instance != null && instance.started;
    }

    /**
     * Reads the server end point setting and builds the services. The end point comes from the
     * system property "nxdroid.server.endpoint" when it is set.
     */
    public synchronized void start() {
        if (started) {
            return;
        }
        String endPoint = System.getProperty("nxdroid.server.endpoint");
        if (endPoint != null) {
            NxConfig.ServerEndPoint = endPoint;
        }
        services = new ServiceHub(this);
        coreServices = new CoreServices(this);
        permissions = new PermissionsAssistant(this);
        started = true;
    }

    public void onPhoneStatePermissionGranted() {
        eventBus.permissionSource.publish(new PermissionEvent(new String[] {android.Manifest.permission.READ_PHONE_STATE}, true));
    }

    public void onLocationPermissionGranted() {
        eventBus.permissionSource.publish(new PermissionEvent(new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION}, true));
    }
}
