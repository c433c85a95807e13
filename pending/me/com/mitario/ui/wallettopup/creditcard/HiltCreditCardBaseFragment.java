package me.com.mitario.ui.wallettopup.creditcard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.l0_2;

import dagger.hilt.android.internal.managers.g_2;

import me.com.mitario.core.base.BaseFragment;


import w4.a_2;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for AddCreditCardFragment only, because inject() casts this fragment to that type.
 */
public abstract class HiltCreditCardBaseFragment<Binding extends a_2> extends BaseFragment<Binding>
        implements GeneratedComponentManagerHolder {
    /**
     * volatile, so the double-checked creation in componentManager() hands a fully built manager
     * to other threads.
     */
    private volatile g_2 componentManager;
    private final Object componentManagerLock = new Object();

    private ContextWrapper contextWrapper;
    /**
     * Guards inject(), because both attach callbacks call it.
     */
    private boolean injected = false;

    public HiltCreditCardBaseFragment(int resource_id) {
        super(resource_id);
    }

    /**
     * Built once. Later calls keep the first wrapper even if super.v0() changes.
     */
    private void initializeContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = g_2.b(super.v0(), this);
        }
    }

    @Override
    public void D1(Activity activity) {
        super.D1(activity);
        // A wrapper kept from an earlier attach must belong to this same activity. Only a first
        // attach skips the comparison.
        ContextWrapper wrapper = this.contextWrapper;
        Preconditions.checkState(wrapper == null || g_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        inject();
    }

    @Override
    public void E1(Context context) {
        super.E1(context);
        initializeContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater Q1(Bundle savedInstanceState) {
        LayoutInflater inflater = super.Q1(savedInstanceState);
        // Views inflated here use the context returned by g_2.c, not the one from super's
        // inflater.
        return LayoutInflater.from(g_2.c(inflater, this));
    }

    /**
     * Returns the fragment's component manager, creating it on first use.
     */
    public final g_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public GeneratedComponentManager X3() {
        return componentManager();
    }

    public g_2 createComponentManager() {
        return new g_2(this);
    }

    /**
     * Injects this fragment's members once.
     */
    public void inject() {
        // The flag is set before the injector runs, so a second attach through D1 or E1 never
        // injects again.
        if (!injected) {
            injected = true;
            // The component must implement AddCreditCardInjector, or this cast fails.
            AddCreditCardInjector injector = (AddCreditCardInjector) h();
            injector.inject(((AddCreditCardFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object h() {
        return componentManager().h();
    }

    @Override
    public l0_2.b_2 s() {
        return mg.a_2.b(this, super.s());
    }

    // Returns null until the fragment has a context
    @Override
    public Context v0() {
        if (super.v0() == null && contextWrapper == null) {
            return null;
        }
        // This line is reached only with a wrapper already set or super.v0() non-null, so the
        // wrapper is never built from a null context here. Once built, it is returned even after
        // super.v0() goes null.
        initializeContextWrapper();
        return contextWrapper;
    }
}
