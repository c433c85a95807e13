package me.com.mitario.ui.messages;

import androidx.lifecycle.i0_2;

public final class MessageViewModelHiltModule {
  private MessageViewModelHiltModule() {
  }

  public abstract static class ViewModelBinding {
    private ViewModelBinding() {
    }

    public abstract i0_2 bind(MessageViewModel viewModel);
  }

  public static final class ViewModelClassNames {
    private ViewModelClassNames() {
    }

    public static String className() {
      // Unchecked string that must match MessageViewModel's fully qualified name.
      return "me.com.mitario.ui.messages.MessageViewModel";
    }
  }
}
