/*
 * Fills the injectable fields of a BoardQuestionDialogFragment from four providers. injectMembers
 * delegates to injectFragment, which reads each provider once and hands the value to a static
 * setter that writes the fragment's field directly. The static setters can also be called on their
 * own with ready-made values.
 */
package me.com.mitario.ui.ride.boardquestion;

import me.com.mitario.domain.manager.MessageManager;
import me.com.mitario.domain.manager.PositionManager;
import me.com.mitario.utils.AlarmSoundPlayer;
import me.com.mitario.utils.TranslationHelper;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class BoardQuestionDialogFragmentMembersInjector implements MembersInjector<BoardQuestionDialogFragment> {
  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<PositionManager> positionManagerProvider;

  private final Provider<AlarmSoundPlayer> helperProvider;

  private final Provider<TranslationHelper> utilsProvider;

  public BoardQuestionDialogFragmentMembersInjector(Provider<MessageManager> messageManagerProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<AlarmSoundPlayer> helperProvider, Provider<TranslationHelper> utilsProvider) {
    this.messageManagerProvider = messageManagerProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.helperProvider = helperProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<BoardQuestionDialogFragment> create(
      Provider<MessageManager> messageManagerProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<AlarmSoundPlayer> helperProvider, Provider<TranslationHelper> utilsProvider) {
    // Returns the interface type, so callers depend only on MembersInjector.
    return new BoardQuestionDialogFragmentMembersInjector(messageManagerProvider, positionManagerProvider, helperProvider, utilsProvider);
  }

  public void injectMembers(BoardQuestionDialogFragment instance) {
    injectFragment((BoardQuestionDialogFragment) instance);
  }

  public void injectFragment(BoardQuestionDialogFragment instance) {
    // Order is fixed: message manager, position manager, sound player, translation helper. If a
    // provider throws, the fields after it stay unset.
    injectMessageManager(instance, messageManagerProvider.get());
    injectPositionManager(instance, positionManagerProvider.get());
    injectHelper(instance, helperProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectMessageManager(BoardQuestionDialogFragment instance,
      MessageManager messageManager) {
    // Direct field assignment, so the target field must be accessible from this package.
    instance.messageManager = messageManager;
  }

  public static void injectPositionManager(BoardQuestionDialogFragment instance,
      PositionManager positionManager) {
    instance.positionManager = positionManager;
  }

  public static void injectHelper(BoardQuestionDialogFragment instance, AlarmSoundPlayer helper) {
    // The AlarmSoundPlayer is stored in the field cancelHorn, whose name differs from the
    // setter's.
    instance.cancelHorn = helper;
  }

  public static void injectUtils(BoardQuestionDialogFragment instance,
      TranslationHelper utils) {
    // The TranslationHelper goes into the field translationManager.
    instance.translationManager = utils;
  }
}
