/*
 * Builds a new SupportInboxViewModel from five support-inbox use cases on each get call, asking
 * each provider once. Go by type rather than name: messagesProvider supplies
 * GetSupportInboxUseCase, attachmentsProvider GetSupportInboxForBlockedUserUseCase,
 * ticketsProvider GetUnreadSupportInboxUseCase, userProvider InsertSupportInboxToDBUseCase and
 * savedStateHandleProvider MarkAsReadInboxItemUseCase. create is a static alias for the
 * constructor, and newInstance builds the view model from ready values.
 */
package me.com.mitario.ui.helpcenter.supportinbox;

import javax.inject.Provider;

import support.GetSupportInboxForBlockedUserUseCase;
import support.GetSupportInboxUseCase;
import support.GetUnreadSupportInboxUseCase;
import support.InsertSupportInboxToDBUseCase;
import support.MarkAsReadInboxItemUseCase;

public final class SupportInboxViewModelFactory implements Provider<SupportInboxViewModel> {
  private final Provider<GetSupportInboxUseCase> messagesProvider;

  private final Provider<GetSupportInboxForBlockedUserUseCase> attachmentsProvider;

  private final Provider<GetUnreadSupportInboxUseCase> ticketsProvider;

  private final Provider<InsertSupportInboxToDBUseCase> userProvider;

  /**
   * Supplies the MarkAsReadInboxItemUseCase, the fifth and last constructor argument.
   */
  private final Provider<MarkAsReadInboxItemUseCase> savedStateHandleProvider;

  public SupportInboxViewModelFactory(Provider<GetSupportInboxUseCase> messagesProvider,
      Provider<GetSupportInboxForBlockedUserUseCase> attachmentsProvider,
      Provider<GetUnreadSupportInboxUseCase> ticketsProvider,
      Provider<InsertSupportInboxToDBUseCase> userProvider,
      Provider<MarkAsReadInboxItemUseCase> savedStateHandleProvider) {
    this.messagesProvider = messagesProvider;
    this.attachmentsProvider = attachmentsProvider;
    this.ticketsProvider = ticketsProvider;
    this.userProvider = userProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SupportInboxViewModel get() {
    // Arguments are evaluated left to right, so providers are asked in field order; if one throws,
    // the later ones are not asked and no view model is built.
    return newInstance(messagesProvider.get(), attachmentsProvider.get(), ticketsProvider.get(), userProvider.get(), savedStateHandleProvider.get());
  }

  public static SupportInboxViewModelFactory create(
      Provider<GetSupportInboxUseCase> messagesProvider,
      Provider<GetSupportInboxForBlockedUserUseCase> attachmentsProvider,
      Provider<GetUnreadSupportInboxUseCase> ticketsProvider,
      Provider<InsertSupportInboxToDBUseCase> userProvider,
      Provider<MarkAsReadInboxItemUseCase> savedStateHandleProvider) {
    return new SupportInboxViewModelFactory(messagesProvider, attachmentsProvider, ticketsProvider, userProvider, savedStateHandleProvider);
  }

  public static SupportInboxViewModel newInstance(GetSupportInboxUseCase messages,
      GetSupportInboxForBlockedUserUseCase attachments, GetUnreadSupportInboxUseCase tickets,
      InsertSupportInboxToDBUseCase user, MarkAsReadInboxItemUseCase savedStateHandle) {
    // No reordering here: the five arguments reach the constructor in the order received, so the
    // first, GetSupportInboxUseCase, stays first.
    return new SupportInboxViewModel(messages, attachments, tickets, user, savedStateHandle);
  }
}
