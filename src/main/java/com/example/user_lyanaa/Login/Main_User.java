/*
 * Home menu shown after login, with two tiles. RegisterItem opens the RegBuild screen, and
 * ImgSearch opens Activity_wait_amlak_sabt_shode, which fetches this user's registered properties
 * before listing them. Both intents are built with G.mContext.
 */
package com.example.user_lyanaa.Login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.example.user_lyanaa.G;
import com.example.user_lyanaa.R;
import com.example.user_lyanaa.Regbuild.RegBuild;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Main_User extends AppCompatActivity {

    LinearLayout RegisterItem,ImgSearch;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The Calligraphy wrapper applies its fonts to this screen's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main__user);

        RegisterItem = (LinearLayout) findViewById(R.id.RegisterItem);
        ImgSearch = (LinearLayout) findViewById(R.id.ImgSearch);

        RegisterItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(G.mContext,RegBuild.class));
            }
        });

        ImgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the waiting screen rather than the list itself, because the list reads
                // data that the waiting screen fetches first.
                startActivity(new Intent(G.mContext,Activity_wait_amlak_sabt_shode.class));
            }
        });
    }
}
