package me.com.mitario.api.delivery.responses;

import com.google.gson.annotations.SerializedName;

import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.utils.ParserUtil;

/**
 * A customer's wallet, read from {"wallet": {"balance": "..."}}; null when the call failed.
 */
public class WalletBalanceResponse extends EndpointResult {

    public Wallet wallet;

    @Override
    protected void parse(String content) throws Exception {
        if (isSuccess() && content != null && !content.trim().isEmpty()) {
            wallet = ((WalletBalanceResponse.Body) ParserUtil.fromJsonType(content, Body.class)).wallet;
        }
    }

    public static class Wallet {
        @SerializedName("balance")
        public String balance;
    }

    static class Body {
        @SerializedName("wallet")
        Wallet wallet;
    }
}
