package me.com.mitario.orders.api.model;

import java.util.ArrayList;
import java.util.List;

import me.com.mitario.delivery.endpoint.data.DeliveryOfferData;
import me.com.mitario.delivery.models.OrderDeliveryOffer;
import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.utils.ParserUtil;

/**
 * The delivery offers open to the driver (a JSON array of offers).
 */
public class DeliveryOffer extends EndpointResult {

    public List<OrderDeliveryOffer> offers = new ArrayList<>();

    @Override
    protected void parse(String content) throws Exception {
        if (!isSuccess() || content == null || content.trim().isEmpty()) {
            return;
        }
        DeliveryOfferData[] data = ParserUtil.fromJsonType(content, DeliveryOfferData[].class);
        for (DeliveryOfferData offer : data) {
            offers.add(new OrderDeliveryOffer(offer));
        }
    }
}
