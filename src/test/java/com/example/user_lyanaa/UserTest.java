/*
 * Robolectric tests of the user side: Login, the contact dialog, Main_User and the list of the
 * user's own listings with deleting. logIn and openMyListings chain screens: each catches the
 * intent the current screen starts and launches it as the next activity. To hold up the server's
 * replies, a test synchronizes on the server object, which lets it check what the wait screen does
 * while its fetch is still pending. Results are checked in shared preferences ("MyPref2" for the
 * saved user name, "MyPref3" for the register id), in Parametr.level, in toasts and on the server.
 */
package com.example.user_lyanaa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.user_lyanaa.Login.Activity_Amlak_Sabtshode_User;
import com.example.user_lyanaa.Login.Activity_wait_amlak_sabt_shode;
import com.example.user_lyanaa.Login.Login;
import com.example.user_lyanaa.Login.Main_User;
import com.example.user_lyanaa.Regbuild.RegBuild;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, contact, the user's home, my listings and deleting one; the login rules. */
public class UserTest extends AppTestBase {

    /**
     * The toast Login shows when the user is refused.
     */
    static final String REFUSED = "نام کاربری یا رمز عبور اشتباه می باشد";

    /**
     * Fills both fields and presses enter without idling, and returns the screen so the call can
     * be chained.
     */
    static Login typeAndEnter(Login login, String user, String pass) {
        ((EditText) login.findViewById(R.id.EdtUser)).setText(user);
        ((EditText) login.findViewById(R.id.EdtPass)).setText(pass);
        login.findViewById(R.id.BtnEnter).performClick();
        return login;
    }

    /** Logs in on the Login screen and opens the Main_User screen it starts. */
    Main_User logIn(String user, String pass) throws Exception {
        // The screen Login starts must be Main_User; launching that intent carries over whatever
        // it holds.
        Intent intent = awaitStarted(typeAndEnter(launch(Login.class, null), user, pass));
        assertEquals(Main_User.class.getName(), intent.getComponent().getClassName());
        return launch(Main_User.class, intent);
    }

    /** Main_User's "my listings" entry, through the wait screen to the list. */
    Activity_Amlak_Sabtshode_User openMyListings(Main_User home) throws Exception {
        // Main_User's search icon leads to the wait screen, which fetches the list before opening
        // it.
        home.findViewById(R.id.ImgSearch).performClick();
        Intent wait = nextStarted(home);
        assertEquals(Activity_wait_amlak_sabt_shode.class.getName(), wait.getComponent().getClassName());
        // The stand-in answers under its own lock: held, it keeps the fetch waiting while the first
        // poll runs, which must not open a list left from an earlier visit.
        Activity_wait_amlak_sabt_shode waiting;
        // The lock is held across launch, a 100 ms sleep and an idle, so the first poll runs while
        // the fetch is still pending.
        synchronized (server) {
            waiting = launch(Activity_wait_amlak_sabt_shode.class, wait);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(nextStarted(waiting));
        }
        // Once the lock is released the fetch can finish, and the wait screen then starts the
        // list.
        Intent list = awaitStarted(waiting);
        assertEquals(Activity_Amlak_Sabtshode_User.class.getName(), list.getComponent().getClassName());
        return launch(Activity_Amlak_Sabtshode_User.class, list);
    }

    static ListView list(Activity_Amlak_Sabtshode_User screen) {
        return (ListView) screen.findViewById(R.id.List_Items);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The listing code of each row, top to bottom. */
    static List<String> codes(Activity_Amlak_Sabtshode_User screen) {
        // getView with a null convertView builds a new row for every position, including rows off
        // screen, so every code is read.
        ListView list = list(screen);
        ListAdapter adapter = list.getAdapter();
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) codes.add(text(adapter.getView(i, null, list), R.id.TxtCodeMelk));
        return codes;
    }

    @Test
    public void logInOpensMainUserAndRemembersTheUserName() throws Exception {
        // A password saved before the login must be removed, while the user name is kept.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPref2", 0);
        prefs.edit().putString("pass", "1234").apply();
        logIn("ali", "1234");
        assertEquals("ali", prefs.getString("user", ""));
        assertFalse(prefs.contains("pass"));
        // A good login stores the register id for ali and sets Parametr.level to "2".
        assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("MyPref3", 0).getString("idregister", ""));
        assertEquals("2", Parametr.level);

