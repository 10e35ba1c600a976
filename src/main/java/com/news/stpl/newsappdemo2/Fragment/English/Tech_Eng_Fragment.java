/*
 * Fetches three technology headline feeds from a news API one after another and shows the articles
 * that have an image in a parallax list. onCreateView sets up the views and the spinning progress
 * image, then starts the first task. Each task's onPostExecute parses its JSON into the shared
 * arrayList and then starts the next task, so the order is recode, then techradar, then Indian
 * technology headlines. Only the last task hides the progress image, builds the adapter and
 * shuffles the list. The field task holds the step started most recently, so a swipe refresh can
 * cancel it and start the chain again.
 */
package com.news.stpl.newsappdemo2.Fragment.English;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.news.stpl.newsappdemo2.Adapter.English.Tech_EngNews_Adapter;
import com.news.stpl.newsappdemo2.Model.Pref_Model;
import com.news.stpl.newsappdemo2.Model.Tech_Eng_NewsModel;
import com.news.stpl.newsappdemo2.R;
import com.news.stpl.newsappdemo2.Utility.AppPreferences;
import com.southernbox.parallaxrecyclerview.ParallaxRecyclerView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.NodeList;

/**
 * Screen for the English technology news tab. Its state is shared by the three inner task classes,
 * which read the URL fields and the view fields and append to arrayList from the main thread in
 * onPostExecute.
 */
public class Tech_Eng_Fragment extends Fragment {
    TextView textview;
    ParallaxRecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;
    ArrayList<Tech_Eng_NewsModel> arrayList;
    // The feed task under way, cancelled when a refresh starts the chain over.
    AsyncTask<Void, Void, String> task;
    NodeList nodelist;
    /**
     * Set to the current article's urlToImage while a feed is parsed, so after parsing it holds
     * the value from the last article examined.
     */
    String image_url;

    // Base address of the news API; the system property newsapi.url replaces it, as for a stand-in.
    String newsapi_url = System.getProperty("newsapi.url", "https://newsapi.org/v2/");

    /**
     * Second feed in the chain: top headlines from the techradar source, built on newsapi_url when
     * the fragment is created.
     */
    String Tech_News = newsapi_url + "top-headlines?" +
            "sources=techradar&" +
            "apiKey=YOUR_NEWSAPI_KEY";


    /**
     * Third and last feed: Indian headlines in the technology category, selected by the country
     * and category query parameters, not by a source.
     */
    String Tech_News_India = newsapi_url + "top-headlines?" +
            "country=in&" +
            "category=technology&" +
            "apiKey=YOUR_NEWSAPI_KEY";

    /**
     * First feed in the chain: top headlines from the recode source.
     */
    String Tech_news_recall = newsapi_url + "top-headlines?" +
            "sources=recode&" +
            "apiKey=YOUR_NEWSAPI_KEY";

