/*
 * Checks the rules of the listing-registration screens under Robolectric. These include RegBuild's
 * field order, its deal-dependent type list and direction buttons, the type forms' amount
 * formatting, spelled-out totals, pre-sale dates and meter options, Activity_Film's photo slots,
 * and RegisterFinal's report of an unsent photo. Most tests load the lookup lists with loadLookups
 * and drive views through RegisterTest's helpers. They read results from toasts, the MyPref
 * preferences and Parametr.hashMapPic.
 */
package com.example.user_lyanaa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.example.user_lyanaa.Login.Main_User;
import com.example.user_lyanaa.Regbuild.Activity_AddAparteman;
import com.example.user_lyanaa.Regbuild.Activity_AddBagh;
import com.example.user_lyanaa.Regbuild.Activity_AddEdari;
import com.example.user_lyanaa.Regbuild.Activity_AddTejari;
import com.example.user_lyanaa.Regbuild.Activity_AddVilayi;
import com.example.user_lyanaa.Regbuild.Activity_AddZamin;
import com.example.user_lyanaa.Regbuild.Activity_Film;
import com.example.user_lyanaa.Regbuild.RegBuild;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import static com.example.user_lyanaa.RegisterTest.awaitStartedOf;
import static com.example.user_lyanaa.RegisterTest.choose;
import static com.example.user_lyanaa.RegisterTest.click;
import static com.example.user_lyanaa.RegisterTest.confirmLatestDialog;
import static com.example.user_lyanaa.RegisterTest.jpeg;
import static com.example.user_lyanaa.RegisterTest.pick;
import static com.example.user_lyanaa.RegisterTest.pref;
import static com.example.user_lyanaa.RegisterTest.text;
import static com.example.user_lyanaa.RegisterTest.type;
import static com.example.user_lyanaa.RegisterTest.waitForAdapter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the registration screens rest on: RegBuild's checks, the type forms' amounts and dates, photos. */
public class FormRulesTest extends AppTestBase {

