/*
 * Robolectric tests that drive listing registration from the first details screen to the server.
 * RegBuild and the type forms (Activity_AddAparteman, Activity_AddBagh with its Activity_Mojavez
 * permit screen, and Activity_Film for photos) save their answers into the "MyPref" shared
 * preferences. RegisterFinal reads those answers, sends them with the photo, and on success
 * empties "MyPref". Each test gets the next screen by catching the intent the current one starts
 * and launching that intent itself. The static helpers at the bottom are also used by
 * FormRulesTest, and most of them idle the main looper so posted work has run before a check.
 */
package com.example.user_lyanaa;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.user_lyanaa.Login.Main_User;
import com.example.user_lyanaa.Regbuild.Activity_AddAparteman;
import com.example.user_lyanaa.Regbuild.Activity_AddBagh;
import com.example.user_lyanaa.Regbuild.Activity_Film;
import com.example.user_lyanaa.Regbuild.Activity_Mojavez;
import com.example.user_lyanaa.Regbuild.RegBuild;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering a listing, from the common details to the server. */
public class RegisterTest extends AppTestBase {

    /**
     * Fills every common field on RegBuild, presses next, and checks both the intent sent to the
     * apartment form and each key saved in "MyPref".
     */
    @Test
    public void regBuildSavesCommonDetailsAndOpensTypeForm() throws Exception {
        // The spinners are filled from these lookups, so they must be loaded before the screen
        // starts.
        loadLookups();
        RegBuild a = launch(RegBuild.class, null);
        // Without this wait, choose would find no adapter, because the form's Timer sets the
        // spinners' adapters some time after launch.
        waitForAdapter(a, R.id.SpnoeMelk);
        choose(a, R.id.SpNoeMoamele, "فروش");
        choose(a, R.id.SpnoeMelk, "آپارتمان");
        choose(a, R.id.SpSanad, "مشاع");
        // The surrounding spaces test trimming: the saved owner name comes back as "علی رضایی".
        type(a, R.id.Edtname, " علی رضایی ");
        type(a, R.id.EdtMahdoode, "مرکز");
        type(a, R.id.EdtSabet, "03132220000");
        type(a, R.id.EdtPhone2, "03132221111");
        type(a, R.id.EdtPhone, "09130000000");
        type(a, R.id.EdtCity, "اصفهان");
        type(a, R.id.EdtAddress, "خیابان چهارباغ");
        type(a, R.id.EdtSaleSakht, "1398");
        // Choosing the north side is stored padded with spaces as " شمالی ", and that exact padded
        // value is checked below.
        click(a, R.id.BtnShomal);
        click(a, R.id.BtnNext);

        Intent form = awaitStartedOf(a, Activity_AddAparteman.class);
        assertEquals("فروش", form.getStringExtra("noemoamele"));
        SharedPreferences p = pref("MyPref");
        assertEquals("آپارتمان", p.getString("noemelk", null));
        assertEquals("فروش", p.getString("noemoamele", null));
        assertEquals("علی رضایی", p.getString("namemalek", null));
        assertEquals("مرکز", p.getString("mantaghe", null));
        assertEquals("03132220000", p.getString("phone", null));
        assertEquals("03132221111", p.getString("phone2", null));
        assertEquals("09130000000", p.getString("mobile", null));
        assertEquals("اصفهان", p.getString("city", null));
        assertEquals("خیابان چهارباغ", p.getString("address", null));
        assertEquals("مشاع", p.getString("sanad", null));
        assertEquals("1398", p.getString("salesakht", null));
        assertEquals(" شمالی ", p.getString("jahatnoor", null));

        // Back from RegBuild must both start Main_User and finish this screen.
        a.onBackPressed();
        awaitStartedOf(a, Main_User.class);
        assertTrue(a.isFinishing());
    }

