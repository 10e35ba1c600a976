/*
 * The app's start, with Robolectric as its host (not a test: surefire's patterns skip this name).
 * `mvn -q test -Dtest=AppLauncher -Dtaps=btn_english` starts the news API stand-in, points
 * newsapi.url at it, launches the manifest's launcher activity, lets time pass, follows each
 * activity that is started and prints each screen: the activity's name and its shown texts.
 * Each name in taps (comma-separated view id names) is clicked on the current screen, in order.
 */
package com.news.stpl.newsappdemo2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import newsapi.NewsApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        NewsApiServer news = new NewsApiServer();
        System.setProperty("newsapi.url", news.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = follow(start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())));
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.isEmpty()) {
                System.out.println("> tap " + tap);
                activity.findViewById(activity.getResources().getIdentifier(tap, "id", context.getPackageName())).performClick();
                activity = follow(activity);
            }
        }
        news.stop();
    }

    /** Lets the host's time pass until the condition holds; false after timeoutMillis. */
    public static boolean waitUntil(long timeoutMillis, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return true;
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Prints each screen once it starts another activity or 4 s pass; returns the last one. */
    static Activity follow(Activity activity) throws Exception {
        while (true) {
            final Activity current = activity;
            waitUntil(4000, () -> shadowOf(current).peekNextStartedActivity() != null);
            Intent next = shadowOf(current).getNextStartedActivity();
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
            if (next == null) {
                return activity;
            }
            if (next.getComponent() == null) {
                System.out.println("> sent " + next.getAction() + " " + next.getExtras());
                return activity;
            }
            activity = start(next);
        }
    }

    static void print(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
