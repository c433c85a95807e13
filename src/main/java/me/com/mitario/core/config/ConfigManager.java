package me.com.mitario.core.config;

import me.com.mitario.delivery.models.OrderConfigs;

/**
 * The delivery settings in force. Until the server sends its own, OrderConfigs' defaults apply.
 */
public final class ConfigManager {

    private static final ConfigManager instance = new ConfigManager();

    private final OrderConfigs orderConfigs = new OrderConfigs();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return instance;
    }

    public OrderConfigs getOrderConfigs() {
        return orderConfigs;
    }
}
