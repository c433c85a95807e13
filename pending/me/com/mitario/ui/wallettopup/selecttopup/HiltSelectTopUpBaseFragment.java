package me.com.mitario.ui.wallettopup.selecttopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.l0_2;

import dagger.hilt.android.internal.managers.g_2;

import me.com.mitario.core.base.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


/**
 * Only SelectTopUpAmountFragment may extend this, because inject() casts the fragment to that
 * type.
 */
public abstract class HiltSelectTopUpBaseFragment<Binding extends w4.a_2> extends BaseFragment<Binding>
        implements GeneratedComponentManagerHolder {
    /**
     * Must stay volatile for the double-checked creation below, so other threads never see a
     * partly built manager.
     */
    private volatile g_2 componentManager;
    private final Object componentManagerLock = new Object();

    private ContextWrapper contextWrapper;
    /**
     * Prevents a second injection when both D1 and E1 run.
     */
    private boolean injected = false;

    public HiltSelectTopUpBaseFragment(int resource_id) {
        super(resource_id);
    }

    /**
     * The first wrapper is kept. Later calls do nothing, even if super.v0() changes.
     */
    private void initializeContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = g_2.b(super.v0(), this);
        }
    }

    @Override
    public void D1(Activity activity) {
        super.D1(activity);
        // Re-attaching is accepted only for the activity the existing wrapper was made for. A
        // first attach has no wrapper and passes.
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
        // The returned inflater is built on the context from g_2.c, not on super's.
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

    public g_2 createComponentManager() {
        return new g_2(this);
    }

    public GeneratedComponentManager X3() {
        return componentManager();
    }

    /**
     * Injects this fragment's members once.
     */
    public void inject() {
        // Set before injecting, so repeated attach calls leave the injected fields as they are.
        if (!injected) {
            injected = true;
            // ClassCastException unless the component implements SelectTopUpAmountInjector.
            SelectTopUpAmountInjector injector = (SelectTopUpAmountInjector) h();
            injector.inject(((SelectTopUpAmountFragment) UnsafeCasts.unsafeCast(this)));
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
        // Here either a wrapper exists or super.v0() is non-null, so a wrapper is never created
        // from null. An existing wrapper is still returned after super.v0() becomes null.
        initializeContextWrapper();
        return contextWrapper;
    }
}
