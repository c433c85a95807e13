/*
 * Gives the chat screen typed access, through the data-binding library, to its header, avatar,
 * message and quick-reply lists, input bar and loading and empty views. The class is abstract: the
 * static bind and inflate methods hand the layout to ViewDataBinding, which builds the matching
 * concrete binding, and the result is cast back to this type. Each overload without a component
 * argument supplies DataBindingUtil's default component and delegates to a deprecated overload
 * that takes it explicitly. All paths therefore end at ViewDataBinding.bind or inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class FragmentChatBinding extends ViewDataBinding {

    public final TextInputEditText messageInput;

    public final AppCompatImageView sendButton;

    public final FrameLayout attachmentContainer;

    public final AppCompatImageView emojiButton;

    public final AppCompatImageView attachButton;

    public final CircularImageView avatarImage;

    public final ConstraintLayout rootLayout;

    public final LinearLayout inputBar;

    public final RelativeLayout headerBar;

    public final RecyclerView messageList;

    public final RecyclerView quickReplyList;

    public final FrameLayout loadingContainer;

    public final TextView emptyText;

    public final TextView passengerName;

    /**
     * Called by the concrete binding with views it has already located. _localFieldCount tells the
     * base class how many observable fields to track, and the view fields are final, so they
     * cannot be repointed after construction.
     */
    public FragmentChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextInputEditText messageInput, AppCompatImageView sendButton,
                                 FrameLayout attachmentContainer, AppCompatImageView emojiButton,
                                 AppCompatImageView attachButton, CircularImageView avatarImage,
                                 ConstraintLayout rootLayout, LinearLayout inputBar,
                                 RelativeLayout headerBar, RecyclerView messageList,
                                 RecyclerView quickReplyList, FrameLayout loadingContainer,
                                 TextView emptyText, TextView passengerName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageInput = messageInput;
        this.sendButton = sendButton;
        this.attachmentContainer = attachmentContainer;
        this.emojiButton = emojiButton;
        this.attachButton = attachButton;
        this.avatarImage = avatarImage;
        this.rootLayout = rootLayout;
        this.inputBar = inputBar;
        this.headerBar = headerBar;
        this.messageList = messageList;
        this.quickReplyList = quickReplyList;
        this.loadingContainer = loadingContainer;
        this.emptyText = emptyText;
        this.passengerName = passengerName;
    }

    /**
     * Binds a tree already inflated from the chat layout. The default component is whatever was
     * last set on DataBindingUtil, and it may be null if none was set.
     */
    public static FragmentChatBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChatBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from this layout. A tree from another layout maps
        // to another binding class, and the cast then fails with ClassCastException.
        return (FragmentChatBinding)bind(component, view, me.com.mitario.R.layout.fragment_chat);
    }

    public static FragmentChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot is passed through unchanged, so with true the inflated layout is added to root;
     * root must then be non-null.
     */
    public static FragmentChatBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChatBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot, Object component) {
        // Uses the explicit component, so a caller can bypass the default set on DataBindingUtil.
        return (FragmentChatBinding)ViewDataBinding.inflateInternal(inflater, me.com.mitario.R.layout.fragment_chat, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentChatBinding inflate(LayoutInflater inflater,
                                              Object component) {
        // With a null parent and attach set to false, the inflated root is returned detached, with
        // no layout params from a container.
        return (FragmentChatBinding)ViewDataBinding.inflateInternal(inflater, me.com.mitario.R.layout.fragment_chat, null, false, component);
    }
}
