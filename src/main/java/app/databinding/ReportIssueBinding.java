/*
 * Typed access to the report-issue layout: two guidelines, an expandable list of issues, a toolbar
 * and a heading. Instances come from inflate, which creates the views, or from bind, which wraps
 * an existing tree. Each path forwards the layout id and a binding component to the
 * ViewDataBinding helpers, and the non-deprecated overloads supply the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.com.mitario.R;
import me.com.mitario.core.widgets.toolbarview.ToolBarView;

public abstract class ReportIssueBinding extends ViewDataBinding {
  public final Guideline guidelineOne;

  public final Guideline guidelineTwo;

  public final ExpandableListView issuesList;

  public final ToolBarView toolBar;

  public final TextView heading;

  /**
   * The views are handed in already located and kept in final fields. The superclass gets the
   * component, the root and the local field count.
   */
  public ReportIssueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineOne, Guideline guidelineTwo, ExpandableListView issuesList,
      ToolBarView toolBar, TextView heading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineOne = guidelineOne;
    this.guidelineTwo = guidelineTwo;
    this.issuesList = issuesList;
    this.toolBar = toolBar;
    this.heading = heading;
  }

  /**
   * Passing a root with attachToRoot false lets the inflater take layout parameters from the
   * parent without adding the view to it.
   */
  public static ReportIssueBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportIssueBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ReportIssueBinding>inflateInternal(inflater, R.layout.fragment_report_issue, root, attachToRoot, component);
  }

  public static ReportIssueBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportIssueBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ReportIssueBinding>inflateInternal(inflater, R.layout.fragment_report_issue, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from this layout instead of creating a new one.
   */
  public static ReportIssueBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportIssueBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from this layout.
    return (ReportIssueBinding)bind(component, view, R.layout.fragment_report_issue);
  }
}
