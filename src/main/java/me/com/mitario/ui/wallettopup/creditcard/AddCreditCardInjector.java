/*
 * Contract through which a component fills an AddCreditCardFragment's injected members.
 */
package me.com.mitario.ui.wallettopup.creditcard;

public interface AddCreditCardInjector {

  void inject(AddCreditCardFragment addCreditCardFragment);
}
