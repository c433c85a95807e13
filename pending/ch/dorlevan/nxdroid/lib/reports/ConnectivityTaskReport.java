/*
 * Sorts the connectivity test errors and warnings reported by the core into six library lists, by
 * whether each can be fixed automatically, by the user, or not at all. It keeps the task type and
 * an extra Bundle alongside these lists. The public constructor classifies each core value,
 * converts it to its library type and then sorts every list. The Parcel constructor and
 * writeToParcel move the task type, the six lists and the bundle through a parcel in one fixed
 * order. The getters hand out the internal lists themselves.
 */
package ch.dorlevan.nxdroid.lib.reports;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import ch.dorlevan.nxdroid.core.connectivity.CoreConnectivityTestError;
import ch.dorlevan.nxdroid.core.connectivity.CoreConnectivityTestWarning;
import ch.dorlevan.nxdroid.lib.Types.ConnectivityTaskType;
import ch.dorlevan.nxdroid.lib.connectivity.AutoFixableError;
import ch.dorlevan.nxdroid.lib.connectivity.AutoFixableWarning;
import ch.dorlevan.nxdroid.lib.connectivity.NonFixableError;
import ch.dorlevan.nxdroid.lib.connectivity.NonFixableWarning;
import ch.dorlevan.nxdroid.lib.connectivity.UserFixableError;
import ch.dorlevan.nxdroid.lib.connectivity.UserFixableErrorFactory;
import ch.dorlevan.nxdroid.lib.connectivity.UserFixableWarning;
import ch.dorlevan.nxdroid.lib.util.ConnectivityTypeConverters;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ConnectivityTaskReport implements Parcelable {

    /**
     * The task type crosses a parcel as its ordinal and is turned back into a type with the same
     * converter that the public constructor uses.
     */
    private ConnectivityTaskType connectivityTaskType;
    private List<AutoFixableError> autoFixableErrors;
    private List<NonFixableError> nonFixableErrors;
    private List<UserFixableError> userFixableErrors;
    private List<AutoFixableWarning> autoFixableWarnings;
    private List<NonFixableWarning> nonFixableWarnings;
    private List<UserFixableWarning> userFixableWarnings;
    /**
     * This may be null when passed in; writeBundle and readBundle carry a null bundle through a
     * parcel as null.
     */
    private Bundle bundle;

    /**
     * This constructor does not only save the parameters into its disjoint lists, but also 
     * instantly orders them by its ordinal
     */
    public ConnectivityTaskReport(int taskTypeOrdinal, List<CoreConnectivityTestError> errors, 
            List<CoreConnectivityTestWarning> warningList, Bundle bundle) {
        connectivityTaskType = ConnectivityTypeConverters.toConnectivityTaskType(taskTypeOrdinal);
        this.bundle = bundle;

        autoFixableErrors = new LinkedList<AutoFixableError>();
        nonFixableErrors = new LinkedList<NonFixableError>();
        userFixableErrors = new LinkedList<UserFixableError>();        
        autoFixableWarnings = new LinkedList<AutoFixableWarning>();
        nonFixableWarnings = new LinkedList<NonFixableWarning>();
        userFixableWarnings = new LinkedList<UserFixableWarning>();

        // Copying into new lists means a null argument fails here with a NullPointerException, and
        // the loops below read only the copies.
        List<CoreConnectivityTestError> errorList = new LinkedList<CoreConnectivityTestError>(errors); 
        List<CoreConnectivityTestWarning> warnings = new LinkedList<CoreConnectivityTestWarning>(warningList); 

        // sort all errors
        for (CoreConnectivityTestError error : errorList) {
            // Each error is added to exactly one of the three error lists.
            switch(error) {
            case ErrorAirplaneMode:
            case ErrorNoNetOperatorName:
                userFixableErrors.add(UserFixableErrorFactory.
                        create(ConnectivityTypeConverters.toConnectivityTestError(error)));
                break;
            // The break sits inside the if. Below LOLLIPOP the error becomes auto-fixable and the
            // case ends; on LOLLIPOP or later, control falls into the next case and the error
            // becomes user-fixable. For example, ErrorDataDisabled goes to autoFixableErrors at
            // SDK 19 and to userFixableErrors at SDK 21.
            case ErrorDataDisabled:
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    autoFixableErrors.add(new AutoFixableError(ConnectivityTypeConverters.toConnectivityTestError(error)));
                    break;
                }
            case ErrorNoWifiEstablish:
            case ErrorNoWifiSSIDDetected:
                userFixableErrors.add(UserFixableErrorFactory.
                        create(ConnectivityTypeConverters.toConnectivityTestError(error)));
                break;
            // Any error not listed above is treated as non-fixable.
            default:
                nonFixableErrors.add(new NonFixableError(ConnectivityTypeConverters.toConnectivityTestError(error)));
            }
        }

        // sort all warnings
        for (CoreConnectivityTestWarning warning : warnings) {
            // Six warning kinds are user-fixable, only tethering is auto-fixable, and every other
            // warning is non-fixable.
            switch(warning) {
            case WarningDataRoamingDetected:
            case WarningDataRoamingDisabled:
            case WarningNetworkSelectionManual:
            case WarningNoApnDetected:
            case WarningWifiHotSpotDetected:
            case WarningVpnDetected:
                userFixableWarnings.add(new UserFixableWarning(ConnectivityTypeConverters.toConnectivityTestWarning(warning)));
                break;
            case WarningTetheringEnabled:
                autoFixableWarnings.add(new AutoFixableWarning(ConnectivityTypeConverters.toConnectivityTestWarning(warning)));
                break;
            default:
                nonFixableWarnings.add(new NonFixableWarning(ConnectivityTypeConverters.toConnectivityTestWarning(warning)));
            }
        }

        // order all lists according to ordinal of its errors
        Collections.sort(nonFixableErrors);
        // Sorting uses each wrapper's compareTo. For the warning wrappers, compareTo is the
        // difference of the ConnectivityTestWarning ordinals, so the order follows the enum's
        // declaration order rather than the order in which the core reported the warnings.
        Collections.sort(autoFixableErrors);
        Collections.sort(userFixableErrors);
        Collections.sort(nonFixableWarnings);
        Collections.sort(autoFixableWarnings);
        Collections.sort(userFixableWarnings);
    }

    /**
     * Rebuilds a report from a parcel written by writeToParcel, reading in the same order.
     */
    private ConnectivityTaskReport(Parcel in) {
        // The field order here must match writeToParcel exactly. The class loader lets readList
        // resolve each element's class, and the lists come back in the sorted order in which they
        // were written.
        ClassLoader loader = ConnectivityTaskReport.class.getClassLoader();
        connectivityTaskType = ConnectivityTypeConverters.toConnectivityTaskType(in.readInt());
        autoFixableErrors = new LinkedList<AutoFixableError>();
        in.readList(autoFixableErrors, loader);
        nonFixableErrors = new LinkedList<NonFixableError>();
        in.readList(nonFixableErrors, loader);
        userFixableErrors = new LinkedList<UserFixableError>();
        in.readList(userFixableErrors, loader);
        autoFixableWarnings = new LinkedList<AutoFixableWarning>();
        in.readList(autoFixableWarnings, loader);
        nonFixableWarnings = new LinkedList<NonFixableWarning>();
        in.readList(nonFixableWarnings, loader);
        userFixableWarnings = new LinkedList<UserFixableWarning>();
        in.readList(userFixableWarnings, loader);
        // readBundle returns null when a null bundle was written.
        bundle = in.readBundle(loader);
    }

    /**
     * Android uses this to rebuild a report from a parcel through the private Parcel constructor.
     */
    public static final Parcelable.Creator<ConnectivityTaskReport> CREATOR =
            new Parcelable.Creator<ConnectivityTaskReport>() {
        @Override
        public ConnectivityTaskReport createFromParcel(Parcel in) {
            return new ConnectivityTaskReport(in);
        }

        @Override
        public ConnectivityTaskReport[] newArray(int size) {
            return new ConnectivityTaskReport[size];
        }
    };

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the AutoFixableError list contained in this ConnectivityReport
     */
    public List<AutoFixableError> getAutoFixableErrorList() {
        // Returns the internal list itself, not a copy, as do the other list getters, so changes a
        // caller makes show up in this report and in any parcel written from it later.
        return autoFixableErrors;
    }

    /**
     * Returns the AutoFixableWarning list contained in this ConnectivityReport
     */
    public List<AutoFixableWarning> getAutoFixableWarningList()
    {
        return autoFixableWarnings;
    }

    /**
     * Returns the Bundle of this ConnectivityReport giving extra information of this report in a
     * simple map-like fashion
     */
    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Returns the ConnectivityTaskType of this ConnectivityReport
     */
    public ConnectivityTaskType getConnectivityTaskType() {
        return connectivityTaskType;
    }

    /**
     * Returns the NonFixableError list contained in this ConnectivityReport
     */
    public List<NonFixableError> getNonFixableErrorList() {
        return nonFixableErrors;
    }

    /**
     * Returns the NonFixableWarning list contained in this ConnectivityReport
     */
    public List<NonFixableWarning> getNonFixableWarningList()
    {
        return nonFixableWarnings;
    }

    /**
     * Returns the UserFixableError list contained in this ConnectivityReport
     */
    public List<UserFixableError> getUserFixableErrorList() {
        return userFixableErrors;
    }

    /**
     * Returns the UserFixableWarning list contained in this ConnectivityReport
     */
    public List<UserFixableWarning> getUserFixableWarningList()
    {
        return userFixableWarnings;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        // Writes the task type, then the three error lists and the three warning lists, then the
        // bundle; each list element goes through Parcel.writeValue, and the Parcel constructor
        // reads everything back in this same order.
        dest.writeInt(connectivityTaskType.ordinal());
        dest.writeList(autoFixableErrors);
        dest.writeList(nonFixableErrors);
        dest.writeList(userFixableErrors);
        dest.writeList(autoFixableWarnings);
        dest.writeList(nonFixableWarnings);
        dest.writeList(userFixableWarnings);
        dest.writeBundle(bundle);
    }
}
