/*
 * Non-instantiable holder for a ViewModel binding declaration and the fixed class name of
 * LoginViewModel.
 */
package me.com.mitario.ui.login;

public final class LoginViewModelModule {
    private LoginViewModelModule() {
    }

    public abstract static class LoginViewModelBinding {
        private LoginViewModelBinding() {
        }

        /**
         * Declares LoginViewModel as usable where a ViewModel is requested; it has no body here.
         */
        public abstract androidx.lifecycle.ViewModel bindViewModel(LoginViewModel vm);
    }

    public static final class LoginViewModelClassNames {
        private LoginViewModelClassNames() {
        }

        public static String getViewModelClassName() {
            // The fully qualified name of LoginViewModel in this package.
            return "me.com.mitario.ui.login.LoginViewModel";
        }
    }
}