    /**
     * Spinner image, shown and rotated by every task's onPreExecute and hidden only by the last
     * task once the fragment is still attached.
     */
    ImageView img_progress;
    RotateAnimation rotateAnimation;
    ProgressDialog pDialog;
    String lang_hindi, lang_english;
    Pref_Model pref_model;
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tech_eng, container, false);
        textview = (TextView) v.findViewById(R.id.text);
        recyclerView = (ParallaxRecyclerView) v.findViewById(R.id.recycler);
        img_progress = (ImageView) v.findViewById(R.id.img_progress);
        mSwipeRefreshLayout=(SwipeRefreshLayout)v.findViewById(R.id.swipeToRefresh);

        // The language flags are read from saved preferences and logged here. Nothing else in this
        // fragment reads them, so they do not change which feeds load.
        pref_model = AppPreferences.getSavedUser(getActivity());
        lang_hindi=pref_model.getHindi();
        lang_english=pref_model.getEnglish();
        Log.d("frag_language_cvheck","Hindi: "+lang_hindi+"English: "+lang_english);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Full turn around the image's own centre (0.5 of its width and height), linear so the
        // speed stays even, one turn per 2000 ms, repeated until clearAnimation is called.
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setFillAfter(true);
        // Every task appends to this list. It must exist before the first onPostExecute runs.
        arrayList = new ArrayList<Tech_Eng_NewsModel>();
        // Loads recode, then techradar, then Indian tech headlines in sequence.
        task = new technology_Recall_News().execute();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over with a new list and reruns the full three-step chain. An
                // earlier run that is still going is cancelled, so it adds nothing to the new list.
                task.cancel(true);
                arrayList = new ArrayList<Tech_Eng_NewsModel>();
                task = new technology_Recall_News().execute();
                // The swipe gesture's own indicator is turned off at once, and img_progress shows
                // the loading state instead. AsyncTask.cancel keeps a cancelled task's
                // onPostExecute from running, so the cancelled step never starts its successor,
                // and only the new chain adds to the new list.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });


        return v;
    }

    /**
     * First step. It downloads the recode feed, adds its articles with images to arrayList, and
     * always starts technology_News afterwards, even if the download or parsing failed.
     */
    class technology_Recall_News extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            // Starting the animation again on each step keeps the image spinning through the whole
            // chain. The three steps run one after another, because each one is only started from
            // the previous step's onPostExecute.
            img_progress.startAnimation(rotateAnimation);
            img_progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... urls) {
            // Runs off the main thread and returns the whole response body, or null on any
            // failure. Null is the only failure signal that onPostExecute checks.
            String response = null;
            try {
                URL url = new URL(Tech_news_recall);
                Log.d("viewcart", url.getHost() + url.getPath());
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                try {
                    // HttpURLConnection.getInputStream throws for an error status such as 401 or
                    // 404. An invalid key or a bad request therefore ends in the catch below and
                    // yields null, the same as a network failure.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                    StringBuilder stringBuilder = new StringBuilder();
                    String line;

                    // readLine strips line endings, so a newline is added back after each line.
                    // JSON parsing is unaffected either way.
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line).append("\n");
                    }
                    bufferedReader.close();
                    response = stringBuilder.toString();
                } finally {
                    // Runs whether reading succeeded or threw, so the connection is released
                    // before any exception reaches the outer catch.
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);
                // Discards any partial result so that onPostExecute sees only a complete body or
                // null.
                response = null;
            }

            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            // A null response means the request failed. The toast reports it as a connection
            // problem whatever the actual cause was, unless the fragment is detached by now.
            if (response == null) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
                }
                Log.d("viewcart_responcesas", " " + response);

            } else {
                Log.d("viewcart_responce", "" + response);
                try {
                    // A body that is not a JSON object, or that has no articles array, throws
                    // JSONException here. No article from this feed is added, but the chain still
                    // continues.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("articles");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject articles_json_object = jsonArray.getJSONObject(i);
                        // Any article missing the source object, or any kept article missing one
                        // of the keys read below, throws and ends the loop. Articles added before
                        // it stay in the list, and the rest of this feed is dropped.
                        JSONObject source_json_object = articles_json_object.getJSONObject("source");

                        Tech_Eng_NewsModel tech_eng_newsModel = new Tech_Eng_NewsModel();
                        image_url = articles_json_object.getString("urlToImage");

                        // On Android, org.json's getString turns a JSON null into the text "null".
                        // Articles with no image, "null" or empty, are therefore skipped entirely,
                        // not kept with a blank picture.
                        if (!image_url.equals("null") && !image_url.isEmpty()) {
                            tech_eng_newsModel.setId(source_json_object.getString("id"));
                            tech_eng_newsModel.setName(source_json_object.getString("name"));
                            String detail = source_json_object.getString("name");
                            Log.d("details", detail);
                            tech_eng_newsModel.setAuthor(articles_json_object.getString("author"));
                            tech_eng_newsModel.setTitle(articles_json_object.getString("title"));
                            tech_eng_newsModel.setDesc(articles_json_object.getString("description"));
                            tech_eng_newsModel.setUrl(articles_json_object.getString("url"));
                            tech_eng_newsModel.setImg(articles_json_object.getString("urlToImage"));
                            tech_eng_newsModel.setPublish(articles_json_object.getString("publishedAt"));

                            // The envelope's status and totalResults are copied into every model,
                            // so all articles from one feed carry the same two values.
                            // totalResults counts the API's results, not the number kept here.
                            tech_eng_newsModel.setStatus(jsonObject.getString("status"));
                            tech_eng_newsModel.setResult(jsonObject.getString("totalResults"));

                            // Example: if this feed returns 10 articles and 3 have a null or empty
                            // image, 7 models are added. The next steps append to these, so
                            // nothing is replaced.
                            arrayList.add(tech_eng_newsModel);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Starts the next step once parsing is done, including when the response was null.
            task = new technology_News().execute();
        }
    }

    /**
     * Second step, identical in form to the first but reading Tech_News. It hands over to
     * technology_News_India when it finishes.
     */
    class technology_News extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            img_progress.startAnimation(rotateAnimation);
            img_progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... urls) {
            String response = null;
            try {
                URL url = new URL(Tech_News);
                Log.d("viewcart", url.getHost() + url.getPath());
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                try {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                    StringBuilder stringBuilder = new StringBuilder();
                    String line;

                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line).append("\n");
                    }
                    bufferedReader.close();
                    response = stringBuilder.toString();
                } finally {
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);
                response = null;
            }

            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            // As in the first step, a failed request shows the toast only while the fragment has a
            // context, then still lets the chain continue.
            if (response == null) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
                }
                Log.d("viewcart_responcesas", " " + response);

            } else {
                Log.d("viewcart_responce", "" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("articles");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject articles_json_object = jsonArray.getJSONObject(i);
                        JSONObject source_json_object = articles_json_object.getJSONObject("source");

                        Tech_Eng_NewsModel tech_eng_newsModel = new Tech_Eng_NewsModel();

                        // The field is reused across steps, so after this step it holds
                        // techradar's last image value.
                        image_url = articles_json_object.getString("urlToImage");

                        if (!image_url.equals("null") && !image_url.isEmpty()) {
                            tech_eng_newsModel.setId(source_json_object.getString("id"));
                            tech_eng_newsModel.setName(source_json_object.getString("name"));
                            String detail = source_json_object.getString("name");
                            Log.d("details", detail);
                            tech_eng_newsModel.setAuthor(articles_json_object.getString("author"));
                            tech_eng_newsModel.setTitle(articles_json_object.getString("title"));
                            tech_eng_newsModel.setDesc(articles_json_object.getString("description"));
                            tech_eng_newsModel.setUrl(articles_json_object.getString("url"));
                            tech_eng_newsModel.setImg(articles_json_object.getString("urlToImage"));
                            tech_eng_newsModel.setPublish(articles_json_object.getString("publishedAt"));

                            tech_eng_newsModel.setStatus(jsonObject.getString("status"));
                            tech_eng_newsModel.setResult(jsonObject.getString("totalResults"));

                            // The list now holds recode's kept articles first, followed by
                            // techradar's.
                            arrayList.add(tech_eng_newsModel);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Hands over to the final step, which is the only one that displays the list.
            task = new technology_News_India().execute();
        }
    }

    /**
     * Final step. It downloads the Indian technology headlines, appends them, and then shows the
     * combined list of all three feeds.
     */
    class technology_News_India extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            img_progress.startAnimation(rotateAnimation);
            img_progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... urls) {
            String response = null;
            try {
                // Uses country and category filters rather than a source, so the id read below may
                // be the text "null" for sources without an id, and it is stored as that text.
                URL url = new URL(Tech_News_India);
                Log.d("viewcart", url.getHost() + url.getPath());
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                try {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                    StringBuilder stringBuilder = new StringBuilder();
                    String line;

                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line).append("\n");
                    }
                    bufferedReader.close();
                    response = stringBuilder.toString();
                } finally {
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);
                response = null;
            }

            return response;
        }

        @Override
        protected void onPostExecute(String response) {

            if (response == null) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
                }
                Log.d("viewcart_responcesas", " " + response);

            } else {
                Log.d("india_responce", "" + response);
                try {
                    // A parse failure here still falls through to the display block below, so the
                    // articles gathered by the earlier steps are shown anyway.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("articles");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject articles_json_object = jsonArray.getJSONObject(i);
                        JSONObject source_json_object = articles_json_object.getJSONObject("source");

                        Tech_Eng_NewsModel tech_eng_newsModel = new Tech_Eng_NewsModel();
                        image_url = articles_json_object.getString("urlToImage");

                        if (!image_url.equals("null") && !image_url.isEmpty()) {
                            tech_eng_newsModel.setId(source_json_object.getString("id"));
                            tech_eng_newsModel.setName(source_json_object.getString("name"));
                            String detail = source_json_object.getString("name");
                            Log.d("indias_details", detail);
                            tech_eng_newsModel.setAuthor(articles_json_object.getString("author"));
                            tech_eng_newsModel.setTitle(articles_json_object.getString("title"));
                            tech_eng_newsModel.setDesc(articles_json_object.getString("description"));
                            tech_eng_newsModel.setUrl(articles_json_object.getString("url"));
                            tech_eng_newsModel.setImg(articles_json_object.getString("urlToImage"));
                            tech_eng_newsModel.setPublish(articles_json_object.getString("publishedAt"));

                            tech_eng_newsModel.setStatus(jsonObject.getString("status"));
                            tech_eng_newsModel.setResult(jsonObject.getString("totalResults"));

                            arrayList.add(tech_eng_newsModel);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Only the last task in the chain touches the list view, so this guard is the one
            // place that checks whether the fragment is still attached before an adapter is
            // built.
            if (getActivity() != null) {

                // Stops the endless rotation started in onPreExecute. Hiding the view alone would
                // not clear its animation.
                img_progress.clearAnimation();
                img_progress.setVisibility(View.GONE);

                // The adapter receives arrayList itself. Example: with 7, 9 and 12 kept articles
                // from the three feeds, it is handed a list of 28, and an empty list if every step
                // failed.
                adapter = new Tech_EngNews_Adapter(getContext(), arrayList);
                recyclerView.setAdapter(adapter);
                // The shuffle mixes the three feeds into one random order on every load. It
                // reorders the same list object the adapter was just given, after setAdapter.
                Collections.shuffle(arrayList);
            }
        }
    }
}
