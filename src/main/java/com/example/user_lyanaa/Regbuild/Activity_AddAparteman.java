/*
 * A form screen for entering an apartment listing, whose visible sections depend on the
 * transaction type passed in the starting intent. Money fields are reformatted as the user types,
 * and their amount is shown in words in a toast. The total price is recomputed from the area and
 * the price per metre. A timer polls each second until the lookup data in Parametr is ready, then
 * fills the five spinners. Confirming the dialog writes every value under fixed keys in the
 * "MyPref" preferences and opens RegisterFinal.
 */
package com.example.user_lyanaa.Regbuild;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user_lyanaa.G;
import com.example.user_lyanaa.NumToMoney;
import com.example.user_lyanaa.Parametr;
import com.example.user_lyanaa.PersianNumberToWord;
import com.example.user_lyanaa.R;
import com.example.user_lyanaa.RegisterFinal;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Serves as the click listener for its own two buttons, so onClick tells them apart by comparing
 * the clicked view with the stored fields.
 */
public class Activity_AddAparteman extends AppCompatActivity implements View.OnClickListener {

    CheckBox ChkMoavezeBaghVila, ChkMoavezeApartemanan, ChkMoavezeVilayi,
            ChkMoavezeEdari, ChkMoavezeTejari, ChkMoavezeZamin, CheckWc, CheckTeras, CheckAsansor, CheckAnbari
            , CheckTell, CheckTejari, CheckKontorGaz, CheckKontorAb, CheckKontorBargh;

    EditText EdtMetr, EdtMetrPrice, EdtGheimatKol, EdtTedadTabaghe, EdtKolVahed, EdtTabaghe, EdtTedadVahedTabaghe,
    EdtTedadOtagh, EdtTedadParking, EdtDesc, EdtRahnPrice, EdtEjarePrice,EdtPishForooshMonth,EdtPardakhti,EdtDaryafti;

    RadioButton RdKontoreGazEshterak, RdKontoreGazEkhtesasy, RdKontoreAbEkhtesasy, RdKontoreAbEshterak
            , RdKontoreBarghEkhtesasy, RdKontoreBarghEshterak, RdKontoreTellEkhtesasy, RdKontoreTellEshterak;

    Spinner SpKabinet, SpNoeKaf, SpSystemGarmayesh, SpSystemSarmayesh, SpNama;

    Button RegisterFinalAparteman;

    LinearLayout LinearBargh, LinearAb, LinearGaz, LinearTell, LinearGhedmat,LinearPishforoosh,LinearTotalPrice,LinearMoaveze
    ,LinearMoavezevaPish,LinearMetrPrice,LinearDatePishforoosh,Linearejare,LinearRahn;

    Button BtnFilmAx;
    /**
     * Transaction type read from the "noemoamele" extra. It is compared with four fixed strings to
     * choose which sections are shown and whether a delivery date is computed.
     */
    String noemoamele;

    /**
     * Preferences and editor are opened once in onCreate. Values put on the editor are written
     * only when the confirmation handler calls apply.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Loaded once in onCreate and applied by every spinner adapter to both the closed view and the
     * drop-down rows.
     */
    Typeface externalFont;

    /**
     * Shared by the five spinner methods, so each call replaces it. Afterwards only the spinner
     * holds its own adapter, and this field points to whichever adapter was built last.
     */
    ArrayAdapter<String> adapter;

