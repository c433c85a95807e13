/*
 * Fills the logoutUtil field of a DeleteAccountFragment with a LogoutUtil taken from a provider;
 * injectMembers does the work through injectLogoutUtil.
 */
package me.com.mitario.ui.deleteAccount;


import me.com.mitario.utils.LogoutUtil;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class DeleteAccountFragmentMembersInjector implements MembersInjector<DeleteAccountFragment>{

    private final Provider<LogoutUtil> logoutUtilProvider;

    public DeleteAccountFragmentMembersInjector(Provider<LogoutUtil> logoutUtilProvider){ 
        this.logoutUtilProvider = logoutUtilProvider;
    }

    public static MembersInjector<DeleteAccountFragment> create(Provider<LogoutUtil> logoutUtilProvider){
        return new DeleteAccountFragmentMembersInjector(logoutUtilProvider);
    }

    public static void injectLogoutUtil(DeleteAccountFragment deleteAccountFragment, LogoutUtil logoutUtil){
        // Writes the field directly, so logoutUtil must stay visible to this package.
        deleteAccountFragment.logoutUtil = logoutUtil;
    }

    public void c(Object instance){
        injectMembers((DeleteAccountFragment) instance);
    }

    public void injectMembers(DeleteAccountFragment fragment){
        // get is called on every injection, so whether LogoutUtil is shared depends on the
        // provider.
        injectLogoutUtil(fragment, logoutUtilProvider.get());
    }

}
