/*
 * Lets a driver upload photos of the documents the area requires and then confirm that all were
 * sent. On create it loads the area's document list and then the driver's own documents, merges
 * both into the driver from DriverManager and shows them in a RecyclerView. An ImagePickedEvent
 * starts a pick: terms must be accepted, a picker option opens camera or gallery once permissions
 * are granted, and the image returned in onActivityResult is checked and created or updated on the
 * server. The selected document type survives the permission request, the picker and activity
 * recreation, and event subscriptions exist only between onResume and onPause.
 */
package me.com.mitario.ui.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoualy.stepperindicator.StepperIndicator;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;

import java.io.IOException;

import javax.inject.Inject;

import me.com.mitario.AppConfig;
import me.com.mitario.EasyApp;
import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.endpoints.document.AreaDocumentsResult;
import me.com.mitario.endpoints.document.DocumentEndpoint;
import me.com.mitario.endpoints.document.DriverDocumentsResult;
import me.com.mitario.endpoints.document.UploadDocumentResult;
import me.com.mitario.endpoints.driver.DriverEndpoint;
import me.com.mitario.endpoints.driver.DriverInfoResult;
import me.com.mitario.events.document.DocumentExpirationEvent;
import me.com.mitario.events.document.ImagePickedEvent;
import me.com.mitario.events.driver.DriverUpdateEvent;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.models.Document;
import me.com.mitario.models.Driver;
import me.com.mitario.rules.DocumentFileRules;
import me.com.mitario.ui.adapters.DocumentAdapter;
import me.com.mitario.ui.dialogs.LoginDialog;
import me.com.mitario.ui.dialogs.TermsDialog;
import me.com.mitario.utils.DeviceIdProvider;
import me.com.mitario.utils.DialogUtils;
import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.FileEncoder;
import me.com.mitario.utils.NetworkUtils;
import me.com.mitario.utils.Preferences;
import me.com.mitario.utils.string.StringUtils;

