package me.com.mitario.ui.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.widget.DatePicker
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.picasso.PicassoProvider
import me.com.mitario.R
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.ProfileEndpoints
import me.com.mitario.core.adapter.DocumentUploadAdapter
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import me.com.mitario.data.datasource.local.entity.driver_session.CountryData
import me.com.mitario.data.datasource.remote.model.response.DriverData
import me.com.mitario.testing.markDeviceOnline
import me.com.mitario.ui.MainActivity
import me.com.mitario.ui.SplashActivity
import me.com.mitario.ui.login.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import me.com.mitario.testing.press

/**
 * Profile overview, car data, bank details and documents, for a driver who signed in on the login screen. No menu
 * code or navigation of the app reaches the profile overview (README), so each test navigates MainActivity's nav
 * controller to R.id.profileFragment directly and goes on from there as the screens do.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {

    private val backend = ProfileEndpoints.install(AuthEndpoints.install(BackendStandIn())).start().also {
        AuthEndpoints.drivers(it) += AuthEndpoints.Driver("7", "Sam Driver", "966500000007", "secret-7")
        ProfileEndpoints.drivers(it)["7"] = mutableMapOf(
            "id" to "7", "name" to "Sam Driver", "email" to "sam@driver.example", "email_verified" to true,
            "edit_profile" to true, "edit_bank_details" to true,
            "car" to mutableMapOf<String, Any?>("brand" to "Toyota", "model" to "Corolla", "license_plate" to "ABC 123", "year" to "2020", "color" to "White"),
        )
        ProfileEndpoints.carLists(it)["models/Toyota"] = listOf("Corolla", "Camry", "Yaris")
        ProfileEndpoints.bankFields(it)["SA"] = listOf(
            mapOf("type" to "text", "typeMobile" to "alphanum", "name" to "iban", "parent" to "bank", "label" to "IBAN", "value" to "", "order" to 1),
        )
    }

    private lateinit var host: NavHostFragment

    @After
    fun stop() {
        backend.shutdown()
        DriverSessionState.driverSessionResponse = null
        DriverSessionState.area = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(check: () -> Boolean) {
        for (attempt in 0 until 1200) {
            idle()
            if (runCatching(check).getOrDefault(false)) return
            Thread.sleep(25)
        }
    }

    private inline fun <reified T : Fragment> screen(): T {
        idle()
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    /** The real start, the app's settings pointing it at the stand-in. */
    private fun start() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        markDeviceOnline()
        // Android starts the app's declared providers with the process; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        app.getSharedPreferences("JeenySharedPreferences", Context.MODE_PRIVATE).edit()
            .putString("DOCUMENT_UPLOADER_URL", backend.url("/")).commit()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/")))
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
    }

    /** Signs in with the password on the login screen, then opens the profile. */
    private fun openProfile(): ProfileFragment {
        start()
        host.navController.navigate(R.id.loginFragment)
        screen<LoginFragment>().binding!!.apply { inputPhone.setText("secret-7"); press(btnSignUp) }
        waitFor { host.navController.currentDestination?.id == R.id.homeFragment }
        DriverSessionState.area = AreaEntity(code = "RUH", country = CountryData("SA"))
        host.navController.navigate(R.id.profileFragment)
        val profile = screen<ProfileFragment>()
        waitFor { profile.binding!!.txtName.text.toString() == "Corolla / ABC 123" }
        return profile
    }

    @Test
    fun theProfileShowsTheDriverFromTheBackend() {
        val profile = openProfile()

        assertEquals("Sam Driver", profile.binding!!.txtEmail.text.toString())
        assertEquals("Corolla / ABC 123", profile.binding!!.txtName.text.toString())
        assertEquals("sam@driver.example", profile.binding!!.txtPhone.text.toString())
    }

    @Test
    fun aModelPickedFromTheSearchListAndSavedCarDataShowTheNewCarOnTheProfile() {
        press(openProfile().binding!!.btnChangePassword)
        var carData = screen<CarDataFragment>()
        // The screen's inputs carry the fields as its initViews and sendData pair them (the binding's names differ
        // from the layout's ids): plateNumberInput the brand, colorInput the model, yearInput the licence plate,
        // seatsInput the year, modelInput the colour. They start from the stored driver.
        assertEquals("Toyota", carData.binding!!.plateNumberInput.text.toString())
        // The model input opens the brand's models once they have come.
        waitFor { press(carData.binding!!.colorInput); host.navController.currentDestination?.id == R.id.searchDataFragment }
        val search = screen<SearchDataFragment>()
        search.binding!!.searchField.setText("cam")
        waitFor { search.binding!!.listContent.adapter!!.itemCount == 1 }
        search.binding!!.listContent.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        press(search.binding!!.listContent.getChildAt(0).findViewById<android.view.View>(R.id.tv_name))
        carData = screen<CarDataFragment>()
        assertEquals("Camry", carData.binding!!.colorInput.text.toString())

        carData.binding!!.apply {
            yearInput.setText("XYZ 999")
            seatsInput.setText("2022")
            modelInput.setText("Black")
            press(submitButton)
        }
        waitFor { host.navController.currentDestination?.id == R.id.profileFragment }
        val profile = screen<ProfileFragment>()
        waitFor { profile.binding!!.txtName.text.toString() == "Camry / XYZ 999" }

        assertEquals("Camry / XYZ 999", profile.binding!!.txtName.text.toString())
        val car = ProfileEndpoints.drivers(backend)["7"]!!["car"] as Map<*, *>
        assertEquals(listOf("Toyota", "Camry", "2022", "Black"), listOf(car["brand"], car["model"], car["year"], car["color"]))
    }

    @Test
    fun aCarYearThatIsNotAWholeNumberIsRefused() {
        press(openProfile().binding!!.btnChangePassword)
        val carData = screen<CarDataFragment>()

        carData.binding!!.apply { seatsInput.setText("2022 "); press(submitButton) }
        idle()
        assertEquals(carData.getString(R.string.error_empty_fields), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.carDataFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun bankDetailsAreSavedAndAnEmptyFieldIsRefused() {
        press(openProfile().binding!!.btnEdit)
        val bank = screen<BankDetailFragment>()
        waitFor { bank.binding!!.contentLayout.childCount == 2 }
        val iban = bank.binding!!.contentLayout.getChildAt(1) as EditText

        press(bank.binding!!.submitButton)
        idle()
        assertEquals(bank.getString(R.string.error_empty_fields), ShadowToast.getTextOfLatestToast())
        assertNull(ProfileEndpoints.drivers(backend)["7"]!!["bank"])

        iban.setText("SA0380000000608010167519")
        press(bank.binding!!.submitButton)
        waitFor { host.navController.currentDestination?.id == R.id.profileFragment }

        assertEquals(R.id.profileFragment, host.navController.currentDestination?.id)
        assertEquals(mapOf("iban" to "SA0380000000608010167519"), ProfileEndpoints.drivers(backend)["7"]!!["bank"])
        assertEquals("", ProfileEndpoints.drivers(backend)["7"]!!["completed_pre_sign_up_step"])
    }

    private fun documentRows(documents: DocumentFragment): Map<String, DocumentUploadAdapter.DocumentViewHolder> {
        val list = documents.binding!!.recyclerDocuments
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as DocumentUploadAdapter.DocumentViewHolder }
            .associateBy { it.documentNameView.text.toString() }
    }

    /** The camera the row's photo opens writes a photo to the file it was given and answers OK. */
    private fun cameraTakesPhoto(documents: DocumentFragment, type: String) {
        val camera = shadowOf(documents.requireActivity()).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        documents.driverManager.driver!!.getDocuments()[type]!!.file.outputStream()
            .use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(documents.requireActivity()).receiveResult(camera, Activity.RESULT_OK, Intent())
    }

    /**
     * The documents screen (the profile's documents button opens it) lists the area's documents merged with the
     * driver's sent ones from the backend. A row's photo is taken and sent: created where the driver has none yet,
     * an update of the driver's document otherwise, an editable one asking for its expiry date first; opened again,
     * the list carries what the backend now keeps. The documents are opened after the bank details and back.
     */
    @Test
    fun documentsComeFromTheBackendAndATakenPhotoIsSentAndListed() {
        ProfileEndpoints.areaDocuments(backend)["RUH"] = listOf(
            mapOf("id_document" to "licence", "document_name" to "Driving licence", "mandatory" to true, "expiration_date_editable" to false),
            mapOf("id_document" to "insurance", "document_name" to "Insurance", "mandatory" to false, "expiration_date_editable" to true),
        )
        ProfileEndpoints.driverDocuments(backend)["7"] =
            mutableListOf(mutableMapOf("id" to "doc-9", "id_document" to "insurance", "expirationDate" to "", "link" to backend.url("/documents/doc-9.jpg")))
        press(openProfile().binding!!.btnEdit)
        waitFor { screen<BankDetailFragment>().binding!!.contentLayout.childCount == 2 }
        host.requireActivity().onBackPressedDispatcher.onBackPressed()
        press(screen<ProfileFragment>().binding!!.btnLogout)
        var documents = screen<DocumentFragment>()
        waitFor { documents.binding!!.recyclerDocuments.adapter?.itemCount == 2 }
        var rows = documentRows(documents)
        assertEquals(setOf("Driving licence", "Insurance"), rows.keys)
        assertEquals(android.view.View.VISIBLE, rows["Driving licence"]!!.mandatoryView.visibility)
        assertEquals(documents.getString(R.string.choose_expiration_date), rows["Insurance"]!!.expirationDateView.text.toString())

        val listed = documents.binding!!.recyclerDocuments.adapter
        press(rows["Driving licence"]!!.takePhotoImage)
        cameraTakesPhoto(documents, "licence")
        waitFor { documents.binding!!.recyclerDocuments.adapter !== listed }
        assertEquals(listOf("licence"), ProfileEndpoints.driverDocuments(backend)["7"]!!.drop(1).map { it["id_document"] })
        rows = documentRows(documents)
        press(rows["Insurance"]!!.takePhotoImage)
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        rows["Insurance"]!!.onDateSet(DatePicker(documents.requireContext()), 2030, 0, 31)
        press(rows["Insurance"]!!.takePhotoImage)
        cameraTakesPhoto(documents, "insurance")
        waitFor { ProfileEndpoints.driverDocuments(backend)["7"]!![0]["expirationDate"] == "2030-01-31" }

        host.navController.popBackStack()
        press(screen<ProfileFragment>().binding!!.btnLogout)
        documents = screen<DocumentFragment>()
        waitFor { documents.binding!!.recyclerDocuments.adapter?.itemCount == 2 }
        rows = documentRows(documents)
        assertEquals("31 January 2030", rows["Insurance"]!!.expirationDateView.text.toString())
        val sent = ProfileEndpoints.driverDocuments(backend)["7"]!!.associateBy { it["id_document"] }
        assertEquals(sent["licence"]!!["id"], documents.driverManager.driver!!.getDocuments()["licence"]!!.id)
        assertEquals("doc-9", documents.driverManager.driver!!.getDocuments()["insurance"]!!.id)
    }

    /** A list the backend refuses shows its message and no rows. */
    @Test
    fun documentsOfAnAreaTheBackendDoesNotKnowShowItsMessage() {
        press(openProfile().binding!!.btnLogout)
        val documents = screen<DocumentFragment>()
        waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("no such area", ShadowToast.getTextOfLatestToast())
        assertNull(documents.binding!!.recyclerDocuments.adapter)
    }

    /** The documents screen's rules keep a document's photo as <type>.jpg in the app's pictures; no photo, no save. */
    @Test
    fun aDocumentPhotoIsSavedUnderItsTypeAndAMissingPhotoIsRefused() {
        start()
        host.navController.navigate(R.id.documentFragment)
        val documents = screen<DocumentFragment>()
        documents.driverManager.driver = DriverData().apply { id = "7" }
        val context = documents.requireContext()
        val photo = java.io.File(context.cacheDir, "camera.jpg")

        assertFalse(documents.documentRules.saveDocument(context, photo.absolutePath, "licence"))

        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        assertTrue(documents.documentRules.saveDocument(context, photo.absolutePath, "licence"))
        val saved = documents.driverManager.driver!!.getDocuments()["licence"]!!.file
        assertEquals(java.io.File(context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "licence.jpg"), saved)
        assertTrue(saved.length() > 0)
    }
}
