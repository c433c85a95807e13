package me.com.mitario.ui.helpcenter.supportinbox;

import androidx.lifecycle.ViewModel;

public final class SupportInboxViewModelModule {
  private SupportInboxViewModelModule() {
  }

  public abstract static class SupportInboxViewModelBinds {
    private SupportInboxViewModelBinds() {
    }

    public abstract ViewModel bind(SupportInboxViewModel viewModel);
  }

  public static final class LazyClassKeyProvider {
    private LazyClassKeyProvider() {
    }

    public static String className() {
      // This must equal SupportInboxViewModel's fully qualified name. Update it if the class moves
      // or is renamed.
      return "me.com.mitario.ui.helpcenter.supportinbox.SupportInboxViewModel";
    }
  }
}
