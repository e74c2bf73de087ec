package com.almedex.eventpaypro.activities;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;

/**
 * Shows the report page stored under "reportUrl" in a WebView, as the reports tab does.
 */
public class ReportActivity extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        webView = findViewById(R.id.webView);
        // JavaScript is switched on before loadUrl, so the page's scripts run on the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        // The URL stored under "reportUrl" is the same one the reports tab shows.
        webView.loadUrl(UserDefault.getInstance().getItem("reportUrl"));
    }
}
