package me.com.mitario.ui.profile;

/**
 *  Holds the key of {@link ProfileViewModel} and its binding as a view model.
 */
public final class ProfileViewModelModule {

  private ProfileViewModelModule() {
  }

  /**
   * The private constructor means only ProfileViewModelModule can subclass this. Only the abstract
   * signature matters.
   */
  public abstract static class ViewModelBindingModule {

    private ViewModelBindingModule() {
    }

    public abstract androidx.lifecycle.ViewModel createViewModel(ProfileViewModel viewModel);
  }

  public static final class ProfileViewModelKey {
    private ProfileViewModelKey() {
    }

    public static java.lang.String getClassName() {
      // Must equal ProfileViewModel's fully qualified name. Renaming or moving that class breaks
      // the key.
      return "me.com.mitario.ui.profile.ProfileViewModel";
    }
  }
}
