/*
 * Robolectric tests that bind adapters to a RecyclerView hosted by a bare Activity and check what
 * each card shows and sends. showList gives every test a fresh activity and list, and bind lays
 * the list out so every item has a view holder. tapAndShare checks the reader and share intents of
 * one card, and imageRequested reads back the address Picasso was asked to load. article and item
 * build the models in memory, so only the image requests name a server address.
 */
package com.news.stpl.newsappdemo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.news.stpl.newsappdemo2.Activity.Brief_News_Activity;
import com.news.stpl.newsappdemo2.Adapter.English.Gadget_Adapter;
import com.news.stpl.newsappdemo2.Adapter.English.Home_News_Adapter;
import com.news.stpl.newsappdemo2.Adapter.Hindi.Auto_H_Hindi_Adapter;
import com.news.stpl.newsappdemo2.Adapter.Hindi.Gadget_Hindi_Adapter;
import com.news.stpl.newsappdemo2.Adapter.Hindi.Home_Tech_Hindi_Adapter;
import com.news.stpl.newsappdemo2.Model.Country;
import com.news.stpl.newsappdemo2.Model.Gadget_Hindi_Model;
import com.news.stpl.newsappdemo2.Model.Gadget_Model;
import com.news.stpl.newsappdemo2.Model.Home_NewsModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** Jobs 8 to 11: the adapters that no screen uses yet, bound to a RecyclerView on items made here. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * Every model built here carries this address, so imageRequested can compare the URI Picasso
     * was asked for with it.
     */
    static final String IMAGE = "http://127.0.0.1:8080/images/a.png";
    Activity activity;
    RecyclerView recycler;

    @Before
    public void showList() {
        // The adapters get this plain Activity as their context, so the activities they start are
        // recorded by its shadow and read back in tapAndShare.
        activity = Robolectric.setupActivity(Activity.class);
        recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recycler);
    }

    /** Binds the adapter and returns the card of each item. */
    View[] bind(RecyclerView.Adapter<?> adapter) {
        recycler.setAdapter(adapter);
        // The exact 1080 by 20000 measure and layout give every card of these short lists a view
        // holder. A shorter height could leave later positions unlaid out, and
        // findViewHolderForAdapterPosition would then return null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);
        View[] cards = new View[adapter.getItemCount()];
        for (int i = 0; i < cards.length; i++) {
            // The array index equals the adapter position, because holders are fetched by position
            // after the layout above.
            cards[i] = recycler.findViewHolderForAdapterPosition(i).itemView;
        }
        return cards;
    }

    static String text(View card, int id) {
        // This throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** Taps the card and its share label; returns the url the reader was opened with. */
    String tapAndShare(View card, String title) {
        // The tap must be read before the share. getNextStartedActivity removes the intent it
        // returns, so the second call gets the share intent and not the reader intent again.
        card.findViewById(R.id.top_rltv).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Brief_News_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(title, open.getStringExtra("title"));
        card.findViewById(R.id.tv_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share must send exactly the url that the reader was opened with, as plain text.
        assertEquals(open.getStringExtra("url"), share.getStringExtra(Intent.EXTRA_TEXT));
        return open.getStringExtra("url");
    }

    /** The address Picasso was asked to load into the card's image. */
    String imageRequested(View card) {
        ImageView image = card.findViewById(R.id.image);
        assertNotNull(image.getDrawable());
        // Picasso.with returns the shared instance. Its non-public targetToAction map ties each
        // target view to its pending action, and that action's Request holds the URI. Reading the
        // URI this way checks the address without waiting for a download.
        Map<Object, Object> actions = ReflectionHelpers.getField(Picasso.with(activity), "targetToAction");
        return ReflectionHelpers.<Request>callInstanceMethod(actions.get(image), "getRequest").uri.toString();
    }

    static Home_NewsModel article(String author, String title) {
        Home_NewsModel article = new Home_NewsModel();
        article.setName("Market Times");
        article.setAuthor(author);
        article.setTitle(title);
        article.setDesc("Banks led the rally.");
        // The url ends in the title's length. For example, "Sensex closes high" has 18 characters,
        // so the url ends in /articles/18, as the first test expects.
        article.setUrl("http://127.0.0.1:8080/articles/" + title.length());
        article.setImg(IMAGE);
        article.setPublish("2026-12-17T11:00:00Z");
        return article;
    }

    /**
     * This is generic so one filler serves both Gadget_Model and Gadget_Hindi_Model and returns
     * the subclass the adapter's list needs. Its HTML description lets each test check that the
     * tags are removed, leaving "A fast phone".
     */
    static <T extends Gadget_Model> T item(T item, String pubDate, String link) {
        item.setTitle("Phone review");
        item.setPubDate(pubDate);
        item.setDescription("<p>A <b>fast</b> phone</p>");
        item.setLink(link);
        item.setImage(IMAGE);
        return item;
    }

    @Test
    public void homeNewsCardsHideTheAuthorNull() {
        View[] cards = bind(new Home_News_Adapter(activity, new ArrayList<>(Arrays.asList(
                article("null", "Sensex closes high"), article("Vikram Shah", "Rupee firms")))));
        assertEquals(View.GONE, cards[0].findViewById(R.id.tv_author).getVisibility());
        assertEquals("Vikram Shah", text(cards[1], R.id.tv_author));
        assertEquals(View.VISIBLE, cards[1].findViewById(R.id.tv_author).getVisibility());
        assertEquals("Market Times", text(cards[0], R.id.tv_chanel_name));
        assertEquals("Sensex closes high", text(cards[0], R.id.tv_title));
        assertEquals("Banks led the rally.", text(cards[0], R.id.tv_desc));
        assertEquals("2026-12-17T11:00:00Z", text(cards[0], R.id.tv_time));
        assertEquals(IMAGE, imageRequested(cards[0]));
        assertEquals("http://127.0.0.1:8080/articles/18", tapAndShare(cards[0], "Sensex closes high"));
    }

    @Test
    public void gadgetCardsCutTheRssDateAndStripHtml() {
        View card = bind(new Gadget_Adapter(activity, new ArrayList<>(Arrays.asList(
                item(new Gadget_Model(), "Tue, 17 Dec 2026 10:00:00 +0530", "http://127.0.0.1:8080/gadget"))))) [0];
        assertEquals("Phone review", text(card, R.id.tv_title));
        assertEquals("17 Dec 2026", text(card, R.id.tv_time));
        assertEquals("A fast phone", text(card, R.id.tv_desc));
        assertEquals(IMAGE, imageRequested(card));
        assertEquals("http://127.0.0.1:8080/gadget", tapAndShare(card, "Phone review"));
    }

    @Test
    public void hindiRowsShowTheirDateAndMakeTheLinkHttps() {
        String date = "2026-12-17T10:00:00+05:30";
        // Auto_H_Hindi_Adapter shows the ISO date unchanged. Gadget_Hindi_Adapter, below, keeps
        // only the part before the 'T'.
        View auto = bind(new Auto_H_Hindi_Adapter(activity, new ArrayList<>(Arrays.asList(
                item(new Gadget_Hindi_Model(), date, "//127.0.0.1/auto"))))) [0];
        assertEquals(date, text(auto, R.id.date));
        assertEquals("A fast phone", text(auto, R.id.desc));
        assertEquals(IMAGE, imageRequested(auto));
        // A link that starts with "//" is opened and shared with "https:" put in front of it.
        assertEquals("https://127.0.0.1/auto", tapAndShare(auto, "Phone review"));

        // setAdapter replaces the previous adapter on the same recycler, so bind returns only this
        // adapter's card.
        View gadget = bind(new Gadget_Hindi_Adapter(activity, new ArrayList<>(Arrays.asList(
                item(new Gadget_Hindi_Model(), date, "//127.0.0.1/gadget"))))) [0];
        assertEquals("2026-12-17", text(gadget, R.id.date));
        assertEquals("A fast phone", text(gadget, R.id.desc));
        assertEquals("https://127.0.0.1/gadget", tapAndShare(gadget, "Phone review"));
    }

    @Test
    public void hindiHomeRowsTakeTheImageFromTheDescription() {
        // Country has no image field, so Home_Tech_Hindi_Adapter must take the image from the img
        // tag's src in the description and show only the text after the tag.
        Country item = new Country();
        item.setTitle("Hindi headline");
        item.setDate("17 Dec 2026");
        item.setDesc("<img src=\"http://127.0.0.1:8080/images/h.jpg\">Rain in the hills");
        item.setLink("http://127.0.0.1:8080/hindi");
        View card = bind(new Home_Tech_Hindi_Adapter(activity, new ArrayList<>(Arrays.asList(item))))[0];
        assertEquals("Hindi headline", text(card, R.id.title));
        assertEquals("17 Dec 2026", text(card, R.id.date));
        assertEquals("Rain in the hills", text(card, R.id.desc));
        assertEquals("http://127.0.0.1:8080/images/h.jpg", imageRequested(card));
        assertEquals("http://127.0.0.1:8080/hindi", tapAndShare(card, "Hindi headline"));

        // A scheme-relative source is loaded over https; a description without an image keeps the
        // placeholder.
        item.setDesc("<img src=\"//127.0.0.1:8080/images/h.jpg\">Rain in the hills");
        // plain has no link set, so it is only bound and never tapped.
        Country plain = new Country();
        plain.setTitle("Hindi headline");
        plain.setDate("17 Dec 2026");
        plain.setDesc("Rain in the hills");
        // item is reused with its new scheme-relative src, so the first card's request must have
        // "https:" put in front.
        View[] cards = bind(new Home_Tech_Hindi_Adapter(activity, new ArrayList<>(Arrays.asList(item, plain))));
        assertEquals("https://127.0.0.1:8080/images/h.jpg", imageRequested(cards[0]));
        assertEquals("Rain in the hills", text(cards[1], R.id.desc));
        assertNotNull(((ImageView) cards[1].findViewById(R.id.image)).getDrawable());
    }
}
