package com.example.user_lyanaa;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.example.user_lyanaa.AsyncTask.AsyncTask_RegisterItem;
import com.example.user_lyanaa.AsyncTask.AsyncTask_UploadPic;
import com.example.user_lyanaa.Login.Main_User;
import com.example.user_lyanaa.Regbuild.RegBuild;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.Timer;
import java.util.TimerTask;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Last step of registering a listing, opened by every type form after its confirm dialog. Sends
 * what RegBuild, the type form, Activity_Mojavez and Activity_Film saved in "MyPref" with
 * AsyncTask_RegisterItem, waits for the new listing's id in RegBuild.RegisterReply, uploads the
 * chosen photos under that id, toasts the outcome and returns to Main_User. Once the listing is
 * sent it clears "MyPref", so the next listing starts empty; a failure keeps it for another try.
 */
public class RegisterFinal extends AppCompatActivity {

    /** Filled by AsyncTask_UploadPic: uploads finished, and those the server answered "ok". */
    public static int UploadDone = 0;
    public static int UploadOk = 0;

    SharedPreferences pref;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    // A key nothing saved reads as "", never null: the task form-encodes every argument.
    private String p(String key) {
        return pref.getString(key, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_final);

        pref = G.mContext.getSharedPreferences("MyPref", MODE_PRIVATE);
        String idregister = G.mContext.getSharedPreferences("MyPref3", MODE_PRIVATE).getString("idregister", "");
        String date = new PersianCalendar().getPersianShortDate();

        // Deal flags as MainActivity.jsonParam reads them back: rent, else sale; plus pre-sale and swap.
        String noemoamele = p("noemoamele");
        String BolRahn = noemoamele.equals("رهن و اجاره") ? "1" : "0";
        String BolForoosh = BolRahn.equals("1") ? "0" : "1";
        String BolPish = noemoamele.contains("پیش فروش") ? "1" : "0";
        String BolMoaveze = noemoamele.contains("معاوضه") ? "1" : "0";

        // A photo counts only while its file is still chosen (a deleted slot keeps its name).
        final String[] pics = new String[8];
        final String[] files = new String[8];
        for (int i = 0; i < 8; i++) {
            files[i] = p("Fileuploadpic" + (i + 1));
            pics[i] = files[i].equals("") ? "" : p("uploadpic" + (i + 1));
        }

        RegBuild.RegisterReply = "";
        UploadDone = 0;
        UploadOk = 0;
        // Positional arguments: the order is the constructor's, not its field order.
        new AsyncTask_RegisterItem(Parametr.ip + "register_item.php", date, p("noemelk"), p("city"), p("mantaghe"),
                p("namemalek"), p("mobile"), p("jahatnoor"), p("zirbana"), p("salesakht"), p("address"),
                // latlon, masahat, price, pricetotal, anbar, wc, teras, asansor, countroom, kabinet, noekaf, garmayesh, sarmayesh
                p("latlon"), p("metraj"), p("gheimatmetr"), p("gheimatkol"), p("anbar"), p("wc"), p("teras"), p("asansor"),
                p("tedadotagh"), p("kabinet"), p("noekaf"), p("garmayesh"), p("sarmayesh"),
                // sahmie, noeroad, tozihat, faza, chah, bargh1, bargh3, build, divar, fans, kontoreab, kontoregaz, kontorebargh
                p("sahmieab"), p("noejadeh"), p("desc"), p("faza"), p("chah"), p("bargh1"), p("bargh3"), p("build"),
                p("divar"), p("fans"), p("kontoreab"), p("kontoregaz"), p("kontorebargh"),
                // tejari, telephone, stakhr, park, nama, tabaghe_kol, tabaghe, vahed_kol, vahed, alachigh, video1..3
                p("tejari"), p("telephone"), p("estakhr"), p("tedadparking"), p("nama"), p("tedadtabaghe"), p("tabaghe"),
                p("kolevahedha"), p("tedadvaheddartabaghe"), p("alachigh"), "", "", "",
                // pic1..pic8, datepish, pricerahn, priceejare, BolRahn, BolForoosh
                pics[0], pics[1], pics[2], pics[3], pics[4], pics[5], pics[6], pics[7],
                p("datepish"), p("rahn"), p("ejare"), BolRahn, BolForoosh,
                // BolPish, BolMoaveze, sarresid, mogheiattejari, pardakhti, daryafti
                BolPish, BolMoaveze, Parametr.ItemSareresid, p("mogheiattejari"), p("pricepayment"), p("pricereceive"),
                // bagh, apart, vila, tejar, zamin, edari
                p("moavezebaghvila"), p("moavezeaparteman"), p("moavezevilayi"), p("moavezetejari"), p("moavezezamin"),
                p("moavezeedari"),
                // vilaeeparametr, noevilaee, showsite, idregister, username, nameRegister, phone, phone2, address2, sanad
                "", "", "1", idregister, Parametr.username, Parametr.name, p("phone"), p("phone2"), "", p("sanad")
        ).execute();

        // Poll once a second: first for the new id, then until every photo upload has finished.
        // Give up after 30 polls with no reply.
        final int[] n = {0};
        final int[] count = {0};
        final String[] id = {""};
        final Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ticks already queued behind the one that finished this screen do nothing.
                        if (isFinishing()) return;
                        if (id[0].equals("")) {
                            String reply = RegBuild.RegisterReply.trim();
                            if (reply.matches("[0-9]+")) {
                                id[0] = reply;
                                for (int i = 0; i < 8; i++) {
                                    if (!files[i].equals("")) {
                                        new AsyncTask_UploadPic(Parametr.ip + "upload_pic.php", id[0], pics[i], files[i]).execute();
                                        count[0]++;
                                    }
                                }
                            } else {
                                n[0]++;
                                if (!reply.equals("") || n[0] == 30) {
                                    timer.cancel();
                                    Toast.makeText(G.mContext, "ثبت ملک انجام نشد، لطفا دوباره تلاش کنید", Toast.LENGTH_LONG).show();
                                    finish();
                                }
                                return;
                            }
                        }
                        if (UploadDone >= count[0]) {
                            timer.cancel();
                            if (UploadOk < count[0]) {
                                Toast.makeText(G.mContext, "ملک با کد " + id[0] + " ثبت شد ولی ارسال " + (count[0] - UploadOk) + " عکس انجام نشد", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(G.mContext, "ملک شما با کد " + id[0] + " با موفقیت ثبت شد", Toast.LENGTH_LONG).show();
                            }
                            pref.edit().clear().apply();
                            Intent intent = new Intent(G.mContext, Main_User.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
            }
        }, 1, 1000);
    }
}
