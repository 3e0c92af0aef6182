/*
 * Login screen that sends the user name and password to the server and opens Main_User on success.
 * The request runs as a background task, while a timer polls the shared Parametr.level value on
 * the UI thread. It accepts "2" or "3" and gives up after five checks. The last user name that
 * logged in is kept in the MyPref2 preferences and filled in on the next visit. A sign-up button
 * shows a dialog of three call options that open the phone dialer.
 */
package com.example.user_lyanaa.Login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.user_lyanaa.AsyncTask.AsyncTask_Login;
import com.example.user_lyanaa.G;
import com.example.user_lyanaa.Parametr;
import com.example.user_lyanaa.R;

import java.util.Timer;
import java.util.TimerTask;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Login extends AppCompatActivity {

    ImageButton btnEnter;
    EditText EdtPass,EdtUser;
    AlertDialog.Builder builder;
    AlertDialog ad;
    SharedPreferences.Editor editor ;
    /**
     * Kept so onDestroy can stop a poll still running; stays null until a login with both fields
     * filled starts.
     */
    Timer loginTimer;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        btnEnter = (ImageButton) findViewById(R.id.BtnEnter) ;
        EdtPass = (EditText) findViewById(R.id.EdtPass) ;
        EdtUser = (EditText) findViewById(R.id.EdtUser) ;
        Button signup = (Button) findViewById(R.id.signup);

        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try
                {
                    // Each of the three rows opens the dialer with a fixed number filled in;
                    // ACTION_DIAL only prefills it and places no call.
                    View dialoglayout = getLayoutInflater().inflate(R.layout.custom_call, null);
                    LinearLayout call1 = (LinearLayout) dialoglayout.findViewById(R.id.Call1);
                    LinearLayout call2 = (LinearLayout) dialoglayout.findViewById(R.id.Call22);
                    LinearLayout call3 = (LinearLayout) dialoglayout.findViewById(R.id.Call3);
                    builder = new AlertDialog.Builder(Login.this);
                    builder.setView(dialoglayout);
                    final AlertDialog ad = builder.create();

                    ad.show();

                    call1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:09000000001"));
                            startActivity(intent);
                        }
                    });

                    call2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:03100000002"));
                            startActivity(intent);
                        }
                    });

                    call3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:03100000003"));
                            startActivity(intent);
                        }
                    });
                }
                catch (Exception ex){
                }
            }
        });

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref2", MODE_PRIVATE);
        // Kept as a field because the login timer later saves the user name through it.
        editor = prefs.edit();
        String uName = prefs.getString("user", "");
        // Only the user name is remembered; a password kept on the device before is dropped.
        editor.remove("pass").apply();

        if(! uName.trim().equals("")){
            EdtUser.setText(uName);
        }

        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled to block a second login while one is pending; every poll tick turns it
                // back on.
                btnEnter.setEnabled(false);
                final ProgressDialog dialog= new ProgressDialog(Login.this);
                dialog.setMessage("لطفا منتظر بمانید");
                dialog.show();
                // Not cancelable, so the wait dialog closes only on success, after five failed
                // checks, or at once if a field is empty.
                dialog.setCancelable(false);
                if(! EdtUser.getText().toString().equals("") && ! EdtPass.getText().toString().equals("")){
                    // A one-element array lets the anonymous timer task change the counter, since
                    // captured locals must be effectively final.
                    final int [] n = {0};
                    new AsyncTask_Login(Parametr.ip + "login_user.php",EdtUser.getText().toString(),EdtPass.getText().toString()).execute();
                    // Poll the login result; give up after five checks without a valid level.
                    final Timer timer=new Timer();
                    loginTimer = timer;
                    // First check after 2000 ms, then every 2500 ms, so the fifth check comes 2000
                    // + 4 × 2500 = 12000 ms after the request starts.
                    timer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    btnEnter.setEnabled(true);
                                // Only levels "3" and "2" count as success; any other value counts
                                // as a failed check.
                                if (Parametr.level.equals("3") || Parametr.level.equals("2")) {
                                        Intent intent = new Intent(G.mContext, Main_User.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // The name is saved only after a successful login, so a
                                        // failed attempt leaves the stored name unchanged.
                                        editor.putString("user", EdtUser.getText().toString());
                                        editor.apply();
                                        dialog.cancel();
                                        timer.cancel();
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        n[0]++;
                                        // On the fifth failed check the error toast appears, the
                                        // dialog and timer stop, and Parametr.Login is cleared.
                                        if (n[0] == 5) {
                                            Toast.makeText(G.mContext, "نام کاربری یا رمز عبور اشتباه می باشد", Toast.LENGTH_SHORT).show();
                                            dialog.cancel();
                                            timer.cancel();
                                            Parametr.Login="";
                                        }
                                    }
                                }
                            });
                        }
                    },2000,2500);
                }else{
                    // No request is sent when either field is empty; the wait dialog opened above
                    // is closed straight away.
                    dialog.cancel();
                    btnEnter.setEnabled(true);
                    Toast.makeText(G.mContext, "لطفا نام کاربری و رمز عبور را وارد کنید", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a pending tick from touching views or starting Main_User after the
        // activity is gone.
        if (loginTimer != null) loginTimer.cancel();
        super.onDestroy();
    }
}
