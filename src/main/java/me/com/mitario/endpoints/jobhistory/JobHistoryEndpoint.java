/*
 * Requests the driver's ride history from /ride/rideshistory for a calendar month, the last closed
 * week or the last seven days. Each request parses into a fresh JobHistoryResult.
 * JobHistoryPaymentType lets callers filter that result's days to cash or cashless rides.
 */
package me.com.mitario.endpoints.jobhistory;

import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.AbstractDriverAPIEndpoint;

public class JobHistoryEndpoint extends AbstractDriverAPIEndpoint {

    public enum JobHistoryPaymentType {
        ALL, CASHLESS, CASH
    }

    public JobHistoryEndpoint() {

    }

    public void fetchJobHistoryForMonth(int month, int year, EndpointCallback<JobHistoryResult> callback) {
        JobHistoryResult result = new JobHistoryResult();
        prepare("/ride/rideshistory")
                .param("month", String.format("%02d", month))
                .param("year", year)
                .execute(result, callback);
    }
    public void fetchJobHistoryForClosedWeek(EndpointCallback<JobHistoryResult> callback) {
        JobHistoryResult result = new JobHistoryResult();
        prepare("/ride/rideshistory")
                .param("period_type", "last_week")
                .execute(result, callback);
    }

    public void fetchJobHistoryForLastDays(EndpointCallback<JobHistoryResult> callback) {
        JobHistoryResult result = new JobHistoryResult();
        prepare("/ride/rideshistory")
                .param("period_type", "last_seven_days")
                .execute(result, callback);
    }


}
