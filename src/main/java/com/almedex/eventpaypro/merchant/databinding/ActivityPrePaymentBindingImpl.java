/*
 * Concrete activity_pre_payment binding. mapBindings fills an 11-slot array from the root, with
 * the LinearLayout root in slot 0 and the ten views with ids at the slots sViewsWithIds assigns.
 * The constructor reorders those slots into the base's alphabetical parameters. A single
 * dirty-flag word is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package com.almedex.eventpaypro.merchant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.almedex.eventpaypro.merchant.R;

public class ActivityPrePaymentBindingImpl extends ActivityPrePaymentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 10 follow this table; changing a slot number means changing the matching cast
        // in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView21, 1);
        sViewsWithIds.put(R.id.phoneNumberTextView, 2);
        sViewsWithIds.put(R.id.textView24, 3);
        sViewsWithIds.put(R.id.balanceTextView, 4);
        sViewsWithIds.put(R.id.starCountTextView, 5);
        sViewsWithIds.put(R.id.productsRecyclerView, 6);
        sViewsWithIds.put(R.id.totalTextView, 7);
        sViewsWithIds.put(R.id.totalStarTextView, 8);
        sViewsWithIds.put(R.id.paymentTypesRecyclerView, 9);
        sViewsWithIds.put(R.id.cancelButton, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPrePaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the root plus the ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPrePaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, cancelButton is slot 10 but the base's second parameter, so bindings[10] is
        // passed second. balanceTextView, slot 4, goes first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        boolean variableSet = true;
            // No variable is stored; every id is reported as set.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to views here, so clearing the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
