/*
 * Keeps the chosen language in SharedPreferences. Before any save getSavedUser returns a model
 * whose flags are both "-1".
 */
package com.news.stpl.newsappdemo2.Utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.news.stpl.newsappdemo2.Model.Pref_Model;

/**
 * All members are static. Both methods use the same private preference file named by PREFS, so
 * renaming PREFS or a key loses any saved choice.
 */
public class AppPreferences {
    static final String PREFS = "user_detail";

    public static void SaveUserdetail(Context context, Pref_Model pref_model) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("english", pref_model.getEnglish())
                .putString("hindi", pref_model.getHindi())
                .apply();
    }

    public static Pref_Model getSavedUser(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Pref_Model pref_model = new Pref_Model();
        // "-1" marks a language that was never saved. StartTest relies on it when the splash
        // chooses between language choice and the main screen.
        pref_model.setEnglish(preferences.getString("english", "-1"));
        pref_model.setHindi(preferences.getString("hindi", "-1"));
        return pref_model;
    }
}
