/*
 * Shows the splash layout for three seconds on a background thread, then routes by the saved
 * English flag. "-1" means no language has been chosen yet and opens Lang_Selection_Activity; any
 * other value opens MainActivity. finish() removes the splash from the back stack in both cases.
 */
package com.news.stpl.newsappdemo2.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.news.stpl.newsappdemo2.Model.Pref_Model;
import com.news.stpl.newsappdemo2.R;
import com.news.stpl.newsappdemo2.Utility.AppPreferences;

public class Splash_Page_Activity extends AppCompatActivity {
    String lang_hindi,lang_english;
    Pref_Model pref_model;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash__page_);

        pref_model = AppPreferences.getSavedUser(this);
        lang_hindi = pref_model.getHindi();
        // Both flags are read on the main thread before the timer starts, so the thread only
        // compares stored values.
        lang_english = pref_model.getEnglish();
        Thread background = new Thread() {
            @Override
            public void run() {
                try {
                    // Waits 3000 ms. An interruption, or any other exception in this block, is
                    // caught silently and no next screen is opened.
                    sleep(3000);
                    if (lang_english.equals("-1")){
                        Intent i = new Intent(getBaseContext(),Lang_Selection_Activity.class);
                        startActivity(i);
                        finish();
                    }
                    else {
                        Intent i = new Intent(getBaseContext(), MainActivity.class);
                        startActivity(i);
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        };

        background.start();

    }
}
