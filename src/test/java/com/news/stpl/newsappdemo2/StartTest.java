/*
 * Robolectric tests of the start flow. The splash opens Lang_Selection_Activity while no language
 * is saved and MainActivity once AppPreferences holds one, and each language button saves its two
 * flags and opens MainActivity. nextActivity lets looper time pass for up to 5 s until the screen
 * finishes and has started another, then returns that activity's class name.
 */
package com.news.stpl.newsappdemo2;

import static com.news.stpl.newsappdemo2.AppLauncher.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.news.stpl.newsappdemo2.Activity.Lang_Selection_Activity;
import com.news.stpl.newsappdemo2.Activity.MainActivity;
import com.news.stpl.newsappdemo2.Activity.Splash_Page_Activity;
import com.news.stpl.newsappdemo2.Model.Pref_Model;
import com.news.stpl.newsappdemo2.Utility.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1 and 2: the splash and the language choice. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static String nextActivity(final Activity activity) throws Exception {
        // Waiting for both conditions makes a screen that starts the next one but stays open fail
        // the test.
        assertTrue(waitUntil(5000, () -> activity.isFinishing() && shadowOf(activity).peekNextStartedActivity() != null));
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensLanguageChoiceOnFirstStartAndMainOnceSaved() throws Exception {
        // Robolectric gives each test fresh shared preferences, so this first splash sees both
        // flags as "-1".
        assertEquals(Lang_Selection_Activity.class.getName(), nextActivity(Robolectric.setupActivity(Splash_Page_Activity.class)));

        Pref_Model hindi = new Pref_Model();
        hindi.setEnglish("0");
        hindi.setHindi("1");
        // Saving Hindi-only flags is enough for the second splash to open MainActivity.
        AppPreferences.SaveUserdetail(RuntimeEnvironment.getApplication(), hindi);
        assertEquals(MainActivity.class.getName(), nextActivity(Robolectric.setupActivity(Splash_Page_Activity.class)));
    }

    @Test
    public void eachLanguageButtonSavesItsFlagsAndOpensMain() throws Exception {
        // Each case holds the button's view id name, then the expected english flag and the
        // expected hindi flag.
        String[][] cases = {{"btn_english", "1", "0"}, {"btn_hindi", "0", "1"}};
        for (String[] c : cases) {
            Lang_Selection_Activity activity = Robolectric.setupActivity(Lang_Selection_Activity.class);
            // The button is found by its resource name at runtime through getIdentifier.
            activity.findViewById(activity.getResources().getIdentifier(c[0], "id", activity.getPackageName())).performClick();
            assertEquals(MainActivity.class.getName(), nextActivity(activity));
            // Both cases write to the same preference file, so the second case's save overwrites
            // the first and each check reads its own button's flags.
            Pref_Model saved = AppPreferences.getSavedUser(activity);
            assertEquals(c[1], saved.getEnglish());
            assertEquals(c[2], saved.getHindi());
        }
    }
}
