/*
 * Holds typed references to the ride history layout's views through view binding, which has no
 * observation or rebinding. The inflate methods build the view tree and pass its root to bind.
 * bind looks up every required child by ID. It then either builds the holder with all twenty-four
 * children or throws, naming the first one it could not find. Every field is final and set once,
 * so each holder stays tied to the view tree it was bound against.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import me.com.mitario.R;
import me.com.mitario.core.widgets.toolbarview.ToolBarView;

public final class FragmentRideHistoryBinding implements ViewBinding {
  /**
   * The layout's own root, returned by getRoot; it is private, so callers reach it only through
   * that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final MaterialRadioButton btAll;

  @NonNull
  public final MaterialButton btBack;

  @NonNull
  public final MaterialRadioButton btCash;

  @NonNull
  public final MaterialRadioButton btCashless;

  @NonNull
  public final MaterialRadioButton btClosedWeek;

  @NonNull
  public final MaterialRadioButton btLastSevenDays;

  @NonNull
  public final MaterialRadioButton btMonthly;

  @NonNull
  public final AppCompatImageView btNextMonth;

  @NonNull
  public final AppCompatImageView btPreviousMonth;

  /**
   * Both divider and footer are LinearLayouts. The lookup in bind casts to that type, so a
   * different view class for either ID fails there.
   */
  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RelativeLayout panelCurrentBalance;

  @NonNull
  public final ConstraintLayout panelMonthSelection;

  @NonNull
  public final RadioGroup paymentFilterButtons;

  @NonNull
  public final RadioGroup periodFilterButtons;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolBarView toolbarBottom;

  @NonNull
  public final ToolBarView toolbarTop;

  @NonNull
  public final AppCompatTextView txtBalanceAmount;

  @NonNull
  public final AppCompatTextView txtPeriod;

  @NonNull
  public final AppCompatTextView txtRideCount;

  @NonNull
  public final AppCompatTextView txtSelectedMonth;

  @NonNull
  public final AppCompatTextView txtWeek;

  private FragmentRideHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout body, @NonNull MaterialRadioButton btAll,
      @NonNull MaterialButton btBack, @NonNull MaterialRadioButton btCash,
      @NonNull MaterialRadioButton btCashless, @NonNull MaterialRadioButton btClosedWeek,
      @NonNull MaterialRadioButton btLastSevenDays, @NonNull MaterialRadioButton btMonthly,
      @NonNull AppCompatImageView btNextMonth, @NonNull AppCompatImageView btPreviousMonth,
      @NonNull LinearLayout divider, @NonNull LinearLayout footer,
      @NonNull RelativeLayout panelCurrentBalance, @NonNull ConstraintLayout panelMonthSelection,
      @NonNull RadioGroup paymentFilterButtons, @NonNull RadioGroup periodFilterButtons,
      @NonNull RecyclerView recyclerView, @NonNull ToolBarView toolbarBottom,
      @NonNull ToolBarView toolbarTop, @NonNull AppCompatTextView txtBalanceAmount,
      @NonNull AppCompatTextView txtPeriod, @NonNull AppCompatTextView txtRideCount,
      @NonNull AppCompatTextView txtSelectedMonth, @NonNull AppCompatTextView txtWeek) {
    this.rootView = rootView;
    this.body = body;
    this.btAll = btAll;
    this.btBack = btBack;
    this.btCash = btCash;
    this.btCashless = btCashless;
    this.btClosedWeek = btClosedWeek;
    this.btLastSevenDays = btLastSevenDays;
    this.btMonthly = btMonthly;
    this.btNextMonth = btNextMonth;
    this.btPreviousMonth = btPreviousMonth;
    this.divider = divider;
    this.footer = footer;
    this.panelCurrentBalance = panelCurrentBalance;
    this.panelMonthSelection = panelMonthSelection;
    this.paymentFilterButtons = paymentFilterButtons;
    this.periodFilterButtons = periodFilterButtons;
    this.recyclerView = recyclerView;
    this.toolbarBottom = toolbarBottom;
    this.toolbarTop = toolbarTop;
    this.txtBalanceAmount = txtBalanceAmount;
    this.txtPeriod = txtPeriod;
    this.txtRideCount = txtRideCount;
    this.txtSelectedMonth = txtSelectedMonth;
    this.txtWeek = txtWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRideHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRideHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view itself. This keeps root as the layout's
    // own root even when attached, whereas inflating with attach true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_ride_history, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRideHistoryBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a failed lookup leaves the block it still
    // names the missing view.
    int id;
    // A labeled block: any break skips the constructor call and falls through to the exception
    // below. The block ends only by returning.
    missingId: {
      id = R.id.body;
      // findChildViewById is generic, so the assignment casts the found view. A view of another
      // class throws ClassCastException here rather than taking the missing-ID path.
      RelativeLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss; if both btAll and btCash are
      // absent, only btAll is reported.
      id = R.id.btAll;
      MaterialRadioButton btAll = ViewBindings.findChildViewById(rootView, id);
      if (btAll == null) {
        break missingId;
      }

      id = R.id.btBack;
      MaterialButton btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btCash;
      MaterialRadioButton btCash = ViewBindings.findChildViewById(rootView, id);
      if (btCash == null) {
        break missingId;
      }

      id = R.id.btCashless;
      MaterialRadioButton btCashless = ViewBindings.findChildViewById(rootView, id);
      if (btCashless == null) {
        break missingId;
      }

      id = R.id.btClosedWeek;
      MaterialRadioButton btClosedWeek = ViewBindings.findChildViewById(rootView, id);
      if (btClosedWeek == null) {
        break missingId;
      }

      id = R.id.btLastSevenDays;
      MaterialRadioButton btLastSevenDays = ViewBindings.findChildViewById(rootView, id);
      if (btLastSevenDays == null) {
        break missingId;
      }

      id = R.id.btMonthly;
      MaterialRadioButton btMonthly = ViewBindings.findChildViewById(rootView, id);
      if (btMonthly == null) {
        break missingId;
      }

      id = R.id.btNextMonth;
      AppCompatImageView btNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (btNextMonth == null) {
        break missingId;
      }

      id = R.id.btPreviousMonth;
      AppCompatImageView btPreviousMonth = ViewBindings.findChildViewById(rootView, id);
      if (btPreviousMonth == null) {
        break missingId;
      }

      id = R.id.divider;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.panelCurrentBalance;
      RelativeLayout panelCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (panelCurrentBalance == null) {
        break missingId;
      }

      id = R.id.panelMonthSelection;
      ConstraintLayout panelMonthSelection = ViewBindings.findChildViewById(rootView, id);
      if (panelMonthSelection == null) {
        break missingId;
      }

      // The RadioGroups are looked up separately from the radio buttons; each MaterialRadioButton
      // is found by its own ID, not through its group.
      id = R.id.paymentFilterButtons;
      RadioGroup paymentFilterButtons = ViewBindings.findChildViewById(rootView, id);
      if (paymentFilterButtons == null) {
        break missingId;
      }

      id = R.id.periodFilterButtons;
      RadioGroup periodFilterButtons = ViewBindings.findChildViewById(rootView, id);
      if (periodFilterButtons == null) {
        break missingId;
      }

      // A null here means no RecyclerView with this ID exists under rootView; a list with no items
      // still passes.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarBottom;
      ToolBarView toolbarBottom = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottom == null) {
        break missingId;
      }

      id = R.id.toolbarTop;
      ToolBarView toolbarTop = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTop == null) {
        break missingId;
      }

      id = R.id.txtBalanceAmount;
      AppCompatTextView txtBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtBalanceAmount == null) {
        break missingId;
      }

      id = R.id.txtPeriod;
      AppCompatTextView txtPeriod = ViewBindings.findChildViewById(rootView, id);
      if (txtPeriod == null) {
        break missingId;
      }

      id = R.id.txtRideCount;
      AppCompatTextView txtRideCount = ViewBindings.findChildViewById(rootView, id);
      if (txtRideCount == null) {
        break missingId;
      }

      id = R.id.txtSelectedMonth;
      AppCompatTextView txtSelectedMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedMonth == null) {
        break missingId;
      }

      // The last required lookup. A new field needs its own step in this block and a matching
      // constructor parameter, in the same order.
      id = R.id.txtWeek;
      AppCompatTextView txtWeek = ViewBindings.findChildViewById(rootView, id);
      if (txtWeek == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException. Arguments follow the constructor's parameter order.
      return new FragmentRideHistoryBinding((ConstraintLayout) rootView, body, btAll, btBack,
          btCash, btCashless, btClosedWeek, btLastSevenDays, btMonthly, btNextMonth, btPreviousMonth,
          divider, footer, panelCurrentBalance, panelMonthSelection, paymentFilterButtons,
          periodFilterButtons, recyclerView, toolbarBottom, toolbarTop, txtBalanceAmount, txtPeriod,
          txtRideCount, txtSelectedMonth, txtWeek);
    }
    // This String shares the label's name, which Java allows because labels have their own
    // namespace. getResourceName gives package:type/name form, so a missing btCash yields a
    // message ending in id/btCash.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing view always surfaces as this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
