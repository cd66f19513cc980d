/*
 * Shows a web page inside the app. The caller passes the page address as the "uri" extra and the
 * heading as the "title" extra. initData sets up the WebView with JavaScript, DOM storage and zoom
 * enabled and, only when "uri" is present, sets the heading and loads the page. Links tapped in
 * the page load in the same WebView, not in an external browser.
 */
package com.gallatix.smart.activity.my;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallatix.smart.R;
import com.gallatix.smart.base.BaseActivity;

public class WebViewActivity extends BaseActivity {


    /**
     * Holds the address last loaded by getWeb; it stays empty when no "uri" extra was given.
     */
    private String urlUri = "";
    @BindView(R.id.webview_load)
    WebView webview_load;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        webview_load.setWebViewClient(new MyWebViewClient());
        webview_load.getSettings().setJavaScriptEnabled(true);
        webview_load.getSettings().setSupportZoom(true);
        // Wide viewport together with overview mode fits wide pages to the screen width when they
        // first load.
        webview_load.getSettings().setUseWideViewPort(true);
        webview_load.getSettings().setLoadWithOverviewMode(true);
        webview_load.getSettings().setDomStorageEnabled(true);
        webview_load.setHorizontalScrollBarEnabled(false);
        webview_load.setVerticalScrollBarEnabled(false);
        // Without a "uri" extra, neither the title nor the page is loaded and the screen stays
        // blank.
        if (getIntent().hasExtra("uri")) {
            title.setText(getIntent().getStringExtra("title"));
            getWeb();
        }
    }

    private void getWeb() {
        urlUri = getIntent().getStringExtra("uri");
        webview_load.loadUrl(urlUri);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * Returning true after loading the URL in the same view keeps navigation inside this
         * WebView.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
