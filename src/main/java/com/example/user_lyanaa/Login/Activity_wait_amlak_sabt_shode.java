/*
 * Shows a wait dialog while the signed-in user's registered properties are fetched, then opens
 * Activity_Amlak_Sabtshode_User. It reads idregister from the MyPref3 preferences, clears the
 * shared dataItems string and starts the fetch task. It then polls that string every three seconds
 * on the UI thread. The first non-empty value triggers the switch and closes this screen.
 */
package com.example.user_lyanaa.Login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.user_lyanaa.AsyncTask.AsyncTask_Get_SabtshodehayeMoshtari;
import com.example.user_lyanaa.G;
import com.example.user_lyanaa.Parametr;
import com.example.user_lyanaa.R;

import java.util.Timer;
import java.util.TimerTask;

public class Activity_wait_amlak_sabt_shode extends AppCompatActivity {
    ProgressDialog dialog;
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_amlak_sabt_shode);

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref3", MODE_PRIVATE);
        String idregister = prefs.getString("idregister","");

        // Clearing first stops a value left from an earlier visit from passing the first poll
        // check and opening a stale list.
        Activity_Amlak_Sabtshode_User.dataItems = "";
        new AsyncTask_Get_SabtshodehayeMoshtari(Parametr.ip + "get_amlak_sabt_shode_moshtari.php",idregister).execute();
        dialog= new ProgressDialog(Activity_wait_amlak_sabt_shode.this);
        dialog.setMessage("لطفا منتظر بمانید");
        dialog.show();

        // Poll until the background task has filled dataItems, then open the list.
        timer=new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!Activity_Amlak_Sabtshode_User.dataItems.equals("")) {
                            startActivity(new Intent(G.mContext, Activity_Amlak_Sabtshode_User.class));
                            dialog.cancel();
                            timer.cancel();
                            finish();
                        }
                    }
                });
            }
        },1,3000);
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer keeps it from starting the list activity after this screen is gone,
        // e.g. when the user backs out before data arrives.
        timer.cancel();
        dialog.dismiss();
        super.onDestroy();
    }
}
