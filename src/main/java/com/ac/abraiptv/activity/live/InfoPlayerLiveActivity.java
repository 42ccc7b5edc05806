/*
 * Shows a channel's number, name and category, read from the launching intent's extras, then
 * closes itself three seconds later.
 */
package com.ac.abraiptv.activity.live;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ac.abraiptv.R;

public class InfoPlayerLiveActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before the screen finishes itself.
     */
    private static int SPLASH_TIME_OUT = 3000;

    TextView txtNumber, txtNomChannelLive, txtNomCategoryLive;
    String number = "", name = "", category = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_player_live);
        txtNumber = findViewById(R.id.txtNumber);
        txtNomChannelLive = findViewById(R.id.txtNomChannelLive);
        txtNomCategoryLive = findViewById(R.id.txtNomCategoryLive);
        // An absent extra gives null, which setText then shows as empty text.
        number = getIntent().getStringExtra("number");
        name = getIntent().getStringExtra("name");
        category = getIntent().getStringExtra("category");
        txtNumber.setText(number);
        txtNomChannelLive.setText(name);
        txtNomCategoryLive.setText(category);
        // The Handler is created on the main thread in onCreate, so finish runs on that thread
        // once the delay has passed.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                finish();
            }
        }, SPLASH_TIME_OUT);
    }
}
