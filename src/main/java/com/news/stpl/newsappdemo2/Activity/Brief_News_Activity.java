/*
 * Shows one article in an embedded WebView. The title and address come from the launching Intent's
 * "title" and "url" extras, which the list adapters fill in. The page loads right away in
 * onCreate. A progress spinner stays up until myWebClient reports the page finished, and links
 * tapped inside the page load in the same WebView. Swiping down reloads the stored address.
 */
package com.news.stpl.newsappdemo2.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.news.stpl.newsappdemo2.R;

public class Brief_News_Activity extends AppCompatActivity {

    WebView webView;
    private ImageView img_back;
    /**
     * Both are set once in onCreate from the Intent; the refresh listener reuses new_url, so it
     * must be assigned before any refresh can run.
     */
    String new_url,title;
    TextView tv_title;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brief_news);

        webView = (WebView) findViewById(R.id.webView);
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_appBar);
        mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeToRefresh);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // An opaque ARGB color; with SRC_IN it paints only the spinner's own pixels, so the
        // spinner keeps its shape.
        int color = 0xFF5E5959;
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        // Shown before the first loadUrl so it covers the initial load; only onPageFinished hides
        // it again.
        progressBar.setVisibility(View.VISIBLE);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.setWebViewClient(new myWebClient());
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);


        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        new_url = intent.getStringExtra("url");


        tv_title.setText(title);
        webView.loadUrl(new_url);
        webView.setHorizontalScrollBarEnabled(false);
        Log.d("usids", "" + new_url);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the address from the Intent, not the page currently shown, so pages
                // reached through links are left on refresh; cache and history are then cleared.
                webView.loadUrl(new_url);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setHorizontalScrollBarEnabled(false);
                webView.clearCache(true);
                webView.clearHistory();
                // Stops the swipe indicator at once; page progress is shown only through
                // progressBar.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

    }


    /**
     * Keeps navigation inside this screen and shows or hides progressBar from page events.
     */
    public class myWebClient extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The bar is shown again for the new page; returning true after loading the address
            // here keeps the link in this WebView instead of handing it to another app.
            progressBar.setVisibility(View.VISIBLE);
            view.loadUrl(url);

            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

    }

}