public class ProfileActivity
        extends BaseActivity
        implements
            TermsDialog.TermsDialogListener,
            LoginDialog.LoginDialogListener
{

    private static final String TERMS_DIALOG_TAG = "terms_dialog";
    /**
     * Ten megabytes, 10 * 1024 * 1024 = 10,485,760 bytes; less free space than this stops a camera
     * pick before the camera opens.
     */
    private static final long MAX_FILE_SIZE = 10 * 1024 * 1024;

    /**
     * Bundle key that carries selectedDocumentType through recreation, so onActivityResult can
     * still find the document being picked.
     */
    private static final String SELECTED_DOCUMENT_TYPE_KEY = "selected_document_type";

    /**
     * Matched in onRequestPermissionsResult to resume the pick that asked for the permissions.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 500;
    /**
     * Both permissions are required for camera and gallery picks alike; hasPermissions fails if
     * either is denied.
     */
    private static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private Preferences settings;
    private DriverManager driverManager;
    private DriverEndpoint driverEndpoint;
    private DocumentEndpoint documentEndpoint;

    /**
     * Key into the driver's document map for the pick in progress; set before a picker opens and
     * read back in onActivityResult.
     */
    private String selectedDocumentType;
    /**
     * One shared loading dialog shown around each server call and dismissed by the matching result
     * handler.
     */
    private ProgressDialog progressDialog;
    /**
     * Labels for the picker options; their position, not their text, decides camera (0) or gallery
     * (1) in onPickerOptionSelected.
     */
    private String[] documentTypes;

    private Driver driver;
    private DocumentAdapter documentAdapter;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Becomes true only after a successful create or update; until then the picked button shows
     * the no-documents dialog instead of fetching the driver.
     */
    private boolean documentsUploaded;
    /**
     * Document type from the last ImagePickedEvent, held while terms are accepted and a picker
     * option is chosen.
     */
    private String pendingImagePath;
    /**
     * Tells onRequestPermissionsResult which picker to restart once the permissions are granted.
     */
    private boolean galleryPickRequested;
    /**
     * Holds terms and login confirmation state; injected later in onCreate and first used in
     * onResume.
     */
    @Inject DeviceIdProvider sessionManager;

    @BindView(R.id.status_notification) TextView mStatusNotification;
    @BindView(R.id.document_list) RecyclerView mDocumentRecycleView;
    @BindView(R.id.bt_documents_picked) Button mDocumentsPicked;
    @BindView(R.id.step_indicator) StepperIndicator mStepIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);

        documentEndpoint = new DocumentEndpoint();
        driverEndpoint = new DriverEndpoint();
        driverManager = DriverManager.getInstance();
        settings = FileEncoder.getInstance().getPreferences();
        
        // Not cancelable, so the user can't dismiss it while a request is running.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));

        documentTypes = getResources().getStringArray(R.array.menu_upload_documents);

        // Restores the type of a pick that was running before the activity was recreated.
        if (savedInstanceState != null) {
            selectedDocumentType = savedInstanceState.getString(SELECTED_DOCUMENT_TYPE_KEY);
        }

        // Sets the driver field from DriverManager, which the step indicator code below reads.
        refreshDocumentList();
        // Starts the two-step document load; the dialog it shows is dismissed when the load ends
        // or fails.
        loadAreaDocuments();
        driverManager.refreshDriver();

        ((EasyApp) getApplication()).getAppComponent().inject(this);

        // The indicator is shown only for a pre-sign-up driver with at least two steps; a count of
        // 1 leaves it hidden.
        int stepCount = driver.getSignUpStepCount();
        if (driver.isPreSignUp() && stepCount >= 2) {
            try {
                mStepIndicator.setStepCount(stepCount);
                mStepIndicator.setCurrentStep(driver.getSignUpStepIndex());
                mStepIndicator.setVisibility(View.VISIBLE);
            }
            catch (IllegalArgumentException ex) {
                // An invalid count or index is reported with the area code and service instead of
                // crashing, and the indicator stays hidden because setVisibility is never reached.
                ErrorReporter.forMessage("Wrong Step Count" + driver.getSignUpStepCount()+
                        " to AREA "+ AppConfig.ServiceLocator().getAreaCode() +" and service " + driver.service).send();
            }
        }
    }

    /**
     * First step of the document load: asks the server for the documents this area requires.
     */
    public void loadAreaDocuments() {
        progressDialog.show();
        documentEndpoint.getAreaDocuments((AreaDocumentsResult result) -> handleAreaDocuments(result));
    }

    /**
     * On success the area documents are merged into the driver and the driver's own documents are
     * requested next; on failure only the dialog is dismissed.
     */
    private void handleAreaDocuments(AreaDocumentsResult result) {
        if (result.isSuccess()) {
            Driver driver = driverManager.getDriver();
            driver.mergeDocuments(result.documents);
            documentEndpoint.getDriverDocuments((DriverDocumentsResult driverDocumentsResult) -> {
                handleDriverDocuments(driver, driverDocumentsResult);
            });
        }
        else {
            DialogUtils.dismissSafely(progressDialog);
        }
    }

    /**
     * After at least one successful upload this session it refreshes the driver from the server
     * before the final dialog; otherwise it tells the user nothing was sent and then closes.
     */
    @OnClick(R.id.bt_documents_picked)
    public void onDocumentsPickedButtonClick(View view) {
        if (documentsUploaded) {
            progressDialog.show();
            driverEndpoint.retrieveDriver((DriverInfoResult result) -> handleDriverInfo(result));
        }
        else {
            showNoDocumentsDialog();
        }
    }

    private void showTermsDialog() {
        new TermsDialog().show(getSupportFragmentManager(), TERMS_DIALOG_TAG);
    }

    /**
     * The pending document type from the last ImagePickedEvent becomes the selected type;
     * positions other than 0 and 1 do nothing.
     */
    private void onPickerOptionSelected(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                selectCameraImage(this.pendingImagePath);
                break;
            case 1:
                selectGalleryImage(this.pendingImagePath);
                break;
        }
    }

    /**
     * Confirming the dialog closes the screen.
     */
    private void onNoDocumentsConfirmed(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Confirming that everything was sent closes the screen.
     */
    private void onAllSentConfirmed(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Back is swallowed, so the user stays here until a confirmation dialog calls finish.
     */
    @Override
    public void onBackPressed() {}

    /**
     * Create and update share handleUploadResult; only the error text differs.
     */
    private void onDocumentCreated(Document document, UploadDocumentResult result) {
        handleUploadResult(document, result, R.string.error_create_document);
    }

    private void onDocumentUpdated(Document document, UploadDocumentResult result) {
        handleUploadResult(document, result, R.string.error_update_document);
    }
    
    /**
     * Rereads the driver from DriverManager so later lookups use its latest document map; runs on
     * create and on each DriverUpdateEvent, and shows the pending notice only while the driver is
     * pending.
     */
    private void refreshDocumentList() {
        driver = driverManager.getDriver();

        this.layoutManager = new LinearLayoutManager(this);
        mDocumentRecycleView.setLayoutManager(layoutManager);
        mDocumentRecycleView.setNestedScrollingEnabled(false);

        if (driver.isPending()) {
            mStatusNotification.setVisibility(View.VISIBLE);
        }
        else {
            mStatusNotification.setVisibility(View.GONE);
        }
    }

    // The terms have to be accepted before a document can be picked.
    private void onPickDocumentRequested() {
        if (!sessionManager.isTermsAccepted()) {
            showTermsDialog();
        }
        else {
            showPickerOptions();
        }
    }

    @Override
    public void onDialogCancelled() {}

    /**
     * Relies on documentAdapter, which handleDriverDocuments creates after a successful load.
     */
    private void showDocumentFile(Document document) {
        this.documentAdapter.updateDocumentFile(document.file, document.type);
    }

    /**
     * Any exception from the rules is reported and counts as a failed check, so the document is
     * not uploaded.
     */
    private boolean validateDocumentFile(String filePath, String fileType) {
        try {
            return DocumentFileRules.validate(this, filePath, fileType);
        } catch (IOException ioException) {
            ErrorReporter.forException(ioException).send();
        } catch (Exception e) {
            ErrorReporter.forException(e).send();
        }
        return false;
    }

    /**
     * Enabled only when every mandatory document is present, shown white on purple; otherwise dark
     * gray on white and disabled. It is made visible either way.
     */
    private void updatePickedButton() {
        boolean enabled = driver.hasAllMandatoryDocuments();
        int textColor = enabled ? ContextCompat.getColor(this, R.color.white) :
                                  ContextCompat.getColor(this, R.color.dark_gray);
        mDocumentsPicked.setTextColor(textColor);

        int backgroundColor = enabled ? ContextCompat.getColor(this, R.color.defaultPurpleColor) :
                ContextCompat.getColor(this, R.color.white);
        mDocumentsPicked.setBackgroundColor(backgroundColor);

        mDocumentsPicked.setText(R.string.button_ok);

        mDocumentsPicked.setEnabled(enabled);
        mDocumentsPicked.setVisibility(View.VISIBLE);
    }

    /**
     * Single-image picker that also offers the camera and lists images without folders.
     */
    private void launchCameraPicker() {
        ImagePicker imagePicker = ImagePicker.create(this);
        imagePicker.single();
        imagePicker.showCamera(true);
        imagePicker.theme(android.R.style.Theme_Material_Light_NoActionBar);
        imagePicker.folderMode(false);
        imagePicker.start();
    }

    private void showLoginDialog() {
        new LoginDialog().show(getSupportFragmentManager(), LoginDialog.class.getName());
    }
    
    /**
     * From Lollipop on it uses the material alert theme; the single button just dismisses.
     */
    private void showErrorDialog(String title, String message)
    {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        else
            builder = new AlertDialog.Builder(this);
        builder.setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> dialog.dismiss())
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Single-image picker that returns gallery picks only, listing images without folders.
     */
    private void launchGalleryPicker() {
        ImagePicker imagePicker = ImagePicker.create(this);
        imagePicker.single();
        imagePicker.returnMode(ReturnMode.GALLERY_ONLY);
        imagePicker.theme(android.R.style.Theme_Material_Light_NoActionBar);
        imagePicker.folderMode(false);
        imagePicker.start();
    }

    /**
     * Shows the option labels; the tapped position goes to onPickerOptionSelected.
     */
    private void showPickerOptions() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setItems(documentTypes, (dialog, which) -> onPickerOptionSelected(dialog, which));
        builder.show();
    }

    /**
     * Not cancelable, so the only way out is OK, which finishes the activity.
     */
    private void showNoDocumentsDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(getText(R.string.no_documents_sent));
        builder.setPositiveButton(R.string.button_ok, (dialog, which) -> onNoDocumentsConfirmed(dialog, which));
        builder.show();
    }

    /**
     * Not cancelable; OK finishes the activity after the driver was refreshed.
     */
    private void showAllDocumentsSentDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(getText(R.string.all_documents_sent));
        builder.setPositiveButton(R.string.button_ok, (dialog, which) -> onAllSentConfirmed(dialog, which));
        builder.show();
    }

    /**
     * A document with an empty id is new and is created; one with an id is updated. Both send
     * "jpg" as the file type and end in handleUploadResult.
     */
    private void uploadDocument(Document document) {
        progressDialog.show();
        if (StringUtils.isEmpty(document.id)) {
            documentEndpoint.createDocument(driver.id, document, "jpg", (UploadDocumentResult r) -> onDocumentCreated(document, r));
        } else {
            documentEndpoint.updateDocument(driver.id, document, "jpg", (UploadDocumentResult r) -> onDocumentUpdated(document, r));
        }
    }

    /**
     * On success it refreshes the driver, shows the new file in the list, re-evaluates the button
     * and marks that something was uploaded; on failure it toasts errorString. The dialog is
     * dismissed in both cases.
     */
    private void handleUploadResult(Document document, UploadDocumentResult result, int errorString) {
        if (result.isSuccess()) {
            driverManager.refreshDriver();
            showDocumentFile(document);
            updatePickedButton();
            documentsUploaded = true;
        }
        else {
            Toast.makeText(getApplicationContext(), errorString, Toast.LENGTH_LONG).show();
        }
        DialogUtils.dismissSafely(progressDialog);
    }

    /**
     * Uses an empty URL when no profile picture comes back, merges the driver's documents into the
     * same driver that already holds the area documents, and builds the list from the merged map.
     */
    private void handleDriverDocuments(Driver driver, DriverDocumentsResult result) {
        if (result.isSuccess()) {
            String photoUrl = result.profilePicture != null ? result.profilePicture.imageUrl : "";
            driverManager.setProfilePictureUrl(photoUrl);
            driver.mergeDocuments(result.documents);
            this.documentAdapter = new DocumentAdapter(this, driver.getDocuments());
            mDocumentRecycleView.setAdapter(this.documentAdapter);
            updatePickedButton();
        }
        DialogUtils.dismissSafely(progressDialog);
    }
    /**
     * Second step of the picked button: stores the driver from the server, tracks that all
     * documents were sent and shows the dialog that finishes; a failure only toasts.
     */
    private void handleDriverInfo(DriverInfoResult result) {
        this.progressDialog.dismiss();

        if (result.isSuccess()) {
            driverManager.setDriver(result.driver);
            AnalyticsTracker.getInstance().trackAllDocumentsSent();

            showAllDocumentsSentDialog();
        }
        else {
            Toast.makeText(this, R.string.error_update_document, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only a failure is shown; a success leaves the list as it is.
     */
    private void handleExpirationResult(UploadDocumentResult result) {
        DialogUtils.dismissSafely(progressDialog);
        if (!result.isSuccess()) {
            Toast.makeText(getApplicationContext(), R.string.error_update_document, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Needs 10 MB free before it prepares the rules for the type and opens the camera; clearing
     * the gallery flag makes a later permission grant return to the camera.
     */
    public void selectCameraImage(String documentType) {
        this.selectedDocumentType = documentType;
        this.galleryPickRequested = false;

        if (!NetworkUtils.hasFreeSpace(this, MAX_FILE_SIZE)) {
            Toast.makeText(getApplicationContext(), R.string.error_memory_picture, Toast.LENGTH_LONG).show();
        }
        else  {
            DocumentFileRules.prepare(this, this.selectedDocumentType);
            startCameraIfPermitted();
        }
    }

    /**
     * Opens the camera now, or requests permissions; a grant comes back here through
     * onRequestPermissionsResult.
     */
    public void startCameraIfPermitted()
    {
        if (hasPermissions()) {
            launchCameraPicker();
        } else {
            requestPermissions();
        }
    }


    /**
     * Unlike the camera path, a gallery pick skips the free-space check.
     */
    public void selectGalleryImage(String documentType) {
        this.selectedDocumentType = documentType;
        this.galleryPickRequested = true;
        DocumentFileRules.prepare(this, this.selectedDocumentType);

        startGalleryIfPermitted();
    }

    public void startGalleryIfPermitted()
    {
        if (hasPermissions()) {
            launchGalleryPicker();
        } else {
            requestPermissions();
        }
    }

    public void requestPermissions() {
        ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, PERMISSIONS_REQUEST_CODE);
    }

    /**
     * Returns false at the first denied permission, so both must be granted.
     */
    public boolean hasPermissions() {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Any denied result stops with a toast; otherwise the gallery flag picks which start
        // method runs again, and that method checks the permissions once more. An empty result
        // array counts as not denied, so the start method checks again.
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE:
                boolean permissionDenied = false;

                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        permissionDenied = true;
                        break;
                    }
                }

                if (permissionDenied) {
                    Toast.makeText(this, R.string.permissions_error, Toast.LENGTH_LONG).show();
                }
                else if (galleryPickRequested) {
                    startGalleryIfPermitted();
                }
                else {
                    startCameraIfPermitted();
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The document comes from the type saved before the picker opened; if it is missing, the
        // service, area code and type are reported and the result is dropped.
        Document document = driver.getDocuments().get(selectedDocumentType);

        if (document == null) {
            ErrorReporter.forMessage("Document NULL")
                    .put("Driver service",driver.service )
                    .put("Area Code",AppConfig.ServiceLocator().getAreaCode())
                    .put("Document Type", selectedDocumentType ).send();
            Toast.makeText(this, getResources().getString(R.string.error_update_document), Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // Results that do not belong to ImagePicker are ignored.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {

            Image image = ImagePicker.getFirstImageOrNull(data);

            // Only the image bounds are decoded to check that the file is a readable picture.
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            String filePath = image.getPath();
            BitmapFactory.decodeFile(image.getPath(), options);
            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;

            // BitmapFactory leaves outWidth and outHeight at -1 when it can't decode the file,
            // which is treated as an unsupported file type.
            if (imageWidth > 0 && imageHeight > 0) {
                // The check uses the document's own type; only a passing file leads to an upload.
                if (validateDocumentFile(filePath, document.type)) {
                    uploadDocument(document);
                }
                else {
                    Toast.makeText(getApplicationContext(), R.string.error_picture, Toast.LENGTH_LONG).show();
                }
            } else {
                showErrorDialog(getResources().getString(R.string.this_file_type_is_not_supported),
                        getResources().getString(R.string.file_type_not_supported));
            }       
        }
    }

    @Override
    public void onLoginConfirmed() {
        this.sessionManager.confirmLogin();
    }

    @Override
    public void onTermsAccepted() {
        this.sessionManager.acceptTerms();
        onPickDocumentRequested();
    }

    /**
     * Reloads the driver and the pending notice whenever the driver changes.
     */
    public void onEventMainThread(DriverUpdateEvent event)
    {
        refreshDocumentList();
    }

    /**
     * Starts a pick for the event's document type, held in pendingImagePath until a picker option
     * is chosen.
     */
    public void onEventMainThread(ImagePickedEvent event)
    {
        this.pendingImagePath = event.getDocumentType();

        onPickDocumentRequested();
    }

    /**
     * Sends the expiration date of the named document; handleExpirationResult dismisses the
     * dialog.
     */
    public void onEventMainThread(DocumentExpirationEvent event) {
        progressDialog.show();
        Document document = driver.getDocuments().get(event.getDocumentType());
        this.documentEndpoint.updateDocumentExpirationDate(driver.id, document,
                (UploadDocumentResult result) -> handleExpirationResult(result));

    }

    @Override
    protected void onPause() {
        // Events are delivered only while the activity is in the foreground.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        de.greenrobot.event.EventBus.getDefault().register(this);

        // The login dialog comes back on each resume until the login is confirmed.
        if (!sessionManager.isLoginConfirmed()) {
            showLoginDialog();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Saved so the lookup in onActivityResult still works after recreation.
        savedInstanceState.putString(SELECTED_DOCUMENT_TYPE_KEY, selectedDocumentType);
        super.onSaveInstanceState(savedInstanceState);
    }
}
