package me.com.mitario.ui.helpcenter;

import support.GetHelpCenterCacheUseCase;
import support.GetHelpCenterUseCase;
import support.GetSupportInboxUseCase;
import support.GetUnreadSupportInboxUseCase;
import support.HelpCenterForBlockedUserUseCase;
import support.InsertSupportInboxToDBUseCase;
import Provider;
import javax.inject.Provider;

/**
 * Each get() builds a new HelpCenterViewModel from six use cases fetched at that moment.
 */
public final class HelpCenterViewModel_Factory implements a_2 {
  /**
   * The field names do not follow the use-case types they carry, so match them by type argument.
   * For example, repositoryProvider supplies GetHelpCenterUseCase and analyticsProvider supplies
   * GetUnreadSupportInboxUseCase.
   */
  private final a_2<GetHelpCenterUseCase> repositoryProvider;

  private final a_2<GetHelpCenterCacheUseCase> faqProvider;

  private final a_2<HelpCenterForBlockedUserUseCase> contactProvider;

  private final a_2<GetSupportInboxUseCase> ticketProvider;

  private final a_2<InsertSupportInboxToDBUseCase> settingsProvider;

  private final a_2<GetUnreadSupportInboxUseCase> analyticsProvider;

  public HelpCenterViewModel_Factory(a_2<GetHelpCenterUseCase> repositoryProvider,
      a_2<GetHelpCenterCacheUseCase> faqProvider,
      a_2<HelpCenterForBlockedUserUseCase> contactProvider,
      a_2<GetSupportInboxUseCase> ticketProvider,
      a_2<InsertSupportInboxToDBUseCase> settingsProvider,
      a_2<GetUnreadSupportInboxUseCase> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.faqProvider = faqProvider;
    this.contactProvider = contactProvider;
    this.ticketProvider = ticketProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public HelpCenterViewModel get() {
    // The argument order must match newInstance: help center, cache, blocked user, support inbox,
    // inbox insert, unread inbox. Swapping two providers of the same shape would not compile,
    // since every type differs.
    return newInstance(repositoryProvider.get(), faqProvider.get(), contactProvider.get(), ticketProvider.get(), settingsProvider.get(), analyticsProvider.get());
  }

  public static HelpCenterViewModel_Factory create(
      a_2<GetHelpCenterUseCase> repositoryProvider,
      a_2<GetHelpCenterCacheUseCase> faqProvider,
      a_2<HelpCenterForBlockedUserUseCase> contactProvider,
      a_2<GetSupportInboxUseCase> ticketProvider,
      a_2<InsertSupportInboxToDBUseCase> settingsProvider,
      a_2<GetUnreadSupportInboxUseCase> analyticsProvider) {
    return new HelpCenterViewModel_Factory(repositoryProvider, faqProvider, contactProvider, ticketProvider, settingsProvider, analyticsProvider);
  }

  /**
   * This is static so a caller that already holds all six use cases can build the view model
   * without a factory.
   */
  public static HelpCenterViewModel newInstance(GetHelpCenterUseCase repository,
      GetHelpCenterCacheUseCase faq, HelpCenterForBlockedUserUseCase contact,
      GetSupportInboxUseCase ticket, InsertSupportInboxToDBUseCase settings,
      GetUnreadSupportInboxUseCase analytics) {
    return new HelpCenterViewModel(repository, faq, contact, ticket, settings, analytics);
  }
}
