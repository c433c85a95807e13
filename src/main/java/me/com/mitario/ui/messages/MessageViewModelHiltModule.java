/*
 * Holds the ViewModel binding for MessageViewModel and the string key that names that class.
 * Private constructors keep both from being instantiated or subclassed elsewhere.
 */
package me.com.mitario.ui.messages;

import androidx.lifecycle.ViewModel;

public final class MessageViewModelHiltModule {
  private MessageViewModelHiltModule() {
  }

  public abstract static class ViewModelBinding {
    private ViewModelBinding() {
    }

    public abstract ViewModel bind(MessageViewModel viewModel);
  }

  public static final class ViewModelClassNames {
    private ViewModelClassNames() {
    }

    public static String className() {
      // Has to match MessageViewModel's package and name exactly, since it serves as the class
      // name key.
      return "me.com.mitario.ui.messages.MessageViewModel";
    }
  }
}
