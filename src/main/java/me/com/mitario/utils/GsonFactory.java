/*
 * Wraps the Gson from its own provider in a new ParserUtil on each get. newInstance does the same
 * with a Gson the caller supplies.
 */
package me.com.mitario.utils;

import com.google.gson.Gson;
import javax.inject.Provider;

public final class GsonFactory implements Provider {
  private final Provider<Gson> gsonProvider;

  public GsonFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ParserUtil get() {
    return newInstance(gsonProvider.get());
  }

  public static GsonFactory create(Provider<Gson> gsonProvider) {
    return new GsonFactory(gsonProvider);
  }

  public static ParserUtil newInstance(Gson gson) {
    return new ParserUtil(gson);
  }
}
