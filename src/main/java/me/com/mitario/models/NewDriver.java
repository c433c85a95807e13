/*
 * Collects sign-up data for a new driver and passes it between components as a Parcelable. Its
 * document map starts null and is created on first use by getDocument or putDocument. Parcelling
 * writes every field in a fixed order, with the map as a presence byte, a count and key plus
 * Serializable pairs, and the Parcel constructor reads them back in that same order.
 */
package me.com.mitario.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class NewDriver implements Parcelable {

    public String firstName;
    public String lastName;
    public boolean isActive;
    public String email;
    public String phone;
    public String country;
    public String city;
    public String address;
    public String carBrand;
    public String carModel;
    public String carColor;
    public String carYear;
    public String licensePlate;
    public String eWalletNumber;
    public String bankName;
    public String bankAccount;
    public String photo;
    /**
     * May be null until set or until getDocument or putDocument creates it.
     */
    public Map<String, Document> documents;
    public int score;

    public NewDriver() {
    }

    /** The country of the sign-up; the wizard keeps its acronym in bankAccount, which sign-up sends nowhere. */
    public String getCountryAcronym() {
        return bankAccount;
    }

    /** The service the car was signed up for (sent as car[service]). */
    public String getServiceType() {
        return carYear;
    }

    public Map<String, Document> getDriverDocuments() {
        return documents;
    }

    public void setDriverDocuments(Map<String, Document> documents) {
        this.documents = documents;
    }

    public Document getDocument(String stringId) {
        // Creates an empty map so the lookup cannot fail on null; after this call documents is no
        // longer null.
        if (documents == null)
            documents = new HashMap<>();

        return documents.get(stringId);
    }

    public void putDocument(String typeId, Document document) {
        if (documents == null)
            documents = new HashMap<>();

        Document tmp = documents.get(typeId);
        // For a type already stored only the id is copied, keeping the stored document's other
        // fields such as a file already chosen; a new type stores the given object itself.
        if (tmp != null) {
            tmp.id = document.id;
        } else {
            documents.put(typeId, document);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        // Booleans are written as one byte, 1 for true.
        parcel.writeByte(isActive ? (byte) 1 : (byte) 0);
        parcel.writeString(email);
        parcel.writeString(phone);
        parcel.writeString(country);
        parcel.writeString(city);
        parcel.writeString(address);
        parcel.writeString(carBrand);
        parcel.writeString(carModel);
        parcel.writeString(carColor);
        parcel.writeString(carYear);
        parcel.writeString(licensePlate);
        parcel.writeString(eWalletNumber);
        parcel.writeString(bankName);
        parcel.writeString(bankAccount);
        parcel.writeString(photo);
        // Presence byte: 0 means null, so a null map comes back null instead of empty.
        parcel.writeByte((byte) (documents == null ? 0 : 1));
        if (documents != null) {
            parcel.writeInt(documents.size());
            for (Map.Entry<String, Document> entry : documents.entrySet()) {
                parcel.writeString(entry.getKey());
                // Each Document goes through Java serialization, so Document has to be
                // Serializable.
                parcel.writeSerializable(entry.getValue());
            }
        }
        parcel.writeInt(score);
    }

    protected NewDriver(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        isActive = in.readByte() != 0;
        email = in.readString();
        phone = in.readString();
        country = in.readString();
        city = in.readString();
        address = in.readString();
        carBrand = in.readString();
        carModel = in.readString();
        carColor = in.readString();
        carYear = in.readString();
        licensePlate = in.readString();
        eWalletNumber = in.readString();
        bankName = in.readString();
        bankAccount = in.readString();
        photo = in.readString();
        // Mirrors the presence byte, count, key and value layout written above.
        if (in.readByte() == 1) {
            int size = in.readInt();
            // Sized from the written count.
            documents = new HashMap<>(size);
            for (int i = 0; i < size; i++) {
                String key = in.readString();
                Document document = (Document) in.readSerializable();
                documents.put(key, document);
            }
        } else {
            documents = null;
        }
        score = in.readInt();
    }

    public static final Creator<NewDriver> CREATOR = new Creator<NewDriver>() {
        @Override
        public NewDriver createFromParcel(Parcel in) {
            return new NewDriver(in);
        }

        @Override
        public NewDriver[] newArray(int size) {
            return new NewDriver[size];
        }
    };
}
