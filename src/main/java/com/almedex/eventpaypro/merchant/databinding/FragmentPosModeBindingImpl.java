/*
 * Fills FragmentPosModeBinding's 28 fields from a fragment_pos_mode tree and keeps a dirty flag
 * for the binding cycle. The static block gives each non-root view id a slot from 1 to 27,
 * mapBindings returns a 28-element array with the root in slot 0, and the private constructor
 * casts slots into the base constructor in its alphabetical parameter order. mDirtyFlags is
 * guarded by synchronized(this): invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings checks it. The layout defines no variables or observed fields,
 * so a rebind does nothing beyond clearing the flag.
 */
package com.almedex.eventpaypro.merchant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.almedex.eventpaypro.merchant.R;

public class FragmentPosModeBindingImpl extends FragmentPosModeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put pairs a view id with its array slot; for example R.id.number0 gets slot 19, and
        // bindings[19] is the tenth constructor argument, which is number0.
        sViewsWithIds.put(R.id.tilLoginActivityPassword, 1);
        sViewsWithIds.put(R.id.amountTextInputEditText, 2);
        sViewsWithIds.put(R.id.textView16, 3);
        sViewsWithIds.put(R.id.priceListRecyclerView, 4);
        sViewsWithIds.put(R.id.constraintLayout8, 5);
        sViewsWithIds.put(R.id.constraintLayout3, 6);
        sViewsWithIds.put(R.id.number1, 7);
        sViewsWithIds.put(R.id.number2, 8);
        sViewsWithIds.put(R.id.number3, 9);
        sViewsWithIds.put(R.id.constraintLayout5, 10);
        sViewsWithIds.put(R.id.number4, 11);
        sViewsWithIds.put(R.id.number5, 12);
        sViewsWithIds.put(R.id.number6, 13);
        sViewsWithIds.put(R.id.constraintLayout7, 14);
        sViewsWithIds.put(R.id.number7, 15);
        sViewsWithIds.put(R.id.number8, 16);
        sViewsWithIds.put(R.id.number9, 17);
        sViewsWithIds.put(R.id.numberComma, 18);
        sViewsWithIds.put(R.id.number0, 19);
        sViewsWithIds.put(R.id.numberDelete, 20);
        sViewsWithIds.put(R.id.constraintLayout2, 21);
        sViewsWithIds.put(R.id.continuePaymentButton, 22);
        sViewsWithIds.put(R.id.textView188, 23);
        sViewsWithIds.put(R.id.amountTextView, 24);
        sViewsWithIds.put(R.id.scanTypeTextView, 25);
        sViewsWithIds.put(R.id.scanTypeImageView, 26);
        sViewsWithIds.put(R.id.resetTicketsButton, 27);
    }
    /**
     * -1L at start makes hasPendingBindings true even before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentPosModeBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: the root in slot 0 plus slots 1 to 27 from sViewsWithIds, so no larger slot
        // number may be added to the map without raising this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentPosModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are registered, and bindings[0], the root, goes in as the container
        // argument, so no separate root field is kept.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        // container is the root, so this clears the root's tag; setRootTag then stores this
        // binding on that root view.
        this.container.setTag(null);
        setRootTag(root);
        // The binding starts dirty with a rebind already requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requested outside the synchronized block so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Always false: no field was registered for observation, so no change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since there are no expressions to push into
            // the views.
            mDirtyFlags = 0;
        }
    }
}
