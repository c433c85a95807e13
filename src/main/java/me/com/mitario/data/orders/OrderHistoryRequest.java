package me.com.mitario.data.orders;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import me.com.mitario.data.orders.responses.OrderHistoryResponse;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.AbstractDriverAPIEndpoint;

/**
 * The driver's orders of a period: the last closed week (Monday to Sunday), a calendar month, or
 * the last seven days.
 */
public class OrderHistoryRequest extends AbstractDriverAPIEndpoint {

    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public void loadClosedWeek(EndpointCallback callback) {
        Calendar end = Calendar.getInstance();
        end.setFirstDayOfWeek(Calendar.MONDAY);
        end.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        end.add(Calendar.DAY_OF_MONTH, -1);
        Calendar start = (Calendar) end.clone();
        start.add(Calendar.DAY_OF_MONTH, -6);
        load(start, end, callback);
    }

    public void loadMonth(Calendar month, EndpointCallback callback) {
        Calendar start = (Calendar) month.clone();
        start.set(Calendar.DAY_OF_MONTH, 1);
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        load(start, end, callback);
    }

    public void loadLastSevenDays(EndpointCallback callback) {
        Calendar end = Calendar.getInstance();
        Calendar start = (Calendar) end.clone();
        start.add(Calendar.DAY_OF_MONTH, -6);
        load(start, end, callback);
    }

    private void load(Calendar start, Calendar end, EndpointCallback callback) {
        prepare("/erush/ordersByDriver")
                .addParam("from", dayFormat.format(start.getTime()))
                .addParam("to", dayFormat.format(end.getTime()))
                .get(new OrderHistoryResponse(), callback);
    }
}
