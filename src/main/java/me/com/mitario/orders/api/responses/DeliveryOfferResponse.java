package me.com.mitario.orders.api.responses;

import java.util.ArrayList;
import java.util.List;

import me.com.mitario.delivery.endpoint.data.OrderDeliveryData;
import me.com.mitario.delivery.models.OrderDelivery;
import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.utils.ParserUtil;

/**
 * The deliveries of an order answer: a JSON array of orders, or a single order.
 */
public class DeliveryOfferResponse extends EndpointResult {

    public List<OrderDelivery> deliveries = new ArrayList<>();

    @Override
    protected void parse(String content) throws Exception {
        if (!isSuccess() || content == null || content.trim().isEmpty()) {
            return;
        }
        if (content.trim().startsWith("[")) {
            OrderDeliveryData[] orders = ParserUtil.fromJsonType(content, OrderDeliveryData[].class);
            for (OrderDeliveryData order : orders) {
                deliveries.add(new OrderDelivery(order));
            }
        } else {
            deliveries.add(new OrderDelivery((OrderDeliveryData) ParserUtil.fromJsonType(content, OrderDeliveryData.class)));
        }
    }
}
