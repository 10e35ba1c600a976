/*
 * Robolectric tests of MainActivity against a local NewsApiServer. The server is started before
 * each test, its base URL goes into the newsapi.url system property, and it is stopped after the
 * test. Helpers find a pager fragment by class, wait until its RecyclerView gets a new adapter,
 * and fire the SwipeRefreshLayout listener directly. The tests check the page titles and
 * visibility hints, which articles each list keeps, two quick refreshes, a failed fetch, and the
 * intents a card sends.
 */
package com.news.stpl.newsappdemo2;

import static com.news.stpl.newsappdemo2.AppLauncher.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.news.stpl.newsappdemo2.Activity.Brief_News_Activity;
import com.news.stpl.newsappdemo2.Activity.MainActivity;
import com.news.stpl.newsappdemo2.Adapter.English.Business_News_Adapter;
import com.news.stpl.newsappdemo2.Adapter.English.Tech_EngNews_Adapter;
import com.news.stpl.newsappdemo2.Fragment.English.Business_Eng_Fragment;
import com.news.stpl.newsappdemo2.Fragment.English.Tech_Eng_Fragment;
import com.news.stpl.newsappdemo2.Model.Home_NewsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import newsapi.NewsApiServer;

/** Jobs 3 to 6: the main screen's two news lists, fed by the news API stand-in, and their cards. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    NewsApiServer news;
    MainActivity activity;

    @Before
    public void startNewsApi() throws Exception {
        news = new NewsApiServer();
        // The property is set before any screen is built, in the same way AppLauncher does it.
        System.setProperty("newsapi.url", news.baseUrl());
    }

    @After
    public void stopNewsApi() {
        // Running in @After stops the server even when an assertion in the test fails.
        news.stop();
    }

    MainActivity startMain() {
        // setup() runs create, start and resume, so the pager and its fragments exist on return.
        // The field is kept for fragment() and list().
        return activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
    }

    <T extends Fragment> T fragment(Class<T> type) {
        // ViewPager's default offscreen limit of 1 adds both pages at start, so either class can
        // be found. The method returns null if no added fragment matches.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    RecyclerView list(Class<? extends Fragment> type) {
        // getView is null until the fragment's view is created, so call this only after startMain.
        return fragment(type).getView().findViewById(R.id.recycler);
    }

    /** Waits until the fragment's list gets an adapter other than the one given, and returns it. */
    RecyclerView.Adapter<?> loaded(Class<? extends Fragment> type, RecyclerView.Adapter<?> old) throws Exception {
        final RecyclerView recycler = list(type);
        // Comparing with old is what detects a refresh: the list gets a new adapter object when
        // loading ends. Passing null waits for the first load, and the assertion fails the test
        // after 10 s.
        assertTrue(waitUntil(10000, () -> recycler.getAdapter() != null && recycler.getAdapter() != old));
        return recycler.getAdapter();
    }

    static List<String> titles(List<? extends Home_NewsModel> articles) {
        List<String> titles = new ArrayList<>();
        for (Home_NewsModel article : articles) {
            titles.add(article.getTitle());
        }
        return titles;
    }

    static Set<String> set(String... titles) {
        // Sets let the tests compare titles regardless of the order in which the feeds answer.
        return new HashSet<>(Arrays.asList(titles));
    }

    void swipeToRefresh(Class<? extends Fragment> type) {
        SwipeRefreshLayout swipe = fragment(type).getView().findViewById(R.id.swipeToRefresh);
        // Calling the listener kept in the layout's non-public mListener field runs the fragment's
        // refresh code without a touch gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    @Test
    public void mainShowsTechnologyAndBusinessAndSwitches() throws Exception {
        startMain();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals("Technology", pager.getAdapter().getPageTitle(0));
        assertEquals("Business", pager.getAdapter().getPageTitle(1));
        // FragmentPagerAdapter marks only the current page as user-visible. At start that is page
        // 0, and setCurrentItem(1) moves the hint to the other page.
        assertTrue(fragment(Tech_Eng_Fragment.class).getUserVisibleHint());
        assertFalse(fragment(Business_Eng_Fragment.class).getUserVisibleHint());
        pager.setCurrentItem(1);
        assertTrue(fragment(Business_Eng_Fragment.class).getUserVisibleHint());
        assertFalse(fragment(Tech_Eng_Fragment.class).getUserVisibleHint());
    }

    @Test
    public void technologyShowsTheArticlesWithAnImageOfAllThreeFeeds() throws Exception {
        startMain();
        Tech_EngNews_Adapter adapter = (Tech_EngNews_Adapter) loaded(Tech_Eng_Fragment.class, null);
        Set<String> expected = set("Chip makers race to cut data-centre power", "The best budget phones of the year",
                "Laptop batteries that last two days", "UPI payments reach feature phones");
        assertEquals(expected, new HashSet<>(titles(adapter.modelArrayList)));
        // A count of 4 alongside the set of four titles shows that no article appears twice.
        assertEquals(4, adapter.getItemCount());

        // The techradar article without an author shows no author line.
        int position = titles(adapter.modelArrayList).indexOf("The best budget phones of the year");
        RecyclerView recycler = list(Tech_Eng_Fragment.class);
        recycler.scrollToPosition(position);
        // The condition never holds, so this only lets 200 ms of looper time pass, which lays out
        // the card scrolled to.
        waitUntil(200, () -> false);
        View card = recycler.findViewHolderForAdapterPosition(position).itemView;
        assertEquals("TechRadar", ((TextView) card.findViewById(R.id.tv_chanel_name)).getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.tv_author).getVisibility());
        // The time line shows the API's raw timestamp text.
        assertEquals("2026-12-16T18:45:00Z", ((TextView) card.findViewById(R.id.tv_time)).getText().toString());

        // Refresh loads again; the progress image spins until the last feed is in. The second swipe
        // comes while the first one's feeds still load, and only its own articles show.
        swipeToRefresh(Tech_Eng_Fragment.class);
        // No looper time passes between the two swipes, so the second starts while the first one's
        // fetches are still pending.
        swipeToRefresh(Tech_Eng_Fragment.class);
        View progress = fragment(Tech_Eng_Fragment.class).getView().findViewById(R.id.img_progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertNotNull(progress.getAnimation());
        loaded(Tech_Eng_Fragment.class, adapter);
        // The extra 500 ms lets any late result from the first swipe arrive. Still having exactly
        // 4 items then shows it was dropped rather than appended.
        waitUntil(500, () -> false);
        adapter = (Tech_EngNews_Adapter) list(Tech_Eng_Fragment.class).getAdapter();
        assertEquals(expected, new HashSet<>(titles(adapter.modelArrayList)));
        assertEquals(4, adapter.getItemCount());
        assertEquals(View.GONE, progress.getVisibility());
        // A null getAnimation together with GONE shows that the animation was cleared, not just
        // hidden.
        assertEquals(null, progress.getAnimation());
    }

    @Test
    public void businessSkipsNullAndEmptyImagesAndRefreshLoadsAgain() throws Exception {
        startMain();
        // The business page is offscreen but already created, so its list loads without switching
        // pages.
        Business_News_Adapter adapter = (Business_News_Adapter) loaded(Business_Eng_Fragment.class, null);
        Set<String> expected = set("Sensex closes at a record high", "Monsoon lifts rural demand");
        assertEquals(expected, new HashSet<>(titles(adapter.modelArrayList)));
        assertEquals(2, adapter.getItemCount());

        // While a refresh loads, the shown cards keep their articles; a second swipe replaces the
        // first one's fetch instead of adding to it.
        swipeToRefresh(Business_Eng_Fragment.class);
        // Right after a swipe the old adapter still holds 2 items, so the list is not emptied
        // before new data comes.
        assertEquals(2, adapter.getItemCount());
        swipeToRefresh(Business_Eng_Fragment.class);
        loaded(Business_Eng_Fragment.class, adapter);
        waitUntil(500, () -> false);
        adapter = (Business_News_Adapter) list(Business_Eng_Fragment.class).getAdapter();
        assertEquals(expected, new HashSet<>(titles(adapter.modelArrayList)));
        // 2 and not 4 shows the second swipe's fetch replaced the first one's.
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void failedFetchShowsNoInternetConnectionAndEmptyLists() throws Exception {
        // With the server stopped before the screen exists, every fetch fails. Each list must
        // still get an adapter, with no items, and a toast must be shown.
        news.stop();
        startMain();
        assertEquals(0, loaded(Tech_Eng_Fragment.class, null).getItemCount());
        assertEquals(0, loaded(Business_Eng_Fragment.class, null).getItemCount());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());

        // Leaving the screen before its fetches fail ends them quietly. The fetches wait behind a
        // held task until the screen is gone.
        CountDownLatch hold = new CountDownLatch(1);
        // AsyncTask.execute(Runnable) uses the default serial executor, so AsyncTask work queued
        // after this task runs only once it returns.
        AsyncTask.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        // The whole create-to-destroy cycle finishes while the hold is in place. The 1 s wait
        // after countDown lets the held fetches fail, and the test passes only if nothing they do
        // then throws.
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup().pause().stop().destroy();
        hold.countDown();
        waitUntil(1000, () -> false);
    }

    @Test
    public void cardTapOpensTheReaderAndShareSendsTheLink() throws Exception {
        startMain();
        // The article comes from the adapter's list, so its title and url are what the intents
        // must carry.
        Home_NewsModel article = ((Business_News_Adapter) loaded(Business_Eng_Fragment.class, null)).modelArrayList.get(0);
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        // After switching to the business page, 200 ms of looper time lets its first card be laid
        // out.
        waitUntil(200, () -> false);
        View card = list(Business_Eng_Fragment.class).findViewHolderForAdapterPosition(0).itemView;

        card.findViewById(R.id.top_rltv).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Brief_News_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(article.getTitle(), open.getStringExtra("title"));
        assertEquals(article.getUrl(), open.getStringExtra("url"));
        // The server's article URLs are its base URL with /articles/ in place of /v2/.
        assertTrue(article.getUrl().startsWith(news.baseUrl().replace("/v2/", "/articles/")));

        card.findViewById(R.id.tv_share).performClick();
        // getNextStartedActivity removed the reader intent above, so this call returns the share
        // intent.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(article.getUrl(), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
