/*
 * Shows a report page in a WebView, its address read from UserDefault under "reportUrl". The page
 * first loads in onActivityCreated with JavaScript on. It reloads each time the fragment becomes
 * visible to the user in its pager.
 */
package com.almedex.eventpaypro.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.merchant.databinding.FragmentReportsBinding;

public class ReportsFragment extends Fragment {

    FragmentReportsBinding binding;


    public static ReportsFragment newInstance() {
        return new ReportsFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Visibility calls before onCreateView find no binding and are skipped; the first load
        // then comes from onActivityCreated.
        if (binding == null) return;

        if (isVisibleToUser) {
            binding.webView.loadUrl(UserDefault.getInstance().getItem("reportUrl"));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // JavaScript is turned on before the first load so the report page's scripts run.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.loadUrl(UserDefault.getInstance().getItem("reportUrl"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reports, container, false);

        return binding.getRoot();
    }
}
