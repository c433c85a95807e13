/*
 * Creates a HelpCenterViewModel from six support use cases, either through get(), which pulls each
 * one from its own provider, or through newInstance with ready instances.
 */
package me.com.mitario.ui.helpcenter;

import support.GetHelpCenterCacheUseCase;
import support.GetHelpCenterUseCase;
import support.GetSupportInboxUseCase;
import support.GetUnreadSupportInboxUseCase;
import support.HelpCenterForBlockedUserUseCase;
import support.InsertSupportInboxToDBUseCase;
import javax.inject.Provider;

public final class HelpCenterViewModel_Factory implements Provider {
  /**
   * Fields are matched to the view model constructor by position, not by name: this one supplies
   * the GetHelpCenterUseCase, the first argument.
   */
  private final Provider<GetHelpCenterUseCase> repositoryProvider;

  private final Provider<GetHelpCenterCacheUseCase> faqProvider;

  /**
   * Supplies the HelpCenterForBlockedUserUseCase, the third argument.
   */
  private final Provider<HelpCenterForBlockedUserUseCase> contactProvider;

  private final Provider<GetSupportInboxUseCase> ticketProvider;

  /**
   * Supplies the InsertSupportInboxToDBUseCase, the fifth argument.
   */
  private final Provider<InsertSupportInboxToDBUseCase> settingsProvider;

  /**
   * Supplies the GetUnreadSupportInboxUseCase, the sixth and last argument.
   */
  private final Provider<GetUnreadSupportInboxUseCase> analyticsProvider;

  public HelpCenterViewModel_Factory(Provider<GetHelpCenterUseCase> repositoryProvider,
      Provider<GetHelpCenterCacheUseCase> faqProvider,
      Provider<HelpCenterForBlockedUserUseCase> contactProvider,
      Provider<GetSupportInboxUseCase> ticketProvider,
      Provider<InsertSupportInboxToDBUseCase> settingsProvider,
      Provider<GetUnreadSupportInboxUseCase> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.faqProvider = faqProvider;
    this.contactProvider = contactProvider;
    this.ticketProvider = ticketProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public HelpCenterViewModel get() {
    // Calls get() on all six providers from left to right on each call, so every view model gets
    // dependencies fetched at that moment; a provider that throws stops construction.
    return newInstance(repositoryProvider.get(), faqProvider.get(), contactProvider.get(), ticketProvider.get(), settingsProvider.get(), analyticsProvider.get());
  }

  public static HelpCenterViewModel_Factory create(
      Provider<GetHelpCenterUseCase> repositoryProvider,
      Provider<GetHelpCenterCacheUseCase> faqProvider,
      Provider<HelpCenterForBlockedUserUseCase> contactProvider,
      Provider<GetSupportInboxUseCase> ticketProvider,
      Provider<InsertSupportInboxToDBUseCase> settingsProvider,
      Provider<GetUnreadSupportInboxUseCase> analyticsProvider) {
    return new HelpCenterViewModel_Factory(repositoryProvider, faqProvider, contactProvider, ticketProvider, settingsProvider, analyticsProvider);
  }

  /**
   * The six parameters all have distinct types, so a swapped pair at a call site fails to compile.
   */
  public static HelpCenterViewModel newInstance(GetHelpCenterUseCase repository,
      GetHelpCenterCacheUseCase faq, HelpCenterForBlockedUserUseCase contact,
      GetSupportInboxUseCase ticket, InsertSupportInboxToDBUseCase settings,
      GetUnreadSupportInboxUseCase analytics) {
    return new HelpCenterViewModel(repository, faq, contact, ticket, settings, analytics);
  }
}
