/*
 * Supplies AreaDataToAreaConverter objects for dependency injection by passing a ParserUtil to the
 * converter's constructor; create and newInstance offer the same steps as static helpers.
 */
package me.com.mitario.domain.model.converter;

import me.com.mitario.utils.ParserUtil;

import javax.inject.Provider;

public final class AreaDataToAreaConverter_Factory implements Provider<AreaDataToAreaConverter> {
  private final Provider<ParserUtil> parserUtilProvider;

  public AreaDataToAreaConverter_Factory(Provider<ParserUtil> parserUtilProvider) {
    this.parserUtilProvider = parserUtilProvider;
  }

  @Override
  public AreaDataToAreaConverter get() {
    // A ParserUtil is fetched from the provider on each call, and a new converter is built every
    // time.
    return newInstance(parserUtilProvider.get());
  }

  public static AreaDataToAreaConverter_Factory create(
      Provider<ParserUtil> parserUtilProvider) {
    return new AreaDataToAreaConverter_Factory(parserUtilProvider);
  }

  public static AreaDataToAreaConverter newInstance(ParserUtil parserUtil) {
    return new AreaDataToAreaConverter(parserUtil);
  }
}