    /**
     * Set during confirmation to one of two fixed strings, depending on the matching checkbox,
     * then stored in preferences.
     */
    String Wc, Teras, Asansor, Anbari;
    TextView MoedTahvil;
    PersianCalendar pc;
    /**
     * Set to 1 by the two pre-sale transaction types. A value above 0 makes the confirmation
     * handler compute and store a delivery date, and otherwise "datepish" is saved as an empty
     * string.
     */
    int PishRun=0;
    /**
     * Polls for the lookup data. It is cancelled by the poll itself once the data is there, or in
     * onDestroy.
     */
    Timer timer;

    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_aparteman);

        // getExtras() must be non-null here. If the "noemoamele" key is absent, the field is null
        // and the first equals call below throws.
        noemoamele= getIntent().getExtras().getString("noemoamele");

        ChkMoavezeBaghVila = (CheckBox) findViewById(R.id.ChkMoavezeBaghVila);
        ChkMoavezeApartemanan = (CheckBox) findViewById(R.id.ChkMoavezeApartemanan);
        ChkMoavezeVilayi = (CheckBox) findViewById(R.id.ChkMoavezeVilayi);
        ChkMoavezeEdari = (CheckBox) findViewById(R.id.ChkMoavezeEdari);
        ChkMoavezeTejari = (CheckBox) findViewById(R.id.ChkMoavezeTejari);
        ChkMoavezeZamin = (CheckBox) findViewById(R.id.ChkMoavezeZamin);
        RegisterFinalAparteman = (Button) findViewById(R.id.RegisterFinalAparteman);


        RdKontoreGazEshterak = (RadioButton) findViewById(R.id.RdKontoreGazEshterak);
        RdKontoreGazEkhtesasy = (RadioButton) findViewById(R.id.RdKontoreGazEkhtesasy);
        RdKontoreAbEshterak = (RadioButton) findViewById(R.id.RdKontoreAbEshterak);
        RdKontoreAbEkhtesasy = (RadioButton) findViewById(R.id.RdKontoreAbEkhtesasy);
        RdKontoreBarghEshterak = (RadioButton) findViewById(R.id.RdKontoreBarghEshterak);
        RdKontoreBarghEkhtesasy = (RadioButton) findViewById(R.id.RdKontoreBarghEkhtesasy);
        RdKontoreTellEshterak = (RadioButton) findViewById(R.id.RdKontoreTellEshterak);
        RdKontoreTellEkhtesasy = (RadioButton) findViewById(R.id.RdKontoreTellEkhtesasy);
        BtnFilmAx = (Button) findViewById(R.id.BtnAxVideo);


        EdtMetrPrice=(EditText)findViewById(R.id.EdtMetrPrice);
        EdtPishForooshMonth=(EditText)findViewById(R.id.EdtPishForooshMonth);
        EdtPardakhti=(EditText)findViewById(R.id.EdtPardakhti);
        EdtDaryafti=(EditText)findViewById(R.id.EdtDaryafti);
        MoedTahvil=(TextView)findViewById(R.id.MoedTahvil);
        EdtRahnPrice=(EditText)findViewById(R.id.EdtRahnPrice);
        EdtEjarePrice=(EditText)findViewById(R.id.EdtEjarePrice);
        LinearRahn=(LinearLayout)findViewById(R.id.LinearRahn);
        Linearejare=(LinearLayout)findViewById(R.id.LinearEjare);


        LinearTotalPrice=(LinearLayout)findViewById(R.id.LinearTotalPrice);
        LinearMetrPrice=(LinearLayout)findViewById(R.id.LinearMetrPrice);
        LinearMoaveze=(LinearLayout)findViewById(R.id.LinearMoaveze);
        LinearPishforoosh=(LinearLayout)findViewById(R.id.LinearPishForoosh);
        LinearDatePishforoosh=(LinearLayout)findViewById(R.id.LinearDatePishforoosh);
        LinearMoavezevaPish=(LinearLayout)findViewById(R.id.LinearMoavezevaPish);
        EdtTedadTabaghe = (EditText) findViewById(R.id.EdtTedadTabaghe);
        EdtKolVahed = (EditText) findViewById(R.id.EdtKolVahed);
        EdtTabaghe = (EditText) findViewById(R.id.EdtTabaghe);
        EdtTedadVahedTabaghe = (EditText) findViewById(R.id.EdtTedadVahedTabaghe);
        EdtTedadOtagh = (EditText) findViewById(R.id.EdtTedadOtagh);
        EdtTedadParking = (EditText) findViewById(R.id.EdtTedadParking);
        EdtDesc = (EditText) findViewById(R.id.EdtDesc);
        EdtMetr = (EditText) findViewById(R.id.EdtMetr);
        EdtGheimatKol = (EditText) findViewById(R.id.EdtGheimatKol);


        CheckWc = (CheckBox) findViewById(R.id.CheckWc);
        CheckTeras = (CheckBox) findViewById(R.id.CheckTeras);
        CheckAsansor = (CheckBox) findViewById(R.id.CheckAsansor);
        CheckAnbari = (CheckBox) findViewById(R.id.CheckAnbari);
        CheckTejari = (CheckBox) findViewById(R.id.CheckTejari);
        CheckKontorAb = (CheckBox) findViewById(R.id.CheckKontorAb);
        CheckKontorGaz = (CheckBox) findViewById(R.id.CheckKontorGaz);
        CheckKontorBargh = (CheckBox) findViewById(R.id.CheckKontorBargh);
        CheckTell = (CheckBox) findViewById(R.id.CheckTell);

        SpKabinet = (Spinner) findViewById(R.id.SpKabinet);
        SpNoeKaf = (Spinner) findViewById(R.id.SpNoeKaf);
        SpSystemGarmayesh = (Spinner) findViewById(R.id.SpSystemGarmayesh);
        SpSystemSarmayesh = (Spinner) findViewById(R.id.SpSystemSarmayesh);
        SpNama = (Spinner) findViewById(R.id.SpNama);

        LinearAb = (LinearLayout) findViewById(R.id.LinearAb);
        LinearBargh = (LinearLayout) findViewById(R.id.LinearBargh);
        LinearGaz = (LinearLayout) findViewById(R.id.LinearGaz);
        LinearTell = (LinearLayout) findViewById(R.id.LinearTell);

        LinearGhedmat = (LinearLayout) findViewById(R.id.LinearGhedmat);


        // Both buttons go to this activity's onClick, and the handler there compares the view
        // reference to decide what to do.
        RegisterFinalAparteman.setOnClickListener(this);
        BtnFilmAx.setOnClickListener(this);

        //sharedPreferences
        sharedPreferences=G.mContext.getSharedPreferences("MyPref",MODE_PRIVATE);
        // One editor is kept for the life of the screen, and all puts in the confirmation handler
        // go through it.
        editor=sharedPreferences.edit();
        //font
        externalFont = Typeface.createFromAsset(getAssets(), "fonts/yekan.ttf");


        // These blocks are independent ifs, and since the four strings differ, at most one of them
        // runs. Any other value leaves every section as the layout defines it. This block shows
        // the pre-sale and delivery-date sections and the total price, hides rent, and turns on
        // the delivery-date computation.
        if (noemoamele.equals("پیش فروش")){
            LinearPishforoosh.setVisibility(View.VISIBLE);
            LinearDatePishforoosh.setVisibility(View.VISIBLE);
            LinearTotalPrice.setVisibility(View.VISIBLE);
            Linearejare.setVisibility(View.GONE);
            PishRun=1;

        }
        // Sale with exchange only reveals the exchange checkboxes, and the other sections keep
        // their layout visibility.
        if (noemoamele.equals("فروش و معاوضه")){
            LinearMoaveze.setVisibility(View.VISIBLE);
        }
        // Rent hides both sale price sections and the delivery date, and shows the deposit and
        // rent amount fields.
        if (noemoamele.equals("رهن و اجاره")){
            LinearTotalPrice.setVisibility(View.GONE);
            LinearMetrPrice.setVisibility(View.GONE);
            LinearRahn.setVisibility(View.VISIBLE);
            Linearejare.setVisibility(View.VISIBLE);
            LinearDatePishforoosh.setVisibility(View.GONE);
        }

        // Pre-sale with exchange combines the pre-sale sections with the exchange checkboxes, and
        // also turns on the delivery-date computation.
        if (noemoamele.equals("پیش فروش و معاوضه")){
            PishRun=1;
            LinearDatePishforoosh.setVisibility(View.VISIBLE);
            LinearPishforoosh.setVisibility(View.VISIBLE);
            LinearMoaveze.setVisibility(View.VISIBLE);

        }

        // Formats the paid amount as it is typed. The same pattern is repeated for each money
        // field below.
        EdtPardakhti.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // The watcher detaches itself before calling setText. Otherwise its own edits
                    // would call afterTextChanged again and recurse.
                    EdtPardakhti.removeTextChangedListener(this);
                    if (! s.toString().equals("")) {
                        // Commas are removed first so that text already formatted with separators
                        // parses, and a leading point gets a 0 in front. For example "1,250"
                        // becomes 1250, and ".5" becomes 0.5.
                        String s2 = s.toString().replace(",","");
                        // Text that is not a number makes BigDecimal throw. The catch below then
                        // re-attaches the watcher, so the field keeps being watched.
                        BigDecimal b = new BigDecimal(s2.startsWith(".") ? "0" + s2 : s2);
                        String words = PersianNumberToWord.onWork(b, "تومان");
                        Toast toast = Toast.makeText(getApplicationContext(), words, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                        toast.show();
                    }

                    // Read again after the toast. The checks below work on the field's text, and
                    // setText changes that text as they go.
                    String value = EdtPardakhti.getText().toString();

                    if (value != null && !value.equals("")) {

                        // A leading point is replaced by "0.", so ".5" turns into just "0." and
                        // the digits after the point are dropped.
                        if(value.startsWith(".")){
                            EdtPardakhti.setText("0.");
                        }
                        // A leading zero not followed by a point clears the field, so "05" becomes
                        // empty.
                        if(value.startsWith("0") && !value.startsWith("0.")){
                            EdtPardakhti.setText("");

                        }

                        // The decision uses the value read earlier, but the text that gets
                        // formatted comes from the field, which the two steps above may just have
                        // changed.
                        String str = EdtPardakhti.getText().toString().replaceAll(",", "");
                        if (!value.equals(""))
                            EdtPardakhti.setText(NumToMoney.getDecimalFormattedString(str));
                        // setText moves the cursor to the start, so it is put back at the end to
                        // let typing go on naturally.
                        EdtPardakhti.setSelection(EdtPardakhti.getText().toString().length());

                    }
                    // The watcher is re-attached on both the normal path and in the catch, so a
                    // failed parse never leaves the field without formatting.
                    EdtPardakhti.addTextChangedListener(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EdtPardakhti.addTextChangedListener(this);
                }
            }
        });


        // Same formatting and spoken-amount toast as the paid field, applied to the received
        // amount.
        EdtDaryafti.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    EdtDaryafti.removeTextChangedListener(this);
                    if (! s.toString().equals("")) {
                        String s2 = s.toString().replace(",","");
                        BigDecimal b = new BigDecimal(s2.startsWith(".") ? "0" + s2 : s2);
                        String words = PersianNumberToWord.onWork(b, "تومان");
                        Toast toast = Toast.makeText(getApplicationContext(), words, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                        toast.show();
                    }

                    String value = EdtDaryafti.getText().toString();

                    if (value != null && !value.equals("")) {

                        if(value.startsWith(".")){
                            EdtDaryafti.setText("0.");
                        }
                        if(value.startsWith("0") && !value.startsWith("0.")){
                            EdtDaryafti.setText("");

                        }

                        String str = EdtDaryafti.getText().toString().replaceAll(",", "");
                        if (!value.equals(""))
                            EdtDaryafti.setText(NumToMoney.getDecimalFormattedString(str));
                        EdtDaryafti.setSelection(EdtDaryafti.getText().toString().length());

                    }
                    EdtDaryafti.addTextChangedListener(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EdtDaryafti.addTextChangedListener(this);
                }
            }
        });


        // Same formatting as the paid field, applied to the monthly rent amount shown for the rent
        // transaction type.
        EdtEjarePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    EdtEjarePrice.removeTextChangedListener(this);
                    if (! s.toString().equals("")) {
                        String s2 = s.toString().replace(",","");
                        BigDecimal b = new BigDecimal(s2.startsWith(".") ? "0" + s2 : s2);
                        String words = PersianNumberToWord.onWork(b, "تومان");
                        Toast toast = Toast.makeText(getApplicationContext(), words, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                        toast.show();
                    }

                    String value = EdtEjarePrice.getText().toString();

                    if (value != null && !value.equals("")) {

                        if(value.startsWith(".")){
                            EdtEjarePrice.setText("0.");
                        }
                        if(value.startsWith("0") && !value.startsWith("0.")){
                            EdtEjarePrice.setText("");

                        }

                        String str = EdtEjarePrice.getText().toString().replaceAll(",", "");
                        if (!value.equals(""))
                            EdtEjarePrice.setText(NumToMoney.getDecimalFormattedString(str));
                        EdtEjarePrice.setSelection(EdtEjarePrice.getText().toString().length());

                    }
                    EdtEjarePrice.addTextChangedListener(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EdtEjarePrice.addTextChangedListener(this);
                }
            }
        });

        // Same formatting as the paid field, applied to the deposit amount shown for the rent
        // transaction type.
        EdtRahnPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    EdtRahnPrice.removeTextChangedListener(this);
                    if (! s.toString().equals("")) {
                        String s2 = s.toString().replace(",","");
                        BigDecimal b = new BigDecimal(s2.startsWith(".") ? "0" + s2 : s2);
                        String words = PersianNumberToWord.onWork(b, "تومان");
                        Toast toast = Toast.makeText(getApplicationContext(), words, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                        toast.show();
                    }

                    String value = EdtRahnPrice.getText().toString();

                    if (value != null && !value.equals("")) {

                        if(value.startsWith(".")){
                            EdtRahnPrice.setText("0.");
                        }
                        if(value.startsWith("0") && !value.startsWith("0.")){
                            EdtRahnPrice.setText("");

                        }

                        String str = EdtRahnPrice.getText().toString().replaceAll(",", "");
                        if (!value.equals(""))
                            EdtRahnPrice.setText(NumToMoney.getDecimalFormattedString(str));
                        EdtRahnPrice.setSelection(EdtRahnPrice.getText().toString().length());

                    }
                    EdtRahnPrice.addTextChangedListener(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EdtRahnPrice.addTextChangedListener(this);
                }
            }
        });

        // Same formatting as the paid field, applied to the total price. It also runs when the two
        // area and price watchers write a computed total into this field, so the computed total is
        // reformatted and read out as well.
        EdtGheimatKol.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    EdtGheimatKol.removeTextChangedListener(this);
                    if (! s.toString().equals("")) {
                        String s2 = s.toString().replace(",","");
                        BigDecimal b = new BigDecimal(s2.startsWith(".") ? "0" + s2 : s2);
                        String words = PersianNumberToWord.onWork(b, "تومان");
                        Toast toast = Toast.makeText(getApplicationContext(), words, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                        toast.show();
                    }

                    String value = EdtGheimatKol.getText().toString();

                    if (value != null && !value.equals("")) {

                        if(value.startsWith(".")){
                            EdtGheimatKol.setText("0.");
                        }
                        if(value.startsWith("0") && !value.startsWith("0.")){
                            EdtGheimatKol.setText("");

                        }

                        String str = EdtGheimatKol.getText().toString().replaceAll(",", "");
                        if (!value.equals(""))
                            EdtGheimatKol.setText(NumToMoney.getDecimalFormattedString(str));
                        EdtGheimatKol.setSelection(EdtGheimatKol.getText().toString().length());

                    }
                    EdtGheimatKol.addTextChangedListener(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EdtGheimatKol.addTextChangedListener(this);
                }
            }
        });


        // Besides formatting the price per metre, this watcher recomputes the total from the price
        // and the area.
        EdtMetrPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    EdtMetrPrice.removeTextChangedListener(this);
                    if (! s.toString().equals("")) {
                        String s2 = s.toString().replace(",","");
                        BigDecimal b = new BigDecimal(s2.startsWith(".") ? "0" + s2 : s2);
                        String words = PersianNumberToWord.onWork(b, "تومان");
                        Toast toast = Toast.makeText(getApplicationContext(), words, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                        toast.show();
                    }

                    String value = EdtMetrPrice.getText().toString();

                    if (value != null && !value.equals("")) {

                        if(value.startsWith(".")){
                            EdtMetrPrice.setText("0.");
                        }
                        if(value.startsWith("0") && !value.startsWith("0.")){
                            EdtMetrPrice.setText("");
                        }

                        String str = EdtMetrPrice.getText().toString().replaceAll(",", "");
                        if (!value.equals(""))
                            EdtMetrPrice.setText(NumToMoney.getDecimalFormattedString(str));

                        //calc total price
                        EdtMetrPrice.setSelection(EdtMetrPrice.getText().toString().length());
                        // The price is read back after formatting, and its commas are removed
                        // before parsing.
                        String metrPriceText=EdtMetrPrice.getText().toString();
                        String metrPriceDigits = metrPriceText.replace(",", "");
                        long metrPrice=Long.parseLong(metrPriceDigits);
                        // An empty area, or one with a decimal point, makes parseLong throw. The
                        // catch then leaves the total unchanged.
                        long metr=Long.parseLong(EdtMetr.getText().toString());
                        // Total is price times area, both as longs. For example, "12,000" per
                        // metre and an area of "85" give 12000 * 85 = 1020000, which is written
                        // into the total field and then formatted by that field's watcher.
                        EdtGheimatKol.setText(String.valueOf(metrPrice*metr));

                    }
                    EdtMetrPrice.addTextChangedListener(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EdtMetrPrice.addTextChangedListener(this);
                }
            }
        });




        // Watches the area field. It applies the same leading-zero rules as the money fields, but
        // does not reformat the area, and then recomputes the total.
        EdtMetr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    EdtMetr.removeTextChangedListener(this);
                    if (! s.toString().equals("")) {
                        String s2 = s.toString().replace(",","");
                        BigDecimal b = new BigDecimal(s2.startsWith(".") ? "0" + s2 : s2);
                        String words = PersianNumberToWord.onWork(b, "تومان");
                        Toast toast = Toast.makeText(getApplicationContext(), words, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }

                    String value = EdtMetr.getText().toString();

                    if (value != null && !value.equals("")) {

                        if(value.startsWith(".")){
                            EdtMetr.setText("0.");
                        }
                        // Unlike the money fields, clearing a leading-zero area also shows a toast
                        // asking for a correct entry.
                        if(value.startsWith("0") && !value.startsWith("0.")){
                            EdtMetr.setText("");
                            Toast.makeText(G.mContext, "لطفا مبلغ را صحیح وارد کنید", Toast.LENGTH_SHORT).show();
                        }
                     //calc total price
                        // Recomputes the same total when the area changes, using the current
                        // price-per-metre text with its commas removed. If the price field is
                        // empty, parseLong throws and the total is left as it was.
                        if (!value.equals("")) {
                            if (!(EdtMetrPrice.getText().equals(""))) {
                                String metrPriceText = EdtMetrPrice.getText().toString();
                                String metrPriceDigits = metrPriceText.replace(",", "");
                                long metrPrice = Long.parseLong(metrPriceDigits);
                                long metr = Long.parseLong(EdtMetr.getText().toString());
                                EdtGheimatKol.setText(String.valueOf(metrPrice * metr));
                            }
                        }
                    }

                    EdtMetr.addTextChangedListener(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EdtMetr.addTextChangedListener(this);
                }


            }
        });


        //when finish runnable, can show spinner
        final ProgressDialog dialog = new ProgressDialog(this);
        // The dialog stays up until the polling task below finds the lookup data, and is cancelled
        // from inside that task.
        dialog.setMessage("لطفا منتظر بمانید");
        dialog.show();
        timer = new Timer();
        // Runs first after 1 ms and then every 1000 ms on the Timer's own background thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Spinners and dialogs must be touched on the main thread, so the work is posted
                // there with runOnUiThread.
                Activity_AddAparteman.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A non-empty ItemNoeKaf is taken as the sign that all lookup lists in
                        // Parametr are ready. Only then are the five spinners filled and the
                        // polling stopped.
                        if (!Parametr.ItemNoeKaf.equals("")) {
                            dialog.cancel();
                            noekaf();
                            garmayesh();
                            sarmayesh();
                            kabinet();
                            nama();
                            // Cancelling from inside the task stops any further runs, so the
                            // spinners are filled once per successful poll.
                            timer.cancel();
                        }
                    }
                });

            }
        }, 1, 1000);
    }

    // The polling timer is kept in a field so that leaving the screen before the lookups load
    // stops it; otherwise it would keep firing and hold on to this activity.
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }



    @Override
    public void onClick(View v) {

        // Opens the media screen. This activity stays underneath it, and the entered values are
        // kept.
        if (v == BtnFilmAx) {
            startActivity(new Intent(G.mContext, Activity_Film.class));
        }


        // Checks run before the confirmation dialog, and the area is required. Any field not
        // checked here is saved exactly as entered, even if it is empty.
        if (v == RegisterFinalAparteman) {

            //check if field empty

            if (EdtMetr.getText().toString().trim().equals("")){
                Toast.makeText(G.mContext, "لطفا متراژ را وارد کنید", Toast.LENGTH_LONG).show();
                return;
            }else if (EdtGheimatKol.toString().equals("")){
                Toast.makeText(G.mContext, "لطفا نوع معامله کامل شود", Toast.LENGTH_LONG).show();
                return;
            }

            // The confirmation dialog is built and shown only when the checks above pass.
            // All values are read and stored only when the positive button is pressed.
            AlertDialog.Builder builder = new AlertDialog.Builder(Activity_AddAparteman.this);
            builder.setTitle("ثبت ملک")
                    .setIcon(R.drawable.checked)
                    .setMessage("آیا ثبت ملک خود مطمین هستید؟")
                    .setPositiveButton("بله", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Read when the user confirms, so any edits made while the dialog was
                            // open are included.
                            String daryafti=EdtDaryafti.getText().toString().trim();
                            String pardakhti=EdtPardakhti.getText().toString().trim();
                            String PishDate="";
                            if (PishRun > 0) {
                                // An empty month count is stored as "0", so the delivery date
                                // becomes today. A non-numeric entry still makes parseInt throw
                                // below.
                                if (EdtPishForooshMonth.getText().toString().trim().equals("")){
                                    EdtPishForooshMonth.setText("0");
                                }
                                pc = new PersianCalendar(); //var baraye tarikh emrooz
                                // The code expects the date split on "/" to give year, month and
                                // day, in that order, at indices 0, 1 and 2.
                                String PersianDate = pc.getPersianShortDate();//tarikh emrooz fielde data
                                String[] DateSplite=PersianDate.split("/");//barresi field data
                                int PishMon=Integer.parseInt(EdtPishForooshMonth.getText().toString().trim());
                                int Mon=Integer.parseInt(DateSplite[1]);
                                // Pre-sale delivery month is today's Persian month plus the number
                                // of months entered. A sum above 12 wraps into the following
                                // years. Example: month 10 plus 5 months gives 15, so the month
                                // becomes 3 and the year goes up by 1. Month 4 plus 30 gives 34,
                                // so the month becomes 10 and the year goes up by 2. Sums above 48
                                // wrap the same way, a year for each further 12 months.
                                int PishJameMahPersian= PishMon+Mon;
                                if(PishJameMahPersian>12 && PishJameMahPersian<=24){
                                    int mah=PishJameMahPersian-12;
                                    PishJameMahPersian=mah;
                                    int Sal=Integer.parseInt(DateSplite[0])+1;
                                    DateSplite[0]=String.valueOf(Sal);
                                }
                                else if (PishJameMahPersian>24 && PishJameMahPersian<=36){
                                    int mah=PishJameMahPersian-24;
                                    PishJameMahPersian=mah;
                                    int Sal=Integer.parseInt(DateSplite[0])+2;
                                    DateSplite[0]=String.valueOf(Sal);
                                }
                                else if (PishJameMahPersian>36 && PishJameMahPersian<=48){
                                    int mah=PishJameMahPersian-36;
                                    PishJameMahPersian=mah;
                                    int Sal=Integer.parseInt(DateSplite[0])+3;
                                    DateSplite[0]=String.valueOf(Sal);
                                }
                                else if (PishJameMahPersian>48){
                                    // Works for any sum above 48. For example, month 2 plus 48
                                    // months gives 50: the month becomes (49 % 12) + 1 = 2, and
                                    // the year goes up by 49 / 12 = 4.
                                    int mah=(PishJameMahPersian-1)%12+1;
                                    int Sal=Integer.parseInt(DateSplite[0])+(PishJameMahPersian-1)/12;
                                    PishJameMahPersian=mah;
                                    DateSplite[0]=String.valueOf(Sal);
                                }
                                // The month is padded to two digits, so 3 becomes "03". The day is
                                // copied from today as is, even if the target month is shorter.
                                PishDate=DateSplite[0] + "/" + String.format("%02d", PishJameMahPersian) + "/" + DateSplite[2];
                            }


                            // Each amenity is stored as one of two fixed strings, not as a
                            // boolean.
                            if (CheckAnbari.isChecked()) {
                                Anbari = "دارد";
                            } else {
                                Anbari = "ندارد";
                            }
                            if (CheckTeras.isChecked()) {
                                Teras = "دارد";
                            } else {
                                Teras = "ندارد";
                            }
                            if (CheckAsansor.isChecked()) {
                                Asansor = "دارد";
                            } else {
                                Asansor = "ندارد";
                            }
                            if (CheckWc.isChecked()) {
                                Wc = "دارد";
                            } else {
                                Wc = "ندارد";
                            }
                            // Only checked boxes write a "1". An unchecked box writes nothing, so
                            // its key keeps whatever value MyPref already held.
                            if (ChkMoavezeBaghVila.isChecked()){
                                editor.putString("moavezebaghvila", "1");}
                            if (ChkMoavezeApartemanan.isChecked()){
                                editor.putString("moavezeaparteman","1");}
                            if (ChkMoavezeVilayi.isChecked()){
                                editor.putString("moavezevilayi","1");}
                            if (ChkMoavezeEdari.isChecked()){
                                editor.putString("moavezeedari","1");}
                            if (ChkMoavezeTejari.isChecked()){
                                editor.putString("moavezetejari","1");}
                            if (ChkMoavezeZamin.isChecked()){
                                editor.putString("moavezezamin","1");}
                            // Only when both amounts are empty are they replaced by " 0 ", spaces
                            // included. If just one is empty, it is saved as an empty string.
                            if (EdtDaryafti.getText().toString().equals("") && EdtPardakhti.getText().toString().equals("")){
                                daryafti=" 0 ";
                                pardakhti=" 0 ";
                            }

                            // Formatted fields such as the price per metre and the total are
                            // stored with their thousands separators still in the text.
                            editor.putString("metraj",EdtMetr.getText().toString().trim());
                            editor.putString("gheimatmetr", EdtMetrPrice.getText().toString().trim());
                            editor.putString("gheimatkol", EdtGheimatKol.getText().toString().trim());
                            editor.putString("tedadtabaghe", EdtTedadTabaghe.getText().toString().trim());
                            editor.putString("kolevahedha", EdtKolVahed.getText().toString().trim());
                            editor.putString("tabaghe", EdtTabaghe.getText().toString().trim());
                            editor.putString("tedadvaheddartabaghe", EdtTedadVahedTabaghe.getText().toString().trim());
                            editor.putString("tedadotagh", EdtTedadOtagh.getText().toString().trim());
                            editor.putString("tedadparking", EdtTedadParking.getText().toString().trim());
                            // getSelectedItem is only non-null once the spinner has an adapter
                            // with at least one entry. Confirming before the polling timer has
                            // filled the spinners, or with an empty list, fails here. The heating
                            // list is empty when ItemGarmayesh could not be read, so a missing
                            // heating choice is saved as "".
                            editor.putString("nama", SpNama.getSelectedItem().toString().trim());
                            editor.putString("desc", EdtDesc.getText().toString().trim());
                            editor.putString("kabinet", SpKabinet.getSelectedItem().toString().trim());
                            editor.putString("noekaf",SpNoeKaf.getSelectedItem().toString().trim());
                            editor.putString("sarmayesh",SpSystemSarmayesh.getSelectedItem().toString().trim());
                            editor.putString("garmayesh",SpSystemGarmayesh.getSelectedItem()==null ? "" : SpSystemGarmayesh.getSelectedItem().toString().trim());
                            editor.putString("wc", Wc);
                            editor.putString("teras", Teras);
                            editor.putString("anbar", Anbari);
                            editor.putString("asansor", Asansor);
                            editor.putString("datepish",PishDate);
                            // Unlike most fields above, the deposit and rent amounts are stored
                            // without trimming.
                            editor.putString("rahn",EdtRahnPrice.getText().toString());
                            editor.putString("ejare",EdtEjarePrice.getText().toString());
                            editor.putString("pricereceive",daryafti);
                            editor.putString("pricepayment",pardakhti);
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so RegisterFinal can read the values as soon as
                            // it starts.
                            editor.apply();


                            // This activity is not finished here, so going back from RegisterFinal
                            // returns to the filled form.
                            Intent intent = new Intent(G.mContext, RegisterFinal.class);
                            startActivity(intent);
                        }
                    });
            // Declining only closes the dialog. Nothing is written to the editor, and the form
            // stays as it was.
            builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();

        }
    }




    //spinner
    private void noekaf() {
        // Builds an adapter over Parametr.kaf that draws both the closed spinner and its drop-down
        // rows in the loaded font. The cast assumes each row layout's root view is a TextView.
        adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item, Parametr.kaf) {
            //change font spinner item
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(externalFont);
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(externalFont);
                return v;
            }
        };
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        SpNoeKaf.setAdapter(adapter);
    }

    //spinner
    private void kabinet() {

        // Same font-applying adapter as the floor type spinner, built over Parametr.kabinet for
        // the cabinet spinner.
        adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item, Parametr.kabinet) {
            //change font spinner item
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(externalFont);
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(externalFont);
                return v;
            }
        };
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        SpKabinet.setAdapter(adapter);
    }

    //spinner
    private void garmayesh() {

        // Unlike the other spinners, heating options come from parsing the JSON text in
        // Parametr.ItemGarmayesh. Each element must be an object with "id" and "combo_garmayesh"
        // strings, and only the "combo_garmayesh" values go into the list.
        List<String> list = new ArrayList<String>();
        try {
            JSONArray idGarmayesh = new JSONArray(Parametr.ItemGarmayesh);
            for (int c = 0; c < idGarmayesh.length(); c++) {

                JSONObject jsonGarmayesh = idGarmayesh.getJSONObject(c);
                String idgarmayesh = jsonGarmayesh.getString("id");
                String namegarmayesh = jsonGarmayesh.getString("combo_garmayesh");
                list.add(namegarmayesh);
            }


        } catch (JSONException e) {
            // If parsing fails, the list keeps whatever entries were added before the failure and
            // may be empty. The confirmation handler therefore stores an empty heating value when
            // nothing is selected.
            e.printStackTrace();
        }

        adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item,  list) {
            //change font spinner item
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(externalFont);
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(externalFont);
                return v;
            }
        };

        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        SpSystemGarmayesh.setAdapter(adapter);


    }

    //spinner
    private void sarmayesh() {
        // Same font-applying adapter, built over Parametr.sarmayesh for the cooling spinner.
        adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item, Parametr.sarmayesh) {
            //change font spinner item
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(externalFont);
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(externalFont);
                return v;
            }
        };
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        SpSystemSarmayesh.setAdapter(adapter);

    }

    //spinner
    private void nama() {
        // Same font-applying adapter, built over Parametr.nama for the facade spinner. The
        // confirmation handler reads the selected item without a null check.
        adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item, Parametr.nama) {
            //change font spinner item
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(externalFont);
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(externalFont);
                return v;
            }
        };
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        SpNama.setAdapter(adapter);
    }
}