        // A new Login screen fills in the remembered user name but not the password.
        Login again = launch(Login.class, null);
        assertEquals("ali", ((EditText) again.findViewById(R.id.EdtUser)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.EdtPass)).getText().toString());
    }

    @Test
    public void loginRefusesEmptyFieldsAtOnceAndWrongUsersAfterThePolls() throws Exception {
        // A good login first, so the refused ones below must not change its saved user name.
        logIn("sara", "5678");
        final Login login = launch(Login.class, null);
        final int before = ShadowToast.shownToastCount();
        // Empty fields are refused with a toast at once; two attempts mean exactly two new toasts.
        typeAndEnter(login, "ali", "");
        assertEquals("لطفا نام کاربری و رمز عبور را وارد کنید", ShadowToast.getTextOfLatestToast());
        typeAndEnter(login, "", "1234");
        assertEquals(before + 2, ShadowToast.shownToastCount());

        // After a good login, a wrong password, then a user of level 1: each is refused once the polls give up.
        for (String[] user : new String[][] {{"ali", "4321"}, {"reza", "1111"}}) {
            // A refusal comes only after the polls give up, so the test waits for a toast newer
            // than this count.
            final int toasts = ShadowToast.shownToastCount();
            typeAndEnter(login, user[0], user[1]);
            waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return ShadowToast.shownToastCount() > toasts;
                }
            });
            assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
            assertNull(nextStarted(login));
        }
        // Parametr.level stays at "1" from the refused level-1 user, yet the saved user name is
        // still sara's.
        assertEquals("1", Parametr.level);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPref2", 0);
        assertEquals("sara", prefs.getString("user", ""));
        assertFalse(prefs.contains("pass"));
    }

    @Test
    public void contactRowsDialTheirNumbers() throws Exception {
        Login login = launch(Login.class, null);
        login.findViewById(R.id.signup).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        for (int id : new int[] {R.id.Call1, R.id.Call22, R.id.Call3}) {
            View row = dialog.findViewById(id);
            // Non-digits are stripped from the row's first TextView, so the number shown must
            // match the number dialled.
            String shown = ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString().replaceAll("[^0-9]", "");
            row.performClick();
            Intent dial = nextStarted(login);
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:" + shown, dial.getDataString());
        }
    }

    @Test
    public void mainUserOpensRegistrationAndMyListings() throws Exception {
        // Main_User launched without a login still opens registration and the wait screen.
        Main_User home = launch(Main_User.class, null);
        home.findViewById(R.id.RegisterItem).performClick();
        assertEquals(RegBuild.class.getName(), nextStarted(home).getComponent().getClassName());
        home.findViewById(R.id.ImgSearch).performClick();
        assertEquals(Activity_wait_amlak_sabt_shode.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void myListingsShowTheUsersListingsWithLabelsPricesAndPicture() throws Exception {
        // A listing of ali's with a picture on the server (the seed listings have none).
        String id = http("register_item.php", "noe=x&metraj=50&gheimatkol=100&bolforoosh=1&bolrahn=0&bolmoaveze=0"
                + "&bolpish=0&pic1=p.png&idregister=1");
        // The picture's bytes go raw in the POST body, with the listing id and file name in the
        // query.
        HttpURLConnection conn = (HttpURLConnection) new URL(server.base() + "upload_pic.php?id=" + id + "&name=p.png").openConnection();
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        }
        assertEquals(200, conn.getResponseCode());

        Activity_Amlak_Sabtshode_User screen = openMyListings(logIn("ali", "1234"));
        // The newest listing comes first, and 8 is listed even though it has showsite 0:
        // unpublished listings appear in the user's own list.
        assertEquals(Arrays.asList(id, "8", "7", "6", "3", "1"), codes(screen));

        ListView list = list(screen);
        // Row 1 is rental 8: its deposit and rent are grouped, and the price-per-metre row gives
        // way to the rent row.
        View rent = list.getAdapter().getView(1, null, list);
        assertEquals("رهن و اجاره", text(rent, R.id.TxtNoeMoamele));
        assertEquals("300,000,000", text(rent, R.id.TxtRahnPrice));
        assertEquals("8,000,000", text(rent, R.id.TxtPricEjare));
        assertEquals(View.GONE, rent.findViewById(R.id.LinearSearchPriceMetr).getVisibility());
        assertEquals(View.VISIBLE, rent.findViewById(R.id.LinearsearchEjarePrice).getVisibility());
        assertEquals("فروش و پیش فروش", text(list.getAdapter().getView(2, null, list), R.id.TxtNoeMoamele));
        assertEquals("فروش و معاوضه", text(list.getAdapter().getView(4, null, list), R.id.TxtNoeMoamele));
        // Row 5 is sale 1: its total is grouped, and it shows area and region with the rent row
        // hidden.
        View sale = list.getAdapter().getView(5, null, list);
        assertEquals("فروش", text(sale, R.id.TxtNoeMoamele));
        assertEquals("6,000,000,000", text(sale, R.id.TxtPriceTotal));
        assertEquals("120", text(sale, R.id.TxtMetraj));
        assertEquals("چهارباغ", text(sale, R.id.TxtMantaghe));
        assertEquals(View.VISIBLE, sale.findViewById(R.id.LinearSearchPriceMetr).getVisibility());
        assertEquals(View.GONE, sale.findViewById(R.id.LinearsearchRahnPrice).getVisibility());

        // The picture comes from img/<id>/<pic1>: the only place the server has it.
        final ImageView picture = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.Imgmelk);
        // The picture is loaded in the background, so the test polls until the row's ImageView has
        // a drawable.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return picture.getDrawable() != null;
            }
        });
    }

    @Test
    public void myListingsShowLargeDepositsAndNoLabelLeftFromTheItemBefore() throws Exception {
        // A rent as the app's own form sends it, with a deposit past the int range; then a swap-only listing.
        http("register_item.php", "noe=x&bolforoosh=0&bolrahn=1&bolmoaveze=0&bolpish=0&pricerahn=3,000,000,000"
                + "&priceejare=20,000,000&idregister=1");
        http("register_item.php", "noe=x&bolforoosh=0&bolrahn=0&bolmoaveze=1&bolpish=0&idregister=1");

        Activity_Amlak_Sabtshode_User screen = openMyListings(logIn("ali", "1234"));
        ListView list = list(screen);
        View rent = list.getAdapter().getView(1, null, list);
        assertEquals("3,000,000,000", text(rent, R.id.TxtRahnPrice));
        assertEquals("20,000,000", text(rent, R.id.TxtPricEjare));
        // Row 0 is the swap-only listing, drawn after rental row 1; its label must come out empty,
        // not carry over "رهن و اجاره".
        assertEquals("", text(list.getAdapter().getView(0, null, list), R.id.TxtNoeMoamele));
    }

    @Test
    public void leavingTheWaitScreenStopsItsPollAndDialog() throws Exception {
        ActivityController<Activity_wait_amlak_sabt_shode> wait;
        synchronized (server) {
            // The activity is built, resumed and then destroyed while the fetch is held by the
            // lock; its dialog must already be closed.
            wait = Robolectric.buildActivity(Activity_wait_amlak_sabt_shode.class).setup();
            Dialog dialog = ShadowDialog.getLatestDialog();
            wait.pause().stop().destroy();
            assertFalse(dialog.isShowing());
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The fetch ends after the user has left: no later poll opens the list.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // A non-empty static dataItems shows the fetch has completed after the screen was
                // left.
                return !Activity_Amlak_Sabtshode_User.dataItems.equals("");
            }
        });
        // Waits 3.5 s of real time, then idles, so any later poll would have run and started the
        // list.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted(wait.get()));
    }

    @Test
    public void deletingAListingRemovesItOnTheServerAndFromTheList() throws Exception {
        Main_User home = logIn("sara", "5678");
        Activity_Amlak_Sabtshode_User screen = openMyListings(home);
        // sara's listings are 5, 4 and 2, newest first.
        assertEquals(Arrays.asList("5", "4", "2"), codes(screen));

        ListView list = list(screen);
        // getChildAt takes an index among the visible rows, so the first visible position is
        // subtracted to reach list position 1, listing 4.
        list.getChildAt(1 - list.getFirstVisiblePosition()).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.btnDelete).performClick();
        assertFalse(dialog.isShowing());
        // The row leaves the list at once, while the delete on the server is polled for
        // separately.
        assertEquals(Arrays.asList("5", "2"), codes(screen));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return !http("get_amlak_sabt_shode_moshtari.php", "idregister=2").contains("\"id\":\"4\"");
            }
        });
        // The other listings must still be on the server.
        assertTrue(http("get_all_parametr_amlak.php", null).contains("\"id\":\"5\""));

        // Back on the user's home, a second visit fetches the list anew.
        http("deleteitem.php", "id=5");
        assertEquals(Arrays.asList("2"), codes(openMyListings(home)));
    }
}
