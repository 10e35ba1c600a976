/*
 * Lets the user pick the reading language. Each button saves a Pref_Model whose English and Hindi
 * flags are the strings "1" and "0", or the reverse. It then opens MainActivity and finishes, so
 * Back does not return here. After a save the English flag is no longer "-1", so the splash screen
 * sends later starts straight to MainActivity.
 */
package com.news.stpl.newsappdemo2.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.news.stpl.newsappdemo2.Model.Pref_Model;
import com.news.stpl.newsappdemo2.R;
import com.news.stpl.newsappdemo2.Utility.AppPreferences;

public class Lang_Selection_Activity extends Activity {
    Button btn_english,btn_hindi;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang_selection);

        btn_hindi = (Button)findViewById(R.id.btn_hindi);
        btn_english = (Button)findViewById(R.id.btn_english);

        btn_hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pref_Model pref_model = new Pref_Model();
                pref_model.setEnglish("0");
                pref_model.setHindi("1");
                // Saved before navigating, so the choice is already stored when MainActivity
                // starts.
                AppPreferences.SaveUserdetail(Lang_Selection_Activity.this, pref_model);
                Intent intent = new Intent(Lang_Selection_Activity.this,MainActivity.class);
                startActivity(intent);
                // Removes this screen from the back stack so the choice is not offered again from
                // MainActivity.
                finish();

            }
        });

        btn_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pref_Model pref_model = new Pref_Model();
                pref_model.setEnglish("1");
                pref_model.setHindi("0");
                AppPreferences.SaveUserdetail(Lang_Selection_Activity.this, pref_model);
                Intent intent = new Intent(Lang_Selection_Activity.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }

}
