/*
 * Parses a ride history response into rides grouped by day, with per-day balances split into cash
 * and cashless. parse reads each entry of rides_history and reports and skips entries that lack an
 * address, a customer or a usable creation date. It builds a Ride from each remaining entry, files
 * it under a Day keyed by its formatted date in dayMap, and adds its amount due to that day's
 * totals. Callers then read dayMap and pass a JobHistoryPaymentType to Day.getRides and
 * getTotalBalance to filter rides and pick the matching total.
 */
package me.com.mitario.endpoints.jobhistory;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import me.com.mitario.AppConfig;
import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.utils.AppUtils;
import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.string.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobHistoryResult extends EndpointResult {

    /**
     * One ride from the history. When a ride has no payment object, its payment fields stay at 0,
     * false or null.
     */
    public class Ride implements Comparable<Ride> {
        public String id;
        public String customer;
        public String destinationAddress;
        public String pickupAddress;
        public String reference;
        public Date date;
        public String description;
        public double value;
        public boolean isCash;
        public boolean isProcessed;
        public double amountDue;
        public double discount;
        public boolean hasPaymentInfo;
        public Date depositDate;
        public boolean reportIssue;
        public double amountSurcharge;
        public double amountVat;

        public double cancellationFine;

        @Override
        public int compareTo(Ride another) {
            if (date == null) {
                return -1;
            }
            return date.compareTo(another.date);
        }
    }

    /**
     * Groups the rides whose dates format to the same key. The balances are running sums of the
     * rides' amountDue, added by parse as each ride arrives.
     */
    public class Day {
        public Date date;
        public List<Ride> rides = new ArrayList<Ride>();

        public double totalBalanceOnDay;
        public double cashBalanceOnDay;
        public double cashlessBalanceOnDay;

        /**
         * Filters by isCash, then sorts newest first by reversing the date order. For ALL, the
         * day's own list is returned, so the sort reorders the stored rides in place and changes
         * to the result also change the day.
         */
        public List<Ride> getRides(JobHistoryEndpoint.JobHistoryPaymentType paymentType) {
            List<Ride> result = new ArrayList<Ride>();

            switch (paymentType) {
                case CASHLESS:
                    for (Ride ride : rides) {
                        if (!ride.isCash) {
                            result.add(ride);
                        }
                    }
                    break;
                case CASH:
                    for (Ride ride : rides) {
                        if (ride.isCash) {
                            result.add(ride);
                        }
                    }
                    break;
                case ALL:
                default:
                    result = rides;
                    break;
            }

            Collections.sort(result, Collections.reverseOrder());
            return result;
        }

        /**
         * Returns the running total that parse kept for the chosen type. ALL and any unlisted
         * value give the combined total.
         */
        public double getTotalBalance(JobHistoryEndpoint.JobHistoryPaymentType paymentType) {
            switch (paymentType) {
                case CASHLESS:
                    return cashlessBalanceOnDay;
                case CASH:
                    return cashBalanceOnDay;
                case ALL:
                default:
                    return totalBalanceOnDay;
            }
        }
    }

    // Public Members

    public Map<String, Day> dayMap;

    public JobHistoryResult() {
        // Day keys sort in reverse string order, so iteration runs from the greatest key down.
        dayMap = new TreeMap<String, Day>(Collections.reverseOrder());
    }

    @Override
    public void parse(String body) throws JSONException, ParseException {
        // A non-200 status or an empty body leaves dayMap empty and reports no error.
        if (mStatusCode != 200 || StringUtils.isEmpty(body)) {
            return;
        }

        JSONObject bodyObj = new JSONObject(body);
        // getJSONArray throws if rides_history is missing or is not an array, which ends parse
        // before any day is added.
        JSONArray array = bodyObj.getJSONArray("rides_history");
        for (int i=0; i<array.length(); i++) {
            JSONObject rideObj = array.getJSONObject(i);
            JSONObject paymentObj = rideObj.optJSONObject("payment");
            JSONObject addressObj = rideObj.optJSONObject("address");
            JSONObject customerObj = rideObj.optJSONObject("customer");

            // Entries without an address or a customer are reported and skipped, so the rest of
            // the list still parses.
            if ((addressObj == null) || (customerObj == null)) {
                ErrorReporter.fromMessage("Incomplete response: no customer or address").send();
                continue;
            }

            Date date;
            // A missing or unparseable created_at also skips only this ride, after reporting it,
            // because the day key and the sort order depend on the date.
            if (!rideObj.has("created_at")) {
                ErrorReporter.fromMessage("Incomplete response: no creation date").send();
                continue;
            }

            try {
                date = getDateTimeFormat().parse(rideObj.getString("created_at"));
            } catch (Exception ex) {
                ErrorReporter.fromException(ex).send();
                continue;
            }

            Ride ride = new Ride();
            // getString throws when _id is absent. Unlike the checks above, this ends parse, and
            // days already filed stay in dayMap.
            ride.id = rideObj.getString("_id");
            ride.destinationAddress = rideObj.optString("info", "");
            // report_issue defaults to true when absent.
            ride.reportIssue = rideObj.optBoolean("report_issue", true);
            ride.date = date;
            ride.customer = customerObj.optString("name", "");
            ride.cancellationFine = rideObj.optDouble("cancellation_fine", 0.0);

            ride.pickupAddress = addressObj.optString("FormattedAddress", "");
            ride.reference = addressObj.optString("reference", "");

            // A missing or empty payment object counts as cash with amountDue 0, so the ride adds
            // nothing to any balance.
            if ((paymentObj == null) || (paymentObj.length() == 0)) {
                ride.isCash = true;
            } else {
                ride.hasPaymentInfo = true;
                ride.value = paymentObj.optDouble("final_value", 0);
                ride.amountDue = paymentObj.optDouble("amount_due", 0);
                ride.discount = paymentObj.optDouble("discount", 0);
                ride.amountSurcharge = paymentObj.optDouble("amount_surcharge", 0);
                ride.amountVat = paymentObj.optDouble("amount_vat", 0);
                String payMethod = paymentObj.optString("pay_method", "");
                // The label is looked up in the driver info's payment methods, so that info must
                // be loaded before parse runs.
                ride.description = AppUtils.getPaymentMethodLabel(AppConfig.ServiceLocator().getDriverInfo().paymentMethods, payMethod);
                // money, debit_card and credit_card all count as cash; any other pay_method counts
                // as cashless.
                ride.isCash = "money".equals(payMethod) || "debit_card".equals(payMethod) || "credit_card".equals(payMethod);
                ride.isProcessed = paymentObj.optBoolean("processed", false);
                String depositDate = paymentObj.optString("deposit_date");
                if (StringUtils.isNotEmpty(depositDate)) {
                    // A deposit_date that fails to parse throws out of parse instead of skipping
                    // the ride.
                    ride.depositDate = getDateTimeFormat().parse(depositDate);
                }
            }

            // Rides whose dates format to the same key share one Day, and that Day keeps the date
            // of the first ride seen for it.
            String key = getDateFormat().format(ride.date);
            Day day = dayMap.get(key);
            if (day == null) {
                day = new Day();
                day.date = ride.date;
                dayMap.put(key, day);
            }

            day.rides.add(ride);
            // For example, one day holding a credit_card ride with amount_due 12 and a ride with
            // another pay_method and amount_due 8 gives a total of 20, cash 12 and cashless 8.
            day.totalBalanceOnDay = day.totalBalanceOnDay + ride.amountDue;
            if (ride.isCash) {
                day.cashBalanceOnDay = day.cashBalanceOnDay + ride.amountDue;
            } else {
                day.cashlessBalanceOnDay = day.cashlessBalanceOnDay + ride.amountDue;
            }
        }
    }

}
