package me.com.mitario.testing

import android.Manifest
import android.accounts.AccountManager
import android.app.Activity
import android.content.ISyncAdapter
import android.content.ISyncContext
import android.content.SyncResult
import android.content.Intent
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.GravityCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import me.com.mitario.R
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.provider.payment.PaymentContract
import me.com.mitario.sync.PaymentSyncService
import me.com.mitario.sync.SyncManager
import me.com.mitario.ui.MainActivity
import me.com.mitario.ui.activities.MainActivity as OlderMainActivity
import me.com.mitario.ui.SplashActivity
import me.com.mitario.ui.home.HomeFragment
import me.com.mitario.ui.login.LoginFragment
import org.robolectric.Robolectric
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowBinder
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The device is online: the app's connectivity checks ask the active network for internet. */
fun markDeviceOnline() {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    shadowOf(connectivity).setNetworkCapabilities(
        connectivity.activeNetwork,
        ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    )
}

/** Hosts a screen under test on the application's component, as the app's Hilt activities do. */
class HiltHostActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    private val manager by lazy { ActivityComponentManager(this) }
    override fun componentManager() = manager
    override fun generatedComponent(): Any = manager.generatedComponent()
}

/** Runs the main looper until the condition holds (the app's work on other threads posts back to it), at most 30 s. */
fun until(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue(condition())
}

/** The launcher, then MainActivity on the login screen it opens, with the app's calls going to the backend stand-in. */
fun loginScreenFromLauncher(backend: BackendStandIn): Pair<MainActivity, NavHostFragment> {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS
    )
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    markDeviceOnline()
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    splash.hostSelectionInterceptor.setBaseUrl(backend.url("/"))
    val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return main to main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
}

/** The launcher, then the login screen it opens, signed in with [password] (typed into the tapped password field) on the backend stand-in until home shows. */
fun signInFromLauncher(backend: BackendStandIn, password: String): MainActivity {
    val (main, host) = loginScreenFromLauncher(backend)
    signIn(host.childFragmentManager.primaryNavigationFragment as LoginFragment, password)
    until { host.navController.currentDestination?.id == R.id.homeFragment }
    return main
}

/** [password] typed into the login screen's tapped password field, then its sign-in button. */
fun signIn(login: LoginFragment, password: String) {
    press(login.binding!!.inputPhone)
    assertTrue(login.binding!!.inputPhone.isFocused)
    login.binding!!.inputPhone.typeKeys(password)
    press(login.binding!!.btnSignUp)
}

/** The app starts from its launcher with the remote-config base_url at [url]: the splash screen points the API clients (the older one too) there. */
fun startAppOn(url: String) {
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to url))
    Robolectric.buildActivity(SplashActivity::class.java).create()
    shadowOf(Looper.getMainLooper()).idle()
}

/** On home, the drawer button opens the drawer, as a user does. */
fun openDrawer(main: MainActivity) {
    val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
    press((host.childFragmentManager.primaryNavigationFragment as HomeFragment).binding!!.imageFirst)
    slideDrawer(main.drawerLayout)
    assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START))
}

/** The [drawer] slides open or shut on the frames that follow (it moves on each frame's scroll step). */
private fun slideDrawer(drawer: DrawerLayout) =
    repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); drawer.computeScroll() }

/** The drawer opened on home, then its [entry] pressed, as a user does. */
fun openFromDrawer(main: MainActivity, entry: Int) {
    openDrawer(main)
    val drawer = main.findViewById<NavigationView>(R.id.nav_view)
    val title = drawer.menu.findItem(entry).title.toString()
    val labels = ArrayList<View>().also { drawer.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }
    press(labels.single { (it as TextView).text.toString() == title }.parent as View)
    drawerSlidesShut(main)
}

/** The drawer, shut by what the driver pressed in it, slides shut on the frames that follow: the next tap is on the screen. */
fun drawerSlidesShut(main: MainActivity) {
    slideDrawer(main.drawerLayout)
    assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START))
}

/** Whether [view] shows words or an image: a text, an image view's picture, or a child that does. */
private fun showsSomething(view: View): Boolean = view.isShown && view.width > 0 && view.height > 0 && when (view) {
    is CompoundButton, is EditText -> true
    is TextView -> view.text.isNotBlank() || !view.hint.isNullOrBlank()
    is ImageView -> view.drawable != null
    is ViewGroup -> (0 until view.childCount).any { showsSomething(view.getChildAt(it)) }
    else -> false
}

/** The topmost shown view under the window point ([x], [y]) that takes a tap: what a finger there presses. */
private fun clickableAt(view: View, x: Float, y: Float): View? {
    val place = IntArray(2).also { view.getLocationInWindow(it) }
    if (!view.isShown || x < place[0] || y < place[1] || x >= place[0] + view.width || y >= place[1] + view.height) return null
    // A parent hands a touch to its children from the top: the highest Z first, then the last drawn.
    val children = (view as? ViewGroup)?.let { group -> (group.childCount - 1 downTo 0).map { group.getChildAt(it) }.sortedByDescending { it.z } }.orEmpty()
    return children.firstNotNullOfOrNull { clickableAt(it, x, y) } ?: view.takeIf { it.isClickable }
}

