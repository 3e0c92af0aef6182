/*
 * Drives the browsing screens under Robolectric against the test server from AppTestBase. It
 * covers start-up from SplashActivity through ActivityWaitSearch to MainActivity, the listing rows
 * and pull-to-refresh, ShowDetail with its pictures, and the side drawer. Tests add listings and
 * pictures over HTTP with register and upload, and reach MainActivity through openListings. They
 * read the list through rows, which builds each row fresh from the adapter.
 */
package com.example.user_lyanaa;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.user_lyanaa.AsyncTask.AsyncTask_Noe;
import com.example.user_lyanaa.Login.Login;
import com.example.user_lyanaa.Search.ActivityWaitSearch;
import com.example.user_lyanaa.Search.ShowDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up, the listings, a listing's details and the side menu. */
public class BrowseTest extends AppTestBase {

    /**
     * Ids of the listings the server holds before any test registers one, in list order, newest
     * first; the refresh test shows a newly published listing appearing before them.
     */
    static final List<String> SEEDED = Arrays.asList("7", "6", "5", "3", "2", "1");

    @Test
    public void startUpFillsTheLookupsAndOpensTheListings() throws Exception {
        // Clearing the lists to null and the reply strings to empty means every value checked
        // below was set by this start-up, not left by an earlier test.
        Parametr.Moamele = Parametr.city = Parametr.jahatnoor = Parametr.noe = Parametr.garmayesh = null;
        Parametr.sarmayesh = Parametr.kabinet = Parametr.jadeh = Parametr.nama = Parametr.kaf = Parametr.sahmieab = null;
        Parametr.ItemMoamele = Parametr.ItemNoe = Parametr.ItemCity = Parametr.ItemSareresid = Parametr.ItemSahmieab = "";
        Parametr.ItemGarmayesh = Parametr.ItemSarmayesh = Parametr.ItemKabinet = Parametr.ItemNoeKaf = "";
        Parametr.ItemNoeJadeh = Parametr.ItemNama = Parametr.ItemJahatnoor = "";
        // A first splash is backed out of and destroyed during its wait; the later assertNull on
        // its started activities shows that a closed splash opens nothing.
        ActivityController<SplashActivity> closed = Robolectric.buildActivity(SplashActivity.class).setup();
        closed.get().onBackPressed(); // Back during the wait: this one opens nothing afterwards
        closed.pause().stop().destroy();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Each task sets its list before its reply text.
        waitUntil(() -> Stream.of(Parametr.ItemMoamele, Parametr.ItemNoe, Parametr.ItemCity, Parametr.ItemSareresid,
                Parametr.ItemSahmieab, Parametr.ItemGarmayesh, Parametr.ItemSarmayesh, Parametr.ItemKabinet,
                Parametr.ItemNoeKaf, Parametr.ItemNoeJadeh, Parametr.ItemNama, Parametr.ItemJahatnoor)
                .noneMatch(String::isEmpty));
        Map<String, List<String>> pages = new HashMap<>();
        // Each line of the data file is page, tab, value; lines starting with # are skipped and
        // the rest are grouped by page in file order, the order the app's lists must keep.
        for (String line : Files.readAllLines(Paths.get("stubs/server/data/lookups.tsv"), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t", 2);
            if (!line.startsWith("#")) pages.computeIfAbsent(f[0], k -> new ArrayList<>()).add(f[1]);
        }
        assertEquals(pages.get("moamele"), Parametr.Moamele);
        assertEquals(pages.get("city"), Parametr.city);
        assertEquals(pages.get("jahatnoor"), Parametr.jahatnoor);
        assertEquals(pages.get("garmayesh"), Parametr.garmayesh);
        assertEquals(pages.get("sarmayesh"), Parametr.sarmayesh);
        assertEquals(pages.get("kabinet"), Parametr.kabinet);
        assertEquals(pages.get("noejadeh"), Parametr.jadeh);
        assertEquals(pages.get("nama"), Parametr.nama);
        assertEquals(pages.get("noekaf"), Parametr.kaf);
        assertEquals(pages.get("sahmieab"), Parametr.sahmieab);
        // "" first (all / not chosen), then the exact types the screens compare; the rent deal at 1.
        assertEquals(Arrays.asList("", "آپارتمان", "ویلایی", "اداری", "تجاری", "باغ و ویلا", "زمین"), Parametr.noe);
        assertEquals(Arrays.asList("", "رهن و اجاره"), Parametr.Moamele.subList(0, 2));
        assertEquals("1404/12/29", Parametr.ItemSareresid);

        // The splash hands off to the wait screen, which starts MainActivity and finishes; the
        // main screen must then show exactly the seeded rows.
        Intent wait = awaitStarted(splash);
        assertEquals(ActivityWaitSearch.class.getName(), wait.getComponent().getClassName());
        waitUntil(splash::isFinishing); // the splash thread finishes it right after the start
        assertNull(nextStarted(closed.get()));
        ActivityWaitSearch waiting = launch(ActivityWaitSearch.class, wait);
        Intent main = awaitStarted(waiting);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(waiting.isFinishing());
        assertEquals(SEEDED, rows(launch(MainActivity.class, main), R.id.TxtCodeMelk));
    }

    @Test
    public void listingsShowPublishedNewestFirstAndRefreshReloads() throws Exception {
        MainActivity main = openListings();
        assertEquals(SEEDED, rows(main, R.id.TxtCodeMelk));
        // Deal types of the seeded rows, in the same order as SEEDED.
        assertEquals(Arrays.asList("فروش و پیش فروش", "فروش", "رهن و اجاره", "فروش و معاوضه", "رهن و اجاره", "فروش"),
                rows(main, R.id.TxtNoeMoamele));
        ListView list = main.findViewById(R.id.List_Items);
        // Row 0 is a sale and row 2 a rent listing. A sale shows the comma-grouped total price and
        // hides the deposit block; a rent shows deposit and rent and hides the price per metre.
        View sale = list.getAdapter().getView(0, null, list), rent = list.getAdapter().getView(2, null, list);
        assertEquals("4,275,000,000", ((TextView) sale.findViewById(R.id.TxtPriceTotal)).getText().toString());
        assertEquals(View.GONE, sale.findViewById(R.id.LinearsearchRahnPrice).getVisibility());
        assertEquals("1,000,000,000", ((TextView) rent.findViewById(R.id.TxtRahnPrice)).getText().toString());
        assertEquals("40,000,000", ((TextView) rent.findViewById(R.id.TxtPricEjare)).getText().toString());
        assertEquals(View.GONE, rent.findViewById(R.id.LinearSearchPriceMetr).getVisibility());
        // The rent row built from the recycled sale view must end with no background, so the
        // adapter may not keep what the sale row set.
        assertNull(list.getAdapter().getView(2, sale, list).getBackground()); // a sale row recycled for rent

        // An office listing for sale with showsite 1; the server's reply body is its new id.
        String id = register(this, "noe", "اداری", "metraj", "60", "gheimatkol", "900,000,000", "bolforoosh", "1",
                "bolrahn", "0", "bolmoaveze", "0", "bolpish", "0", "showsite", "1");
        pullToRefresh(main);
        // The reload runs in the background, so the test waits until the new id heads the list;
        // the list then holds the six seeded rows plus this one.
        waitUntil(() -> rows(main, R.id.TxtCodeMelk).get(0).equals(id));
        assertEquals(7, rows(main, R.id.TxtCodeMelk).size());
        assertEquals("اداری", rows(main, R.id.TxtNoeMelk).get(0));
    }

    @Test
    public void tappingAListingOpensItsDetailsAndPictures() throws Exception {
        // Two picture names are registered but only a.png is uploaded, so one picture loads and
        // the other stays empty.
        String id = register(this, "noe", "آپارتمان", "city", "اصفهان", "mantaghe", "جلفا", "metraj", "110",
                "gheimatkol", "5,500,000,000", "room", "3", "tel", "09131112233", "bolforoosh", "1", "bolrahn", "0",
                "bolmoaveze", "0", "bolpish", "0", "showsite", "1", "pic1", "a.png", "pic2", "b.png");
        upload(id, "a.png");
        MainActivity main = openListings();
        ListView list = main.findViewById(R.id.List_Items);
        // The first row is the newest listing; clicking it starts ShowDetail with that listing's
        // fields as extras.
        list.getAdapter().getView(0, null, list).performClick();
        Intent intent = nextStarted(main);
        assertEquals(ShowDetail.class.getName(), intent.getComponent().getClassName());
        ShowDetail detail = launch(ShowDetail.class, intent);
        String text = ((TextView) detail.findViewById(R.id.TxtDetail)).getText().toString();
        // Each expected line is label, colon, space, trimmed value; the registered tel value is
        // expected under the second phone label.
        for (String line : new String[]{"کد ملک: " + id, "نوع ملک: آپارتمان", "نوع معامله: فروش", "شهر: اصفهان",
                "محدوده: جلفا", "متراژ: 110", "قیمت کل: 5,500,000,000", "تعداد اتاق: 3", "تلفن 2: 09131112233"})
            assertTrue(line + " in " + text, text.contains(line));
        // No deposit line may appear for this sale listing registered without a deposit.
        assertFalse(text.contains("رهن:"));
        LinearLayout pics = detail.findViewById(R.id.LinearPics);
        assertEquals(2, pics.getChildCount());
        waitUntil(() -> { // Picasso batches its results on a delay: let the clock run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ((ImageView) pics.getChildAt(0)).getDrawable() != null;
        });
        assertNull(((ImageView) pics.getChildAt(1)).getDrawable()); // b.png was never uploaded

        // Each type's block opens one detail screen with its own listing; the garden one carries the swap amounts.
        List<String> codes = rows(main, R.id.TxtCodeMelk);
        // Starting at 1 skips the row already opened; each click must start exactly one activity,
        // carrying that row's id.
        for (int i = 1; i < codes.size(); i++) {
            list.getAdapter().getView(i, null, list).performClick();
            intent = nextStarted(main);
            assertEquals(codes.get(i), intent.getStringExtra("id"));
            assertNull(nextStarted(main));
            // Listing 3 is the seeded garden-villa; its details must show the type, the received
            // amount and the pool.
            if (codes.get(i).equals("3")) {
                text = ((TextView) launch(ShowDetail.class, intent).findViewById(R.id.TxtDetail)).getText().toString();
                assertTrue(text, text.contains("نوع ملک: باغ و ویلا") && text.contains("مبلغ دریافتی: 2,000,000,000")
                        && text.contains("استخر: دارد"));
            }
        }
    }

    @Test
    public void menuOpensAndClosesAndItsRegisterEntryOpensLogin() throws Exception {
        MainActivity main = openListings();
        DrawerLayout drawer = main.findViewById(R.id.drawer);
        // The menu button opens the drawer from the right; settling runs the slide so isDrawerOpen
        // reports the end state.
        main.findViewById(R.id.tolbar_meno).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        main.findViewById(R.id.ImgArrowCloseNav).performClick();
        settle(drawer);
        // isDrawerVisible turns false only once the closing slide has fully ended.
        assertFalse(drawer.isDrawerVisible(Gravity.RIGHT));
        main.findViewById(R.id.TxtRegister).performClick();
        Intent login = nextStarted(main);
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        assertNotNull(launch(Login.class, login));
    }

    /** Runs the drawer's slide as the device's frames would. */
    static void settle(DrawerLayout drawer) {
        // Runs 100 frames of 16 ms, about 1.6 s of clock, with computeScroll after each frame to
        // move the drawer's scroller as drawing would.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /** Start-up as the app runs it from the wait screen on: the type list, then the listings. */
    static MainActivity openListings() throws Exception {
        // The splash normally starts the type task; here the test starts it after clearing
        // ItemNoe, and creates MainActivity only once the types have arrived.
        Parametr.ItemNoe = "";
        new AsyncTask_Noe(Parametr.ip + "combo_noe.php").execute();
        // A null intent is enough, since the wait screen reads no extras.
        ActivityWaitSearch waiting = launch(ActivityWaitSearch.class, null);
        Intent main = awaitStarted(waiting);
        waitUntil(() -> !Parametr.ItemNoe.equals(""));
        return launch(MainActivity.class, main);
    }

    /** The text of one view of every row the list shows, top to bottom. */
    static List<String> rows(MainActivity main, int viewId) {
        ListView list = main.findViewById(R.id.List_Items);
        List<String> out = new ArrayList<>();
        // getView with a null convertView builds each row from scratch, so the text comes from the
        // adapter's data and not from views left by earlier calls.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(viewId)).getText().toString());
        return out;
    }

    /** A pull on the list: the refresh listener the screen gave its SwipeRefreshLayout. */
    static void pullToRefresh(MainActivity main) throws Exception {
        // The refresh listener sits in SwipeRefreshLayout's private mListener field. Reading it by
        // reflection and calling onRefresh runs the screen's handler without a gesture or spinner,
        // and depends on that support-library field name.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(main.findViewById(R.id.pullToRefresh))).onRefresh();
    }

    /** Registers a listing on the server, as RegisterFinal's task would; returns its id. */
    static String register(AppTestBase test, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        // keyValues is read as key, value pairs. Only values are URL-encoded, so keys must already
        // be form-safe, and an odd count throws on the missing last value.
        for (int i = 0; i < keyValues.length; i += 2)
            form.append(i > 0 ? "&" : "").append(keyValues[i]).append("=").append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        // The reply body is returned as the new id; http gives null when the status is not 200.
        return test.http("register_item.php", form.toString());
    }

    /** Uploads a 1x1 PNG as img/<id>/<name>. */
    void upload(String id, String name) throws Exception {
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        // Id and name travel in the query string, and the raw image bytes form the request body.
        HttpURLConnection conn = (HttpURLConnection) new URL(server.base() + "upload_pic.php?id=" + id + "&name=" + name).openConnection();
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(png);
        }
        // getResponseCode sends the request and reads the status; anything but 200 fails the test.
        assertEquals(200, conn.getResponseCode());
    }
}
