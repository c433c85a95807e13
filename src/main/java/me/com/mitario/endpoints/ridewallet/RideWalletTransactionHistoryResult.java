/*
 * Parses a wallet statement response into per-day buckets and then derives a running balance for
 * each day. parse reads the overall balances and turns each statement entry into a Transaction,
 * Ride or Recharge through createTransactionFrom. Each entry goes into the Day whose key matches
 * its formatted date, and its signed value is added to that day's total. Once all entries are
 * filed, each day's transactions are sorted newest first. One of two post-processing passes,
 * chosen by period, then adds a synthetic opening day and fills balanceOnMonth for every day.
 */
package me.com.mitario.endpoints.ridewallet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import me.com.mitario.AppConfig;
import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.models.PaymentMethod;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.utils.string.StringUtils;
import me.com.mitario.utils.AppUtils;
import me.com.mitario.utils.ErrorReporter;

import org.json.JSONArray;
import org.json.JSONObject;

public class RideWalletTransactionHistoryResult extends EndpointResult {
    private static final String DEBIT_OPERATION_TYPE = "debit";
    private static final String CREDIT_OPERATION_TYPE = "credit";

    /**
     * Keys are dates formatted by getDateFormat and kept in reverse string order, so iteration
     * starts at the highest key; both post-processing passes depend on that direction.
     */
    public TreeMap<String, Day> dayMap = new TreeMap<>(Collections.reverseOrder());

    /**
     * Filled from the "balance" and "cash_balance" keys; currentBalance also seeds the seven-day
     * balance walk.
     */
    public double currentBalance, cashBalance;

    /**
     * The no-argument constructor keeps this default, and the month/year constructor switches it
     * to MONTHLY.
     */
    public RideWalletEndpoint.TransactionHistoryPeriod period = RideWalletEndpoint.TransactionHistoryPeriod.LAST_7_DAYS;
    /**
     * month is 1-based, since postProcessForMonth subtracts one before handing it to Calendar.
     */
    public int month, year;

    public RideWalletTransactionHistoryResult() {
    }

    public RideWalletTransactionHistoryResult(int month, int year) {
        this.period = RideWalletEndpoint.TransactionHistoryPeriod.MONTHLY;
        this.month = month;
        this.year = year;
    }


    /**
     * One bucket of transactions sharing a date key; balanceOnDay is the sum of their signed
     * values, and balanceOnMonth is the running balance that the post-processing passes assign.
     */
    public class Day {
        public Date date;
        public int orderCount;
        public int rideCount;
        public List<Transaction> transactions = new ArrayList<>();
        public double balanceOnDay;
        public double balanceOnMonth;

    }


    public static class Transaction implements Serializable, Comparable<Transaction> {
        public Date date;

        public String transactionId;
        public double value;
        public String description;
        public String operationType, type;

        public Transaction(BillingStatementData statementData, JSONObject statementJson) throws ParseException {
            value = getValueForOperation(statementData);
            description = statementData.description;
            operationType = statementData.operationType.toLowerCase();
            type = statementData.type;
            transactionId = statementData.transactionId;
            // createdDate must match this pattern in the device's default time zone; a mismatch
            // throws ParseException, which escapes through parse.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(statementData.createdDate);
        }

        /**
         * Makes debits negative, e.g. a debit of 12.5 becomes -12.5, while a debit already sent as
         * -12.5 or any credit keeps its sign; the comparison uses the raw, case-sensitive
         * operationType.
         */
        private double getValueForOperation(BillingStatementData statementData) {
            if (DEBIT_OPERATION_TYPE.equals(statementData.operationType) && statementData.value > 0) {
                return -statementData.value;
            }
            return statementData.value;
        }

        @Override
        public int compareTo(Transaction another) {
            // Orders by date, with a null date on this side ranking first.
            return date == null ? (another.date == null ? 0 : -1) : date.compareTo(another.date);
        }
    }

    /**
     * Usage is done by reflection, don't remove!
     */
    public class BillingStatementData {
        @SerializedName("transaction_id")
        public String transactionId = "";
        @SerializedName("value")
        public double value = 0;
        @SerializedName("operation_type")
        public String operationType;
        @SerializedName("type")
        public String type;
        @SerializedName("description")
        public String description = "-";
        @SerializedName("created_at")
        public String createdDate;
    }

