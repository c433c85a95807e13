/*
 * Supplies a ParserUtil built by DependencyProvider.INSTANCE from a Gson taken from the stored
 * provider.
 */
package me.com.mitario.di;

import com.google.gson.Gson;
import me.com.mitario.utils.ParserUtil;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ParserUtilFactory implements Provider<ParserUtil> {
  private final Provider<Gson> gsonProvider;

  public ParserUtilFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ParserUtil get() {
    // Gson is requested on every call; this factory caches nothing.
    return provideParserUtil(gsonProvider.get());
  }

  public static ParserUtilFactory create(Provider<Gson> gsonProvider) {
    return new ParserUtilFactory(gsonProvider);
  }

  /** Proxies {@link DependencyProvider#provideParserUtil(Gson)}. */
  public static ParserUtil provideParserUtil(Gson gson) {
    // A null ParserUtil throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideParserUtil(gson));
  }
}
