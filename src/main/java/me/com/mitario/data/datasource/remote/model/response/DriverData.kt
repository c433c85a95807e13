/*
 * Holds a driver's profile, car and service fields as mapped from JSON, on top of ErrorResponse,
 * plus a private map of Document objects keyed by type. saveAreaDocuments and saveDriverDocuments
 * both convert DocumentResponse lists into Document maps and hand them to setDocuments.
 * setDocuments fills an empty map wholesale and merges into existing entries otherwise.
 * setupDocument attaches local files to entries, and isAllMandatoryDocumentsPicked checks the
 * result. Loading area documents before driver documents lets the merged entries keep the area
 * names and editability flags.
 */
package me.com.mitario.data.datasource.remote.model.response

import com.google.gson.annotations.SerializedName
import me.com.mitario.domain.model.driver.Document
import me.com.mitario.utils.DateHelper
import me.com.mitario.utils.string.equalsIgnoreCase
import me.com.mitario.endpoints.driver.data.CarData
import java.io.File
import java.util.HashMap

class DriverData : ErrorResponse() {

    val SERVICE_SHUTTLE: String ="shuttle"

    @SerializedName("id") var id: String? = null
    @SerializedName("name") var name: String? = null
    @SerializedName("phone") var phone: String? = null
    @SerializedName("email") var email: String? = null
    @SerializedName("photo") var photo: String? = null
    @SerializedName("birthday") var birthday: String? = null
    @SerializedName("is_birthday_updated") var is_birthday_updated: Boolean = false
    @SerializedName("ewallet_number_verified") var eWalletNumberVerified: Boolean = false
    @SerializedName("email_verified") var emailVerified: Boolean = false
    @SerializedName("gender") var gender: String? = null
    @SerializedName("education") var education: String? = null
    @SerializedName("ewallet_number") var eWalletNumber: String? = null
    @SerializedName("marital_status") var marital_status: String? = null
    @SerializedName("ewallet_type") var eWalletType: String? = null
    @SerializedName("edit_bank_details") var isEditBankDetailsEnabled: Boolean = false
    @SerializedName("edit_profile") var isEditProfileEnabled: Boolean = false
    @SerializedName("tier") var tier: String? = null
    @SerializedName("is_fake_gps_allowed") var isFakeGpsAllowed: Boolean = false
    @SerializedName("minimum_allowed_average") var minimumAllowedRating: Double = 0.0
    @SerializedName("rating_average") var ratingAverage: Double = 0.0
    @SerializedName("car") var car: CarData? = null
    @SerializedName("status") var status: String? = null
    @SerializedName("country") var country: String? = null
    @SerializedName("driver_profile_enabled") var isDriverProfileEnabled: Boolean = false
    @SerializedName("pre_sign_up_next_step") var preSignUpNextStep: String? = null
    @SerializedName("employment_type") var employment_type: String? = null
    @SerializedName("show_multiple_offers") var isMultipleOffers: Boolean = false
    @SerializedName("devices") var deviceList: List<Device>? = null


    /**
     * Filled only through setDocuments and setupDocument; getDocuments exposes this same instance.
     */
    private val mDocuments = HashMap<String, Document>()
    /**
     * Set by saveDriverDocuments for an entry whose isDriverPicture is true; it stays null until
     * such an entry arrives.
     */
    var profilePicture: Document? = null


    /**
     * Returns true when no documents are stored. Non-mandatory entries are ignored, so a single
     * mandatory, unpicked entry makes the result false.
     */
    fun isAllMandatoryDocumentsPicked(): Boolean {
        for (document in mDocuments.values) {
            if (document.mandatory && !document.hasBeenPicked()) {
                return false
            }
        }
        return true
    }

    /**
     * Copies the mutable service property into a local so that the null check still holds for the
     * comparison; a null service yields false.
     */
    fun isServiceShuttle():Boolean {
        val service = this.service
        return service != null && service.equalsIgnoreCase(SERVICE_SHUTTLE)
    }