    /**
     * Fills the apartment form, confirms the dialog and checks the derived and default values
     * saved before RegisterFinal opens.
     */
    @Test
    public void apartmentFormConfirmsSavesAndOpensRegisterFinal() throws Exception {
        loadLookups();
        Activity_AddAparteman a = launch(Activity_AddAparteman.class, new Intent().putExtra("noemoamele", "فروش"));
        waitForAdapter(a, R.id.SpNama);
        type(a, R.id.EdtMetr, "80");
        type(a, R.id.EdtMetrPrice, "1200");
        // The total is worked out as the fields change: 80 metres times 1200 per metre is 96000,
        // shown grouped as "96,000".
        assertEquals("96,000", text(a, R.id.EdtGheimatKol));
        type(a, R.id.EdtTedadOtagh, "2");
        type(a, R.id.EdtTabaghe, "3");
        choose(a, R.id.SpNoeKaf, "پارکت");
        // Only the lift box is ticked, so asansor is saved as "دارد" and wc, left unticked, as
        // "ندارد" (checked below).
        click(a, R.id.CheckAsansor);
        click(a, R.id.ChkMoavezeZamin);
        click(a, R.id.RegisterFinalAparteman);
        // The values are saved and RegisterFinal starts only after the positive button of the
        // confirmation dialog is pressed.
        confirmLatestDialog();

        awaitStartedOf(a, RegisterFinal.class);
        SharedPreferences p = pref("MyPref");
        assertEquals("80", p.getString("metraj", null));
        // The per-metre price is saved as displayed, with its thousands comma, not as the typed
        // "1200".
        assertEquals("1,200", p.getString("gheimatmetr", null));
        assertEquals("96,000", p.getString("gheimatkol", null));
        assertEquals("2", p.getString("tedadotagh", null));
        assertEquals("3", p.getString("tabaghe", null));
        assertEquals("پارکت", p.getString("noekaf", null));
        assertEquals("دارد", p.getString("asansor", null));
        assertEquals("ندارد", p.getString("wc", null));
        assertEquals("1", p.getString("moavezezamin", null));
        // Only the ticked land-swap option gets a key; the office-swap key is never written.
        assertFalse(p.contains("moavezeedari"));
        // With no pre-sale details entered, the date is saved empty and the payment as the padded
        // " 0 ".
        assertEquals("", p.getString("datepish", null));
        assertEquals(" 0 ", p.getString("pricepayment", null));
    }

    /**
     * Ticks permits on the garden form's permit screen, then shows that a second visit rewrites
     * the whole set.
     */
    @Test
    public void gardenFormPermitsAreSaved() throws Exception {
        loadLookups();
        Activity_AddBagh bagh = launch(Activity_AddBagh.class, new Intent().putExtra("noemoamele", "فروش"));
        click(bagh, R.id.BtnMojavez);
        // The caught intent is launched directly, so the permit screen receives whatever extras
        // the garden form put on it.
        Activity_Mojavez a = launch(Activity_Mojavez.class, awaitStartedOf(bagh, Activity_Mojavez.class));
        click(a, R.id.CheckFaza);
        click(a, R.id.CheckChah);
        // Choosing the second radio with the well ticked turns chah into "بدون مجوز". Ticking the
        // first electricity box twice leaves it unticked, so no bargh1 key is written.
        click(a, R.id.RdChah2);
        click(a, R.id.CheckBargh1);
        click(a, R.id.CheckBargh1);
        click(a, R.id.BtnSabtMojavez);

        SharedPreferences p = pref("MyPref");
        assertEquals("با مجوز", p.getString("faza", null));
        assertEquals("بدون مجوز", p.getString("chah", null));
        assertFalse(p.contains("bargh1"));
        assertFalse(p.contains("estakhr"));
        assertTrue(a.isFinishing());

        // A later visit that leaves an item unticked drops its earlier permit.
        click(bagh, R.id.BtnMojavez);
        // This is a fresh permit screen, so the well's radio is back at its default and chah is
        // saved as "با مجوز".
        a = launch(Activity_Mojavez.class, awaitStartedOf(bagh, Activity_Mojavez.class));
        click(a, R.id.CheckChah);
        click(a, R.id.BtnSabtMojavez);
        assertFalse(p.contains("faza"));
        assertEquals("با مجوز", p.getString("chah", null));
    }

