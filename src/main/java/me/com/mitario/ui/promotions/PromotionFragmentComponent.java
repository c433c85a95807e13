/*
 * Injection entry point that HiltPromotionBaseFragment.inject() casts its component to.
 */
package me.com.mitario.ui.promotions;

public interface PromotionFragmentComponent {
    void injectFragment(PromotionFragment promotionFragment);

}