    /**
     * Save only info about area required documents.
     * Every document object in the list should have the following fields:
     * Name, Type, Mandatory, Expiration Editable
     */
    fun saveAreaDocuments(documents: List<DocumentResponse>?) {
        // Despite its name, this map receives every listed document, mandatory or not, keyed by
        // type.
        val mandatoryDocsMap = HashMap<String, Document>()
        // A null or empty list still reaches setDocuments with an empty map, which leaves the
        // stored documents unchanged.
        if (documents != null && !documents.isEmpty()) {
            for (documentResponse in documents) {
                val document = Document()
                document.documentName = documentResponse.documentName
                document.type = documentResponse.documentId
                document.isExpirationDateEditable = documentResponse.expirationDateEditable
                document.mandatory = documentResponse.mandatory
                // When two entries share a type, the later one replaces the earlier one in this
                // map.
                mandatoryDocsMap[document.type.toString()] = document
            }
        }
        setDocuments(mandatoryDocsMap)
    }

    /**
     * Save only info about driver's submitted documents
     * Every document object in the list should have the following fields:
     * Name, Type, Picture and/or Expiration Date
     */
    fun saveDriverDocuments(driverDocuments: List<DocumentResponse>) {
        val driverDocMap = HashMap<String, Document>()
        // An empty list returns without calling setDocuments, so stored documents and
        // profilePicture stay as they were.
        if (!driverDocuments.isEmpty()) {
            for (documentResponse in driverDocuments) {
                val document = Document()
                document.id = documentResponse.id
                document.type = documentResponse.documentId
                document.documentName = documentResponse.documentName
                document.imageUrl = documentResponse.imageUrl
                document.isExpirationDateEditable = documentResponse.expirationDateEditable
                // A null or empty date is skipped, leaving the Document's own default. Parsing
                // uses a fresh formatter from DateHelper.newIsoDateFormatAlt rather than
                // isoDateFormat.
                if (!documentResponse.expirationDate.isNullOrEmpty()) {
                    document.expirationDate = DateHelper.newIsoDateFormatAlt().parse(documentResponse.expirationDate)
                }
                document.mandatory = documentResponse.mandatory
                // If several entries qualify, the last one in the list becomes profilePicture.
                if (document.isDriverPicture) {
                    profilePicture = document
                }

                driverDocMap[document.type.toString()] = document
            }
            setDocuments(driverDocMap)
        }
    }

    /**
     * On the first call, everything is copied as is. Later calls add new types and update matching
     * ones in place: the existing entry keeps its name, its editability flag and its file, and
     * takes the new id, expirationDate, imageUrl and mandatory. Example: area data stores type "3"
     * as mandatory; driver data then sends type "3" with mandatory false, so the stored entry
     * becomes non-mandatory. Entries absent from newDocuments are never removed.
     */
    fun setDocuments(newDocuments: Map<out String, Document>) {
        if (mDocuments.isEmpty()) {
            mDocuments.putAll(newDocuments)
            return
        }

        for (newDocument in newDocuments.values) {
            val oldDocument = mDocuments[newDocument.type]
            if (oldDocument == null) {
                mDocuments[newDocument.type.toString()] = newDocument
                continue
            }

            oldDocument.id = newDocument.id
            oldDocument.expirationDate = newDocument.expirationDate
            oldDocument.imageUrl = newDocument.imageUrl
            oldDocument.mandatory = newDocument.mandatory
        }
    }

    /**
     * Returns the internal HashMap itself, so changes made by callers alter this driver's document
     * state.
     */
    fun getDocuments() = mDocuments

    /**
     * Reuses the stored entry for the type or creates a bare one with only its type set. Passing a
     * null file clears a previously attached file.
     */
    fun setupDocument(type: String, file: File?) {
        val document: Document
        if (mDocuments.containsKey(type)) {
            document = mDocuments[type]!!
        } else {
            document = Document()
            document.type = type
        }
        document.file = file
        mDocuments.put(type, document)
    }

    /**
     * Unlike most fields above, these default to empty strings; service is the value
     * isServiceShuttle checks.
     */
    @SerializedName("model") var model: String? = ""
    @SerializedName("brand") var brand: String? = ""
    @SerializedName("color") var color: String? = ""
    @SerializedName("year") var year: String? = ""
    @SerializedName("license_plate") var licensePlate: String? = ""
    @SerializedName("service") var service: String? = ""
}
