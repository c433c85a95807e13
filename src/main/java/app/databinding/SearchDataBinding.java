/*
 * Binds the search layout: a ConstraintLayout root holding an AppCompatEditText with id
 * search_field, a RecyclerView with id list_content and a plain View with id separator. inflate
 * builds R.layout.fragment_search_data, and bind resolves the three children. It throws a
 * NullPointerException that names the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import me.com.mitario.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchDataBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView listContent;

    @NonNull
    public final AppCompatEditText searchField;

    @NonNull
    public final View separator;

    private SearchDataBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView listContent, @NonNull AppCompatEditText searchField,
            @NonNull View separator) {
        this.rootView = rootView;
        this.listContent = listContent;
        this.searchField = searchField;
        this.separator = separator;
    }

    // Root view of the binding.
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the inflater returns the new root, not parent; parent still
        // supplies LayoutParams.
        View root = inflater.inflate(R.layout.fragment_search_data, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchDataBinding bind(@NonNull View rootView) {
        // Holds the id being searched so that a break leaves it naming the missing view.
        int id;
        missingId: {
            id = R.id.list_content;
            RecyclerView listContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listContent == null) {
                break missingId;
            }

            id = R.id.search_field;
            AppCompatEditText searchField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (searchField == null) {
                break missingId;
            }

            id = R.id.separator;
            // Kept as a plain View with no cast, so a view of any type with this id passes.
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // The root is cast last; a root that is not a ConstraintLayout throws
            // ClassCastException here, after all lookups succeed.
            return new SearchDataBinding((ConstraintLayout) rootView, listContent, searchField,
                    separator);
        }
        // Reached only through a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
