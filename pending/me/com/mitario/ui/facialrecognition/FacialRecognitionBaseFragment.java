package me.com.mitario.ui.facialrecognition;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import me.com.mitario.core.base.BaseFragment;


import w4.a_2;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class FacialRecognitionBaseFragment<Binding extends a_2> extends BaseFragment<Binding> implements GeneratedComponentManagerHolder{

    private final Object componentLock = new Object();
    /**
     * This makes sure members are injected only once, even though both attach overrides call
     * injectFragment.
     */
    private boolean injected;
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManagerInstance;

    public FacialRecognitionBaseFragment(int contentLayoutId){
        super(contentLayoutId);
        injected = false;
    }

    /**
     * The wrapper is created only once. Later calls keep the first wrapper even if super.v0()
     * changes.
     */
    private void ensureContext(){
        if(contextWrapper == null) 
            contextWrapper = FragmentComponentManager.createContextWrapper(super.v0(), this);
    }

    @Override
    public void D1(Activity activity){
        super.D1(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity, otherwise the
        // check fails with the message below.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        // The wrapper has to exist before injection, because the component manager may need the
        // fragment's context.
        injectFragment();
    }

    @Override
    public void E1(Context context){
        super.E1(context);
        ensureContext();
        injectFragment();
    }

    @Override
    public LayoutInflater Q1(Bundle savedInstanceState){
        LayoutInflater inflater = super.Q1(savedInstanceState);
        // Views inflated here get a context wrapped around this fragment rather than the bare host
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
     * and the lock keeps two threads from each creating one.
     */
    public final FragmentComponentManager componentManager(){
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

    public FragmentComponentManager createComponentManager(){
        return new FragmentComponentManager(this);
    }

    public void injectFragment(){
        if(!injected){
            // The flag is set before injecting, so a re-entrant call during injection returns
            // without injecting a second time.
            injected = true;
            ((FacialRecognitionFragmentInjector)h()).inject((FacialRecognitionFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object h(){
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory s(){
        return mg.a_2.b(this, super.s());
    }

    @Override
    public Context v0(){
        // This returns null only while there is neither a parent context nor a wrapper. Once a
        // wrapper exists, it is returned even if the parent is later null.
        if(super.v0() == null && contextWrapper == null){
            return null;
        } else{
            ensureContext();
            return contextWrapper;
        }
    }

}