    public class RideStatementData extends BillingStatementData {
        @SerializedName("ride_id")
        public String rideId;

        /**
         * Gson matches this as a literal key named "customer.name", not a nested path, so Ride
         * reads the nested customer name from the raw JSON instead.
         */
        @SerializedName("customer.name")
        public String customerName;
        @SerializedName("ride_origin")
        public String origin;
        @SerializedName("ride_destination")
        public String destination;
        @SerializedName("payment_type")
        public String paymentType;
    }

    public class RechargeStatementData extends BillingStatementData {
        @SerializedName("code")
        public String code = "0000";
    }

    public class Ride extends Transaction {
        public String id;
        public String pickupAddress;
        public String destinationAddress;
        public String reference;
        public String customer;
        public boolean isOrder;

        public Ride(RideStatementData statementData, JSONObject statementJson) throws ParseException {
            super(statementData, statementJson);
            id = statementData.rideId;
            pickupAddress = statementData.origin;
            destinationAddress = statementData.destination;
            // reference is always null for rides built here.
            reference = null;
            description = statementData.description;
            customer = describeCustomerFrom(statementJson);
            // Only an exact, case-sensitive "Order" marks an order; parse uses this flag to count
            // orders separately from rides.
            isOrder = statementData.paymentType.equals("Order");
        }

        /**
         * Returns an empty string when the "customer" object or its "name" is absent.
         */
        private String describeCustomerFrom(JSONObject statementJson) {
            JSONObject customerData = statementJson.optJSONObject("customer");
            if (customerData == null) return "";
            return customerData.optString("name", "");
        }

        /**
         * Maps the payment type to a label from the driver's payment methods, or "-" when the type
         * is empty.
         */
        private String describeRideFrom(RideStatementData statementData) {
            String key = statementData.paymentType;
            if (StringUtils.isEmpty(key)) return "-";
            return AppUtils.getPaymentMethodLabel(AppConfig.getServiceLocator().getDriverInfo().paymentMethods, PaymentMethod.normalizeType(key));
        }
    }

    public class Recharge extends Transaction {
        public String transactionCode;
        public String creditCode;

        public Recharge(RechargeStatementData statementData, JSONObject statementJson) throws ParseException {
            super(statementData, statementJson);
            creditCode = statementData.code;
        }
    }

    /**
     * Only "ride" and "recharge" get their own classes; every other type, including unknown
     * strings, falls through to the default branch. For example, "adjustment" maps to 2 and
     * becomes a plain Transaction.
     */
    private Transaction createTransactionFrom(JSONObject statementJson) throws ParseException {
        int type = -1;
        String jsonType = statementJson.optString("type");
        switch (jsonType) {
            case "ride":
                type = 0;
                break;
            case "recharge":
                type = 1;
                break;
            case "adjustment":
                type = 2;
                break;
            case "initial_credit":
                type = 3;
                break;
            case "transfer":
                type = 4;
                break;
            case "add_credit":
                type = 5;
                break;
            case "credit":
                type = 6;
                break;
        }
        Transaction newTransaction;
        switch (type) {
            case 0:
                // The entry is turned back into a string so ParserUtil can bind it to the
                // statement class for its type.
                RideStatementData rideData = ParserUtil.fromJsonType(statementJson.toString(), RideStatementData.class);
                newTransaction = new Ride(rideData, statementJson);
                break;
            case 1:
                RechargeStatementData rechargeData = ParserUtil.fromJsonType(statementJson.toString(), RechargeStatementData.class);
                newTransaction = new Recharge(rechargeData, statementJson);
                break;
            default:
                BillingStatementData basicData = ParserUtil.fromJsonType(statementJson.toString(), BillingStatementData.class);
                newTransaction = new Transaction(basicData, statementJson);
                break;
        }
        return newTransaction;
    }

    /**
     * Walks days newest first, starting from currentBalance. Each day's end balance is the running
     * value, and that day's total is then subtracted. Example: with current 100, newest day +30
     * and previous day -10, the days get 100 and 70, and 80 is left for the opening day.
     */
    private void postProcessForLast7Days(JSONObject responseJson) throws Exception {
        double balance = this.currentBalance;

        for (Day day : dayMap.values()) {
            day.balanceOnMonth = balance;
            balance -= day.balanceOnDay;
        }

        Calendar workingDate = Calendar.getInstance();
        // Eight days back lies before the seven-day window, so this synthetic day holds the
        // opening balance.
        workingDate.add(Calendar.DAY_OF_MONTH, -8);

        Day newDay = new Day();
        newDay.date = workingDate.getTime();
        newDay.balanceOnMonth = balance;
        String newKey = getDateFormat().format(newDay.date);
        dayMap.put(newKey, newDay);
    }

