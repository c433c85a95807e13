/*
 * Runs the monitoring core as a started service on its own handler thread. The creation runnable
 * first requires a stored end point, then initialises the core singleton, registers listeners,
 * receivers and monitors, shows the notification and records start and device details. Core events
 * reach the app as broadcasts scoped to its own package, sent from the nested listener classes.
 * The foreground notification is rebuilt on monitoring, settings, alarm and foreground events, and
 * a timer task shows it again ten seconds later. Teardown unregisters everything, clears the wall
 * and core singletons field by field, and broadcasts that the service is gone.
 */
package ch.dorlevan.nxdroid.lib.service;

import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.SystemClock;

import ch.dorlevan.files.RandomAccessFileCache;
import ch.dorlevan.nxdroid.core.CoreLogger;
import ch.dorlevan.nxdroid.core.CoreUtils;
import ch.dorlevan.nxdroid.core.ExecutorThreadFactory;
import ch.dorlevan.nxdroid.core.NxConfig;
import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.NxDroidMode;
import ch.dorlevan.nxdroid.core.persistence.entities.ReportEvent;
import ch.dorlevan.nxdroid.core.persistence.entities.ReportTask;
import ch.dorlevan.nxdroid.core.subscribers.AppSettingsSubscriber;
import ch.dorlevan.nxdroid.core.subscribers.BackgroundMonitoringSubscriber;
import ch.dorlevan.nxdroid.core.subscribers.ContentProviderSubscriber;
import ch.dorlevan.nxdroid.core.subscribers.PermissionSubscriber;
import ch.dorlevan.nxdroid.core.subscribers.ReportSubscriber;
import ch.dorlevan.nxdroid.core.subscribers.UpdateAvailableSubscriber;
import ch.dorlevan.nxdroid.core.subscribers.UsageStatsSubscriber;
import ch.dorlevan.nxdroid.core.tracking.DataCollectors.DeviceInfoCollector;
import ch.dorlevan.nxdroid.core.tracking.DataCollectors.TelephonyCollector;
import ch.dorlevan.nxdroid.core.tracking.ServiceStartInfo;
import ch.dorlevan.nxdroid.core.tracking.location.FallbackLocationProvider;
import ch.dorlevan.nxdroid.core.tracking.location.StandardLocationProvider;
import ch.dorlevan.nxdroid.core.util.AppUsageWatcher;
import ch.dorlevan.nxdroid.core.util.DebugLog;
import ch.dorlevan.nxdroid.core.util.KillLogcatRunnable;
import ch.dorlevan.nxdroid.core.util.LogcatUtils;
import ch.dorlevan.nxdroid.core.util.PermissionChecker;
import ch.dorlevan.nxdroid.core.util.RootAccess;
import ch.dorlevan.nxdroid.core.util.StringCodec;
import ch.dorlevan.nxdroid.core.util.system.BatteryMonitor;
import ch.dorlevan.nxdroid.core.util.system.ConnectivityReceiver;
import ch.dorlevan.nxdroid.core.util.system.HardwareInfo;
import ch.dorlevan.nxdroid.core.util.system.PhoneStateMonitor;
import ch.dorlevan.nxdroid.lib.RawResources;
import ch.dorlevan.nxdroid.lib.notification.DefaultNotificationBuilder;
import ch.dorlevan.nxdroid.lib.notification.NotificationBuilder;
import ch.dorlevan.nxdroid.lib.notification.PersistentNotificationBuilder;
import ch.dorlevan.nxdroid.lib.reports.EventReport;
import ch.dorlevan.nxdroid.lib.reports.ReportEventConverter;
import ch.dorlevan.nxdroid.wall.AppContext;
import ch.dorlevan.nxdroid.wall.connector.impl.DefaultConnector;
import ch.dorlevan.nxdroid.wall.logic.LogicController;
import ch.dorlevan.nxdroid.wall.sync.SyncScheduler;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Timer;
import java.util.concurrent.Executors;

