/*
 * Gives the messages screen typed access, through the data-binding library, to its title, a
 * RecyclerView of messages and a custom toolbar. Callers use bind to wrap a tree that is already
 * inflated, or inflate to create one. Each overload without a component supplies the library
 * default and forwards to a deprecated overload, which does the work through ViewDataBinding and
 * casts the result to this abstract type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.com.mitario.R;
import me.com.mitario.core.widgets.toolbarview.ToolBarView;

public abstract class FragmentMessagesBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;

    public final RecyclerView messageList;

    public final ToolBarView toolBar;

    /**
     * Receives views already found by the concrete binding. The three references are final and
     * stay fixed for the binding's life.
     */
    public FragmentMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     AppCompatTextView titleText, RecyclerView messageList,
                                     ToolBarView toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.messageList = messageList;
        this.toolBar = toolBar;
    }

    public static FragmentMessagesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMessagesBinding bind(View view, Object component) {
        // Fails with ClassCastException if view comes from a layout that maps to another binding
        // class.
        return (FragmentMessagesBinding)bind(component, view, R.layout.fragment_messages);
    }

    public static FragmentMessagesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMessagesBinding inflate(LayoutInflater inflater,
                                                  ViewGroup root, boolean attachToRoot) {
        // attachToRoot passes through unchanged, so root must be non-null when it is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMessagesBinding inflate(LayoutInflater inflater,
                                                  ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentMessagesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_messages, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentMessagesBinding inflate(LayoutInflater inflater,
                                                  Object component) {
        // No parent is given, so the inflated root is returned detached.
        return (FragmentMessagesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_messages, null, false, component);
    }
}
