/*
 * Turns the JSON array held in the static dataItems string into property rows and shows them in
 * the List_Items view. Each element is read field by field, and its rahn and ejare amounts are
 * parsed into longs. A transaction label is picked from its flag fields, and a
 * WorldParametr_Sabt_Shode is built from a subset of the values. The finished list goes to
 * ListView_Sabt_Shode. A missing key or a non-numeric amount in any element stops the whole build
 * and shows an error toast instead of a partial list.
 */
package com.example.user_lyanaa.Login;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.Toast;

import com.example.user_lyanaa.G;
import com.example.user_lyanaa.R;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_Amlak_Sabtshode_User extends AppCompatActivity {

    /**
     * Created only after every element parsed; the adapter keeps this activity's list as its own
     * data, so rows it deletes leave arraylistWordParam too.
     */
    ListView_Sabt_Shode adapterparametr;
    ArrayList<WorldParametr_Sabt_Shode> arraylistWordParam = new ArrayList<WorldParametr_Sabt_Shode>();
    ListView list;
    /**
     * Shared with the waiting activity, which clears it before starting the fetch and opens this
     * screen once it is non-empty.
     */
    public static String dataItems = "";
    /**
     * Reset to empty at the start of each element so one element's label never carries over to the
     * next.
     */
    String noemoamele = "";
    String noemoameleSearch = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amlak_sabtshode_user);

        list = (ListView) findViewById(R.id.List_Items);

        try {
            JSONArray jsonArray = new JSONArray(dataItems);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                // getString throws JSONException for an absent key, so every key read here must be
                // present in every element.
                String idbasket = object.getString("id");
                String tarikh = object.getString("tarikh");
                String noemelk = object.getString("noemelk");
                String masaahat = object.getString("masaahat");
                String city = object.getString("city");
                String mantaghe = object.getString("mantaghe");
                String name = object.getString("namefamily");
                String tel = object.getString("tell");
                String sal = object.getString("salesakht");
                String jahat = object.getString("jahatnoor");
                String zirbana = object.getString("zirbana");
                String address = object.getString("address");
                String anbar = object.getString("anbar");
                String bargh3 = object.getString("bargh3");
                String pricmetr = object.getString("pricemetr");
                String pricetotal = object.getString("pricetotal");
                String kaf = object.getString("kaf");
                String kabinet = object.getString("kabinet");
                String tedadotagh = object.getString("tedadotagh");
                String latlon = object.getString("latlon");
                String garmayesh = object.getString("garmayesh");
                String sarmayesh = object.getString("sarmayesh");
                String sahmieab = object.getString("sahmieab");
                String road = object.getString("road");
                String sakht = object.getString("sakht");
                String wall = object.getString("wall");
                String fans = object.getString("fans");
                String kontor = object.getString("kontor");
                String alachigh = object.getString("alachigh");
                String desc = object.getString("descc");
                String faza = object.getString("faza");
                String bargh1 = object.getString("bargh1");
                String jahad = object.getString("jahad");
                String tabaghekol = object.getString("tabaghekol");
                String tabaghe = object.getString("tabaghe");
                String vahedkol = object.getString("vahedkol");
                String vahedshomare = object.getString("vahedshomare");
                String tedadvahedtabaghe = object.getString("tedadvahedtabaghe");
                String parking = object.getString("parking");
                String nama = object.getString("nama");
                String asansor = object.getString("asansor");
                String teras = object.getString("teras");
                String wc = object.getString("wc");
                String ab = object.getString("ab");
                String estakhr = object.getString("estakhr");
                String pic1 = object.getString("pic1");
                String pic2 = object.getString("pic2");

                // Empty amounts default to "0"; otherwise thousands separators are stripped, e.g.
                // "1,250,000" becomes "1250000".
                String dataRahnapp = "0";
                String dataEjarapp = "0";
                if(!object.getString("price_rahn").equals("")){
                    dataRahnapp = object.getString("price_rahn").replace(",","");
                }
                if(!object.getString("price_ejareh").equals("")){
                    dataEjarapp = object.getString("price_ejareh").replace(",","");
                }
                // Amounts as the register forms take them: past the int range, maybe with a decimal part.
                long RahnPrice = new BigDecimal(dataRahnapp).longValue();
                // longValue drops any fraction, so "1250000.75" yields 1250000; text that is not a
                // number throws NumberFormatException, which the catch below handles.
                long EjarePrice = new BigDecimal(dataEjarapp).longValue();

                String datePishFoorosh = object.getString("datepishforoosh");
                String forosh = object.getString("forosh");
                String rahn = object.getString("rahn");
                String moavezeh = object.getString("moavezeh");
                String pishforosh = object.getString("pishforosh");

                // With forosh "1", the moavezeh and pishforosh flags pick one of four labels;
                // values are trimmed first, so " 1" counts as "1". If forosh is not "1", the label
                // stays empty unless the rahn rule below applies.
                noemoamele = "";
                if((forosh.trim().equals("1")) && (moavezeh.trim().equals("0")) && (pishforosh.trim().equals("0"))){
                    noemoamele = "فروش";
                }
                else if (forosh.trim().equals("1") && moavezeh.trim().equals("1") && pishforosh.trim().equals("0")){
                    noemoamele = "فروش و معاوضه";
                }
                else if (forosh.trim().equals("1") && moavezeh.trim().equals("1") && pishforosh.trim().equals("1")){
                    noemoamele = "فروش و پیش فروش و معاوضه";
                }
                else if ((forosh.trim().equals("1")) && (moavezeh.trim().equals("0")) && (pishforosh.trim().equals("1"))){
                    noemoamele = "فروش و پیش فروش";
                }

                // A rahn flag of "1" overrides any sale label; the adapter matches this exact text
                // to show the rahn and ejare price rows.
                if((rahn.trim().equals("1"))){
                    noemoamele = "رهن و اجاره";
                }

                WorldParametr_Sabt_Shode wp = new WorldParametr_Sabt_Shode(mantaghe,noemelk,masaahat,pricetotal,idbasket,RahnPrice,EjarePrice,noemoamele,pic1,pic2,city);
                // Inserting at index 0 reverses the server order: elements A, B, C end up as C, B,
                // A.
                arraylistWordParam.add(0,wp);
            }

            adapterparametr = new ListView_Sabt_Shode(this, arraylistWordParam);
            list.setAdapter(adapterparametr);

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            // Errors are only logged and toasted; the activity stays open with no adapter set.
            Toast.makeText(G.mContext, "دریافت ملک های ثبت شده انجام نشد، لطفا دوباره تلاش کنید", Toast.LENGTH_LONG).show();
        }
    }
}
