package com.example.user_lyanaa;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.example.user_lyanaa.Login.Activity_Amlak_Sabtshode_User;
import com.example.user_lyanaa.Regbuild.RegBuild;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import standin.AmlakServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a fresh server stand-in for each test, points Parametr.ip at it and clears the static
 * state the screens share; helpers wait for the app's Timer polls as the device would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected AmlakServer server;

    @Before
    public void startServer() throws Exception {
        server = AmlakServer.start(0);
        Parametr.ip = server.base();
        MainActivity.dataItems = "";
        Activity_Amlak_Sabtshode_User.dataItems = "";
        RegBuild.RegisterReply = "";
        Parametr.level = "";
        Parametr.name = "";
        Parametr.id = "";
        Parametr.username = "";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (Timers and tasks run on real threads). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(50);
        }
        fail("condition not met in time");
    }

    /** The next activity the app started, from the application (G.mContext) or from the activity. */
    protected static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent != null ? intent : shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the app to start its next activity and returns that intent. */
    protected static Intent awaitStarted(final Activity activity) throws Exception {
        final Intent[] found = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                found[0] = nextStarted(activity);
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Creates the activity an intent names, as the device would start it. */
    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Loads the lookup lists as SplashActivity does at start-up, then stops its hand-off thread. */
    protected static void loadLookups() throws Exception {
        Parametr.ItemMoamele = Parametr.ItemNoe = Parametr.ItemCity = Parametr.ItemSareresid = Parametr.ItemSahmieab = "";
        Parametr.ItemGarmayesh = Parametr.ItemSarmayesh = Parametr.ItemKabinet = Parametr.ItemNoeKaf = "";
        Parametr.ItemNoeJadeh = Parametr.ItemNama = Parametr.ItemJahatnoor = "";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !Parametr.ItemMoamele.equals("") && !Parametr.ItemNoe.equals("") && !Parametr.ItemCity.equals("")
                        && !Parametr.ItemSareresid.equals("") && !Parametr.ItemSahmieab.equals("")
                        && !Parametr.ItemGarmayesh.equals("") && !Parametr.ItemSarmayesh.equals("")
                        && !Parametr.ItemKabinet.equals("") && !Parametr.ItemNoeKaf.equals("")
                        && !Parametr.ItemNoeJadeh.equals("") && !Parametr.ItemNama.equals("")
                        && !Parametr.ItemJahatnoor.equals("");
            }
        });
        splash.splashTread.interrupt();
    }

    /** A page of the server stand-in, fetched directly (a POST when form is not null). */
    protected String http(String page, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(server.base() + page).openConnection();
        if (form != null) {
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
        }
        if (conn.getResponseCode() != 200) return null;
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
            return bytes.toString("UTF-8");
        }
    }
}
