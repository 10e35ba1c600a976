/*
 * One Robolectric test of Brief_News_Activity started with title and url extras. It checks the app
 * bar title, that the url is loaded, and the progress bar across page finish and link taps. It
 * also checks that a refresh reloads the first url and that the back image finishes the activity.
 * ShadowWebView records loaded URLs, and the WebViewClient's callbacks are called by hand.
 */
package com.news.stpl.newsappdemo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.news.stpl.newsappdemo2.Activity.Brief_News_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** Job 7: the article reader. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    @Test
    public void readerShowsTitleLoadsUrlKeepsLinksInsideReloadsAndGoesBack() {
        String url = "http://127.0.0.1:8080/articles/one";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Brief_News_Activity.class)
                .putExtra("title", "A headline").putExtra("url", url);
        Brief_News_Activity activity = Robolectric.buildActivity(Brief_News_Activity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        View progress = activity.findViewById(R.id.progressBar);

        assertEquals("A headline", ((TextView) activity.findViewById(R.id.tv_appBar)).getText().toString());
        assertEquals(url, shadow.getLastLoadedUrl());
        assertEquals(View.VISIBLE, progress.getVisibility());
        WebViewClient client = shadow.getWebViewClient();
        // The test calls onPageFinished itself, which is what hides the progress bar.
        client.onPageFinished(webView, url);
        assertEquals(View.GONE, progress.getVisibility());

        String link = "http://127.0.0.1:8080/articles/two";
        // Returning true means the client loaded the link in the same WebView itself, and that
        // load shows the progress bar again.
        assertTrue(client.shouldOverrideUrlLoading(webView, link));
        assertEquals(link, shadow.getLastLoadedUrl());
        assertEquals(View.VISIBLE, progress.getVisibility());

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeToRefresh);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // Refresh reloads the url from the intent, not the last link followed.
        assertEquals(url, shadow.getLastLoadedUrl());

        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
