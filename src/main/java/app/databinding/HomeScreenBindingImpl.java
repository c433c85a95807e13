/*
 * Binds a screen made of a frame root, a column holding ten included placeholder layouts, and
 * nineteen id-tagged views such as the toolbar, ride texts, map container and list. The id-tagged
 * views go to the superclass; the root, the column and the includes are kept here. The static
 * tables tell mapBindings where each view goes in a 31-slot array, and the private constructor
 * reads that array once. The screen declares no variables and observes no fields. Its binding work
 * is therefore clearing its own dirty flag and forwarding invalidation, pending checks, the
 * lifecycle owner and execution to every one of the ten includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import me.com.mitario.core.widgets.toolbarview.ToolBarView;

public class HomeScreenBindingImpl extends HelpCenterFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 31 slots are split as the root at 0, the container at 1, the included bindings, and
        // the id-tagged views at 12 to 30. This count must equal the one given to mapBindings in
        // the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // Placeholder layouts included inside the layout at index 1, bound to slots 2..11.
        sIncludes.setIncludes(1, 
            new String[] {"help_center_placeholder_layout_one", "help_center_placeholder_layout_two", "help_center_placeholder_layout_two", "help_center_placeholder_layout_two", "help_center_placeholder_layout_two", "help_center_placeholder_layout_two", "help_center_placeholder_layout_two", "help_center_placeholder_layout_two", "help_center_placeholder_layout_two", "help_center_placeholder_layout_two"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11},
            new int[] {me.com.mitario.R.layout.help_center_placeholder_layout_one, me.com.mitario.R.layout.help_center_placeholder_layout_two, me.com.mitario.R.layout.help_center_placeholder_layout_two, me.com.mitario.R.layout.help_center_placeholder_layout_two, me.com.mitario.R.layout.help_center_placeholder_layout_two, me.com.mitario.R.layout.help_center_placeholder_layout_two, me.com.mitario.R.layout.help_center_placeholder_layout_two, me.com.mitario.R.layout.help_center_placeholder_layout_two, me.com.mitario.R.layout.help_center_placeholder_layout_two, me.com.mitario.R.layout.help_center_placeholder_layout_two});
        // Each entry maps a view id to its slot, and mapBindings puts the view with that id there.
        // For example, the view with id callSupport lands in slot 20 and becomes the first view
        // argument to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(me.com.mitario.R.id.guidelineStart, 12);
        sViewsWithIds.put(me.com.mitario.R.id.guidelineEnd, 13);
        sViewsWithIds.put(me.com.mitario.R.id.toolbar, 14);
        sViewsWithIds.put(me.com.mitario.R.id.txtHeading, 15);
        sViewsWithIds.put(me.com.mitario.R.id.containerPreviousRideLayout, 16);
        sViewsWithIds.put(me.com.mitario.R.id.txtRideDate, 17);
        sViewsWithIds.put(me.com.mitario.R.id.txtRideAmount, 18);
        sViewsWithIds.put(me.com.mitario.R.id.mapContainer, 19);
        sViewsWithIds.put(me.com.mitario.R.id.callSupport, 20);
        sViewsWithIds.put(me.com.mitario.R.id.imgPickUpAndDropOff, 21);
        sViewsWithIds.put(me.com.mitario.R.id.imgDestination, 22);
        sViewsWithIds.put(me.com.mitario.R.id.txtPickup, 23);
        sViewsWithIds.put(me.com.mitario.R.id.txtDropOff, 24);
        sViewsWithIds.put(me.com.mitario.R.id.txtReportIssueWithCurrentRide, 25);
        sViewsWithIds.put(me.com.mitario.R.id.divider, 26);
        sViewsWithIds.put(me.com.mitario.R.id.txtReportIssueWithPreviousRide, 27);
        sViewsWithIds.put(me.com.mitario.R.id.dividerTwo, 28);
        sViewsWithIds.put(me.com.mitario.R.id.rvMainScreenList, 29);
        sViewsWithIds.put(me.com.mitario.R.id.shimmer_view_container, 30);
    }
    // views
    private final FrameLayout mboundView0;
    /**
     * Column at slot 1 that holds the included placeholder layouts.
     */
    private final LinearLayout mboundView1;
    /**
     * Slot 2 holds the first include, which uses placeholder layout one and therefore a different
     * binding type from slots 3 to 11.
     */
    private final HelpCenterPlaceholderBinding mboundView2;
    /**
     * This is slot 11, the last include. It is declared ahead of slots 3 to 10, but each field is
     * assigned from its own slot, so the declaration order has no effect.
     */
    private final HelpCenterPlaceholderBinding2 mboundView11;
    private final HelpCenterPlaceholderBinding2 mboundView3;
    private final HelpCenterPlaceholderBinding2 mboundView4;
    private final HelpCenterPlaceholderBinding2 mboundView5;
    private final HelpCenterPlaceholderBinding2 mboundView6;
    private final HelpCenterPlaceholderBinding2 mboundView7;
    private final HelpCenterPlaceholderBinding2 mboundView8;
    private final HelpCenterPlaceholderBinding2 mboundView9;
    private final HelpCenterPlaceholderBinding2 mboundView10;

    /**
     * Before the private constructor runs, mapBindings walks the root and fills the array from
     * sIncludes and sViewsWithIds, so each view is found only once.
     */
    public HomeScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private HomeScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since this layout observes nothing. The casts below take
        // views out of fixed slots, so any change to sViewsWithIds must be mirrored in these
        // indices or a cast will fail.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[20]
            , (ConstraintLayout) bindings[16]
            , (View) bindings[26]
            , (View) bindings[28]
            , (Guideline) bindings[13]
            , (Guideline) bindings[12]
            , (AppCompatImageView) bindings[22]
            , (LinearLayout) bindings[21]
            , (FrameLayout) bindings[19]
            , (RecyclerView) bindings[29]
            , (ShimmerFrameLayout) bindings[30]
            , (ToolBarView) bindings[14]
            , (AppCompatTextView) bindings[24]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[23]
            , (AppCompatTextView) bindings[25]
            , (AppCompatTextView) bindings[27]
            , (AppCompatTextView) bindings[18]
            , (AppCompatTextView) bindings[17]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The tags on the root and the column are cleared once their views are captured.
        // setRootTag below then records this binding on the root, so the binding can later be
        // found from that view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (HelpCenterPlaceholderBinding) bindings[2];
        // Each include is registered as contained by this binding. The library uses this link to
        // route an include's rebind requests through this binding.
        setContainedBinding(this.mboundView2);
        this.mboundView11 = (HelpCenterPlaceholderBinding2) bindings[11];
        setContainedBinding(this.mboundView11);
        this.mboundView3 = (HelpCenterPlaceholderBinding2) bindings[3];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (HelpCenterPlaceholderBinding2) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (HelpCenterPlaceholderBinding2) bindings[5];
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (HelpCenterPlaceholderBinding2) bindings[6];
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (HelpCenterPlaceholderBinding2) bindings[7];
        setContainedBinding(this.mboundView7);
        this.mboundView8 = (HelpCenterPlaceholderBinding2) bindings[8];
        setContainedBinding(this.mboundView8);
        this.mboundView9 = (HelpCenterPlaceholderBinding2) bindings[9];
        setContainedBinding(this.mboundView9);
        this.mboundView10 = (HelpCenterPlaceholderBinding2) bindings[10];
        setContainedBinding(this.mboundView10);
        setRootTag(root);
        // By now the field initializer has already set mDirtyFlags to all ones. invalidateAll
        // narrows it to 0x1 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        mboundView7.invalidateAll();
        mboundView8.invalidateAll();
        mboundView9.invalidateAll();
        mboundView10.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView8);
        executeBindingsOn(mboundView9);
        executeBindingsOn(mboundView10);
        executeBindingsOn(mboundView11);
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