public class NxDroidService
    extends Service
{

	/**
	 * Started in onCreate and quit in onDestroy; every runnable posted by this service runs on it,
	 * one after another, so setup and start commands never overlap.
	 */
	private HandlerThread mainThread = new HandlerThread("NxDroid main");
	/**
	 * Bound to mainThread's looper by whichever of onCreate or onStartCommand runs first; both
	 * check for null.
	 */
	private Handler handler = null;
	
	/**
	 * Set inside the creation runnable and cleared at the end of onDestroy; it stays null when no
	 * end point is stored, and onStartCommand and onDestroy skip all core work while it is null.
	 */
	private NxCore nxCore = null;
	/**
	 * Created only when the manifest meta-data enables the update system, so onDestroy checks it
	 * for null before removing it.
	 */
	private UpdateListener updateListener;
	private BackgroundMonitoringListener backgroundListener = null;
	private ReportListener2 reportListener;
	private ContentProviderListener contentProviderListener;
	private PermissionListener2 permissionListener;
	private UsageStatsListener usageStatsListener;
	private AppSettingsListener appSettingsListener;

	/**
	 * Null until setup gets past the compatibility check; onDestroy unregisters it only when set.
	 */
	private NotificationReceiver notificationReceiver;
	private AlarmManager alarmManager;
	/**
	 * Kept so that switching back to the default notification type can cancel the repeating
	 * refresh alarm.
	 */
	private PendingIntent persistentIntent;
    /**
     * Starts true and is cleared for good once the reflective call fails or the SDK is below M, so
     * later calls go straight to the plain notify route.
     */
    private boolean useNotifyAsUser = true;

    /**
     * STARTED is sent on each start command, DESTROYED after teardown and PERMISSIONS during
     * setup; the PERSISTENT_NOTIFICATION and FOREGROUND actions are handled by
     * NotificationReceiver.
     */
    public static final String NXSERVICE_STARTED = "NxService.NXSERVICE_STARTED";
	public static final String NXSERVICE_DESTROYED = "NxService.NXSERVICE_DESTROYED";
	public static final String NXSERVICE_PERMISSIONS = "NxService.NXSERVICE_PERMISSIONS";
	public static final String NXSERVICE_PERSISTENT_NOTIFICATION = "NxService.PERSISTENT_NOTIFICATION";
	public static final String NXSERVICE_FOREGROUND = "NxService.NXSERVICE_FOREGROUND";
    /**
     * One id shared by startForeground, notify, cancel and the alarm path, so they all address the
     * same notification.
     */
    public static final int NOTIFICATION_ID = 666;

	@Override
	public IBinder onBind(Intent intent) { return null; }

	@Override
	public void onCreate()
	{
		super.onCreate();
		// The thread must be started before getLooper, which returns null for a thread that is not
		// alive.
		mainThread.start();
		if( handler == null ) {
			handler = new Handler( mainThread.getLooper() );
		}
		// All setup below runs on mainThread, not on the main thread of the app.
		handler.post( new Runnable()
		{
			@Override
			public void run()
			{
				SharedPreferences preferences = getSharedPreferences( "NxSettingsPrefs", Context.MODE_PRIVATE );
				String serverEndPoint = preferences.getString( "server_end_point", null );
				// With no stored end point the service stops itself and nxCore stays null, so
				// onDestroy has nothing to tear down.
				if( serverEndPoint == null ) {
					stopSelf();
					return;
				}

				Intent intent = new Intent();
				intent.setAction( NXSERVICE_PERMISSIONS );
				intent.setPackage( getApplicationContext().getPackageName() );
				// Sent to the app's own package before the core is initialised.
				sendBroadcast( intent );

				NxCore.init( getApplicationContext(), NxDroidMode.NxDroidPassive );
				nxCore = NxCore.getInstance();
				nxCore.log.logger.a( "nxService: onCreate" );

				// On an incompatible device setup ends here after logging, with nxCore already set
				// but no listener, receiver or notification registered.
				if( NxCore.isDeviceCompatible() == false ) {
					nxCore.log.logger.a( "nxService abort: device not compatible" );
					return;
				}

				// Update broadcasts are wired only when the manifest flag allows it.
				if( isUpdateSystemEnabled() == true ) {
					updateListener = new UpdateListener();
					nxCore.subscribers.updateAvailable.addListener( updateListener );
				}

				reportListener = new ReportListener2();
				nxCore.subscribers.report.register( reportListener );

				contentProviderListener = new ContentProviderListener();
				nxCore.subscribers.contentProvider.addListener( contentProviderListener );

				permissionListener = new PermissionListener2();
				nxCore.subscribers.permission.addListener( permissionListener );

				usageStatsListener = new UsageStatsListener();
				nxCore.subscribers.usageStats.addListener( usageStatsListener );

				backgroundListener = new BackgroundMonitoringListener();
				nxCore.subscribers.backgroundMonitoring.addListener( backgroundListener );
				appSettingsListener = new AppSettingsListener();
				nxCore.subscribers.appSettings.addListener( appSettingsListener );

				DebugLog.write( NxDroidService.this, "Service onCreate" );

				// start the core
				NxCore core = nxCore;
				// The environment must exist before the executor, location provider and collectors
				// below are touched.
				core.environment = core.new Environment();
				core.environment.service = NxDroidService.this;
				core.executor = Executors.newSingleThreadScheduledExecutor( new ExecutorThreadFactory( core ) );
				core.log.logger.a( "NxDroid version number: " + NxCore.getVersion() );
				// Modes other than the two plus modes need the location permission and get a
				// fallback provider without it; the plus modes always use the standard provider.
				if( NxCore.mode != NxDroidMode.NxDroidPlus && NxCore.mode != NxDroidMode.NxDroidPlusDebug ) {
					if( PermissionChecker.hasLocationPermission( core.context ) ) {
						core.initLocationProvider();
					} else {
						core.environment.locationProvider = FallbackLocationProvider.getInstance();
						core.log.logger.a( "Location permissions not granted" );
					}
				} else {
					core.environment.locationProvider = StandardLocationProvider.getInstance();
					core.log.logger.a( "NxDroid+ use standard location" );
				}

				// local data is dropped when the configured end point has changed
				synchronized( NxCore.settingsLock ) {
					// Held under the shared settings lock so the reads, the possible reset and the
					// writes happen as one unit.
					SharedPreferences settings = core.environment.service.getSharedPreferences( "NxSettingsPrefs", Context.MODE_PRIVATE );
					SharedPreferences.Editor editor = settings.edit();
					// False when NxConfig's end point is empty; the stored end point and company
					// id are then written back unchanged.
					boolean endPointConfigured = !NxConfig.ServerEndPoint.equals( "" );
					String storedEndPoint = settings.getString( "server_end_point", null );
					int storedCompanyId = settings.getInt( "server_company_id", 0 );
					String configuredEndPoint = NxConfig.ServerEndPoint;
					String lastEndPoint = settings.getString( "last_server_end_point_in_nxconfig", null );
					// Data is wiped only when an earlier NxConfig end point was recorded and
					// differs from the current one; on the first run the recorded value is null
					// and nothing is deleted.
					if( lastEndPoint != null && !lastEndPoint.equals( configuredEndPoint ) ) {
						core.log.logger.a( "Universal NxCore: EndPoint change detected. The databases will be deleted." );
						File zipDir = core.environment.service.getDir( "zips", Context.MODE_PRIVATE );
						// The databases folder is the sibling of the files folder, under the same
						// parent directory.
						File databaseDir = new File( core.environment.service.getFilesDir().getParent() + "/databases" );
						core.deleteRecursively( zipDir );
						core.deleteRecursively( databaseDir );
						// The reset is applied to the editor before the puts below, so the new end
						// point values survive the commit.
						CoreUtils.resetSettings( editor );
					}
					if( endPointConfigured ) {
						editor.putString( "server_end_point", NxConfig.ServerEndPoint );
						editor.putInt( "server_company_id", NxConfig.ServerCompanyId );
					} else {
						editor.putString( "server_end_point", storedEndPoint );
						editor.putInt( "server_company_id", storedCompanyId );
					}
					// Recorded even when empty, so the next start compares against exactly this
					// value.
					editor.putString( "last_server_end_point_in_nxconfig", NxConfig.ServerEndPoint );
					// commit writes synchronously, inside the lock.
					editor.commit();
				}
				// State is restored before the scheduler and engine start, so both begin from it.
				core.restoreState();
				core.scheduler.start();
				core.engine.start();

				ConnectivityReceiver connectivityReceiver = core.monitors.connectivityReceiver;
				IntentFilter connectivityFilter = new IntentFilter( "android.net.conn.CONNECTIVITY_CHANGE" );
				connectivityReceiver.core.context.registerReceiver( connectivityReceiver, connectivityFilter );

				// restart the phone state monitor if there is one
				TelephonyCollector telephonyCollector = core.environment.collectors.telephony;
				PhoneStateMonitor phoneStateMonitor = telephonyCollector.phoneStateMonitor;
				// A running monitor is stopped and the same instance started again; when there is
				// none, no monitor is created.
				if( phoneStateMonitor != null ) {
					phoneStateMonitor.stop();
					telephonyCollector.phoneStateMonitor.start();
				}

				BatteryMonitor batteryMonitor = core.monitors.batteryMonitor;
				IntentFilter batteryFilter = new IntentFilter();
				batteryFilter.addAction( "android.intent.action.ACTION_POWER_CONNECTED" );
				batteryFilter.addAction( "android.intent.action.ACTION_POWER_DISCONNECTED" );
				// The custom drainage action is part of the filter so the alarm broadcast set up
				// below reaches the same battery receiver.
				batteryFilter.addAction( "com.swissmobilitysolutions.batterydrainage" );
				batteryFilter.addAction( "android.intent.action.BATTERY_CHANGED" );
				batteryMonitor.context.registerReceiver( batteryMonitor.receiver, batteryFilter );
				batteryMonitor.samples = new LinkedList<>();
				Intent drainageIntent = new Intent( "com.swissmobilitysolutions.batterydrainage" );
				drainageIntent.setPackage( batteryMonitor.context.getPackageName() );
				// Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every
				// start, so its extras are replaced and no second alarm intent is created.
				batteryMonitor.drainageIntent = PendingIntent.getBroadcast( batteryMonitor.context, 0, drainageIntent, PendingIntent.FLAG_UPDATE_CURRENT );
				// The alarm is scheduled before the first battery state is read and the monitor is
				// started.
				batteryMonitor.scheduleDrainageAlarm();
				batteryMonitor.updateBatteryState( batteryMonitor.context );
				batteryMonitor.start();

				AppUsageWatcher usageWatcher = core.monitors.usageWatcher;
				// AppOpsManager.startWatchingMode is used from Lollipop on, watching the usage
				// stats op for this package; older devices register no watcher.
				if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
					Context context = usageWatcher.core.context;
					((AppOpsManager) context.getSystemService( Context.APP_OPS_SERVICE ))
							.startWatchingMode( "android:get_usage_stats", context.getPackageName(), usageWatcher.opChangedListener );
				}
				// The task queue resumes only after the monitors above are registered.
				core.engine.taskRunner.queue.resume();
				// The slave check needs a client; without one it is only logged and not retried
				// here.
				if( core.remote.clientProvider.getClient() != null ) {
					core.remote.slaveChecker.check();
				} else {
					core.log.logger.a( "Slave Check cant not be done!! Client is not available yet!" );
				}

				// The wall context is built after the core has started, from the whole wall config
				// raw resource as text.
				AppContext.init( nxCore, readRawResource( nxCore.context, RawResources.wallConfig ) );

				// register state receiver
				notificationReceiver = new NotificationReceiver();
				IntentFilter intentFilter = new IntentFilter(  );
				intentFilter.addAction( NXSERVICE_PERSISTENT_NOTIFICATION );
				intentFilter.addAction( NXSERVICE_FOREGROUND );
				// Registered before the first notification, which may schedule the repeating alarm
				// this receiver handles.
				registerReceiver( notificationReceiver, intentFilter );

				// The core's event buffer is given a capacity of 50.
				nxCore.environment.eventBuffer.capacity = 50;

				// start foreground so we are harder to kill
				showNotification( buildNotification() );
				// Ten seconds later the notification is rebuilt and shown again on the Timer's own
				// thread.
				new Timer().schedule( new RefreshTimerTask( NxDroidService.this ), 10000L );

				// reattach the listeners
				nxCore.subscribers.backgroundMonitoring.removeListener( backgroundListener );
				backgroundListener = new BackgroundMonitoringListener();
				nxCore.subscribers.backgroundMonitoring.addListener( backgroundListener );
				nxCore.subscribers.appSettings.removeListener( appSettingsListener );
				appSettingsListener = new AppSettingsListener();
				nxCore.subscribers.appSettings.addListener( appSettingsListener );

				// Runs last, once receivers, the wall context and the notification are in place.
				startCore();
			}
		} );
	}

	/**
	 * Records how the service was started, fills the device record and refreshes the collectors,
	 * then wakes the core; it is called only from the creation runnable on mainThread.
	 */
	private void startCore()
	{
		nxCore.log.logger.a( "nxService: start" );
		ServiceStartInfo startInfo = nxCore.engine.startInfo;

		// logcat processes of an earlier run are killed in the background
		LogcatUtils logcatUtils = new LogcatUtils();
		logcatUtils.core.log.logger.a( "killPreviousLogcatProcess" );
		// Killing earlier logcat processes runs on its own thread, so startup does not wait for
		// it.
		new Thread( new KillLogcatRunnable( logcatUtils ) ).start();

		startInfo.bootStart = CoreUtils.isBootStart();
		// restart is the negation of bootStart, so exactly one of the two is true.
		startInfo.restart = !startInfo.bootStart;

		DeviceInfoCollector deviceInfo = startInfo.core.environment.collectors.deviceInfo;
		// Any exception while filling the device record is logged, and the collectors below still
		// run.
		try {
			// The root check runs only on the first run, and only in plus mode or when superuser
			// use is configured; firstRun is cleared in either case.
			if( deviceInfo.firstRun ) {
				if( NxCore.mode == NxDroidMode.NxDroidPlus || NxConfig.UseSuperUserWhenNeeded ) {
					deviceInfo.core.deviceRecord.setRootStatus( RootAccess.check() );
				}
				deviceInfo.firstRun = false;
			}
			deviceInfo.core.deviceRecord.setManufacturer( DeviceInfoCollector.sanitize( Build.MANUFACTURER ) );
			deviceInfo.core.deviceRecord.setModel( DeviceInfoCollector.sanitize( Build.MODEL ) );
			// Device and brand are joined as device, then brand in brackets, before sanitising;
			// for example device x and brand y give x(y).
			deviceInfo.core.deviceRecord.setDevice( DeviceInfoCollector.sanitize( Build.DEVICE + "(" + Build.BRAND + ")" ) );
			HardwareInfo hardwareInfo = new HardwareInfo();
			hardwareInfo.read();
			deviceInfo.core.deviceRecord.setHardwareInfo( hardwareInfo.value );
			try {
				// the method is looked up by reflection as it may not exist on the device
				Method method = Build.class.getMethod( StringCodec.decode( "getSignalRs" ), (Class<?>[]) null );
				try {
					// Invoked as a static method with a null receiver; only a String result is
					// stored, any other result is ignored.
					Object value = method.invoke( null, (Object[]) null );
					if( value instanceof String ) {
						deviceInfo.core.deviceRecord.setBuildExtra( DeviceInfoCollector.sanitize( (String) value ) );
					}
				} catch( Exception e ) {
					deviceInfo.core.log.logger.a( e );
				}
			} catch( NoSuchMethodException e ) {
				// method not available, nothing to record
			}
		} catch( Exception e ) {
			deviceInfo.core.log.logger.a( e );
		}

		// The cell, network, wifi and SIM collectors are refreshed in this order after the device
		// record is filled.
		startInfo.core.environment.collectors.cellInfo.collect();
		startInfo.core.environment.collectors.networkInfo.refresh();
		startInfo.core.environment.collectors.wifiInfo.collect();
		startInfo.core.environment.collectors.simInfo.collect();
		startInfo.core.deviceRecord.updateStatistics( 1L, 0L, NxCore.statisticsScope );
		// The start time is taken after all collection above has finished.
		startInfo.startTime = CoreUtils.currentTime();
		NxCore.wakeUp();
	}

	@Override
	public void onDestroy()
	{
		// All teardown depends on a core having been created; otherwise only the thread is quit.
		if( nxCore != null ) {
			((NotificationManager) getBaseContext().getSystemService( Context.NOTIFICATION_SERVICE )).cancelAll();
			nxCore.log.logger.a( "nxService: stop" );
			// The core is stopped before its listeners are removed, and shut down only after they
			// are.
			nxCore.stop();
			nxCore.log.logger.a( "nxService: onDestroy" );
			nxCore.subscribers.backgroundMonitoring.removeListener( backgroundListener );
			nxCore.subscribers.report.unregister( reportListener );
			nxCore.subscribers.contentProvider.removeListener( contentProviderListener );
			nxCore.subscribers.permission.removeListener( permissionListener );
			nxCore.subscribers.usageStats.removeListener( usageStatsListener );
			nxCore.subscribers.appSettings.removeListener( appSettingsListener );
			if( notificationReceiver != null ) {
				unregisterReceiver( notificationReceiver );
			}
			if( updateListener != null ) {
				nxCore.subscribers.updateAvailable.removeListener( updateListener );
			}
			nxCore.shutdown();

			// release the wall
			AppContext appContext = AppContext.getInstance();
			if( appContext != null ) {
				LogicController logicController = appContext.logicController;
				// Each executor and the timer is shut down or cancelled first, then purged of
				// queued tasks.
				logicController.executor.shutdown();
				logicController.executor.purge();
				logicController.tasks.clear();
				logicController.results.clear();
				appContext.taskExecutor.shutdown();
				appContext.taskExecutor.purge();
				appContext.connectorExecutor.shutdown();
				appContext.connectorExecutor.purge();
				appContext.timer.cancel();
				appContext.timer.purge();
				appContext.timer = null;
				appContext.timerTask = null;
				appContext.reportSubscriber.unregister( appContext.reportListener );
				appContext.reportSubscriber = null;
				SyncScheduler syncScheduler = appContext.syncScheduler;
				Timer syncTimer = syncScheduler.timer;
				// The sync timer may already be null, so it is checked before being cancelled.
				if( syncTimer != null ) {
					syncTimer.cancel();
					syncScheduler.timer.purge();
					syncScheduler.timer = null;
				}
				appContext.syncScheduler = null;
				// Connectors are disconnected one by one before the map is cleared and dropped.
				for( DefaultConnector connector : appContext.connectors.values() ) {
					connector.disconnect();
				}
				appContext.connectors.clear();
				appContext.connectors = null;
				appContext.callbacks.clear();
				appContext.callbacks = null;
				appContext.cache.clear();
				appContext.cache = null;
				appContext.core = null;
				appContext.logicController = null;
				// The static instance is cleared only after all its fields have been released.
				AppContext.instance = null;
			}

			// release the core singleton
			NxCore core = nxCore;
			// A throwing close skips the remaining closes, but the finally block still clears the
			// core.
			try {
				core.log.logger.a( "Releasing singleton" );
				core.monitors.connectivityReceiver.unregister();
				core.scheduler.stop();
				core.engine.stop();
				core.database.close();
				NxCore.SubscriberHub subscribers = core.subscribers;
				subscribers.location.removeAllListeners();
				subscribers.network.removeAllListeners();
				subscribers.cell.removeAllListeners();
				subscribers.wifi.removeAllListeners();
				subscribers.battery.removeAllListeners();
				subscribers.call.removeAllListeners();
				subscribers.backgroundMonitoring.removeAllListeners();
				subscribers.updateAvailable.removeAllListeners();
				subscribers.data.removeAllListeners();
				subscribers.contentProvider.removeAllListeners();
				subscribers.job.unregisterAll();
				subscribers.report.unregisterAll();
				subscribers.permission.removeAllListeners();
				subscribers.appSettings.removeAllListeners();
				subscribers.test.unregisterAll();
				subscribers.usageStats.removeAllListeners();
				core.uploadQueue.shutdown();
				core.downloadQueue.shutdown();
				RandomAccessFileCache fileCache = core.monitors.fileCache;
				// The map is locked while its files are closed so it is not changed during the
				// loop; a null entry is skipped and a failing close is ignored, so the rest still
				// close.
				synchronized( fileCache.openFiles ) {
					for( RandomAccessFile file : fileCache.openFiles.values() ) {
						if( file != null ) {
							try {
								file.close();
							} catch( Exception e ) {}
						}
					}
				}
				CoreLogger coreLogger = core.log;
				coreLogger.eventLog.close();
				coreLogger.locationLog.close();
				coreLogger.networkLog.close();
				coreLogger.testLog.close();
				coreLogger.uploadLog.close();
				coreLogger.errorLog.close();
				coreLogger.traceLog.close();
			} catch( Exception e ) {
				e.printStackTrace();
			} finally {
				// Runs even when a close above throws, so the core's fields and its static
				// instance are always cleared.
				core.executor = null;
				if( core.environment != null ) {
					core.environment.locationProvider = null;
				}
				core.environment = null;
				core.monitors = null;
				core.database = null;
				core.deviceRecord = null;
				core.remote = null;
				core.subscribers = null;
				core.uploadQueue = null;
				core.downloadQueue = null;
				core.context = null;
				core.log = null;
				NxCore.instance = null;
				DebugLog.close();
				DebugLog.log( "Releasing singleton" );
			}
			// Cleared so any later start command runnable skips its core work.
			nxCore = null;

			Intent intent = new Intent();
			intent.setAction( NXSERVICE_DESTROYED );
			intent.setPackage( getApplicationContext().getPackageName() );
			// Sent only when a core existed, after the singletons are released.
			sendBroadcast( intent );
		}
		DebugLog.log( "NxDroidService destroyed!" );
		// quit drops messages still queued on the thread, so runnables posted after this never
		// run.
		mainThread.quit();
		super.onDestroy();
	}

	/**
	 * Shows the notification under NOTIFICATION_ID by the first route that works, or cancels it
	 * when the notification is null; it is called from mainThread, the timer thread and receivers.
	 */
	final void showNotification( final Notification notification ) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notification != null) {

            if (useNotifyAsUser) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    try {
                        // notifyAsUser is hidden, so it is called via reflection
                        Method methodNotifyAsUser = Class.forName("android.app.NotificationManager").getMethod("notifyAsUser", String.class, int.class, android.app.Notification.class, android.os.UserHandle.class);
                        // Posted with a null tag and the user handle of the current process.
                        methodNotifyAsUser.invoke(mNotificationManager, null, NOTIFICATION_ID, notification, android.os.Process.myUserHandle());

                    } catch (Exception e) {
                        // in case this does not work we use the normal method
                        useNotifyAsUser = false;
                        // Clearing the flag makes the plain notify below run in this same call and
                        // skips the reflective route on later calls.
                        nxCore.log.logger.a("Permanent Notification method 1 failed");
                    }
                } else {
                    useNotifyAsUser = false;
                }
            }

            // Reached on the first reflective failure and on every later call.
            if (useNotifyAsUser == false) {
                try {
                    // The plain notify route, used whenever the reflective route is off.
                    mNotificationManager.notify(NOTIFICATION_ID, notification);
                } catch (Exception e) {
                    nxCore.log.logger.a("Permanent Notification method 2 failed");
                    try {
                        // Third route: the foreground notification is removed and cancelled, then
                        // started again only under the same condition buildNotification uses.
                        stopForeground(true);
                        mNotificationManager.cancel(NOTIFICATION_ID);
                        if (CoreUtils.isMonitoringEnabled(this) && CoreUtils.isNotificationAllowed(this))
                            startForeground(NOTIFICATION_ID, notification);
                    } catch (Exception ex) {
                        nxCore.log.logger.a("Permanent Notification method 3 failed");
                    }
                }
            }
        } else {
            // A null notification comes from buildNotification when monitoring is off or
            // notifications are not allowed, so the shown one is removed.
            mNotificationManager.cancel(NOTIFICATION_ID);
        }
	}

	/**
	 * Builds a notification of the configured type and makes the service foreground with it, or
	 * stops foreground and returns null when monitoring is off or notifications are not allowed.
	 */
	final Notification buildNotification() {
		Notification notification = null;
		if( CoreUtils.isMonitoringEnabled( this ) == true && CoreUtils.isNotificationAllowed( this ) == true ) {
			NotificationBuilder notificationBuilder;
			switch( CoreUtils.getNotificationType() ) {
				case PERSISTENT_NOTIFICATION:
					// The persistent type also schedules a refresh alarm handled by
					// NotificationReceiver.
					notificationBuilder = new PersistentNotificationBuilder( this );

					alarmManager = (AlarmManager)this.getSystemService( Context.ALARM_SERVICE);
					Intent alarmIntent = new Intent(NXSERVICE_PERSISTENT_NOTIFICATION);
					alarmIntent.setPackage( getPackageName() );
					// Every build returns the same PendingIntent, and setting an alarm for it
					// replaces the previous one, so repeated builds keep a single alarm.
					persistentIntent = PendingIntent.getBroadcast( this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					// First fire is 300000 ms, five minutes, after now on the elapsed clock, then
					// about every five minutes; ELAPSED_REALTIME does not wake the device.
					long firstTime = SystemClock.elapsedRealtime() + 300000L;
					alarmManager.setInexactRepeating( AlarmManager.ELAPSED_REALTIME, firstTime, 300000L, persistentIntent);

					break;
				case DEFAULT_NOTIFICATION:
				default:
					// Both fields stay null until a persistent build has run in this instance, so
					// there may be no alarm to cancel.
					if (alarmManager != null && persistentIntent != null) {
						alarmManager.cancel( persistentIntent );
					}
					notificationBuilder = new DefaultNotificationBuilder( this );
			}
			notification = notificationBuilder.build();
			// Foreground is started with the same id that showNotification later posts to.
			startForeground( NOTIFICATION_ID, notification );
		} else {
			stopForeground( true );
		}
		return notification;
	}
	
	/**
	 * Used by the alarm receiver and the settings listener to rebuild and show the notification in
	 * one step.
	 */
	public final void refreshNotification() {
		showNotification( buildNotification() );
	}

	/**
	 * Handles the refresh alarm and foreground requests; broadcasts without this app's package set
	 * explicitly are ignored.
	 */
	public class NotificationReceiver
			extends BroadcastReceiver
	{
		@Override
		public void onReceive( Context context, Intent intent ) {
			String action = intent.getAction();
			String pkg = intent.getPackage();

			if (pkg != null && context.getPackageName().equals( pkg ) ) {
				if( action == null ) return;
				if( action.equals( NXSERVICE_PERSISTENT_NOTIFICATION ) ) {
					refreshNotification();
				} else if( action.equals( NXSERVICE_FOREGROUND ) ) {
					showNotification( buildNotification() );
					// A foreground request, like a monitoring change, is shown again ten seconds
					// later.
					new Timer().schedule(new RefreshTimerTask(NxDroidService.this), 10000L);
				}
			}
		}
	}

	/**
	 * Reads the raw resource line by line, appending a newline after each line, so lines a and b
	 * give a, newline, b, newline; on an IOException it returns what was read so far and always
	 * closes the reader.
	 */
	private static String readRawResource( Context context, int resId )
	{
		InputStream stream = context.getResources().openRawResource( resId );
		BufferedReader reader = new BufferedReader( new InputStreamReader( stream ) );
		StringBuilder builder = new StringBuilder();
		try
		{
			while( true )
			{
				String line = reader.readLine();
				if( line == null ) {
					return builder.toString();
				}
				builder.append( line ).append( '\n' );
			}
		}
		catch( IOException e ) {}
		finally {
			try {
				reader.close();
			} catch( IOException e ) {}
		}
		return builder.toString();
	}
	@Override
	public int onStartCommand( Intent _intent, int flags, final int startId )
	{
		if( handler == null ) {
			handler = new Handler( mainThread.getLooper() );
		}

		handler.post( new Runnable() {

			@Override
			public void run()
			{
				Intent intent = new Intent();
				intent.setPackage( getPackageName() );
				intent.setAction( NXSERVICE_STARTED );
				sendBroadcast( intent );
				if( nxCore != null) {
					// A true poweron extra marks a power-on start in the engine status; a null
					// intent, null extras or a missing key skip it.
					if( _intent != null && _intent.getExtras() != null && _intent.getExtras().containsKey( "poweron" ) == true && _intent.getExtras().getBoolean( "poweron" ) == true ) {
						nxCore.log.logger.a( "SYSTEM POWER ON detected" );
						nxCore.engine.status.powerOn.set( true );
					}
					NxCore.wakeUp();
				}
			}

		} );
		// START_STICKY lets the system recreate the service after it is killed and may call this
		// with a null intent, which the check above allows for.
		return START_STICKY;
	}

	/**
	 * Reads the updateSystem boolean from the app's manifest meta-data, requested with flag 128,
	 * GET_META_DATA; missing meta-data, a missing key or an unknown package all give false.
	 */
	private boolean isUpdateSystemEnabled()
	{
		boolean enabled = false;
		try
		{
			Bundle metaData = getPackageManager().getApplicationInfo( getPackageName(), 128 ).metaData;
			if( metaData == null )
				return false;
			Boolean updateSystem = metaData.getBoolean( "updateSystem" );
			if( updateSystem == null )
				return false;
			enabled  = updateSystem.booleanValue();
			return enabled;
		}
		catch( PackageManager.NameNotFoundException e ) {}
		return false;
	}

	@Override
	public boolean onUnbind( Intent intent )
	{
		return super.onUnbind( intent );
	}

	/**
	 * Forwards each update event as a package-scoped broadcast whose extras carry the version
	 * name, sizes, download progress, URL or file name.
	 */
	private final class UpdateListener
			implements UpdateAvailableSubscriber.Listener
		{

			@Override
		public final void onUpdateAvailable( final String versionName, final String updateUrl, final Integer filesize )
			{
				final Context applicationContext = getApplicationContext();
				final Intent intent = new Intent();
				intent.setAction( "NxService.NXDROID_UPDATE_AVAILABLE" );
				intent.setPackage( applicationContext.getPackageName() );
				intent.putExtra( "VERSION_NAME", versionName );
				intent.putExtra( "UPDATE_URL", updateUrl );
				// The size is unboxed into an int extra.
				intent.putExtra( "UPDATE_SIZE", filesize.intValue() );

				applicationContext.sendBroadcast( intent );
			}

			@Override
		public final void onUpdateDownloadProgress( final String versionName, final Integer filesize, final Integer filesizeComplete )
			{
				final Context applicationContext = getApplicationContext();
				final Intent intent = new Intent();
				intent.setAction( "NxService.NXDROID_UPDATE_PROGRESS" );
				intent.setPackage( applicationContext.getPackageName() );
				intent.putExtra( "VERSION_NAME", versionName );
				intent.putExtra( "UPDATE_SIZE", filesize.intValue() );
				intent.putExtra( "UPDATE_PROGRESS", filesizeComplete.intValue() );

				applicationContext.sendBroadcast( intent );
			}

			@Override
		public final void onUpdateFailed( final String versionName )
			{
				final Context applicationContext = getApplicationContext();
				final Intent intent = new Intent();
				intent.setAction( "NxService.NXDROID_UPDATE_FAILED" );
				intent.setPackage( applicationContext.getPackageName() );
				intent.putExtra( "VERSION_NAME", versionName );

				applicationContext.sendBroadcast( intent );
			}

			@Override
			public final void onUpdateReady( final String versionName, final String filename )
			{
				final Context applicationContext = getApplicationContext();
				final Intent intent = new Intent();
				intent.setAction( "NxService.NXDROID_UPDATE_READY" );
				intent.setPackage( applicationContext.getPackageName() );
				intent.putExtra( "VERSION_NAME", versionName );
				intent.putExtra( "UPDATE_FILENAME", filename );

				applicationContext.sendBroadcast( intent );

				try
				{
					// Once an update is ready, the core's DAOs are flushed; a failure is only
					// logged.
					final NxCore nxCore = NxCore.getInstance();
					nxCore.engine.flushDaos();
				}
				catch( Exception e )
				{
					NxCore.getInstance().log.logger.a( "Exception flushing daos because of an update: " + e  );
				}
			}
		}

		/**
		 * Each settings callback rebuilds the notification, since its content may depend on the
		 * configured plan.
		 */
		public final class AppSettingsListener implements AppSettingsSubscriber.Listener {
			@Override
			public void onStartDateConfigured() {
				refreshNotification();
			}

			@Override
			public void onMonthlyPlanUpdated( long starttime, int legth ) {
				refreshNotification();
			}

			@Override
			public void onMonthlyPlanConfigured() {
				refreshNotification();
			}
		}

		/**
		 * Monitoring on or off changes whether buildNotification returns a notification or null,
		 * so both callbacks rebuild it now and again ten seconds later.
		 */
		private final class BackgroundMonitoringListener
				implements BackgroundMonitoringSubscriber.Listener
		{

			@Override
			public final void onMonitoringEnabled()
			{
				showNotification( buildNotification() );
				new Timer().schedule(new RefreshTimerTask(NxDroidService.this), 10000L);
			}

			@Override
			public final void onMonitoringDisabled()
			{
				showNotification( buildNotification() );
				new Timer().schedule(new RefreshTimerTask(NxDroidService.this), 10000L);
			}
		}

		/**
		 * Only event reports are forwarded, converted to EventReport and placed in the
		 * EVENT_REPORT extra; task, job, call and feedback callbacks do nothing.
		 */
		private final class ReportListener2 implements ReportSubscriber.Listener
		{

			@Override
			public final void onTaskReport(final ReportTask report)
			{
			}

			@Override
			public final void onEventReport(final ReportEvent report)
			{
				final Context applicationContext = getApplicationContext();

				final EventReport reportTmp = ReportEventConverter.convert(report);
				final Intent intent = new Intent();
				intent.setAction( "NxService.NXDROID_NEW_EVENT" );
				intent.setPackage( applicationContext.getPackageName() );
				intent.putExtra( "EVENT_REPORT", reportTmp );

				applicationContext.sendBroadcast( intent );
			}

			@Override
			public final void onNewJobList()
			{
			}

			@Override
			public final void onNewCallList()
			{
			}

			@Override
			public final void onNewFeedbackList()
			{
			}
		}

		/**
		 * Forwards the provider URI in the PROVIDER_URI extra of a package-scoped broadcast.
		 */
		private final class ContentProviderListener implements ContentProviderSubscriber.Listener
		{

			@Override
			public final void onMessage(final String providerUri)
			{
				final Context applicationContext = getApplicationContext();

				final Intent intent = new Intent();
				intent.setAction( "NxService.NXDROID_CONTENT_PROVIDER_AVAILABLE" );
				intent.setPackage( applicationContext.getPackageName() );
				intent.putExtra( "PROVIDER_URI", providerUri );

				applicationContext.sendBroadcast( intent );
			}
		}

		/**
		 * Forwards the array of changed permission names as the PERMISSION_TYPE extra.
		 */
		private final class PermissionListener2 implements PermissionSubscriber.Listener
		{

			@Override
			public final void onPermissionsChanged(String[] permissions)
			{
				final Context applicationContext = getApplicationContext();

				final Intent intent = new Intent();
				intent.putExtra( "PERMISSION_TYPE", permissions );
				intent.setAction( "NxService.NXDROID_PERMISSION_REQUEST" );
				intent.setPackage( applicationContext.getPackageName() );

				applicationContext.sendBroadcast( intent );
			}
		}

		
		/**
		 * Forwards the changed package name as the PACKAGE_NAME extra.
		 */
		private final class UsageStatsListener implements UsageStatsSubscriber.Listener {

			@Override
			public final void onUsageStatsChanged(String packageName)
			{
				final Context applicationContext = getApplicationContext();

				final Intent intent = new Intent();
				intent.setAction( "NxService.NXDROID_USAGE_STATS" );
				intent.setPackage( applicationContext.getPackageName() );
				intent.putExtra( "PACKAGE_NAME", packageName );

				applicationContext.sendBroadcast( intent );
			}
		}
	}
