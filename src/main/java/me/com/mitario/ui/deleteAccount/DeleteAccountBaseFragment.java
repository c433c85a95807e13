/*
 * Gives a BaseFragment subclass a Hilt component that is created on first use, and injects the
 * concrete DeleteAccountFragment from it once. On attach, ensureContext wraps the host context.
 * injectFragment then takes the component from componentManager, casts it to
 * DeleteAccountFragmentInjector and passes this fragment to it. getContext and onGetLayoutInflater
 * hand out contexts wrapped with this fragment, and getDefaultViewModelProviderFactory goes
 * through Hilt's fragment factory. The runtime object must be a DeleteAccountFragment, or the cast
 * in injectFragment fails.
 */
package me.com.mitario.ui.deleteAccount;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import me.com.mitario.core.base.BaseFragment;


import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DeleteAccountBaseFragment<Binding extends ViewBinding> extends BaseFragment<Binding> implements GeneratedComponentManagerHolder{

    /**
     * A private lock object, so no outside code can hold the lock that guards the first creation
     * of componentManagerInstance.
     */
    private final Object componentLock = new Object();
    /**
     * Stays true once set, so later attaches through either overload skip injection.
     */
    private boolean injected;
    private ContextWrapper contextWrapper;
    /**
     * Volatile, so a thread that reads a non-null value outside the lock also sees a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManagerInstance;

    public DeleteAccountBaseFragment(int contentLayoutId){
        super(contentLayoutId);
        injected = false;
    }

    /**
     * The wrapper is created only once. Later calls keep the first wrapper even if super.getContext()
     * changes.
     */
    private void ensureContext(){
        if(contextWrapper == null) 
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // On a repeat attach, the stored wrapper must belong to this same activity, because the
        // wrapper is never rebuilt; a different activity fails this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // Unlike the Activity overload, this one does not compare the new context with an existing
        // wrapper.
        ensureContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState){
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater get a context wrapped with this fragment
        // rather than the inflater's plain context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager componentManager(){
        // Double-checked locking: the unlocked read avoids the lock once a manager exists, and the
        // second read inside the lock stops two threads from both creating one.
        if(componentManagerInstance == null){
            synchronized(componentLock){
                if(componentManagerInstance == null) 
                    componentManagerInstance = createComponentManager();
            }
        }
        return componentManagerInstance;
    }

    public GeneratedComponentManager componentManagerAsInterface(){
        return componentManager();
    }

    /**
     * Public and not final, so a subclass can change how the manager is built; componentManager
     * calls it only while no manager is stored.
     */
    public FragmentComponentManager createComponentManager(){
        return new FragmentComponentManager(this);
    }

    public void injectFragment(){
        if(!injected){
            // The flag is set before inject runs, so a re-entrant call returns at once; if inject
            // throws, the fragment stays marked and is not injected again.
            injected = true;
            ((DeleteAccountFragmentInjector)generatedComponent()).inject((DeleteAccountFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent(){
        // Creates the manager through componentManager if needed, then returns the component that
        // manager holds.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        // The superclass's default factory is passed in as the fallback that Hilt's fragment
        // factory wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext(){
        // Null whenever the fragment is not attached, before the first attach or after detach.
        if(super.getContext() == null){
            return null;
        } else{
            // If onAttach has not yet made the wrapper, this call makes it.
            ensureContext();
            return contextWrapper;
        }
    }

}
