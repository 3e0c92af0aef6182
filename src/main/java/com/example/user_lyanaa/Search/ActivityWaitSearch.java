/*
 * Shows a wait dialog while AsyncTask_GetItems runs on Parametr.ip + "get_all_parametr_amlak.php",
 * and opens MainActivity once MainActivity.dataItems holds text. onCreate clears that shared
 * static, starts the task, then checks it once a second from a Timer. The first tick that finds it
 * non-empty starts MainActivity, cancels the dialog, stops the timer and finishes this screen.
 */
package com.example.user_lyanaa.Search;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.user_lyanaa.AsyncTask.AsyncTask_GetItems;
import com.example.user_lyanaa.G;
import com.example.user_lyanaa.MainActivity;
import com.example.user_lyanaa.Parametr;
import com.example.user_lyanaa.R;

import java.util.Timer;
import java.util.TimerTask;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Wait screen between the splash and the listings: downloads all listings into
 * MainActivity.dataItems, then opens MainActivity.
 */
public class ActivityWaitSearch extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_amlak_sabt_shode);

        // Emptying the shared field first makes the poll wait for this start's reply, not a value
        // left from an earlier visit; an empty string is what the poll reads as not yet loaded.
        MainActivity.dataItems = "";
        new AsyncTask_GetItems(Parametr.ip + "get_all_parametr_amlak.php").execute();
        final ProgressDialog dialog = new ProgressDialog(ActivityWaitSearch.this);
        dialog.setMessage("لطفا منتظر بمانید");
        dialog.show();

        // Poll until the background task has filled dataItems, then open the listings.
        final Timer timer = new Timer();
        // The tick runs on the Timer's own thread, so each one posts its check to the main thread,
        // where the dialog, startActivity and finish must run. The first tick comes after 1 ms,
        // then one every 1000 ms; while dataItems stays empty the ticks and the dialog go on.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ticks already queued behind the one that finished this screen do nothing.
                        if (isFinishing()) return;
                        if (!MainActivity.dataItems.equals("")) {
                            startActivity(new Intent(G.mContext, MainActivity.class));
                            dialog.cancel();
                            timer.cancel();
                            finish();
                        }
                    }
                });
            }
        }, 1, 1000);
    }
}
