/*
 * Injection Provider for AppModule: each get call asks the wrapped source for a WalletTopUpService
 * and builds a new AppModule from it. of wraps a source, and create builds a module directly from
 * a service.
 */
package app.provider;

import javax.inject.Provider;
import ol.WalletTopUpService;

public final class Utf8BufferProvider implements Provider {
    private final Provider<WalletTopUpService> source;

    public Utf8BufferProvider(Provider<WalletTopUpService> provider) {
        this.source = provider;
    }

    public static Utf8BufferProvider of(Provider<WalletTopUpService> provider) {
        return new Utf8BufferProvider(provider);
    }

    public static AppModule create(WalletTopUpService walletTopUpService) {
        return new AppModule(walletTopUpService);
    }

    @Override
    public AppModule get() {
        return create(this.source.get());
    }
}
