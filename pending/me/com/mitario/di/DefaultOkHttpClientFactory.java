/*
 * Supplies an HttpClient built by NetworkModule.INSTANCE.provideDefaultOkHttpClient(), which takes
 * no inputs. get() delegates to the static method, which fails with NullPointerException on a null
 * client.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import network.HttpClient;

public final class DefaultOkHttpClientFactory implements Provider<HttpClient> {
    @Override
    public HttpClient get() {
        return provideDefaultOkHttpClient();
    }

    public static DefaultOkHttpClientFactory create() {
        return InstanceHolder.getInstance();
    }

    public static HttpClient provideDefaultOkHttpClient() {
        return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideDefaultOkHttpClient());
    }

    /**
     * The JVM creates INSTANCE only when this holder is first initialized through create(), and
     * class initialization makes that single creation thread-safe.
     */
    public static final class InstanceHolder {
        private static final DefaultOkHttpClientFactory INSTANCE = new DefaultOkHttpClientFactory();

        private InstanceHolder() {}

        public static DefaultOkHttpClientFactory getInstance() {
            return INSTANCE;
        }
    }
}
