/*
 * Checks the module's generated data-binding mapper: a bound layout inflates to its generated
 * binding class, and binding a view against a layout id that does not match its tag throws
 * IllegalArgumentException. It also checks that the item layout's one variable is set through its
 * BR id, that an unknown variable id is refused, and that the bound text appears after pending
 * bindings run.
 */
package com.almedex.eventpaypro.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almedex.eventpaypro.App;
import com.almedex.eventpaypro.merchant.databinding.FragmentSettingsBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    /**
     * Inflates with the application context, outside any activity.
     */
    private final LayoutInflater inflater = LayoutInflater.from(App.getInstance());

    @Test
    public void boundLayoutsInflateThroughTheProjectMapper() {
        ViewDataBinding settings = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, null, false);
        assertTrue(settings instanceof FragmentSettingsBindingImpl);

        View reports = inflater.inflate(R.layout.fragment_reports, null, false);
        try {
            // The reports view is passed with the search layout's id, so the mapper finds a tag
            // that does not match and must throw.
            new DataBinderMapperImpl().getDataBinder(null, reports, R.layout.fragment_search);
            fail("a view with another layout's tag was bound");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void itemProductShowsTheTextSetThroughVariableOne() {
        ViewDataBinding item = DataBindingUtil.inflate(inflater, R.layout.item_product, null, false);
        // setVariable returns true only for a variable the layout declares; id 2 is not one, so it
        // returns false.
        assertTrue(item.setVariable(BR.data, "Su"));
        assertFalse(item.setVariable(2, "x"));
        // Bindings are applied lazily, so they must be run before the text is read.
        item.executePendingBindings();
        TextView text = (TextView) ((ViewGroup) item.getRoot()).getChildAt(0);
        assertEquals("Su", text.getText().toString());
    }
}