private fun nameOf(view: View?) = view?.let { runCatching { it.resources.getResourceEntryName(it.id) }.getOrDefault(it.javaClass.simpleName) }

/**
 * Presses a view the driver sees and may press, as a finger does: a down and an up at its centre, sent to its
 * window's root. It counts only if the view's own click runs (a click sends the view's clicked event), or, for a row
 * whose list sends no such event (an expandable list's day), if [took] then holds.
 */
fun press(view: View, took: () -> Boolean = { false }) {
    shadowOf(Looper.getMainLooper()).idle()
    val name = nameOf(view)
    assertTrue("$name is not shown, enabled and sized with words or an image",
        view.isShown && view.isEnabled && showsSomething(view))
    val place = IntArray(2).also { view.getLocationInWindow(it) }
    val x = place[0] + view.width / 2f
    val y = place[1] + view.height / 2f
    val under = nameOf(clickableAt(view.rootView, x, y))
    val own = view.accessibilityDelegate
    var clicked = false
    view.accessibilityDelegate = object : View.AccessibilityDelegate() {
        override fun sendAccessibilityEvent(host: View, eventType: Int) {
            if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) clicked = true
            own?.sendAccessibilityEvent(host, eventType) ?: super.sendAccessibilityEvent(host, eventType)
        }
    }
    val time = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
        val event = MotionEvent.obtain(time, time + if (action == MotionEvent.ACTION_UP) 50 else 0, action, x, y, 0)
        view.rootView.dispatchTouchEvent(event)
        event.recycle()
    }
    shadowOf(Looper.getMainLooper()).idle()
    // A list's row takes its tap once its pressed state ends.
    if (!clicked) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration().toLong()))
    view.accessibilityDelegate = own
    assertTrue("the tap at the centre of $name did not reach it (it lies under $under)", clicked || took())
}

/** Waits for [from] to start [type] for a result, skipping the other screens started for one. */
fun forResult(from: Activity, type: Class<*>): ShadowActivity.IntentForResult {
    var found: ShadowActivity.IntentForResult? = null
    until { found = found ?: generateSequence { shadowOf(from).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == type.name }; found != null }
    return found!!
}

/** Waits for the next activity or service (from [next]) the app starts of [type] with [action], skipping the others. */
fun started(type: Class<*>, action: String? = null, next: () -> Intent? = { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }): Intent {
    var found: Intent? = null
    until { found = found ?: generateSequence(next).firstOrNull { it.component?.className == type.name && it.action == action }; found != null }
    return found!!
}

/** Opens the older lobby (or goes back to [lobby]) and presses its drawer's row [index] of the menu labels. */
fun lobbyDrawerRow(
    index: Int,
    lobby: OlderMainActivity = Robolectric.buildActivity(OlderMainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), OlderMainActivity::class.java)).setup().get()
): OlderMainActivity {
    val app = RuntimeEnvironment.getApplication()
    // The menu button opens the drawer once an earlier row's close has slid shut.
    val drawer = lobby.findViewById<DrawerLayout>(R.id.drawer_layout)
    slideDrawer(drawer)
    press(lobby.findViewById(R.id.touch_area_menu))
    slideDrawer(drawer)
    val items = lobby.findViewById<ViewGroup>(R.id.nav_drawer_items_list)
    val label = app.resources.getStringArray(R.array.menu_labels)[index]
    press((0 until items.childCount).map { items.getChildAt(it) }.first { it.findViewById<TextView>(R.id.search_name)?.text?.toString() == label })
    return lobby
}

/** The [list]'s row at [position], once the list has laid it out (it lays out its rows on a frame). */
fun laidOutRow(list: RecyclerView, position: Int): View {
    until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); list.findViewHolderForAdapterPosition(position) != null }
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/**
 * Plays the sync framework's part for the payments sync that the app requested (Robolectric records a request and runs
 * no adapter): binds PaymentSyncService and starts its adapter for the requested account, as the system does, until the
 * adapter tells it finished.
 */
fun runRequestedPaymentsSync() {
    val account = AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType(SyncManager.ACCOUNT_TYPE).single()
    val request = ShadowContentResolver.getStatus(account, PaymentContract.AUTHORITY)
    assertTrue((request?.syncRequests ?: 0) > 0)
    request.syncRequests = 0
    val adapter = ISyncAdapter.Stub.asInterface(
        Robolectric.buildService(PaymentSyncService::class.java).create().get().onBind(Intent("android.content.SyncAdapter")))
    var finished = false
    ShadowBinder.setCallingUid(android.os.Process.SYSTEM_UID) // the sync manager is the system
    adapter.startSync(object : ISyncContext.Stub() {
        override fun sendHeartbeat() {}
        override fun onFinished(result: SyncResult) { finished = true }
    }, PaymentContract.AUTHORITY, account, request.syncExtras)
    ShadowBinder.reset()
    until { finished }
}
