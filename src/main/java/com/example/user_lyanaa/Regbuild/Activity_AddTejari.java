/*
 * Screen that gathers a property listing form, arranges it by the "noemoamele" string passed in
 * the starting intent, and on confirmation copies the form's values into the "MyPref"
 * SharedPreferences before starting RegisterFinal. onCreate binds the views and shows or hides
 * sections for the chosen mode. It attaches a TextWatcher to each money field that regroups the
 * digits through NumToMoney and toasts the amount in words from PersianNumberToWord. The
 * price-per-metre and metre watchers also write their product into EdtGheimatKol, whose own
 * watcher then regroups it. A Timer polls the static Parametr.ItemNoeKaf once a second; when it is
 * non-empty, it fills the six spinners through the private builder methods, which all reuse the
 * single adapter field. onClick handles the two buttons, the CheckKontor and CheckTell boxes and
 * their radio pairs, and values are saved only from its confirmation dialog.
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
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Every view click registered in onCreate lands in the single onClick below, which tells sources
 * apart by comparing the view reference. A new clickable view therefore needs both a
 * setOnClickListener(this) call and its own branch there.
 */
public class Activity_AddTejari extends AppCompatActivity implements View.OnClickListener {
    /**
     * Opened in onCreate on G.mContext rather than on this activity. The editor made from it
     * collects every put in the confirm handler and is flushed with one apply, so nothing is
     * written while the user is still editing.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Mode string from the starting intent's "noemoamele" extra. onCreate calls equals on it
     * directly, so the extra must be present. It is matched against four fixed strings, and any
     * other value leaves the layout's default visibility unchanged.
     */
    String noemoamele;
    CheckBox CheckWc, CheckTeras, CheckAsansor, CheckAnbari, CheckKontorGaz, CheckKontorBargh, CheckKontorAb, CheckTell;
    EditText EdtMetrPrice, EdtPishForooshMonth, EdtRahnPrice,EdtEjarePrice, EdtPardakhti, EdtDaryafti,EdtTedadMoshtarak, EdtTedadTabaghe, EdtKolVahed, EdtTabaghe, EdtTedadVahedTabaghe, EdtTedadOtagh, EdtTedadParking, EdtDesc, EdtMetr, EdtGheimatKol;
    RadioButton RdKontoreGazEshterak, RdKontoreGazEkhtesasy, RdKontoreAbEshterak, RdKontoreAbEkhtesasy, RdKontoreBarghEshterak, RdKontoreBarghEkhtesasy, RdKontoreTellEshterak, RdKontoreTellEkhtesasy;
    Spinner SpNoeKaf, SpMogheiat, SpNama, SpSystemGarmayesh, SpKabinet, SpSystemSarmayesh;
    LinearLayout LinearMoaveze,LinearTell, LinearAb, LinearBargh, LinearGaz,LinearMoshtarak,LinearRahn,Linearejare,LinearMetrPrice,LinearMoavezevaPish,LinearTotalPrice,LinearTejari,LinearPishforoosh,LinearDatePishforoosh;
    CheckBox ChkMoavezeBaghVila,ChkMoavezeApartemanan,ChkMoavezeVilayi,ChkMoavezeEdari,ChkMoavezeTejari,ChkMoavezeZamin;
    Button RegisterFinalAparteman,BtnFilmAx;
    /**
     * Set to 1 by the two modes that show LinearPishforoosh. The confirm handler builds a due date
     * only when it is above 0 and otherwise stores an empty "datepish".
     */
    int PishRun=0;
    Timer timer;
    TextView MoedTahvil;
    /**
     * Shared by all six spinner builders. Each builder overwrites it with a new adapter before
     * handing that adapter to its spinner, so after the poll the field refers only to the last one
     * built, SpNama's, while each spinner keeps its own.
     */
    ArrayAdapter<String> adapter;
    /**
     * Filled only in the confirm handler, each with one of two fixed strings chosen by its
     * checkbox, then written under "anbar", "teras", "asansor" and "wc".
     */
    String Anbari ,Teras,Asansor,Wc;
    /**
     * Loaded once in onCreate before the poll starts. Every spinner adapter applies it to both the
     * closed row view and the drop-down row views.
     */
    Typeface externalFont;
    /**
     * Recreated on each PishRun confirmation, so the due date counts from the moment of saving
     * rather than from when the screen opened.
     */
    PersianCalendar pc;
    @Override
    protected void attachBaseContext(Context newBase) {
        // The Calligraphy wrapper has to be installed here, before any layout is inflated, for its
        // font handling to reach this screen's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tejari);
        noemoamele=getIntent().getExtras().getString("noemoamele");

        ChkMoavezeBaghVila=findViewById(R.id.ChkMoavezeBaghVila);
        ChkMoavezeApartemanan=findViewById(R.id.ChkMoavezeApartemanan);
        ChkMoavezeVilayi=findViewById(R.id.ChkMoavezeVilayi);
        ChkMoavezeEdari=findViewById(R.id.ChkMoavezeEdari);
        ChkMoavezeTejari=findViewById(R.id.ChkMoavezeTejari);
        ChkMoavezeZamin=findViewById(R.id.ChkMoavezeZamin);

        RegisterFinalAparteman=findViewById(R.id.RegisterFinalAparteman);
        RdKontoreGazEshterak = findViewById(R.id.RdKontoreGazEshterak);
        RdKontoreGazEkhtesasy = findViewById(R.id.RdKontoreGazEkhtesasy);
        RdKontoreAbEshterak = findViewById(R.id.RdKontoreAbEshterak);
        RdKontoreAbEkhtesasy = findViewById(R.id.RdKontoreAbEkhtesasy);
        RdKontoreBarghEshterak = findViewById(R.id.RdKontoreBarghEshterak);
        RdKontoreBarghEkhtesasy = findViewById(R.id.RdKontoreBarghEkhtesasy);
        RdKontoreTellEshterak = findViewById(R.id.RdKontoreTellEshterak);
        RdKontoreTellEkhtesasy = findViewById(R.id.RdKontoreTellEkhtesasy);
        BtnFilmAx=findViewById(R.id.BtnAxVideo);

        EdtMetrPrice=findViewById(R.id.EdtMetrPrice);
        EdtPishForooshMonth=findViewById(R.id.EdtPishForooshMonth);
        EdtRahnPrice=findViewById(R.id.EdtRahnPrice);
        EdtEjarePrice=findViewById(R.id.EdtEjarePrice);
        EdtPardakhti=findViewById(R.id.EdtPardakhti);
        EdtDaryafti=findViewById(R.id.EdtDaryafti);
        MoedTahvil=findViewById(R.id.MoedTahvil);
        EdtTedadMoshtarak=findViewById(R.id.EdtTedadMoshtarak);

        LinearRahn=findViewById(R.id.LinearRahn);
        Linearejare=findViewById(R.id.LinearEjare);
        LinearTotalPrice=findViewById(R.id.LinearTotalPrice);
        LinearMetrPrice=findViewById(R.id.LinearMetrPrice);
        LinearMoaveze=findViewById(R.id.LinearMoaveze);
        LinearPishforoosh=findViewById(R.id.LinearPishForoosh);
        LinearMoshtarak=findViewById(R.id.LinearMoshtarak);
        LinearDatePishforoosh=findViewById(R.id.LinearDatePishforoosh);
        LinearMoavezevaPish=findViewById(R.id.LinearMoavezevaPish);

        EdtTedadTabaghe = findViewById(R.id.EdtTedadTabaghe);
        EdtKolVahed = findViewById(R.id.EdtKolVahed);
        EdtTabaghe = findViewById(R.id.EdtTabaghe);
        EdtTedadVahedTabaghe = findViewById(R.id.EdtTedadVahedTabaghe);
        EdtTedadOtagh = findViewById(R.id.EdtTedadOtagh);
        EdtTedadParking = findViewById(R.id.EdtTedadParking);
        EdtDesc = findViewById(R.id.EdtDesc);
        EdtMetr = findViewById(R.id.EdtMetr);
        EdtGheimatKol = findViewById(R.id.EdtGheimatKol);

        CheckWc = findViewById(R.id.CheckWc);
        CheckTeras = findViewById(R.id.CheckTeras);
        CheckAsansor = findViewById(R.id.CheckAsansor);
        CheckAnbari = findViewById(R.id.CheckAnbari);
        CheckKontorAb = findViewById(R.id.CheckKontorAb);
        CheckKontorGaz = findViewById(R.id.CheckKontorGaz);
        CheckKontorBargh = findViewById(R.id.CheckKontorBargh);
        CheckTell = findViewById(R.id.CheckTell);

        SpKabinet = findViewById(R.id.SpKabinet);
        SpNoeKaf = findViewById(R.id.SpNoeKaf);
        SpSystemGarmayesh = findViewById(R.id.SpSystemGarmayesh);
        SpSystemSarmayesh = findViewById(R.id.SpSystemSarmayesh);
        SpNama = findViewById(R.id.SpNama);
        SpMogheiat = findViewById(R.id.SpMogheiat);

        LinearTejari = findViewById(R.id.LinearTejari);
        LinearAb = findViewById(R.id.LinearAb);
        LinearBargh = findViewById(R.id.LinearBargh);
        LinearGaz = findViewById(R.id.LinearGaz);
        LinearTell = findViewById(R.id.LinearTell);

        // Both buttons share the activity's onClick. The checkbox and radio listeners are attached
        // after the text watchers below.
        RegisterFinalAparteman.setOnClickListener(this);
        BtnFilmAx.setOnClickListener(this);

        // Every value saved by the confirm handler goes into this "MyPref" file. A key that is not
        // written in a given save keeps whatever an earlier save left there.
        sharedPreferences=G.mContext.getSharedPreferences("MyPref",MODE_PRIVATE);
        editor=sharedPreferences.edit();

        // createFromAsset throws if the asset cannot be loaded, so this font path has to exist in
        // the assets for the screen to open.
        externalFont=Typeface.createFromAsset(getAssets(),"fonts/yekan.ttf");

        // The four mode checks are separate ifs rather than an else-if chain; since the strings
        // differ, at most one matches. This one shows LinearPishforoosh, LinearDatePishforoosh and
        // LinearTotalPrice, hides Linearejare, and sets PishRun so that confirming builds a due
        // date.
        if (noemoamele.equals("پیش فروش")){
            LinearPishforoosh.setVisibility(View.VISIBLE);
            LinearDatePishforoosh.setVisibility(View.VISIBLE);
            LinearTotalPrice.setVisibility(View.VISIBLE);
            Linearejare.setVisibility(View.GONE);
            PishRun=1;
        }
        // Only reveals LinearMoaveze, whose ChkMoaveze boxes are saved as "1" flags. Every other
        // section keeps its layout default.
        if (noemoamele.equals("فروش و معاوضه")){
            LinearMoaveze.setVisibility(View.VISIBLE);
        }
        // Hides the total-price, per-metre-price and date sections and shows LinearRahn and
        // Linearejare. EdtMetrPrice and EdtGheimatKol are still read on confirm, so their keys are
        // written from whatever text the hidden fields hold.
        if (noemoamele.equals("رهن و اجاره")){
            LinearTotalPrice.setVisibility(View.GONE);
            LinearMetrPrice.setVisibility(View.GONE);
            LinearRahn.setVisibility(View.VISIBLE);
            Linearejare.setVisibility(View.VISIBLE);
            LinearDatePishforoosh.setVisibility(View.GONE);
        }
        // Sets PishRun and shows LinearDatePishforoosh, LinearPishforoosh and LinearMoaveze.
        // Unlike the first mode, it leaves LinearTotalPrice and Linearejare at their layout
        // defaults.
        if (noemoamele.equals("پیش فروش و معاوضه")){
            PishRun=1;
            LinearDatePishforoosh.setVisibility(View.VISIBLE);
            LinearPishforoosh.setVisibility(View.VISIBLE);
            LinearMoaveze.setVisibility(View.VISIBLE);
        }

        // The same pattern is repeated in the EdtDaryafti, EdtEjarePrice, EdtRahnPrice,
        // EdtGheimatKol and EdtMetrPrice watchers below, and EdtMetr's watcher follows it with
        // changes. All the work happens in afterTextChanged, when the Editable already holds the
        // new text.
        EdtPardakhti.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Detaching first matters because the setText calls below would fire this same
                    // watcher again, and each rewrite would recurse into another rewrite. Both the
                    // normal path and the catch re-add it.
                    EdtPardakhti.removeTextChangedListener(this);
                    // An emptied field skips the words toast; only non-empty text is parsed into a
                    // BigDecimal and read out.
                    if (!editable.toString().equals("")){
                        String adad=editable.toString();
                        String sss=adad.replace(",","");
                        // Commas from the previous regrouping are stripped so BigDecimal sees a
                        // plain number, and a leading dot gets a 0 in front, so ".5" is parsed as
                        // "0.5". Text that is still not a number, such as "1.2.3", throws
                        // NumberFormatException. That skips the reformatting below and ends in the
                        // catch, with the text left as typed.
                        BigDecimal BigVar=new BigDecimal(sss.startsWith(".") ? "0" + sss : sss);
                        // The amount is turned into words with the given unit, and the result
                        // appears as a long toast at the top centre after every edit of the field.
                        String tartibAdadi=PersianNumberToWord.onWork(BigVar,"تومان");
                        Toast toast = Toast.makeText(getApplicationContext(),tartibAdadi,Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);

                        toast.show();
                    }
                    String value = EdtPardakhti.getText().toString();
                    if (value != null && !value.equals("")) {
                        // A bare leading dot is completed to "0.", so typing "." shows "0.".
                        if (value.startsWith(".")) {
                            EdtPardakhti.setText("0.");
                        }
                        // A leading zero that does not start a decimal clears the field. Typing
                        // "0" or "05" empties it, while "0." and "0.5" are kept.
                        if (value.startsWith("0") && !value.startsWith("0.")) {
                            EdtPardakhti.setText("");
                        }
                        // The text is read again after the two resets above, so str holds "0." or
                        // "" when one of them fired. Commas are removed so the formatter regroups
                        // from bare digits.
                        String str = EdtPardakhti.getText().toString().replaceAll(",", "");
                        if (!value.equals(""))
                            EdtPardakhti.setText(NumToMoney.getDecimalFormattedString(str));
                        // Writing the regrouped string replaces the whole text and moves the
                        // cursor. Putting the cursor back at the end keeps new digits appending on
                        // the right even though commas were inserted before it.
                        EdtPardakhti.setSelection(EdtPardakhti.getText().toString().length());

                    }
                    // Re-attached only after all rewrites, so this pass's own setText calls never
                    // reach the watcher.
                    EdtPardakhti.addTextChangedListener(this);
                } catch (Exception e) {
                    // Any failure, including a bad BigDecimal parse, is only logged. The watcher
                    // is re-added here because the add at the end of the try was skipped.
                    e.printStackTrace();
                    EdtPardakhti.addTextChangedListener(this);
                }

            }
        });

        // Same steps as EdtPardakhti's watcher. This field's text is saved under "pricereceive" on
        // confirm.
        EdtDaryafti.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    EdtDaryafti.removeTextChangedListener(this);
                    if (!editable.toString().equals("")){
                        String adad=editable.toString();
                        String sss=adad.replace(",","");
                        BigDecimal BigVar=new BigDecimal(sss.startsWith(".") ? "0" + sss : sss);
                        String tartibAdadi=PersianNumberToWord.onWork(BigVar,"تومان");
                        Toast toast = Toast.makeText(getApplicationContext(),tartibAdadi,Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);

                        toast.show();
                    }
                    String value = EdtDaryafti.getText().toString();
                    if (value != null && !value.equals("")) {
                        if (value.startsWith(".")) {
                            EdtDaryafti.setText("0.");
                        }
                        if (value.startsWith("0") && !value.startsWith("0.")) {
                            EdtDaryafti.setText("");
                        }
                        String str = EdtDaryafti.getText().toString().replaceAll(",", "");
                        if (!value.equals(""))
                            EdtDaryafti.setText(NumToMoney.getDecimalFormattedString(str));
                        EdtDaryafti.setSelection(EdtDaryafti.getText().toString().length());

                    }
                    EdtDaryafti.addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                    EdtDaryafti.addTextChangedListener(this);
                }

            }
        });

        // Same steps as EdtPardakhti's watcher, for the amount saved under "ejare".
        EdtEjarePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    EdtEjarePrice.removeTextChangedListener(this);
                    if (!editable.toString().equals("")){
                        String adad=editable.toString();
                        String sss=adad.replace(",","");
                        BigDecimal BigVar=new BigDecimal(sss.startsWith(".") ? "0" + sss : sss);
                        String tartibAdadi=PersianNumberToWord.onWork(BigVar,"تومان");
                        Toast toast = Toast.makeText(getApplicationContext(),tartibAdadi,Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);

                        toast.show();
                    }
                    String value = EdtEjarePrice.getText().toString();
                    if (value != null && !value.equals("")) {
                        if (value.startsWith(".")) {
                            EdtEjarePrice.setText("0.");
                        }
                        if (value.startsWith("0") && !value.startsWith("0.")) {
                            EdtEjarePrice.setText("");
                        }
                        String str = EdtEjarePrice.getText().toString().replaceAll(",", "");
                        if (!value.equals(""))
                            EdtEjarePrice.setText(NumToMoney.getDecimalFormattedString(str));
                        EdtEjarePrice.setSelection(EdtEjarePrice.getText().toString().length());

                    }
                    EdtEjarePrice.addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                    EdtEjarePrice.addTextChangedListener(this);
                }

            }
        });

        // Same steps again, for the amount saved under "rahn".
        EdtRahnPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    EdtRahnPrice.removeTextChangedListener(this);
                    if (!editable.toString().equals("")){
                        String adad=editable.toString();
                        String sss=adad.replace(",","");
                        BigDecimal BigVar=new BigDecimal(sss.startsWith(".") ? "0" + sss : sss);
                        String tartibAdadi=PersianNumberToWord.onWork(BigVar,"تومان");
                        Toast toast = Toast.makeText(getApplicationContext(),tartibAdadi,Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);

                        toast.show();
                    }
                    String value = EdtRahnPrice.getText().toString();
                    if (value != null && !value.equals("")) {
                        if (value.startsWith(".")) {
                            EdtRahnPrice.setText("0.");
                        }
                        if (value.startsWith("0") && !value.startsWith("0.")) {
                            EdtRahnPrice.setText("");
                        }
                        String str = EdtRahnPrice.getText().toString().replaceAll(",", "");
                        if (!value.equals(""))
                            EdtRahnPrice.setText(NumToMoney.getDecimalFormattedString(str));
                        EdtRahnPrice.setSelection(EdtRahnPrice.getText().toString().length());

                    }
                    EdtRahnPrice.addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                    EdtRahnPrice.addTextChangedListener(this);
                }
            }
        });
        // Same steps. This watcher also fires when the EdtMetrPrice or EdtMetr watchers write a
        // computed total here: their plain digits, for example "120000000", are regrouped by this
        // watcher and read out in a toast, so a price edit can produce two toasts.
        EdtGheimatKol.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    EdtGheimatKol.removeTextChangedListener(this);
                    if (!editable.toString().equals("")){
                        String adad=editable.toString();
                        String sss=adad.replace(",","");
                        BigDecimal BigVar=new BigDecimal(sss.startsWith(".") ? "0" + sss : sss);
                        String tartibAdadi=PersianNumberToWord.onWork(BigVar,"تومان");
                        Toast toast = Toast.makeText(getApplicationContext(),tartibAdadi,Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);

                        toast.show();
                    }
                    String value = EdtGheimatKol.getText().toString();
                    if (value != null && !value.equals("")) {
                        if (value.startsWith(".")) {
                            EdtGheimatKol.setText("0.");
                        }
                        if (value.startsWith("0") && !value.startsWith("0.")) {
                            EdtGheimatKol.setText("");
                        }
                        String str = EdtGheimatKol.getText().toString().replaceAll(",", "");
                        if (!value.equals(""))
                            EdtGheimatKol.setText(NumToMoney.getDecimalFormattedString(str));
                        EdtGheimatKol.setSelection(EdtGheimatKol.getText().toString().length());

                    }
                    EdtGheimatKol.addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                    EdtGheimatKol.addTextChangedListener(this);
                }

            }

        });

        // Follows the EdtPardakhti pattern, then recomputes the total from the regrouped price and
        // the EdtMetr text.
        EdtMetrPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    EdtMetrPrice.removeTextChangedListener(this);
                    if (!editable.toString().equals("")){
                        String adad=editable.toString();
                        String sss=adad.replace(",","");
                        BigDecimal BigVar=new BigDecimal(sss.startsWith(".") ? "0" + sss : sss);
                        String tartibAdadi=PersianNumberToWord.onWork(BigVar,"تومان");
                        Toast toast = Toast.makeText(getApplicationContext(),tartibAdadi,Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);

                        toast.show();
                    }
                    String value = EdtMetrPrice.getText().toString();
                    if (value != null && !value.equals("")) {
                        if (value.startsWith(".")) {
                            EdtMetrPrice.setText("0.");
                        }
                        if (value.startsWith("0") && !value.startsWith("0.")) {
                            EdtMetrPrice.setText("");
                        }
                        String str = EdtMetrPrice.getText().toString().replaceAll(",", "");
                        if (!value.equals(""))
                            EdtMetrPrice.setText(NumToMoney.getDecimalFormattedString(str));
                        EdtMetrPrice.setSelection(EdtMetrPrice.getText().toString().length());
                        // total price = price per metre * metres
                        String GheimatMetri = EdtMetrPrice.getText().toString();
                        String hazfcoma=GheimatMetri.replace(",","");
                        // parseLong accepts whole numbers only. A price whose text keeps a decimal
                        // point, or an empty EdtMetr, throws NumberFormatException, so the catch
                        // runs and EdtGheimatKol keeps its previous value.
                        long bdtGheimatMetrai =Long.parseLong(hazfcoma);
                        long bdtAdadMetri=Long.parseLong(EdtMetr.getText().toString());
                        // This is a plain long multiplication: a price of 1,500,000 over 80 metres
                        // gives 120000000, which is written without separators for EdtGheimatKol's
                        // own watcher to regroup. A product beyond Long.MAX_VALUE wraps around
                        // without an error.
                        EdtGheimatKol.setText(String.valueOf(bdtGheimatMetrai*bdtAdadMetri));
                    }
                    EdtMetrPrice.addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                    EdtMetrPrice.addTextChangedListener(this);
                }

            }

        });

        // EdtMetr's watcher shares the first half of the price-field pattern but never regroups
        // the text. Its BigDecimal parse still acts as a number check, so non-numeric text goes to
        // the catch before the total is touched.
        EdtMetr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    EdtMetr.removeTextChangedListener(this);
                    if (!editable.toString().equals("")){
                        String adad=editable.toString();
                        String sss=adad.replace(",","");
                        BigDecimal BigVar=new BigDecimal(sss.startsWith(".") ? "0" + sss : sss);
                        String tartibAdadi=PersianNumberToWord.onWork(BigVar,"تومان");
                        Toast toast = Toast.makeText(getApplicationContext(),tartibAdadi,Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);
                    }
                    String value = EdtMetr.getText().toString();
                    if (value != null && !value.equals("")) {
                        if (value.startsWith(".")) {
                            EdtMetr.setText("0.");
                        }
                        // A leading zero other than "0." clears the field and shows a short
                        // warning toast; "0" on its own counts as such a zero.
                        if (value.startsWith("0") && !value.startsWith("0.")) {
                            EdtMetr.setText("");
                            Toast.makeText(G.mContext, "لطفا مبلغ را صحیح وارد کنید", Toast.LENGTH_SHORT).show();

                        }
                        // Metres are not regrouped like the price fields, so EdtMetr is parsed as
                        // it stands.
                        // The total is recomputed only once a price per metre exists, so parseLong
                        // never sees an empty price here.
                        if (!value.equals("") && !EdtMetrPrice.getText().toString().equals("")) {
                            String GheimatMetri = EdtMetrPrice.getText().toString();
                            String hazfcoma=GheimatMetri.replace(",","");
                            long bdtGheimatMetrai =Long.parseLong(hazfcoma);
                            long bdtAdadMetri=Long.parseLong(EdtMetr.getText().toString());
                            EdtGheimatKol.setText(String.valueOf(bdtGheimatMetrai*bdtAdadMetri));
                        }

                    }
                    EdtMetr.addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                    EdtMetr.addTextChangedListener(this);
                }

            }
        });

        // Checkbox and radio clicks go to onClick. There, each checkbox toggles its section, and
        // each Eshterak/Ekhtesasy radio pair is kept exclusive by hand.
        CheckKontorGaz.setOnClickListener(this);
        CheckKontorBargh.setOnClickListener(this);
        CheckKontorAb.setOnClickListener(this);
        CheckTell.setOnClickListener(this);
        RdKontoreGazEshterak.setOnClickListener(this);
        RdKontoreGazEkhtesasy.setOnClickListener(this);
        RdKontoreAbEshterak.setOnClickListener(this);
        RdKontoreAbEkhtesasy.setOnClickListener(this);
        RdKontoreBarghEkhtesasy.setOnClickListener(this);
        RdKontoreBarghEshterak.setOnClickListener(this);
        RdKontoreTellEkhtesasy.setOnClickListener(this);
        RdKontoreTellEshterak.setOnClickListener(this);

        // This modal dialog covers the form until the spinner lists are ready; the poll below is
        // what cancels it.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("لطفا منتظر بمانید");
        dialog.show();
        // poll every second until the spinner data has been loaded
        timer=new Timer();
        // Starts after 1 ms and repeats every 1000 ms. TimerTask runs on the timer's background
        // thread, hence the hop to the UI thread before touching the dialog and spinners.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A non-empty Parametr.ItemNoeKaf is taken as the sign that the lookup
                        // data is in place. While it stays empty, the dialog stays up and the
                        // check repeats each second until onDestroy cancels the timer.
                        if (!Parametr.ItemNoeKaf.equals("")) {
                            dialog.cancel();
                            noekaf();
                            garmayesh();
                            sarmayesh();
                            kabinet();
                            Mogheiat();
                            nama();
                            timer.cancel();
                        }
                    }
                });
            }
        },1,1000);

    }

    // The polling timer is kept in a field so that leaving the screen before the lookups load
    // stops it; otherwise it would keep firing and hold on to this activity.
    @Override
    protected void onDestroy() {
        // Timer.cancel may be called more than once, so this is harmless after the poll has
        // already stopped the timer itself.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Separate ifs compare view identity. The sources are distinct objects, so one click runs only
     * the branch for its own view.
     */
    @Override
    public void onClick(View view) {
        // Opens Activity_Film from the context held in G.mContext; nothing from the form is passed
        // along.
        if (view==BtnFilmAx){
            startActivity(new Intent(G.mContext,Activity_Film.class));
        }
        // The four CheckTell and CheckKontor blocks work the same way. Checking shows the matching
        // section and preselects its Eshterak radio. Unchecking hides the section and clears both
        // radios, so the confirm handler writes nothing for that key.
        if (view == CheckTell) {
            if (CheckTell.isChecked()) {
                LinearTell.setVisibility(View.VISIBLE);
                // setChecked does not raise a click, so this line does not show LinearMoshtarak;
                // that section changes only when a Tell radio itself is tapped.
                RdKontoreTellEshterak.setChecked(true);
            } else {
                LinearTell.setVisibility(View.GONE);
                RdKontoreTellEshterak.setChecked(false);
                RdKontoreTellEkhtesasy.setChecked(false);
            }
        }
        if (view == CheckKontorAb) {
            if (CheckKontorAb.isChecked()) {
                LinearAb.setVisibility(View.VISIBLE);
                RdKontoreAbEshterak.setChecked(true);
            } else {
                LinearAb.setVisibility(View.GONE);
                RdKontoreAbEshterak.setChecked(false);
                RdKontoreAbEkhtesasy.setChecked(false);
            }
        }
        if (view == CheckKontorGaz) {
            if (CheckKontorGaz.isChecked()) {
                LinearGaz.setVisibility(View.VISIBLE);
                RdKontoreGazEshterak.setChecked(true);
            } else {
                LinearGaz.setVisibility(View.GONE);
                RdKontoreGazEshterak.setChecked(false);
                RdKontoreGazEkhtesasy.setChecked(false);
            }
        }
        if (view == CheckKontorBargh) {
            if (CheckKontorBargh.isChecked()) {
                LinearBargh.setVisibility(View.VISIBLE);
                RdKontoreBarghEshterak.setChecked(true);
            } else {
                LinearBargh.setVisibility(View.GONE);
                RdKontoreBarghEshterak.setChecked(false);
                RdKontoreBarghEkhtesasy.setChecked(false);
            }
        }
        // Each radio pair is made exclusive here: tapping one unchecks its partner. The Tell pair
        // also shows LinearMoshtarak for the Eshterak choice and hides it for Ekhtesasy, since
        // only the Eshterak value carries the EdtTedadMoshtarak count.
        if (view == RdKontoreGazEkhtesasy) {
            RdKontoreGazEshterak.setChecked(false);
        }if (view == RdKontoreGazEshterak) {
            RdKontoreGazEkhtesasy.setChecked(false);
        }if (view == RdKontoreAbEkhtesasy) {
            RdKontoreAbEshterak.setChecked(false);
        }if (view == RdKontoreAbEshterak) {
            RdKontoreAbEkhtesasy.setChecked(false);
        }if (view == RdKontoreBarghEkhtesasy) {
            RdKontoreBarghEshterak.setChecked(false);
        }if (view == RdKontoreBarghEshterak) {
            RdKontoreBarghEkhtesasy.setChecked(false);
        }if (view == RdKontoreTellEkhtesasy) {
            RdKontoreTellEshterak.setChecked(false);
            LinearMoshtarak.setVisibility(View.GONE);
        }if (view == RdKontoreTellEshterak) {
            RdKontoreTellEkhtesasy.setChecked(false);
            LinearMoshtarak.setVisibility(View.VISIBLE);

        }
        // The only check before the dialog is that EdtMetr is not blank; the other text fields are
        // stored as they stand.
        if (view==RegisterFinalAparteman){
            if (EdtMetr.getText().toString().trim().equals("")){
                Toast.makeText(G.mContext, "لطفا  متراژ کامل شود", Toast.LENGTH_LONG).show();
            }else {
                // Nothing is written until the positive button is pressed. All the puts and the
                // start of RegisterFinal happen inside its handler.
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("ثبت ملک").setIcon(R.drawable.checked)
                        .setMessage("آیا ثبت ملک خود مطمین هستید؟")
                        .setPositiveButton("بله", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Assigned in both branches below, so "datepish" is never stored
                                // as null.
                                String MoedZaman=null;

                                // EdtDaryafti's text becomes "pricereceive" and EdtPardakhti's
                                // becomes "pricepayment", both keeping the commas their watchers
                                // added.
                                String siPardakhti  =EdtDaryafti.getText().toString().trim();
                                String addiPardakti =EdtPardakhti.getText().toString().trim();
                                // A blank month count becomes "0" before anything parses it, so
                                // with PishRun set and no count the due date is today's date. This
                                // check runs in every mode and fills the field even when its
                                // section is hidden.
                                if (EdtPishForooshMonth.getText().toString().trim().equals("")){
                                    EdtPishForooshMonth.setText("0");
                                }
                                if (PishRun>0){
                                    if (EdtPishForooshMonth.getText().toString().trim().equals("")){
                                        EdtPishForooshMonth.setText("0");
                                    }
                                    // delivery date = today + the entered number of months
                                    pc=new PersianCalendar();
                                    // The date string is split on "/" and its parts are used by
                                    // position as year, month and day, so this relies on a
                                    // three-part slash format from PersianCalendar.
                                    String pcy=pc.getPersianShortDate();
                                    String[] SplitDate=pcy.split("/");
                                    int month= Integer.parseInt(SplitDate[1]);
                                    // The count must be a whole number. It is added to the current
                                    // month before the year rollover below; for example, month 4
                                    // plus 6 gives 10, which needs no rollover.
                                    int sum=month+Integer.parseInt(EdtPishForooshMonth.getText().toString().trim());
                                    // Months past 12 roll over into later years, a year for each
                                    // 12 months, and the day is kept. Example: month 10 plus 5
                                    // months gives 15, stored as month 03 of the next year.
                                    if (sum>12&&sum<=24){
                                        sum=sum-12;
                                        int year= Integer.parseInt(SplitDate[0])+1;
                                        String a=String.valueOf(year);
                                        SplitDate[0]=a;
                                    }else if (sum>24&&sum<=36){
                                        sum=sum-24;
                                        int year= Integer.parseInt(SplitDate[0])+2;
                                        String a=String.valueOf(year);
                                        SplitDate[0]=a;
                                    }else if (sum>36&&sum<=48){
                                        sum=sum-36;
                                        int year= Integer.parseInt(SplitDate[0])+3;
                                        String a=String.valueOf(year);
                                        SplitDate[0]=a;
                                    }else if (sum>48){
                                        // This open-ended branch handles the general case by
                                        // arithmetic: month 11 plus 40 gives 51, the year grows by
                                        // (51-1)/12 = 4, and the month becomes (51-1)%12+1 = 3. A
                                        // sum of exactly 24, 36 or 48 stays in a lower branch, so
                                        // 24 becomes month 12 of the next year, never month 0.
                                        int year= Integer.parseInt(SplitDate[0])+(sum-1)/12;
                                        sum=(sum-1)%12+1;
                                        String a=String.valueOf(year);
                                        SplitDate[0]=a;
                                    }
                                    // Only the month is padded to two digits, so 3 becomes "03";
                                    // the year and day are reused exactly as split from the date
                                    // string.
                                    String sum2 = String.format("%02d",sum);
                                    MoedZaman=SplitDate[0]+"/"+sum2+"/"+SplitDate[2];
                                }else {
                                    // Modes without PishRun store an empty "datepish".
                                    MoedZaman="";
                                }
                                // The four feature values are written on every save, each as one
                                // of two fixed strings, unlike the kontore and ChkMoaveze keys
                                // further down.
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

                                // Each kontore key is written only when one of its radios is
                                // checked. If its checkbox is off, onClick cleared both radios, so
                                // the key is skipped and any value from an earlier save stays in
                                // MyPref.
                                if (RdKontoreGazEshterak.isChecked()) {
                                    editor.putString("kontoregaz", "اشتراکی");
                                }
                                if (RdKontoreGazEkhtesasy.isChecked()) {
                                    editor.putString("kontoregaz", "اختصاصی");
                                }
                                if (RdKontoreAbEshterak.isChecked()) {
                                    editor.putString("kontoreab", "اشتراکی");
                                }
                                if (RdKontoreAbEkhtesasy.isChecked()) {
                                    editor.putString("kontoreab", "اختصاصی");
                                }
                                if (RdKontoreBarghEkhtesasy.isChecked()) {
                                    editor.putString("kontorebargh", "اختصاصی");
                                }
                                if (RdKontoreBarghEshterak.isChecked()) {
                                    editor.putString("kontorebargh", "اشتراکی");
                                }
                                if (RdKontoreTellEkhtesasy.isChecked()) {
                                    editor.putString("telephone", "اختصاصی");
                                }
                                // The shared Tell choice stores a fixed prefix followed by the raw
                                // EdtTedadMoshtarak text, which may be empty.
                                if(RdKontoreTellEshterak.isChecked()) {
                                    editor.putString("telephone", "اشتراکی تعداد" + EdtTedadMoshtarak.getText().toString());
                                }

                                // These six flags are only ever set to "1". An unchecked box
                                // writes nothing and nothing here removes a key, so a flag saved
                                // in an earlier run stays "1" in MyPref.
                                if (ChkMoavezeBaghVila.isChecked()){
                                    editor.putString("moavezebaghvila","1");
                                }
                                if (ChkMoavezeApartemanan.isChecked()){
                                    editor.putString("moavezeaparteman","1");
                                }
                                if (ChkMoavezeVilayi.isChecked()){
                                    editor.putString("moavezevilayi","1");
                                }
                                if (ChkMoavezeEdari.isChecked()){
                                    editor.putString("moavezeedari","1");
                                }
                                if (ChkMoavezeTejari.isChecked()){
                                    editor.putString("moavezetejari","1");
                                }
                                if (ChkMoavezeZamin.isChecked()){
                                    editor.putString("moavezezamin","1");
                                }
                                // Both amounts are replaced with " 0 ", spaces included, only when
                                // both are empty. If just one is empty, that one is stored as an
                                // empty string.
                                if (EdtDaryafti.getText().toString().equals("")&&EdtPardakhti.getText().toString().equals("")){
                                    siPardakhti=" 0 ";
                                    addiPardakti=" 0 ";
                                }
                                // Text fields are stored trimmed and exactly as displayed, so the
                                // price fields keep their commas. "metraj" is the only value
                                // checked before saving, and only for blankness.
                                editor.putString("metraj", EdtMetr.getText().toString().trim());
                                editor.putString("gheimatmetr", EdtMetrPrice.getText().toString().trim());
                                editor.putString("gheimatkol", EdtGheimatKol.getText().toString().trim());
                                editor.putString("tedadtabaghe", EdtTedadTabaghe.getText().toString().trim());
                                editor.putString("kolevahedha", EdtKolVahed.getText().toString().trim());
                                editor.putString("tabaghe", EdtTabaghe.getText().toString().trim());
                                editor.putString("tedadvaheddartabaghe", EdtTedadVahedTabaghe.getText().toString().trim());
                                editor.putString("tedadotagh", EdtTedadOtagh.getText().toString().trim());
                                editor.putString("tedadparking", EdtTedadParking.getText().toString().trim());

                                // getSelectedItem returns null on a spinner with no adapter or no
                                // items, so confirming relies on the poll in onCreate having
                                // filled the spinners. The heating list is empty when
                                // ItemGarmayesh could not be read, so a missing heating choice is
                                // saved as "".
                                editor.putString("nama", SpNama.getSelectedItem().toString().trim());
                                editor.putString("desc", EdtDesc.getText().toString().trim());
                                editor.putString("kabinet", SpKabinet.getSelectedItem().toString().trim());
                                editor.putString("noekaf", SpNoeKaf.getSelectedItem().toString().trim());
                                editor.putString("sarmayesh", SpSystemSarmayesh.getSelectedItem().toString().trim());
                                editor.putString("garmayesh", SpSystemGarmayesh.getSelectedItem() == null ? "" : SpSystemGarmayesh.getSelectedItem().toString().trim());

                                editor.putString("wc", Wc);
                                editor.putString("teras", Teras);
                                editor.putString("anbar", Anbari);
                                editor.putString("asansor", Asansor);
                                editor.putString("datepish",MoedZaman);
                                // Unlike the fields above, "rahn" and "ejare" are stored without
                                // trim.
                                editor.putString("rahn", EdtRahnPrice.getText().toString());
                                editor.putString("ejare", EdtEjarePrice.getText().toString());

                                editor.putString("pricereceive", siPardakhti);
                                editor.putString("pricepayment", addiPardakti);
                                // SpMogheiat's first item is an empty string, so a spinner left at
                                // its default position saves "" here.
                                editor.putString("mogheiattejari", SpMogheiat.getSelectedItem().toString().trim());

                                // apply updates the in-memory preferences at once and writes to
                                // disk in the background. RegisterFinal, started right after,
                                // therefore sees the new values through SharedPreferences in the
                                // same process.
                                editor.apply();
                                Intent intent = new Intent(G.mContext, RegisterFinal.class);
                                startActivity(intent);
                            }
                        });
                // The negative button only closes the dialog; no values are written and the form
                // stays as filled in.
                dialog.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                dialog.show();
            }

        }
    }

    /**
     * Builds SpNoeKaf's adapter over Parametr.kaf. The builders below follow the same shape: an
     * ArrayAdapter subclass that sets externalFont on each row in both getView and
     * getDropDownView, then a drop-down layout, then setAdapter.
     */
    private void noekaf() {
    adapter=new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item,Parametr.kaf){
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The TextView cast below holds because an ArrayAdapter built with only a layout id
            // requires that layout's root to be a TextView; otherwise super.getView would already
            // have failed.
            View v = super.getView(position, convertView, parent);
            ((TextView) v).setTypeface(externalFont);
            return v;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View v = super.getDropDownView(position, convertView, parent);
            ((TextView) v).setTypeface(externalFont);
            return v;
        }

    };
    adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
    SpNoeKaf.setAdapter(adapter);
}
    /**
     * Same shape as noekaf, over Parametr.kabinet, for SpKabinet.
     */
    private void kabinet() {
        adapter=new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item,Parametr.kabinet){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(externalFont);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(externalFont);
                return v;
            }

        };
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        SpKabinet.setAdapter(adapter);
    }
    /**
     * Unlike the other builders, this one parses its items. Parametr.ItemGarmayesh is read as a
     * JSON array, and each object's "combo_garmayesh" string becomes a spinner entry, in order.
     */
    private void garmayesh() {
        String id ="";
        ArrayList<String> ArrayGarmayesh = new ArrayList<>();

        try {
            // Example: [{"id":"1","combo_garmayesh":"A"},{"id":"2","combo_garmayesh":"B"}] yields
            // the entries A and B. A missing key or malformed text throws JSONException, which is
            // only logged; entries added before the failure are kept, so the list may be partial
            // or empty.
            JSONArray jsonArray= new JSONArray(Parametr.ItemGarmayesh);
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                id=jsonObject.getString("id");
                String combo_noe=jsonObject.getString("combo_garmayesh");
                ArrayGarmayesh.add(combo_noe);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The adapter is built even after a parse failure, so SpSystemGarmayesh still receives an
        // adapter, possibly with no items.
        adapter=new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item,ArrayGarmayesh){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(externalFont);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(externalFont);
                return v;
            }

        };
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        SpSystemGarmayesh.setAdapter(adapter);
    }

    /**
     * Same shape as noekaf, over Parametr.sarmayesh, for SpSystemSarmayesh.
     */
    private void sarmayesh() {
        adapter=new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item,Parametr.sarmayesh){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(externalFont);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(externalFont);
                return v;
            }

        };
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        SpSystemSarmayesh.setAdapter(adapter);
    }
    /**
     * The one builder with a fixed list: three entries, the first an empty string, so the spinner
     * opens on a blank choice.
     */
    private void Mogheiat() {
        ArrayList<String> ArrayMogheiat = new ArrayList<>();
        ArrayMogheiat.add("");
        ArrayMogheiat.add("بر خیابان اصلی");
        ArrayMogheiat.add("داخل مجتمع تجاری");

        adapter=new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item,ArrayMogheiat){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(externalFont);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(externalFont);
                return v;
            }

        };
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        SpMogheiat.setAdapter(adapter);
    }

    /**
     * Same shape as noekaf, over Parametr.nama, for SpNama.
     */
    private void nama() {
        adapter=new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item,Parametr.nama){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(externalFont);
                return v;
            }

            @Override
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
