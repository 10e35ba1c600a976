/*
 * Loads business headlines for India from the news API and lists them in a parallax RecyclerView.
 * onCreateView finds the views, reads the saved language flags (which are only logged), prepares a
 * spinning progress image and starts a Business_News task. A swipe refresh cancels that task,
 * swaps in a new arrayList and starts another. Each task shows the spinner and downloads the JSON
 * body on a worker thread. Back on the UI thread it keeps the articles that have an image,
 * shuffles them into arrayList and sets a fresh Business_News_Adapter over it.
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

import com.news.stpl.newsappdemo2.Adapter.English.Business_News_Adapter;
import com.news.stpl.newsappdemo2.Model.Home_NewsModel;
import com.news.stpl.newsappdemo2.Model.Pref_Model;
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

public class Business_Eng_Fragment extends Fragment {


    TextView textview;
    RotateAnimation rotateAnimation;
    ImageView img_progress;
    RecyclerView.Adapter adapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView.LayoutManager layoutManager;
    ParallaxRecyclerView recyclerView;
    ProgressDialog pDialog;

    /**
     * Articles collected by the running fetch. onPostExecute appends to whichever list this field
     * holds when it runs.
     */
    ArrayList<Home_NewsModel> arrayList;
    // The fetch under way, cancelled when a refresh starts a new one.
    AsyncTask<Void, Void, String> task;


    NodeList nodelist;

    /**
     * Scratch value for the article being parsed, read only inside onPostExecute's loop.
     */
    String image_url;
    Pref_Model pref_model;
    String lang_hindi;
    String lang_english;

    // Base address of the news API; the system property newsapi.url replaces it, as for a stand-in.
    String newsapi_url = System.getProperty("newsapi.url", "https://newsapi.org/v2/");
    String IPHONE_GADGET = "https://gadgets.ndtv.com/rss/apple/feeds";
    /**
     * Field initializers run in textual order, so newsapi_url is set before this concatenation. If
     * the line were moved above it, the string would start with "null".
     */
    String Business_URL = newsapi_url + "top-headlines?country=in&category=business&apiKey=YOUR_NEWSAPI_KEY";
    String Mobile = "https://gadgets.ndtv.com/rss/mobiles/feeds";
    @Override
    public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tech_eng, container, false);
        textview = (TextView) v.findViewById(R.id.text);
        recyclerView = (ParallaxRecyclerView) v.findViewById(R.id.recycler);
        img_progress = (ImageView) v.findViewById(R.id.img_progress);
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeToRefresh);
        // getSavedUser never returns null: before a language is saved both flags are "-1".
        pref_model = AppPreferences.getSavedUser(getActivity());
        lang_hindi = pref_model.getHindi();
        lang_english = pref_model.getEnglish();
        Log.d("frag_language_cvheck", "Hindi: " + lang_hindi + "English: " + lang_english);

        layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);

        // Turns the progress image a full circle about its own center every 2000 ms, repeating
        // until onPostExecute clears it.
        rotateAnimation = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setFillAfter(true);
        arrayList = new ArrayList<>();

        // onCreateView returns before the fetch ends; results arrive later through onPostExecute
        // on the UI thread.
        task = new Business_News().execute();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A new list and the earlier fetch cancelled keep refreshed results from being
                // appended to the old ones; the shown adapter keeps its list until a new one is
                // set.
                task.cancel(true);
                arrayList = new ArrayList<>();
                task = new Business_News().execute();
                // The swipe indicator is cleared at once; img_progress spins instead until the new
                // fetch ends.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        return v;
    }


    class Business_News extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            img_progress.startAnimation(rotateAnimation);
            img_progress.setVisibility(View.VISIBLE);
        }

        /**
         * Runs on a worker thread and reads the whole body line by line, appending "\n" after each
         * line. Any exception, including an HTTP error status raised by getInputStream, is logged
         * and yields null, which onPostExecute reports as no connection.
         */
        @Override
        protected String doInBackground(Void... urls) {
            String result = null;
            try {
                URL url = new URL(Business_URL);
                Log.d("viewcart", Business_URL);

                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                    StringBuilder sb = new StringBuilder();

                    String line = null;

                    while ((line = in.readLine()) != null) {
                        sb.append(line).append("\n");
                    }

                    in.close();
                    result = sb.toString();
                } finally {
                    // Runs whether reading succeeds or throws, so the connection is released
                    // either way.
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);
                return null;
            }
            return result;
        }

        /**
         * AsyncTask calls this on the UI thread only if the task was not cancelled. A fetch
         * cancelled by a refresh therefore neither adds to the new list nor sets an adapter.
         */
        @Override
        protected void onPostExecute(String response) {
            if (response == null) {
                // No toast once the fragment is detached, when getContext is null.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
                }
                Log.d("viewcart_responcesas", " " + response);
            } else {
                Log.d("viewcart_responce", "" + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // A body without "articles", such as an error reply, throws JSONException
                    // here. It is caught below, and the list stays as it was.
                    JSONArray jsonArray = jsonObject.getJSONArray("articles");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Any missing key in an article, such as "source", throws and ends the
                        // loop there; articles added before it remain.
                        JSONObject articles_json_object = jsonArray.getJSONObject(i);
                        JSONObject source_json_object = articles_json_object.getJSONObject("source");
                        Home_NewsModel homeNewsModel = new Home_NewsModel();
                        // org.json returns the text "null" for a JSON null, which is why that text
                        // is compared below.
                        image_url = articles_json_object.getString("urlToImage");
                        // Articles without an image are skipped
                        if (image_url.equals("null") || image_url.isEmpty()) {

                        } else {
                            homeNewsModel.setId(source_json_object.getString("id"));
                            homeNewsModel.setName(source_json_object.getString("name"));
                            String detail = source_json_object.getString("name");
                            Log.d("details", detail);
                            homeNewsModel.setAuthor(articles_json_object.getString("author"));
                            homeNewsModel.setTitle(articles_json_object.getString("title"));
                            homeNewsModel.setDesc(articles_json_object.getString("description"));
                            homeNewsModel.setUrl(articles_json_object.getString("url"));
                            homeNewsModel.setImg(articles_json_object.getString("urlToImage"));
                            homeNewsModel.setPublish(articles_json_object.getString("publishedAt"));
                            // status and totalResults belong to the whole response and are copied
                            // into every article kept.
                            homeNewsModel.setStatus(jsonObject.getString("status"));
                            homeNewsModel.setResult(jsonObject.getString("totalResults"));
                            arrayList.add(homeNewsModel);
                            // Shuffling after each add reorders the whole list every time; only
                            // the final random order reaches the screen.
                            Collections.shuffle(arrayList);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // Skipped once the fragment is detached. Otherwise a new adapter is set even after a
            // failed fetch, so a refresh with no connection shows the new, empty list.
            if (getActivity() != null) {

                img_progress.clearAnimation();
                img_progress.setVisibility(View.GONE);
                adapter = new Business_News_Adapter(getActivity(), arrayList);
                recyclerView.setAdapter(adapter);
            }
        }

    }
}
