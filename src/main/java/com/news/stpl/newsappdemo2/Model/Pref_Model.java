/*
 * The saved reading language: the English and Hindi flags as the strings "1" and "0", or "-1"
 * while no language has been chosen.
 */
package com.news.stpl.newsappdemo2.Model;

public class Pref_Model {
    String english, hindi;

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getHindi() {
        return hindi;
    }

    public void setHindi(String hindi) {
        this.hindi = hindi;
    }
}
