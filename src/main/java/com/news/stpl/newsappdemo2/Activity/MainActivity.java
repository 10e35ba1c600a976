/*
 * The main screen: Technology and Business news as two pages of a ViewPager, switched by swiping
 * or by tapping their titles in the tab strip.
 */
package com.news.stpl.newsappdemo2.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.news.stpl.newsappdemo2.Fragment.English.Business_Eng_Fragment;
import com.news.stpl.newsappdemo2.Fragment.English.Tech_Eng_Fragment;
import com.news.stpl.newsappdemo2.R;

/**
 * The ViewPager in activity_main gets an adapter built here. Position 0 gives the technology
 * fragment, and every other position gives the business fragment.
 */
public class MainActivity extends AppCompatActivity {
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        viewPager = (ViewPager) findViewById(R.id.pager);
        // FragmentPagerAdapter calls getItem only for positions whose fragment is not already in
        // the support FragmentManager. So each page's fragment is normally built once, not on
        // every swipe.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new Tech_Eng_Fragment() : new Business_Eng_Fragment();
            }

            @Override
            public int getCount() {
                // A count of 2 keeps positions at 0 and 1, so getItem and getPageTitle only ever
                // see those two values.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The titles come from string resources. NewsTest expects "Technology" and
                // "Business" for positions 0 and 1.
                return getString(position == 0 ? R.string.technology : R.string.business);
            }
        });
    }
}
