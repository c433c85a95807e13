/*
 * Connects a SearchDataActivity to its layout: the constructor finds the list and the search
 * field, stores the list in the activity's mListContent, and sends item clicks to onItemClick and
 * finished text edits to onSearchInput. The views and the watcher stay in fields so unbind can
 * detach exactly those listeners later. unbind may run only once per binding.
 */
package me.com.mitario.profile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.com.mitario.R;

public class SearchDataActivity_ViewBinding implements Unbinder {
  private SearchDataActivity target;

  private View viewListContent;

  private View viewSearchField;

  /**
   * Kept so unbind can remove this same watcher object, since removeTextChangedListener matches
   * the instance that was added.
   */
  private TextWatcher viewSearchFieldTextWatcher;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups below fail.
   */
  public SearchDataActivity_ViewBinding(SearchDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchDataActivity_ViewBinding(final SearchDataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.list_content, "field 'mListContent' and method 'onItemClick'");
    target.mListContent = Utils.castView(view, R.id.list_content, "field 'mListContent'", ListView.class);
    viewListContent = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, position);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_field, "method 'onSearchInput'");
    viewSearchField = view;
    // Only afterTextChanged forwards, so onSearchInput gets the whole edited text once per change.
    viewSearchFieldTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onSearchInput(editable);
      }
    };
    ((TextView) view).addTextChangedListener(viewSearchFieldTextWatcher);
  }

  @Override
  public void unbind() {
    SearchDataActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListContent = null;

    ((AdapterView<?>) viewListContent).setOnItemClickListener(null);
    viewListContent = null;
    ((TextView) viewSearchField).removeTextChangedListener(viewSearchFieldTextWatcher);
    viewSearchFieldTextWatcher = null;
    viewSearchField = null;
  }
}