    @Test
    public void pickedPhotoFillsSlotAndIsSaved() throws Exception {
        // Picks a photo on the photo screen and checks that it fills the first slot, leaves the
        // second one hidden, and is saved by name and by path.
        File jpeg = jpeg("home.jpg");
        loadLookups();
        Activity_AddAparteman form = launch(Activity_AddAparteman.class, new Intent().putExtra("noemoamele", "فروش"));
        click(form, R.id.BtnAxVideo);
        Activity_Film a = launch(Activity_Film.class, awaitStartedOf(form, Activity_Film.class));
        pick(a, jpeg);
        // The first slot's row is made visible and labelled with the file name; the second slot's
        // row stays hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.LinearPic).getVisibility());
        assertEquals("home.jpg", text(a, R.id.TxtNamePic));
        assertEquals(View.GONE, a.findViewById(R.id.LinearPic1).getVisibility());

        click(a, R.id.ButtonRegister);
        confirmLatestDialog();
        SharedPreferences p = pref("MyPref");
        assertEquals("home.jpg", p.getString("uploadpic1", null));
        // The name and the full path go under separate keys; the unused second slot is stored as
        // an empty string.
        assertEquals(jpeg.getPath(), p.getString("Fileuploadpic1", null));
        assertEquals("", p.getString("uploadpic2", null));
        assertTrue(a.isFinishing());
    }

    @Test
    public void registerFinalSendsListingAndPhoto() throws Exception {
        File jpeg = jpeg("front.jpg");
        // RegisterFinal sends the listing under this register id, and the same id fetches it back
        // from the server below.
        pref("MyPref3").edit().putString("idregister", "1").commit();
        Parametr.username = "ali";
        Parametr.name = "علی رضایی";
        // Preloads everything the forms would have saved, so RegisterFinal is tested without going
        // through them.
        pref("MyPref").edit().putString("noemelk", "آپارتمان").putString("noemoamele", "فروش")
                .putString("namemalek", "حسن کریمی").putString("mantaghe", "مرکز").putString("phone", "03132220000")
                .putString("address", "خیابان چهارباغ").putString("jahatnoor", " شمالی ").putString("sanad", "مشاع")
                .putString("metraj", "80").putString("gheimatmetr", "1,200").putString("gheimatkol", "96,000")
                .putString("tedadotagh", "2").putString("asansor", "دارد").putString("datepish", "")
                .putString("uploadpic1", "front.jpg").putString("Fileuploadpic1", jpeg.getPath())
                .putString("uploadpic2", "").commit();

        // No click is needed: launching RegisterFinal starts the upload on its own and ends on
        // Main_User.
        RegisterFinal a = launch(RegisterFinal.class, null);
        awaitStartedOf(a, Main_User.class);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("با موفقیت ثبت شد"));
        // The next listing starts empty.
        assertTrue(pref("MyPref").getAll().isEmpty());

