/*
 * Concrete binding for the contact-us form layout that only hands view references to its
 * superclass. Neither setVariable nor executeBindings touches any view. The static table maps each
 * view id to a slot, mapBindings fills a 28-slot array from the root view using that table, and
 * the private constructor passes each slot, cast to its widget type, to the superclass. After
 * that, a single dirty flag drives the library's rebind cycle: invalidateAll sets it and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContactUsBindingImpl extends DescriptiveFragmentBinding  {

    /**
     * Null means no included layouts are mapped, so every child slot comes from sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its index in the bindings array. Indexes run from 1 to 27, and slot 0
     * holds the root, which is read back as mboundView0; that is why mapBindings is asked for 28
     * slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(me.com.mitario.R.id.toolbar, 1);
        sViewsWithIds.put(me.com.mitario.R.id.txtHeading, 2);
        sViewsWithIds.put(me.com.mitario.R.id.scrollView, 3);
        sViewsWithIds.put(me.com.mitario.R.id.mainContainer, 4);
        sViewsWithIds.put(me.com.mitario.R.id.guidelineStart, 5);
        sViewsWithIds.put(me.com.mitario.R.id.guidelineEnd, 6);
        sViewsWithIds.put(me.com.mitario.R.id.contentText, 7);
        sViewsWithIds.put(me.com.mitario.R.id.space, 8);
        sViewsWithIds.put(me.com.mitario.R.id.callEmergency, 9);
        sViewsWithIds.put(me.com.mitario.R.id.barrier, 10);
        sViewsWithIds.put(me.com.mitario.R.id.divider, 11);
        sViewsWithIds.put(me.com.mitario.R.id.llProvideMoreInfo, 12);
        sViewsWithIds.put(me.com.mitario.R.id.txtProvideMoreInfo, 13);
        sViewsWithIds.put(me.com.mitario.R.id.containerContactUs, 14);
        sViewsWithIds.put(me.com.mitario.R.id.startGuildLine, 15);
        sViewsWithIds.put(me.com.mitario.R.id.endGuidLine, 16);
        sViewsWithIds.put(me.com.mitario.R.id.tv_RequiredMessage, 17);
        sViewsWithIds.put(me.com.mitario.R.id.txtMessage, 18);
        sViewsWithIds.put(me.com.mitario.R.id.edtMessage, 19);
        sViewsWithIds.put(me.com.mitario.R.id.txtMessageRequired, 20);
        sViewsWithIds.put(me.com.mitario.R.id.tvRequiredImage, 21);
        sViewsWithIds.put(me.com.mitario.R.id.txtImage, 22);
        sViewsWithIds.put(me.com.mitario.R.id.txtImageDesc, 23);
        sViewsWithIds.put(me.com.mitario.R.id.txtLimitImageSize, 24);
        sViewsWithIds.put(me.com.mitario.R.id.btnSubmit, 25);
        sViewsWithIds.put(me.com.mitario.R.id.btnSubmitOuter, 26);
        sViewsWithIds.put(me.com.mitario.R.id.viewProgress, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ContactUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Adding an id to the table with a new highest index needs this slot count raised to
        // match, or the index would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ContactUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable local fields, which matches onFieldChange never reacting. The
        // casts follow the superclass parameter order, not slot order. For example, btnSubmit was
        // put at 25, so bindings[25] is the second view passed, as an AppCompatButton. A mismatch
        // between the table and a cast fails with ClassCastException during construction.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[25]
            , (androidx.appcompat.widget.AppCompatButton) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.legacy.widget.Space) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (me.com.mitario.core.widgets.toolbarview.ToolBarView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.ProgressBar) bindings[27]
            );
        // Slot 0 is the root view itself, which the superclass constructor does not receive among
        // its views.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag on the root once it has been mapped. setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag field starts at all ones, but this call replaces it with 0x1 before any rebind,
        // so the first rebind runs executeBindings once.
        invalidateAll();
    }

    /**
     * Sets the flag word to the single bit 0x1 instead of OR-ing bits in, since this binding has
     * no other flag bits to keep.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings write it under.
     * With no included bindings to ask, the flag alone decides the answer.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and reports it as set without storing it, because there is no
     * variable field for it to land in.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag and sets no view property, so calling it repeatedly has no visible
     * effect.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
