package me.com.mitario.di;

import com.google.gson.Gson;
import me.com.mitario.utils.ParserUtil;

/**
 * Supplies the ParserUtil that DependencyProvider builds around a Gson instance, taken from the
 * source on each call.
 */
public final class ParserUtilFactory implements pi.a_2<ParserUtil> {
  private final pi.a_2<Gson> gsonProvider;

  public ParserUtilFactory(pi.a_2<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ParserUtil get() {
    return provideParserUtil(gsonProvider.get());
  }

  public static ParserUtilFactory create(pi.a_2<Gson> gsonProvider) {
    return new ParserUtilFactory(gsonProvider);
  }

  /** Proxies {@link DependencyProvider#provideParserUtil(Gson)}. */
  public static ParserUtil provideParserUtil(Gson gson) {
    return pg.d_2.d(DependencyProvider.instance.provideParserUtil(gson));
  }
}
