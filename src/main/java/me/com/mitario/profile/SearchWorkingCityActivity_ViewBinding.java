/*
 * Wires a SearchWorkingCityActivity to its views. The constructor requires a list and a search
 * field, puts the list into mListContent, forwards item clicks to onItemClick and completed edits
 * to onSearchInput, and keeps both views and the watcher. unbind uses those kept references to
 * clear the activity's field and take the listeners off again, and it can succeed only once.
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

public class SearchWorkingCityActivity_ViewBinding implements Unbinder {
  private SearchWorkingCityActivity target;

  private View viewListContent;

  private View viewSearchField;

  /**
   * The same watcher instance must be handed to removeTextChangedListener in unbind, so it is kept
   * rather than rebuilt.
   */
  private TextWatcher viewSearchFieldTextWatcher;

  /**
   * The decor view serves as the lookup root, so setContentView must come first or the required
   * views cannot be found.
   */
  public SearchWorkingCityActivity_ViewBinding(SearchWorkingCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchWorkingCityActivity_ViewBinding(final SearchWorkingCityActivity target, View source) {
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
    // The first two callbacks are intentionally empty; forwarding happens only after the text has
    // changed.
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
    SearchWorkingCityActivity target = this.target;
    // Nulling target right after this check makes any repeated unbind throw instead of clearing
    // the views twice.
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
