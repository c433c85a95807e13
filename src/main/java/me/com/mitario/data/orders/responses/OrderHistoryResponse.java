package me.com.mitario.data.orders.responses;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import me.com.mitario.delivery.endpoint.data.OrderDeliveryData;
import me.com.mitario.delivery.models.OrderDelivery;
import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.utils.ParserUtil;

/**
 * The driver's orders of a period (a JSON array), grouped by the day they were created, newest
 * day first.
 */
public class OrderHistoryResponse extends EndpointResult {

    public final Map<Long, DayOrders> days = new TreeMap<>((a, b) -> Long.compare(b, a));

    @Override
    protected void parse(String content) throws Exception {
        if (!isSuccess() || content == null || content.trim().isEmpty()) {
            return;
        }
        OrderDeliveryData[] orders = ParserUtil.fromJsonType(content, OrderDeliveryData[].class);
        for (OrderDeliveryData data : orders) {
            OrderDelivery order = new OrderDelivery(data);
            order.sortDate = new Date(order.createdAt);
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(order.createdAt);
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            DayOrders dayOrders = days.get(day.getTimeInMillis());
            if (dayOrders == null) {
                dayOrders = new DayOrders(day.getTime());
                days.put(day.getTimeInMillis(), dayOrders);
            }
            dayOrders.orders.add(order);
        }
    }

    public static class DayOrders {

        public final Date date;
        public final List<OrderDelivery> orders = new ArrayList<>();

        public DayOrders(Date date) {
            this.date = date;
        }

        public List<OrderDelivery> getOrders() {
            return orders;
        }

        /** What the day's orders still have to be paid. */
        public double getBalance() {
            double balance = 0;
            for (OrderDelivery order : orders) {
                if (order.payment != null) {
                    balance += order.payment.balance;
                }
            }
            return balance;
        }
    }
}
