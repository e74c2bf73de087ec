/*
 * Builds one ProductListFragment page per product category for a ViewPager and takes each tab
 * title from the same category list. setProductCategories fills both lists: getItem and getCount
 * read the fragment list, and getPageTitle reads the category list at the same index. Both lists
 * start empty, so the pager has no pages until that call. The payByStar flag given at construction
 * is passed to every page created.
 */
package com.almedex.eventpaypro.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.almedex.eventpaypro.fragments.ProductListFragment;
import com.almedex.eventpaypro.model.ProductCategory;

import java.util.ArrayList;
import java.util.List;

public class ProductsViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private List<ProductCategory> productCategories = new ArrayList<>();
    boolean payByStar = false;

    public ProductsViewPagerAdapter(FragmentManager fm, boolean payByStar) {
        super(fm);
        this.payByStar = payByStar;
    }

    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    public void setProductCategories(List<ProductCategory> productCategories) {
        this.productCategories = productCategories;

        // The pages of an earlier call are dropped, so there is one page per new category.
        mFragmentList.clear();
        for (ProductCategory category : productCategories) {
            // The numeric id is turned into a string by concatenation, so an id of 7 is passed as
            // "7".
            mFragmentList.add(ProductListFragment.newInstance(category.id + "", payByStar));
        }

        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return productCategories.get(position).title;
    }
}
