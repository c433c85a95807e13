package me.com.mitario.ui.deleteAccount;

import fg.a_2;

import me.com.mitario.utils.LogoutUtil;

/**
 * Fills DeleteAccountFragment's logoutUtil field from a provider.
 */
public final class DeleteAccountFragmentMembersInjector implements a_2<DeleteAccountFragment>{

    private final pi.a_2<LogoutUtil> logoutUtilProvider;

    public DeleteAccountFragmentMembersInjector(pi.a_2<LogoutUtil> logoutUtilProvider){ 
        this.logoutUtilProvider = logoutUtilProvider;
    }

    public static a_2<DeleteAccountFragment> create(pi.a_2<LogoutUtil> logoutUtilProvider){
        return new DeleteAccountFragmentMembersInjector(logoutUtilProvider);
    }

    public static void injectLogoutUtil(DeleteAccountFragment deleteAccountFragment, LogoutUtil logoutUtil){
        deleteAccountFragment.logoutUtil = logoutUtil;
    }

    /**
     * This is the untyped entry point. Passing anything other than a DeleteAccountFragment throws
     * ClassCastException.
     */
    public void c(Object instance){
        injectFragment((DeleteAccountFragment) instance);
    }

    public void injectFragment(DeleteAccountFragment fragment){
        // Each call asks the provider again, so re-injecting can assign a different LogoutUtil.
        injectLogoutUtil(fragment, logoutUtilProvider.get());
    }

}
