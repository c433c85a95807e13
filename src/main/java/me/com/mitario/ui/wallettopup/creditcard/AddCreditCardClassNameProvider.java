/*
 * Supplies the fully qualified class name of the add-card view model through one shared Provider.
 * The name comes from AddCreditCardViewModelModule.ViewModelClassKey and is checked to be non-null
 * before it is returned.
 */
package me.com.mitario.ui.wallettopup.creditcard;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provides the class name of {@link AddCreditCardViewModel}, used as its map key.
 */
public final class AddCreditCardClassNameProvider implements Provider {

  /**
   * The holder class loads, and so builds INSTANCE, only on the first getInstance call; create
   * therefore always returns that same object.
   */
  public static final class InstanceHolder {

    private static final AddCreditCardClassNameProvider INSTANCE = new AddCreditCardClassNameProvider();

    private InstanceHolder() {
    }

    public static AddCreditCardClassNameProvider getInstance() {
      return INSTANCE;
    }
  }

  public static AddCreditCardClassNameProvider create() {
    return AddCreditCardClassNameProvider.InstanceHolder.getInstance();
  }

  public static String provideClassName() {
    return Preconditions.checkNotNullFromProvides(AddCreditCardViewModelModule.ViewModelClassKey.className());
  }

  @Override
  public String get() {
    return provideClassName();
  }
}