    /**
     * Adds a synthetic last day of the previous month, holding total_balance_last_month, then
     * accumulates forward. Example: with an opening balance of 50, day one +20 and day two -5, the
     * days get 70 and 65.
     */
    private void postProcessForMonth(JSONObject responseJson) throws Exception {
        Calendar workingDate = Calendar.getInstance();
        // Day 1 is set before year and month so the result cannot spill into the next month, as
        // day 31 would in a 30-day month.
        workingDate.set(Calendar.DAY_OF_MONTH, 1);
        workingDate.set(Calendar.YEAR, year);
        workingDate.set(Calendar.MONTH, month - 1); // 0 based months
        // Subtracting the day-of-month steps back to the last day of the previous month, e.g. the
        // 1st minus 1 day.
        workingDate.add(Calendar.DAY_OF_MONTH, -workingDate.get(Calendar.DAY_OF_MONTH)); // last day of previous month

        Day newDay = new Day();
        newDay.date = workingDate.getTime();
        newDay.balanceOnMonth = responseJson.getDouble("total_balance_last_month");
        String newKey = getDateFormat().format(newDay.date);
        dayMap.put(newKey, newDay);

        //do the same for ALL the balanceOnMonth in all other days (in reverse order)
        List<Day> values = new ArrayList<>(dayMap.values());
        // Starting at null makes the lowest key, expected to be the synthetic opening day, seed
        // the sum instead of being added to it.
        Double lastBalance = null;
        for (int i = values.size() - 1; i >= 0; i--) {
            Day thisDay = values.get(i);
            if (lastBalance == null) {
                //the FIRST one, last day of previous month, get the initial balance
                lastBalance = thisDay.balanceOnMonth;
            } else {
                //any other, add the balance for this day
                lastBalance += thisDay.balanceOnDay;

                //finally, set the real balance
                thisDay.balanceOnMonth = lastBalance;
            }
        }
    }

    @Override
    public void parse(String response) throws Exception {
        int statusCode = getStatusCode();
        // Any status other than 200, or an empty body, leaves every field at its default.
        if (statusCode == 200 && !StringUtils.isEmpty(response)) {
            JSONObject json = new JSONObject(response);

            // getDouble throws when either balance key is missing, which aborts the whole parse.
            currentBalance = json.getDouble("balance");
            cashBalance = json.getDouble("cash_balance");

            // Without a "statement" array, no days are built and neither post-processing pass
            // runs.
            if (json.has("statement")) {
                JSONArray statementArray = json.getJSONArray("statement");
                for (int i = 0; i < statementArray.length(); i++) {
                    JSONObject statementJson = statementArray.getJSONObject(i);
                    // Entries without a type are reported and skipped rather than stopping the
                    // parse.
                    if (StringUtils.isEmpty(statementJson.optString("type"))) {
                        ErrorReporter.create("No type given for transaction")
                                .with("statement", statementJson).send();
                        continue;
                    }

                    Transaction newTransaction = createTransactionFrom(statementJson);

                    String key = getDateFormat().format(newTransaction.date);
                    Day day = dayMap.get(key);
                    if (day == null) {
                        day = new Day();
                        day.date = newTransaction.date;
                        dayMap.put(key, day);
                    }

                    if (newTransaction instanceof Ride) {
                        if (((Ride) newTransaction).isOrder) day.orderCount++;
                        else day.rideCount++;
                    }
                    day.transactions.add(newTransaction);

                    day.balanceOnDay += newTransaction.value;
                }

                // Reverses compareTo so each day lists its newest transaction first.
                for (Day day : dayMap.values()) Collections.sort(day.transactions, Collections.reverseOrder());

                // Any other period leaves balanceOnMonth unset.
                if (period == RideWalletEndpoint.TransactionHistoryPeriod.MONTHLY) postProcessForMonth(json);
                else if (period == RideWalletEndpoint.TransactionHistoryPeriod.LAST_7_DAYS) postProcessForLast7Days(json);
            }

        }
    }
}