        // The listing's new id is not known in advance, so the user's listings are fetched and the
        // row is found by owner name.
        JSONArray mine = new JSONArray(http("get_amlak_sabt_shode_moshtari.php", "idregister=1"));
        JSONObject row = null;
        for (int i = 0; i < mine.length(); i++)
            if ("حسن کریمی".equals(mine.getJSONObject(i).getString("namefamily"))) row = mine.getJSONObject(i);
        assertNotNull(row);
        String id = row.getString("id");
        // The success toast names the new id, with a space on each side of it.
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains(" " + id + " "));
        assertEquals("آپارتمان", row.getString("noemelk"));
        assertEquals("80", row.getString("masahat"));
        assertEquals("96,000", row.getString("pricetotal"));
        assertEquals("1,200", row.getString("pricemetr"));
        assertEquals(" شمالی ", row.getString("jahatnoor"));
        assertEquals("دارد", row.getString("asansor"));
        // A sale ("فروش") is sent as the flags forosh 1 and rahn 0, and the listing is marked to
        // show on the site.
        assertEquals("1", row.getString("forosh"));
        assertEquals("0", row.getString("rahn"));
        assertEquals("1", row.getString("showsite"));
        assertEquals("front.jpg", row.getString("pic1"));
        assertEquals("", row.getString("pic2"));
        // The photo must be stored on the server under img/<id>/<name> byte for byte, so the
        // stored file is read back and compared with the local one.
        try (InputStream in = new URL(server.base() + "img/" + id + "/front.jpg").openStream()) {
            assertArrayEquals(Files.readAllBytes(jpeg.toPath()), in.readAllBytes());
        }
    }

    /**
     * With the server stopped, RegisterFinal must show its failure toast and finish without
     * waiting, leaving "MyPref" as it was.
     */
    @Test
    public void registerFinalReportsFailureAtOnceWhenServerIsDown() throws Exception {
        pref("MyPref").edit().putString("noemelk", "زمین").putString("noemoamele", "فروش").putString("metraj", "500").commit();
        server.stop();
        final RegisterFinal a = launch(RegisterFinal.class, null);
        // Polls until the screen finishes, which it does by itself once the send fails.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
        assertEquals("ثبت ملک انجام نشد، لطفا دوباره تلاش کنید", ShadowToast.getTextOfLatestToast().toString());
        // Kept for another try.
        assertEquals("500", pref("MyPref").getString("metraj", null));
    }

    // ---- helpers shared with FormRulesTest ----

    static SharedPreferences pref(String name) {
        // Mode 0 is Context.MODE_PRIVATE; the tests and the app get the same preferences object
        // for the same name.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    static void idle() {
        // Under Robolectric's paused looper, posted work such as text watchers and handler
        // messages runs only when the looper is idled, so every action helper ends with this call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Selects the entry with this text, as a tap in the drop-down does. */
    static void choose(Activity a, int id, String item) {
        // Searches linearly for the first adapter item equal to the text, so the adapter's items
        // must be Strings. A missing entry fails the test instead of leaving the selection
        // unchanged.
        Spinner sp = a.findViewById(id);
        for (int i = 0; i < sp.getAdapter().getCount(); i++)
            if (item.equals(sp.getAdapter().getItem(i))) {
                sp.setSelection(i);
                idle();
                return;
            }
        throw new AssertionError(item + " is not offered");
    }

    /** Waits for the form's Timer to fill a spinner from the loaded lookups. */
    static void waitForAdapter(final Activity a, final int id) throws Exception {
        // Polls through waitUntil because the adapter is set from a Timer thread, not on the UI
        // thread at launch.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((Spinner) a.findViewById(id)).getAdapter() != null;
            }
        });
    }

    /** Presses "بله" on the support AlertDialog the screen showed last. */
    static void confirmLatestDialog() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cast works only for the support-library AlertDialog; the photo chooser in pick shows
        // a framework AlertDialog and is handled there instead.
        idle();
    }

    /** Waits for the app to start an activity of this class (other starts, e.g. the splash's, are skipped). */
    static Intent awaitStartedOf(final Activity a, final Class<?> cls) throws Exception {
        // A one-slot array lets the anonymous Callable hand back the intent, because it cannot
        // assign a local variable.
        final Intent[] found = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Drains the queue of started intents on each poll. Implicit intents with no
                // component, and starts of other classes, are consumed and dropped.
                for (Intent i = nextStarted(a); i != null; i = nextStarted(a))
                    if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                        found[0] = i;
                        return true;
                    }
                return false;
            }
        });
        return found[0];
    }

    /** A real small JPEG in the app's cache folder, as a gallery would hold it. */
    static File jpeg(String name) throws Exception {
        // The 40 by 30 image gets a gradient so the JPEG has real content. The largest values,
        // 39*6 = 234 for red and 29*8 = 232 for green, both fit in 8 bits, so the channels never
        // run into each other.
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++)
            for (int y = 0; y < 30; y++) img.setRGB(x, y, (x * 6) << 16 | (y * 8) << 8 | 0x40);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // ImageIO.write returns false when no writer exists for the format, so the assertion
        // catches a file that was never written.
        assertTrue(ImageIO.write(img, "jpg", f));
        return f;
    }

    /** Opens the chooser, takes "from the device" and returns the file as the gallery's result. */
    static void pick(Activity_Film a, File f) {
        // The upload button opens a framework AlertDialog whose "from the device" button asks for
        // a gallery pick.
        click(a, R.id.ImgUploadPic);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnChoosePathPic).performClick();
        idle();
        // The request intent is taken from the queue of started-for-result activities, and the
        // result is delivered back to it. This goes through the screen's result handling as a real
        // gallery result would.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        idle();
    }
}
