package me.com.mitario.utils;

import com.google.gson.Gson;

/**
 * Produces a new ParserUtil on each get(), around whatever Gson the provider returns.
 */
public final class GsonFactory implements pi.a_2 {
  private final pi.a_2<Gson> gsonProvider;

  public GsonFactory(pi.a_2<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ParserUtil get() {
    return newInstance(gsonProvider.get());
  }

  public static GsonFactory create(pi.a_2<Gson> gsonProvider) {
    return new GsonFactory(gsonProvider);
  }

  public static ParserUtil newInstance(Gson gson) {
    return new ParserUtil(gson);
  }
}