    /**
     * Tests compare this after each action, so each check needs that action to have shown a fresh
     * toast.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast().toString();
    }

    /**
     * The spinner's adapter items in order, so a whole list can be compared at once.
     */
    static List<Object> items(Spinner sp) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < sp.getAdapter().getCount(); i++) out.add(sp.getAdapter().getItem(i));
        return out;
    }

    @Test
    public void regBuildChecksFieldsInOrderJoinsDirectionsAndSwapsTypesForRent() throws Exception {
        // The wait dialog dismissed before the types have loaded: Next asks for the type.
        Parametr.ItemNoe = "";
        ActivityController<RegBuild> early = Robolectric.buildActivity(RegBuild.class).setup();
        // Cancelling the wait dialog while ItemNoe is empty leaves the type spinner unfilled, so
        // Next must stop at the type check.
        ShadowDialog.getLatestDialog().cancel();
        click(early.get(), R.id.BtnNext);
        assertEquals("لطفا نوع ملک کامل شود", toast());
        early.pause().stop().destroy();

        loadLookups();
        RegBuild a = launch(RegBuild.class, null);
        waitForAdapter(a, R.id.SpnoeMelk);
        Spinner types = a.findViewById(R.id.SpnoeMelk);

        // With lookups loaded the checks still run in order: type first, then deal type.
        click(a, R.id.BtnNext);
        assertEquals("لطفا نوع ملک کامل شود", toast());
        choose(a, R.id.SpnoeMelk, "آپارتمان");
        click(a, R.id.BtnNext);
        assertEquals("لطفا نوع معامله کامل شود", toast());

        // For a rent deal the type list drops land and changes order; choosing sale again brings
        // land back.
        choose(a, R.id.SpNoeMoamele, "رهن و اجاره");
        assertEquals(Arrays.asList("", "آپارتمان", "اداری", "باغ و ویلا", "ویلایی", "تجاری"), items(types));
        choose(a, R.id.SpNoeMoamele, "فروش");
        assertTrue(items(types).contains("زمین"));
        choose(a, R.id.SpnoeMelk, "ویلایی");

        // Each pair holds the toast for the first empty field and that field's id. Next must show
        // that toast and start no registration screen, and typing into the field moves the check
        // on to the next one.
        String[][] steps = {{"لطفا نام شخص وارد شود", "" + R.id.Edtname}, {"لطفا محدوده وارد شود", "" + R.id.EdtMahdoode},
                {"لطفا شماره تلفن 1 وارد شود", "" + R.id.EdtSabet}, {"لطفا شماره آدرس کلی وارد شود", "" + R.id.EdtAddress}};
        for (String[] step : steps) {
            click(a, R.id.BtnNext);
            assertEquals(step[0], toast());
            for (Intent i = nextStarted(a); i != null; i = nextStarted(a))
                assertFalse(i.getComponent().getClassName().contains("Regbuild"));
            type(a, Integer.parseInt(step[1]), "x1");
        }

        // West, north, east, then north again: the second north press unselects it, so only west
        // and east are saved. The type goes to MyPref and the deal is passed as an extra.
        click(a, R.id.BtnGharb);
        click(a, R.id.BtnShomal);
        click(a, R.id.BtnShargh);
        click(a, R.id.BtnShomal);
        click(a, R.id.BtnNext);
        Intent form = awaitStartedOf(a, Activity_AddVilayi.class);
        assertEquals(" غربی  شرقی ", pref("MyPref").getString("jahatnoor", null));
        assertEquals("ویلایی", pref("MyPref").getString("noemelk", null));
        assertEquals("فروش", form.getStringExtra("noemoamele"));
        Activity_AddVilayi vilayi = launch(Activity_AddVilayi.class, form);
        assertTrue(vilayi.findViewById(R.id.RegisterFinalAparteman).isShown());
    }

    @Test
    public void apartmentFormNeedsAreaAndGroupsAndSpellsAmounts() throws Exception {
        loadLookups();
        Activity_AddAparteman a = launch(Activity_AddAparteman.class, new Intent().putExtra("noemoamele", "فروش"));
        waitForAdapter(a, R.id.SpNama);
        // The latest dialog is the same one after the click, so a form missing its area shows a
        // toast and opens no confirm dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        click(a, R.id.RegisterFinalAparteman);
        assertEquals("لطفا متراژ را وارد کنید", toast());
        assertSame(before, ShadowDialog.getLatestDialog());

        // Each amount is regrouped with commas as typed and read out in a toast. Area times price
        // per metre fills the total: 100 x 25,000 = 2,500,000.
        type(a, R.id.EdtMetrPrice, "25000");
        assertEquals("25,000", text(a, R.id.EdtMetrPrice));
        assertEquals("بیست و پنج هزار تومان", toast());
        type(a, R.id.EdtMetr, "100");
        assertEquals("2,500,000", text(a, R.id.EdtGheimatKol));
        assertEquals("دو میلیون و پانصد هزار تومان", toast());
        type(a, R.id.EdtPardakhti, "1234567");
        assertEquals("1,234,567", text(a, R.id.EdtPardakhti));
        assertEquals("یک میلیون و دویست و سی و چهار هزار و پانصد و شصت و هفت تومان", toast());
    }

    @Test
    public void amountFieldsOfEveryFormTurnALonePointIntoZeroPoint() throws Exception {
        loadLookups();
        // The amount fields shared by the type forms; a form skips any it does not have.
        int[] fields = {R.id.EdtPardakhti, R.id.EdtDaryafti, R.id.EdtRahnPrice, R.id.EdtEjarePrice, R.id.EdtGheimatKol,
                R.id.EdtMetrPrice, R.id.EdtMetr};
        for (Class<? extends Activity> form : Arrays.<Class<? extends Activity>>asList(Activity_AddAparteman.class,
                Activity_AddBagh.class, Activity_AddEdari.class, Activity_AddTejari.class, Activity_AddZamin.class)) {
            Activity a = launch(form, new Intent().putExtra("noemoamele", "فروش"));
            for (int id : fields) {
                // The garden form has no price per metre, and its area field no watcher.
                if (a.findViewById(id) == null || form == Activity_AddBagh.class && id == R.id.EdtMetr) continue;
                // A lone "." becomes "0.", while "0.5" stays as typed and is read out as five
                // tenths.
                type(a, id, ".");
                assertEquals(form.getSimpleName(), "0.", text(a, id));
                type(a, id, "0.5");
                assertEquals("0.5", text(a, id));
                assertEquals("پنج دهم تومان", toast());
            }
        }
    }

    @Test
    public void preSaleDeliveryMonthWrapsIntoNextYears() throws Exception {
        loadLookups();
        Activity_AddAparteman a = launch(Activity_AddAparteman.class, new Intent().putExtra("noemoamele", "پیش فروش"));
        waitForAdapter(a, R.id.SpNama);
        // A pre-sale deal shows the delivery row; registering saves a delivery date that many
        // months after today.
        assertEquals(View.VISIBLE, a.findViewById(R.id.LinearDatePishforoosh).getVisibility());
        type(a, R.id.EdtMetr, "90");
        for (String months : new String[]{"", "30"}) {
            type(a, R.id.EdtPishForooshMonth, months);
            click(a, R.id.RegisterFinalAparteman);
            confirmLatestDialog();
            String[] today = new PersianCalendar().getPersianShortDate().split("/");
            // Months are added to today's Persian month and carried into years. With month 11 and
            // 30 months, total 41 gives year + 3 and month 5, day unchanged; an empty field adds
            // nothing.
            int total = Integer.parseInt(today[1]) + (months.equals("") ? 0 : Integer.parseInt(months));
            String expected = (Integer.parseInt(today[0]) + (total - 1) / 12) + "/"
                    + String.format("%02d", (total - 1) % 12 + 1) + "/" + today[2];
            assertEquals(expected, pref("MyPref").getString("datepish", null));
        }
        // The months field keeps what was typed after registering.
        assertEquals("30", text(a, R.id.EdtPishForooshMonth));
    }

    @Test
    public void apartmentFormConfirmsWhenHeatingListCouldNotLoad() throws Exception {
        loadLookups();
        // An empty heating list must not block registering: after the confirm, RegisterFinal
        // starts and heating is saved as empty.
        Parametr.ItemGarmayesh = ""; // the heating list failed to load at start-up
        Activity_AddAparteman a = launch(Activity_AddAparteman.class, new Intent().putExtra("noemoamele", "فروش"));
        waitForAdapter(a, R.id.SpNama);
        type(a, R.id.EdtMetr, "90");
        click(a, R.id.RegisterFinalAparteman);
        confirmLatestDialog();
        awaitStartedOf(a, RegisterFinal.class);
        assertEquals("", pref("MyPref").getString("garmayesh", null));
    }

    @Test
    public void officeFormSavesMeterOptionsAsChosen() throws Exception {
        loadLookups();
        Activity_AddEdari a = launch(Activity_AddEdari.class, new Intent().putExtra("noemoamele", "فروش"));
        waitForAdapter(a, R.id.SpNama);
        // Ticking the gas meter shows its row with shared chosen; choosing private unchecks
        // shared.
        click(a, R.id.CheckKontorGaz);
        assertEquals(View.VISIBLE, a.findViewById(R.id.LinearGaz).getVisibility());
        assertTrue(((RadioButton) a.findViewById(R.id.RdKontoreGazEshterak)).isChecked());
        click(a, R.id.RdKontoreGazEkhtesasy);
        assertFalse(((RadioButton) a.findViewById(R.id.RdKontoreGazEshterak)).isChecked());
        // The water meter is ticked with its default kept, and telephone is ticked twice so it
        // ends hidden. Electricity is never ticked, so neither it nor telephone may be saved.
        click(a, R.id.CheckKontorAb);
        click(a, R.id.CheckTell);
        click(a, R.id.CheckTell);
        assertEquals(View.GONE, a.findViewById(R.id.LinearTell).getVisibility());
        type(a, R.id.EdtMetr, "120");
        click(a, R.id.RegisterFinalAparteman);
        confirmLatestDialog();

        awaitStartedOf(a, RegisterFinal.class);
        SharedPreferences p = pref("MyPref");
        assertEquals("اختصاصی", p.getString("kontoregaz", null));
        assertEquals("اشتراکی", p.getString("kontoreab", null));
        assertFalse(p.contains("kontorebargh"));
        assertFalse(p.contains("telephone"));
    }

    @Test
    public void photosRefuseDuplicateAndDeletingSlotBlanksItsPath() throws Exception {
        File first = jpeg("first.jpg");
        File second = jpeg("second.jpg");
        Activity_Film a = launch(Activity_Film.class, null);
        // The same file twice is refused with the duplicate toast and leaves the second slot
        // hidden; another file then takes that slot.
        pick(a, first);
        pick(a, first);
        assertEquals("فایل انتخابی تکراری می باشد", toast());
        assertEquals(View.GONE, a.findViewById(R.id.LinearPic1).getVisibility());
        pick(a, second);
        assertEquals("second.jpg", text(a, R.id.TxtNamePic1));

        // Deleting the first slot hides it and blanks upload1 in the shared map instead of
        // removing it, so saved paths keep their slot numbers: slot 1 empty, slot 2 the second
        // file.
        click(a, R.id.BtnDeletePic);
        assertEquals(View.GONE, a.findViewById(R.id.LinearPic).getVisibility());
        assertEquals("", Parametr.hashMapPic.get("upload1"));
        click(a, R.id.ButtonRegister);
        confirmLatestDialog();
        assertEquals("", pref("MyPref").getString("Fileuploadpic1", null));
        assertEquals(second.getPath(), pref("MyPref").getString("Fileuploadpic2", null));
    }

    @Test
    public void cameraPhotoOverTheLimitsIsScaledIntoANewFile() throws Exception {
        // The device's part: external storage holding the Pictures folder, and a camera app.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Puts external storage at the Pictures folder's parent and registers an app for
        // ACTION_IMAGE_CAPTURE, so the screen finds a camera to start.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        Activity_Film a = launch(Activity_Film.class, null);
        // Cancelling the camera leaves the slots empty.
        click(a, R.id.ImgUploadPic);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnTakeDevicePic).performClick();
        // A cancelled camera result must add no slot and no upload1 entry.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        RegisterTest.idle();
        assertEquals(View.GONE, a.findViewById(R.id.LinearPic).getVisibility());
        assertFalse(Parametr.hashMapPic.containsKey("upload1"));

        click(a, R.id.ImgUploadPic);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnTakeDevicePic).performClick();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        // Request code 2 is the camera. The photo is written to the file the app named in
        // EXTRA_OUTPUT before the OK result is delivered.
        assertEquals(2, request.requestCode);
        Uri out = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(pictures, out.getLastPathSegment());
        // A 3000 x 4000 photo is expected back as a new file in TMMFOLDER at 600 x 800, the same
        // 3:4 ratio.
        assertTrue(ImageIO.write(new BufferedImage(3000, 4000, BufferedImage.TYPE_INT_RGB), "jpg", photo));
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, null);
        RegisterTest.idle();

        String path = Parametr.hashMapPic.get("upload1");
        assertEquals(View.VISIBLE, a.findViewById(R.id.LinearPic).getVisibility());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "TMMFOLDER"), new File(path).getParentFile());
        // Bounds-only decoding reads the stored size without loading pixels.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, size);
        assertEquals(600, size.outWidth);
        assertEquals(800, size.outHeight);
    }

    @Test
    public void photoPickedWhileTheScreenWasRecreatedFillsASlot() throws Exception {
        File turned = jpeg("turned.jpg");
        ActivityController<Activity_Film> c = Robolectric.buildActivity(Activity_Film.class).setup();
        click(c.get(), R.id.ImgUploadPic);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnChoosePathPic).performClick();
        // The device turns while the gallery is open; the result reaches the new screen.
        Activity_Film a = c.recreate().get();
        // Request code 3 is the gallery; the result goes to the recreated screen, which must still
        // fill a slot.
        shadowOf(a).callOnActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(turned)));
        RegisterTest.idle();
        assertEquals("turned.jpg", text(a, R.id.TxtNamePic));
    }

    @Test
    public void registerFinalReportsPhotoThatCouldNotBeSent() throws Exception {
        // Preferences as for a land sale whose one photo path does not exist. RegisterFinal must
        // still register, go to Main_User and report one unsent photo along with the new code.
        pref("MyPref").edit().putString("noemelk", "زمین").putString("noemoamele", "فروش").putString("metraj", "500")
                .putString("uploadpic1", "gone.jpg").putString("Fileuploadpic1", "/no/such/gone.jpg").commit();
        RegisterFinal a = launch(RegisterFinal.class, null);
        awaitStartedOf(a, Main_User.class);
        // The code may be any run of digits, since the server assigns it.
        assertTrue(toast(), toast().matches("ملک با کد [0-9]+ ثبت شد ولی ارسال 1 عکس انجام نشد"));
    }
}
