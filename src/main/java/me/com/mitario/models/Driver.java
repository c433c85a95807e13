/*
 * Driver profile plus sign-up state. Status and service are matched case-insensitively against
 * fixed strings, and sign-up progress comes from the step array. A map keyed by document type
 * tracks uploads: mergeDocuments folds server updates into it, setDocumentFile attaches local
 * files, and hasAllMandatoryDocuments reads the combined result.
 */
package me.com.mitario.models;

import java.io.File;
import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Driver implements Serializable {

	private static final long serialVersionUID = 0L;
	public static final String SHUTTLE_SERVICE = "shuttle";
	public static final String PRE_SIGN_UP_STATUS = "pre_sign_up";

	private static final String PENDING_STATUS = "pending";
	private static final String WAITING_FOR_APPROVAL_STATUS = "waiting_for_approval";

	@Retention(RetentionPolicy.SOURCE)
	public @interface SignUpStep {
		String BASIC_INFORMATION = "basic_information";
		String LOCAL_INFORMATION = "local_information";
		String BANK_DETAILS = "bank_details";
		String DOCUMENTS_UPLOAD = "documents_upload";
		String TRAINING = "training";
		String CHAT = "chat";
	}

	public String id;
	public String country;
	public String email;
	public boolean emailVerified;
	public String status;
	public String preSignUpNextStep;
	public String[] allSignUpSteps;
	public String name;
	public String phone;
	public String photo;
	public double ratingAverage;
	public double minimumAllowedRating;
	public String carBrand;
	public String carModel;
	public String carColor;
	public String carYear;
	public String licensePlate;
	public String eWalletType;
	public String eWalletNumber;
	public String tier;

	public boolean phoneValidationRequired;
	public boolean isFakeGpsEnabled;
	public String service;
	public boolean isProfileEnabled;
	public boolean isEditProfileEnabled;
	public boolean isEditBankDetailsEnabled;
	public boolean isIncentivesEnabled;
    public boolean isMultipleOffers;

	/**
	 * Keyed by document type; getDocuments hands out this same map, so changes made through it
	 * affect this driver.
	 */
	private Map<String, Document> mDocuments = new HashMap<>();

	public boolean isPreSignUp() {
		return PRE_SIGN_UP_STATUS.equalsIgnoreCase(status);
	}

	public boolean isPending() {
		return PENDING_STATUS.equalsIgnoreCase(status);
	}

	public boolean isWaitingForApproval() { return WAITING_FOR_APPROVAL_STATUS.equalsIgnoreCase(status); }

	public boolean hasRating() {
		// Both values must be nonzero; an average of 4.7 with a minimum of 0 counts as no rating.
		return ratingAverage != 0 && minimumAllowedRating != 0;
	}

	public boolean isShuttle() {
		return SHUTTLE_SERVICE.equalsIgnoreCase(service);
	}

	public int getSignUpStepCount() {
		// Gives 0 when the step array is null.
		return allSignUpSteps != null ? allSignUpSteps.length : 0;
	}

	public int getSignUpStepIndex() {
		// Index of the last match of the next step, e.g. steps [basic_information, bank_details,
		// training] with next step bank_details give 1; a step not in the array gives -1, and a
		// null array or step gives 0.
		return allSignUpSteps != null && preSignUpNextStep != null ?
		       Arrays.asList(allSignUpSteps).lastIndexOf(preSignUpNextStep) : 0;
	}

	/**
	 * Check if all {@link Document}s marked as {@link Document#mandatory} have already been
	 * submitted.
	 *
	 * @return Whether all required documents have been submitted.
	 */
	public boolean hasAllMandatoryDocuments() {
		// An empty map has no mandatory document left, so the result is true.
		for (Document document : mDocuments.values()) {
			if (document.mandatory && !document.isSubmitted())
				return false;
		}
		return true;
	}

	/**
	 * @param documents Updated documents.
	 */
	public void mergeDocuments(Map<String, Document> documents) {

		// The first merge takes the incoming entries as they are, sharing the same Document
		// objects.
		if (mDocuments.isEmpty()) {
			mDocuments.putAll(documents);
		}
		else {
			for (Document updated : documents.values()) {
				// Looked up by the document's own type field, not by the incoming map key.
				Document current = mDocuments.get(updated.type);

				if (current == null) {
					// A type not seen before is added as given.
					mDocuments.put(updated.type, updated);
				}
				else {
					// Only these four fields are copied, so a file set earlier through
					// setDocumentFile stays on the current document.
					current.id = updated.id;
					current.expirationDate = updated.expirationDate;
					current.imageUrl = updated.imageUrl;
					current.mandatory = updated.mandatory;
				}
			}
		}
	}

	public void setDocumentFile(String type, File file) {
		Document document;
		// Reuses the existing document so its server fields are kept; otherwise a new one is made
		// holding only its type.
		if (mDocuments.containsKey(type))
			document = mDocuments.get(type);
		else {
			document = new Document();
			document.type = type;
		}
		document.file = file;
		mDocuments.put(type, document);
	}

	public Map<String, Document> getDocuments() {
		return mDocuments;
	}

	public String getFormattedRating() {
		// One decimal in the device locale, e.g. 4.66 becomes "4.7" or "4,7".
		return String.format(Locale.getDefault(), "%.1f", ratingAverage);
	}
}
