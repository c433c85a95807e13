/*
 * Declares the single method a component uses to inject a SelectTopUpAmountFragment.
 */
package me.com.mitario.ui.wallettopup.selecttopup;

public interface SelectTopUpAmountInjector {

    void inject(SelectTopUpAmountFragment selectTopUpAmountFragment);

}
