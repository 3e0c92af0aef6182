/*
 * Shows a launch screen that starts twelve background requests and plays entry animations. After a
 * fixed six-second wait it opens the search screen and closes itself. Each request URL is
 * Parametr.ip plus a script name. Navigation does not wait for any request to finish. If the
 * activity is destroyed during the wait, the timer thread is interrupted and opens nothing.
 */
package com.example.user_lyanaa;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.user_lyanaa.AsyncTask.AsyncTask_City;
import com.example.user_lyanaa.AsyncTask.AsyncTask_Garmayesh;
import com.example.user_lyanaa.AsyncTask.AsyncTask_JahatNoor;
import com.example.user_lyanaa.AsyncTask.AsyncTask_Kabinet;
import com.example.user_lyanaa.AsyncTask.AsyncTask_Moamele;
import com.example.user_lyanaa.AsyncTask.AsyncTask_Nama;
import com.example.user_lyanaa.AsyncTask.AsyncTask_Noe;
import com.example.user_lyanaa.AsyncTask.AsyncTask_NoeJadeh;
import com.example.user_lyanaa.AsyncTask.AsyncTask_NoeKaf;
import com.example.user_lyanaa.AsyncTask.AsyncTask_SahmieAb;
import com.example.user_lyanaa.AsyncTask.AsyncTask_Sarmayesh;
import com.example.user_lyanaa.AsyncTask.AsyncTask_Sarresid;
import com.example.user_lyanaa.Search.ActivityWaitSearch;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SplashActivity extends AppCompatActivity {

	/**
	 * Kept as a field so onDestroy can interrupt the same thread that StartAnimations started.
	 */
	Thread splashTread;

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A 32-bit window format is set once the window exists, for smoother gradients and
		// animated images than the default format.
		getWindow().setFormat(PixelFormat.RGBA_8888);
	}


	@Override
	protected void attachBaseContext(Context newBase) {
		// Wrapping the base context lets the Calligraphy library apply its fonts to every view
		// inflated by this activity.
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);


		setContentView(R.layout.activity_splash);




		// Each request starts as soon as it is created, and this method returns without waiting
		// for any of them.
		new AsyncTask_Moamele(Parametr.ip+"combo_moamele.php").execute();
		new AsyncTask_City(Parametr.ip+"combo_city.php").execute();
		new AsyncTask_JahatNoor(Parametr.ip+"combo_jahatnoor.php").execute();
		new AsyncTask_Noe(Parametr.ip+"combo_noe.php").execute();
		new AsyncTask_Garmayesh(Parametr.ip+"combo_garmayesh.php").execute();
		new AsyncTask_Sarmayesh(Parametr.ip+"combo_sarmayesh.php").execute();
		new AsyncTask_Kabinet(Parametr.ip+"combo_kabinet.php").execute();
		new AsyncTask_NoeJadeh(Parametr.ip+"combo_noejadeh.php").execute();
		new AsyncTask_Nama(Parametr.ip+"combo_nama.php").execute();
		new AsyncTask_NoeKaf(Parametr.ip+"combo_noekaf.php").execute();
		new AsyncTask_SahmieAb(Parametr.ip+"combo_sahmieab.php").execute();
		new AsyncTask_Sarresid(Parametr.ip+"sarresid.php").execute();

		StartAnimations();

	}

	private void StartAnimations() {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.zoom);
		anim.reset();
		ScrollView background = (ScrollView) findViewById(R.id.Background);
		TextView NameApp = (TextView) findViewById(R.id.NameApp);
		TextView NameApp2 = (TextView) findViewById(R.id.NameApp2);
		TextView NameApp3 = (TextView) findViewById(R.id.NameApp3);
		ImageView logo = (ImageView) findViewById(R.id.Logo);
		background.clearAnimation();
		background.startAnimation(anim);

		anim = AnimationUtils.loadAnimation(this, R.anim.grow);
		anim.reset();

		// One Animation instance is shared by all three text views, so they slide in together.
		anim = AnimationUtils.loadAnimation(this, R.anim.pushright);
		anim.reset();
		NameApp.clearAnimation();
		NameApp.startAnimation(anim);
		NameApp2.clearAnimation();
		NameApp2.startAnimation(anim);
		NameApp3.clearAnimation();
		NameApp3.startAnimation(anim);

		anim = AnimationUtils.loadAnimation(this, R.anim.down);
		anim.reset();

		anim = AnimationUtils.loadAnimation(this, R.anim.shrink);
		anim.reset();
		logo.clearAnimation();
		logo.startAnimation(anim);

		// The loop sleeps in 100 ms steps until waited reaches 6000: sixty steps, about six
		// seconds. An interrupt during any step jumps to the catch block.
		splashTread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// Splash screen pause time
					while (waited < 6000) {
						sleep(100);
						waited += 100;

					}
					// startActivity is called from this background thread, not the UI thread.
					Intent intent = new Intent(G.mContext,
							ActivityWaitSearch.class);
					startActivity(intent);


					// Finishing the splash removes it from the back stack, so pressing Back on the
					// search screen does not return here.
					SplashActivity.this.finish();

				} catch (InterruptedException e) {

					// do nothing
				}
			}
		};
		splashTread.start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Back (or the system) closed the splash during the wait: the interrupt ends the sleep, and
		// the thread then opens nothing.
		splashTread.interrupt();
	}
}
