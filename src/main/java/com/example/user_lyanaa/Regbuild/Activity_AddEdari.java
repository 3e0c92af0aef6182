/*
 * Gathers the entries of a long registration form and hands them on through the MyPref
 * SharedPreferences. onCreate binds every view and uses the noemoamele extra to show or hide the
 * sale, pre-sale, exchange and rent sections. It gives each money field a watcher that reformats
 * the text and toasts the amount in words, and it ties EdtMetrPrice and EdtMetr together so their
 * product fills EdtGheimatKol. A once-a-second timer waits for Parametr.ItemNoeKaf to be non-empty
 * and then fills the five spinners, which registering reads. onClick toggles the meter sections
 * and, after a confirmation dialog, writes every value and starts RegisterFinal.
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
 * The activity is its own click listener, so one onClick method serves both buttons, the four
 * meter checkboxes and the eight meter radio buttons.
 */
public class Activity_AddEdari extends AppCompatActivity implements View.OnClickListener {
    Button RegisterFinalAparteman,BtnFilmAx;
    Spinner SpNama, SpKabinet, SpSystemGarmayesh, SpSystemSarmayesh, SpNoeKaf;
    /**
     * The money fields (EdtPardakhti, EdtDaryafti, EdtEjarePrice, EdtRahnPrice, EdtGheimatKol,
     * EdtMetrPrice) get formatting watchers in onCreate. EdtMetr gets a watcher only to recompute
     * the total, and the count fields have no watcher.
     */
    EditText EdtTedadTabaghe, EdtKolVahed, EdtTabaghe, EdtTedadVahedTabaghe, EdtTedadOtagh, EdtTedadParking, EdtDesc, EdtMetr, EdtGheimatKol, EdtEjarePrice,
    EdtRahnPrice, EdtPishForooshMonth, EdtPardakhti, EdtDaryafti,EdtMetrPrice;
    /**
     * These sections are shown or hidden in only two places: by the noemoamele branches in
     * onCreate, or by the meter checkboxes in onClick.
     */
    LinearLayout LinearTell, LinearGaz, LinearBargh, LinearAb, LinearPishforoosh, LinearMoaveze, LinearMoavezevaPish,
            LinearDatePishforoosh, LinearRahn, Linearejare, LinearGhedmat, LinearMetrPrice,LinearTotalPrice;
    /**
     * The radio buttons come in Eshterak/Ekhtesasy pairs, one pair per meter. onClick keeps each
     * pair mutually exclusive by hand, and the checked one decides the string stored for that
     * meter.
     */
    RadioButton RdKontoreGazEshterak, RdKontoreGazEkhtesasy, RdKontoreAbEshterak, RdKontoreAbEkhtesasy, RdKontoreTellEshterak,
    RdKontoreTellEkhtesasy, RdKontoreBarghEshterak, RdKontoreBarghEkhtesasy;
    /**
     * The Moavezeh boxes each set a "1" flag key when registering. CheckTell and the CheckKontor
     * boxes toggle a meter section. Anbari, Teras, Asansor and Wc become one of two fixed strings.
     */
    CheckBox ChkMoavezeBaghVila, ChkMoavezeApartemanan, ChkMoavezeVilayi, ChkMoavezeEdari, ChkMoavezeTejari, ChkMoavezeZamin,
            CheckTell, CheckKontorGaz, CheckKontorBargh, CheckKontorAb, CheckAnbari, CheckAsansor, CheckTeras, CheckWc;
    TextView MoedTahvil;
    /**
     * This is read once from the launching intent and compared against four fixed values to decide
     * which sections are visible.
     */
    String noemoamele;
    /**
     * Each spinner-filling method overwrites this shared field. After the timer pass it refers to
     * the last adapter built, which is the one for SpNama.
     */
    ArrayAdapter<String> adapter;
    SharedPreferences sharedPreferences;
    /**
     * The editor is created once in onCreate and written and applied only inside the register
     * confirmation handler.
     */
    SharedPreferences.Editor editor;
    Typeface externalFont;
    /**
     * A new PersianCalendar replaces this on every registration, and it is used only to read
     * today's short date.
     */
    PersianCalendar pc;
    /**
     * This is set to 1 by the two noemoamele branches that show the pre-sale section. Only then is
     * a delivery date computed; otherwise datepish is stored as an empty string.
     */
    int PishRun = 0;
    /**
     * These are filled on each confirmed registration from the four amenity checkboxes and then
     * stored under wc, teras, anbar and asansor.
     */
    String Anbari, Teras, Wc, Asansor;
    /**
     * The timer is created in onCreate and is cancelled either by the tick that finds the lookup
     * data or by onDestroy, whichever comes first.
     */
    Timer timer;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its configured fonts to the
        // views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edari);
        // The launching intent must carry extras with a noemoamele string. A missing Bundle or key
        // leaves a null here, and the equals calls below then throw.
        noemoamele = getIntent().getExtras().getString("noemoamele");

        ChkMoavezeBaghVila = (CheckBox) findViewById(R.id.ChkMoavezeBaghVila);
        ChkMoavezeApartemanan = (CheckBox) findViewById(R.id.ChkMoavezeApartemanan);
        ChkMoavezeVilayi = (CheckBox) findViewById(R.id.ChkMoavezeVilayi);
        ChkMoavezeEdari = (CheckBox) findViewById(R.id.ChkMoavezeEdari);
        ChkMoavezeTejari = (CheckBox) findViewById(R.id.ChkMoavezeTejari);
        ChkMoavezeZamin = (CheckBox) findViewById(R.id.ChkMoavezeZamin);

        //------------------------------------------------------------------------------------------------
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
        //----------------------------------------------------------------------------------------
        EdtMetrPrice = (EditText) findViewById(R.id.EdtMetrPrice);
        EdtPishForooshMonth = (EditText) findViewById(R.id.EdtPishForooshMonth);
        EdtPardakhti = (EditText) findViewById(R.id.EdtPardakhti);
        EdtDaryafti = (EditText) findViewById(R.id.EdtDaryafti);
        MoedTahvil = (TextView) findViewById(R.id.MoedTahvil);
        EdtRahnPrice = (EditText) findViewById(R.id.EdtRahnPrice);
        EdtEjarePrice = (EditText) findViewById(R.id.EdtEjarePrice);
        LinearRahn = (LinearLayout) findViewById(R.id.LinearRahn);
        Linearejare = (LinearLayout) findViewById(R.id.LinearEjare);
        LinearTotalPrice = (LinearLayout) findViewById(R.id.LinearTotalPrice);
        LinearMetrPrice = (LinearLayout) findViewById(R.id.LinearMetrPrice);
        LinearGhedmat = (LinearLayout) findViewById(R.id.LinearGhedmat);
        LinearDatePishforoosh = (LinearLayout) findViewById(R.id.LinearDatePishforoosh);
        LinearMoavezevaPish = (LinearLayout) findViewById(R.id.LinearMoavezevaPish);
        LinearMoaveze = (LinearLayout) findViewById(R.id.LinearMoaveze);
        LinearPishforoosh = (LinearLayout) findViewById(R.id.LinearPishForoosh);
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
        //------------------------------------------------------------------------------------------------
        RegisterFinalAparteman.setOnClickListener(this);
        BtnFilmAx.setOnClickListener(this);

        // The preferences are opened through G.mContext rather than this activity. The editor is
        // kept in a field because the register handler writes through it much later.
        sharedPreferences = G.mContext.getSharedPreferences("MyPref", G.mContext.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // The font is loaded once and then applied by every spinner adapter to both the closed
        // view and each drop-down row.
        externalFont = Typeface.createFromAsset(getAssets(), "fonts/yekan.ttf");

        // The four comparisons are independent. A value that matches none of them leaves every
        // section as the layout declares it. This branch and the last one are the only ones that
        // set PishRun.
        if (noemoamele.equals("پیش فروش")) {
            LinearPishforoosh.setVisibility(View.VISIBLE);
            LinearDatePishforoosh.setVisibility(View.VISIBLE);
            LinearTotalPrice.setVisibility(View.VISIBLE);
            Linearejare.setVisibility(View.GONE);
            PishRun = 1;
        }
        // This branch only reveals the exchange checkboxes and leaves the price rows as they are.
        if (noemoamele.equals("فروش و معاوضه"))
            LinearMoaveze.setVisibility(View.VISIBLE);

        // For this value the total and per-metre price rows are hidden and the rahn and ejare rows
        // are shown. As a result only those two amounts can be entered.
        if (noemoamele.equals("رهن و اجاره")) {
            LinearTotalPrice.setVisibility(View.GONE);
            LinearMetrPrice.setVisibility(View.GONE);
            LinearRahn.setVisibility(View.VISIBLE);
            Linearejare.setVisibility(View.VISIBLE);
            LinearDatePishforoosh.setVisibility(View.GONE);
        }
        // Unlike the first branch, this one also shows the exchange checkboxes but does not touch
        // LinearTotalPrice or Linearejare.
        if (noemoamele.equals("پیش فروش و معاوضه")) {
            PishRun = 1;
            LinearDatePishforoosh.setVisibility(View.VISIBLE);
            LinearPishforoosh.setVisibility(View.VISIBLE);
            LinearMoaveze.setVisibility(View.VISIBLE);
        }
//------------------------------------------------------------------------------------------------------------------------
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
                    // Without removing itself first, the setText calls below would fire
                    // afterTextChanged again on every reformat and loop.
                    EdtPardakhti.removeTextChangedListener(this);
                    if (!s.toString().equals("")) {
                        PersianNumberToWord persianNumberToWord = new PersianNumberToWord();
                        String S1 = s.toString();
                        String S2 = S1.replace(",", "");
                        // Commas are stripped and a leading "." gets a "0" in front, so typing "."
                        // alone parses as 0. Malformed text such as "1.2.3" makes BigDecimal
                        // throw, and the catch then only re-attaches the watcher, leaving the text
                        // unformatted.
                        String words = persianNumberToWord.onWork(new BigDecimal(S2.startsWith(".") ? "0" + S2 : S2), "تومان");
                        Toast toast = Toast.makeText(getApplicationContext(), words, Toast.LENGTH_LONG);
                        // The toast is shown at the top centre so it does not sit over the
                        // keyboard area where the amount is being typed.
                        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    String originalString = EdtPardakhti.getText()
                            .toString();
                    if (originalString != null && !originalString.equals("")) {
                        // A value starting with "." is replaced by "0.", so the formatter below
                        // sees "0." instead of a bare point.
                        if (originalString.startsWith(".")) {
                            EdtPardakhti
                                    .setText("0.");
                        }
                        // A leading zero not followed by "." clears the field, so "05" becomes
                        // empty. The words toast for 5 has already been shown by this time.
                        if (originalString.startsWith("0")
                                && !originalString.startsWith("0.")) {

                            EdtPardakhti.setText("");

                        }
                        // This re-reads the field after the possible resets above and strips
                        // commas, so only digits and a point reach
                        // NumToMoney.getDecimalFormattedString.
                        String str = EdtPardakhti.getText()
                                .toString().replaceAll(",", "");
                        if (!originalString.equals("")) {
                            EdtPardakhti.setText(NumToMoney.getDecimalFormattedString(str));

                        }
                        // setText puts the cursor at the start, so it is moved to the end to let
                        // the user keep typing after the last digit.
                        EdtPardakhti.setSelection(EdtPardakhti.getText()
                                .toString().length());
                    }
                    // Re-attaching here and in the catch keeps the watcher alive whichever path
                    // the method takes.
                    EdtPardakhti
                            .addTextChangedListener(this);
                } catch (Exception e) {
                    // Any parse or formatting error is swallowed. The field keeps whatever text it
                    // had at the moment of the failure.
                    e.printStackTrace();

                    EdtPardakhti
                            .addTextChangedListener(this);
                }
            }
        });
        // EdtDaryafti gets the same detach, toast, normalise, reformat and re-attach sequence as
        // EdtPardakhti, acting only on its own field.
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
                    // The detach is required for the same reason as above: the setText calls here
                    // would otherwise re-enter this method.
                    EdtDaryafti.removeTextChangedListener(this);
                    if (!s.toString().equals("")) {
                        PersianNumberToWord persianNumberToWord = new PersianNumberToWord();
                        String S1 = s.toString();
                        String S2 = S1.replace(",", "");
                        String words = persianNumberToWord.onWork(new BigDecimal(S2.startsWith(".") ? "0" + S2 : S2), "تومان");
                        Toast toast = Toast.makeText(getApplicationContext(), words, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    String originalString = EdtDaryafti.getText()
                            .toString();
                    if (originalString != null && !originalString.equals("")) {
                        // The same leading-point rule applies here, so "." becomes "0.".
                        if (originalString.startsWith(".")) {
                            EdtDaryafti
                                    .setText("0.");
                        }
                        // The same leading-zero rule applies here, so "07" is cleared to empty.
                        if (originalString.startsWith("0")
                                && !originalString.startsWith("0.")) {

                            EdtDaryafti.setText("");

                        }
                        String str = EdtDaryafti.getText()
                                .toString().replaceAll(",", "");
                        if (!originalString.equals("")) {
                            EdtDaryafti
                                    .setText(NumToMoney.getDecimalFormattedString(str));
                        }
                        // This keeps the cursor after the reformatted text.
                        EdtDaryafti.setSelection(EdtDaryafti.getText()
                                .toString().length());
                    }
                    EdtDaryafti
                            .addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();

                    EdtDaryafti
                            .addTextChangedListener(this);
                }

            }
        });
        // The rent amount gets the same formatting watcher. This row is visible by default only
        // when noemoamele selects the rent branch.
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
                    // Detaching first prevents recursion when setText rewrites the field.
                    EdtEjarePrice.removeTextChangedListener(this);
                    if (!s.toString().equals("")) {
                        PersianNumberToWord persianNumberToWord = new PersianNumberToWord();
                        String S1 = s.toString();
                        String S2 = S1.replace(",", "");
                        String words = persianNumberToWord.onWork(new BigDecimal(S2.startsWith(".") ? "0" + S2 : S2), "تومان");
                        Toast toast = Toast.makeText(getApplicationContext(), words, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    String originalString = EdtEjarePrice.getText()
                            .toString();
                    if (originalString != null && !originalString.equals("")) {
                        if (originalString.startsWith(".")) {
                            EdtEjarePrice
                                    .setText("0.");
                        }
                        // A leading zero without a point clears the rent field.
                        if (originalString.startsWith("0")
                                && !originalString.startsWith("0.")) {

                            EdtEjarePrice.setText("");

                        }
                        String str = EdtEjarePrice.getText()
                                .toString().replaceAll(",", "");
                        if (!originalString.equals("")) {
                            EdtEjarePrice.setText(NumToMoney.getDecimalFormattedString(str));

                        }
                        // This moves the cursor to the end after reformatting.
                        EdtEjarePrice.setSelection(EdtEjarePrice.getText()
                                .toString().length());
                    }
                    EdtEjarePrice
                            .addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();

                    EdtEjarePrice
                            .addTextChangedListener(this);
                }
            }
        });
        // The deposit amount (rahn) follows the same formatting sequence as the other money
        // fields.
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
                    // Detaching first prevents recursion when setText rewrites the field.
                    EdtRahnPrice.removeTextChangedListener(this);
                    if (!s.toString().equals("")) {
                        PersianNumberToWord persianNumberToWord = new PersianNumberToWord();
                        String S1 = s.toString();
                        String S2 = S1.replace(",", "");
                        String words = persianNumberToWord.onWork(new BigDecimal(S2.startsWith(".") ? "0" + S2 : S2), "تومان");
                        Toast toast = Toast.makeText(getApplicationContext(), words, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    String originalString = EdtRahnPrice.getText()
                            .toString();
                    if (originalString != null && !originalString.equals("")) {
                        if (originalString.startsWith(".")) {
                            EdtRahnPrice
                                    .setText("0.");
                        }
                        // A leading zero without a point clears the deposit field.
                        if (originalString.startsWith("0")
                                && !originalString.startsWith("0.")) {

                            EdtRahnPrice.setText("");

                        }
                        String str = EdtRahnPrice.getText()
                                .toString().replaceAll(",", "");
                        if (!originalString.equals("")) {
                            EdtRahnPrice.setText(NumToMoney.getDecimalFormattedString(str));

                        }
                        // This moves the cursor to the end after reformatting.
                        EdtRahnPrice.setSelection(EdtRahnPrice.getText()
                                .toString().length());
                    }
                    EdtRahnPrice
                            .addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();

                    EdtRahnPrice
                            .addTextChangedListener(this);
                }
            }
        });

        // The total price watcher also fires when the two metre watchers write a plain product
        // into this field. It then reformats that product and toasts it in words.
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
                    // Detaching first keeps this watcher's own setText from triggering it again.
                    EdtGheimatKol.removeTextChangedListener(this);
                    if (!s.toString().equals("")) {
                        PersianNumberToWord persianNumberToWord = new PersianNumberToWord();
                        String S1 = s.toString();
                        String S2 = S1.replace(",", "");
                        String words = persianNumberToWord.onWork(new BigDecimal(S2.startsWith(".") ? "0" + S2 : S2), "تومان");
                        Toast toast = Toast.makeText(getApplicationContext(), words, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    String originalString = EdtGheimatKol.getText()
                            .toString();
                    if (originalString != null && !originalString.equals("")) {
                        if (originalString.startsWith(".")) {
                            EdtGheimatKol
                                    .setText("0.");
                        }
                        // A leading zero without a point clears the total.
                        if (originalString.startsWith("0")
                                && !originalString.startsWith("0.")) {

                            EdtGheimatKol.setText("");

                        }
                        String str = EdtGheimatKol.getText()
                                .toString().replaceAll(",", "");
                        if (!originalString.equals("")) {
                            EdtGheimatKol.setText(NumToMoney.getDecimalFormattedString(str));

                        }
                        // This moves the cursor to the end after reformatting.
                        EdtGheimatKol.setSelection(EdtGheimatKol.getText()
                                .toString().length());
                    }
                    EdtGheimatKol
                            .addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();

                    EdtGheimatKol
                            .addTextChangedListener(this);
                }
            }
        });

        // The per-metre price watcher formats like the others and then also recomputes
        // EdtGheimatKol from the new price and the current metre count.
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
                    // Detaching here does not detach EdtGheimatKol's watcher, so the total written
                    // below is still reformatted by it.
                    EdtMetrPrice.removeTextChangedListener(this);
                    if (!s.toString().equals("")) {
                        PersianNumberToWord persianNumberToWord = new PersianNumberToWord();
                        String S1 = s.toString();
                        String S2 = S1.replace(",", "");
                        String words = persianNumberToWord.onWork(new BigDecimal(S2.startsWith(".") ? "0" + S2 : S2), "تومان");
                        Toast toast = Toast.makeText(getApplicationContext(), words, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    String originalString = EdtMetrPrice.getText()
                            .toString();
                    if (originalString != null && !originalString.equals("")) {
                        if (originalString.startsWith(".")) {
                            EdtMetrPrice
                                    .setText("0.");
                        }
                        if (originalString.startsWith("0")
                                && !originalString.startsWith("0.")) {

                            EdtMetrPrice.setText("");

                        }
                        String str = EdtMetrPrice.getText()
                                .toString().replaceAll(",", "");
                        if (!originalString.equals("")) {
                            EdtMetrPrice.setText(NumToMoney.getDecimalFormattedString(str));

                        }
                        EdtMetrPrice.setSelection(EdtMetrPrice.getText()
                                .toString().length());
                        // total price = price per metre * metres
                        String metrPriceText = EdtMetrPrice.getText().toString();
                        String metrPriceDigits = metrPriceText.replace(",", "");
                        // Long.parseLong accepts only whole numbers. A price with a point, such as
                        // "2,500.5", or an empty EdtMetr throws here, and the catch leaves
                        // EdtGheimatKol unchanged.
                        long metrPrice = Long.parseLong(metrPriceDigits);
                        String metrText = EdtMetr.getText().toString();
                        long metr = Long.parseLong(metrText);
                        long total = metrPrice * metr;
                        // The raw product is written without separators. EdtGheimatKol's own
                        // watcher then reformats it and toasts its words.
                        EdtGheimatKol.setText(String.valueOf(total));

                    }
                    EdtMetrPrice
                            .addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                    // This re-attaches after any failure in the parse or the product step.
                    EdtMetrPrice
                            .addTextChangedListener(this);
                }

            }
        });
        // The metre-count watcher does not reformat its own text, so Long.parseLong below reads it
        // exactly as typed. Its job is to refresh the total whenever the count changes.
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
                    // This detach guards the setText calls for the leading-point and leading-zero
                    // cases.
                    EdtMetr.removeTextChangedListener(this);
                    if (!s.toString().equals("")) {
                        PersianNumberToWord persianNumberToWord = new PersianNumberToWord();
                        String S1 = s.toString();
                        String S2 = S1.replace(",", "");
                        // The words are computed but no toast is shown for metres. The BigDecimal
                        // parse still throws on malformed text, and that sends control to the
                        // catch before the total is updated.
                        String words = persianNumberToWord.onWork(new BigDecimal(S2.startsWith(".") ? "0" + S2 : S2), "تومان");
                    }
                    String originalString = EdtMetr.getText()
                            .toString();
                    if (originalString != null && !originalString.equals("")) {
                        if (originalString.startsWith(".")) {
                            EdtMetr
                                    .setText("0.");
                        }
                        if (originalString.startsWith("0")
                                && !originalString.startsWith("0.")) {

                            // A count starting with zero is cleared and a short message is shown.
                            // The parse that follows then fails on the empty text, so the total is
                            // left as it was.
                            EdtMetr.setText("");
                            Toast.makeText(G.mContext, "لطفا مبلغ را صحیح وارد کنید", Toast.LENGTH_SHORT).show();

                        }
                        if (!originalString.equals("")) {
                            if (!EdtMetrPrice.getText().equals("")) {
                                String metrPriceText = EdtMetrPrice.getText().toString();
                                String metrPriceDigits = metrPriceText.replace(",", "");
                                // Example: a price of "1,500,000" and a metre count of "120" give
                                // 1500000 × 120 = 180000000, which is written into EdtGheimatKol.
                                // An empty or non-integer price throws, and the catch leaves the
                                // total unchanged.
                                long metrPrice = Long.parseLong(metrPriceDigits);
                                String metrText = EdtMetr.getText().toString();
                                long metr = Long.parseLong(metrText);
                                long total = metrPrice * metr;
                                EdtGheimatKol.setText(String.valueOf(total));
                            }
                        }

                    }
                    EdtMetr
                            .addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();

                    // Restores the watcher after any parse failure.
                    EdtMetr
                            .addTextChangedListener(this);
                }

            }
        });

        //------------------------------------------------------------------------------------------------------------------------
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
        // The progress dialog stays up until the first timer tick that finds the lookup data
        // ready.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("لطفا منتظر بمانید");
        dialog.show();

        // poll every second until the spinner data has been loaded
        timer = new Timer();
        // The TimerTask runs on the Timer's background thread. runOnUiThread is needed because the
        // body dismisses a dialog and sets spinner adapters.
        TimerTask doAsync = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Only Parametr.ItemNoeKaf is tested. The other Parametr values used by
                        // the five fill methods are read as they are at that moment.
                        if (!Parametr.ItemNoeKaf.equals("")) {
                            dialog.cancel();
                            noekaf();
                            garmayesh();
                            sarmayesh();
                            kabinet();
                            nama();
                            // Cancelling stops further ticks once the spinners are filled, so the
                            // fill runs once in the normal case.
                            timer.cancel();
                        }
                    }
                });
            }

        };
        // The first tick runs after 1 ms and then one runs every 1000 ms until it is cancelled.
        timer.scheduleAtFixedRate(doAsync, 1, 1000);

    }// end of onCreat

    // The polling timer is kept in a field so that leaving the screen before the lookups load
    // stops it; otherwise it would keep firing and hold on to this activity.
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // The if statements are independent checks against view identity. Only the one matching
        // the clicked view does anything.
        if (v == BtnFilmAx) {
            startActivity(new Intent(G.mContext, Activity_Film.class));
        }
        // Checking the box shows the meter section and pre-selects the Eshterak radio. Unchecking
        // hides the section and clears both radios, so no telephone value is stored on
        // registration.
        if (v == CheckTell) {
            if (CheckTell.isChecked()) {
                LinearTell.setVisibility(View.VISIBLE);
                RdKontoreTellEshterak.setChecked(true);

            } else {
                LinearTell.setVisibility(View.GONE);
                RdKontoreTellEshterak.setChecked(false);
                RdKontoreTellEkhtesasy.setChecked(false);
            }
        }
        // The water meter box behaves the same way as the telephone one: show and default to
        // Eshterak, or hide and clear both radios.
        if (v == CheckKontorAb) {
            if (CheckKontorAb.isChecked()) {
                LinearAb.setVisibility(View.VISIBLE);
                RdKontoreAbEshterak.setChecked(true);

            } else {
                LinearAb.setVisibility(View.GONE);
                RdKontoreAbEshterak.setChecked(false);
                RdKontoreAbEkhtesasy.setChecked(false);
            }
        }
        // The gas meter box follows the same show-and-default or hide-and-clear rule.
        if (v == CheckKontorGaz) {
            if (CheckKontorGaz.isChecked()) {
                LinearGaz.setVisibility(View.VISIBLE);
                RdKontoreGazEshterak.setChecked(true);

            } else {
                LinearGaz.setVisibility(View.GONE);
                RdKontoreGazEshterak.setChecked(false);
                RdKontoreGazEkhtesasy.setChecked(false);
            }
        }
        // The electricity meter box follows the same show-and-default or hide-and-clear rule.
        if (v == CheckKontorBargh) {
            if (CheckKontorBargh.isChecked()) {
                LinearBargh.setVisibility(View.VISIBLE);
                RdKontoreBarghEshterak.setChecked(true);

            } else {
                LinearBargh.setVisibility(View.GONE);
                RdKontoreBarghEshterak.setChecked(false);
                RdKontoreBarghEkhtesasy.setChecked(false);
            }
        }

        // Each radio click unchecks its partner, so at most one of each Eshterak/Ekhtesasy pair is
        // checked at a time.
        if (v == RdKontoreGazEkhtesasy)
            RdKontoreGazEshterak.setChecked(false);
        if (v == RdKontoreGazEshterak)
            RdKontoreGazEkhtesasy.setChecked(false);
        if (v == RdKontoreAbEkhtesasy)
            RdKontoreAbEshterak.setChecked(false);
        if (v == RdKontoreAbEshterak)
            RdKontoreAbEkhtesasy.setChecked(false);
        if (v == RdKontoreBarghEkhtesasy)
            RdKontoreBarghEshterak.setChecked(false);
        if (v == RdKontoreBarghEshterak)
            RdKontoreBarghEkhtesasy.setChecked(false);
        if (v == RdKontoreTellEkhtesasy)
            RdKontoreTellEshterak.setChecked(false);
        if (v == RdKontoreTellEshterak)
            RdKontoreTellEkhtesasy.setChecked(false);
//---------------------register-----------------------------------
        if (v == RegisterFinalAparteman) {

            // EdtMetr is the only field required before confirming. Every other field may be empty
            // and is stored as an empty string.
            if (EdtMetr.getText().toString().trim().equals("")) {
                Toast.makeText(G.mContext, "لطفا  متراژ کامل شود", Toast.LENGTH_LONG).show();
            } else {

                // Nothing is written until the user confirms. The positive button gathers all
                // values, stores them and moves on to RegisterFinal.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("ثبت ملک").setIcon(R.drawable.checked).setMessage("آیا ثبت ملک خود مطمین هستید؟").setPositiveButton("بله",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {


                                // pishDate stays empty unless PishRun marks a pre-sale.
                                String pishDate = "";
                                String daryafti = EdtDaryafti.getText().toString().trim();
                                // These trimmed amounts may be replaced below when both fields are
                                // empty.
                                String pardakhti = EdtPardakhti.getText().toString().trim();

                                if (PishRun > 0) {

                                    // An empty month count is written back as "0", which makes the
                                    // delivery date today's date.
                                    if (EdtPishForooshMonth.getText().toString().trim().equals("")) {
                                        EdtPishForooshMonth.setText("0");
                                    }
                                    pc = new PersianCalendar();

                                    // The short date is split on "/" and its parts are treated as
                                    // year, month and day in that order. Integer.parseInt needs
                                    // each part used to be numeric.
                                    String s = pc.getPersianShortDate();

                                    // delivery date = today + the entered number of months
                                    String[] DateSplite = s.split("/");
                                    int m = Integer.parseInt(DateSplite[1]);
                                    // The month field must hold a plain integer. Other text makes
                                    // parseInt throw here, and nothing in this handler catches it.
                                    int M = Integer.parseInt(EdtPishForooshMonth.getText().toString());
                                    int MTotal = M + m;
                                    // Totals from 13 to 48 are folded back into 1–12, adding one
                                    // to three years to the year part; larger totals add a year
                                    // for each further 12 months.
                                    if (MTotal > 12 && MTotal <= 24) {
                                        // Example: current month 10 plus 5 months gives 15, which
                                        // becomes month 3 of the next year.
                                        MTotal = MTotal - 12;
                                        int y = Integer.parseInt(DateSplite[0]) + 1;
                                        DateSplite[0] = String.valueOf(y);
                                    } else if (MTotal > 24 && MTotal <= 36) {
                                        MTotal = MTotal - 24;
                                        int y = Integer.parseInt(DateSplite[0]) + 2;
                                        DateSplite[0] = String.valueOf(y);
                                    } else if (MTotal > 36 && MTotal <= 48) {
                                        MTotal = MTotal - 36;
                                        int y = Integer.parseInt(DateSplite[0]) + 3;
                                        DateSplite[0] = String.valueOf(y);
                                    } else if (MTotal > 48) {
                                        // Example: current month 10 plus 40 months gives 50. The
                                        // year gains (50−1)/12 = 4 and the month becomes
                                        // (50−1)%12+1 = 2.
                                        int y = Integer.parseInt(DateSplite[0]) + (MTotal - 1) / 12;
                                        MTotal = (MTotal - 1) % 12 + 1;
                                        DateSplite[0] = String.valueOf(y);
                                    }


                                    // %02d pads the month, so 3 becomes "03". The day part is
                                    // copied unchanged from today's date.
                                    pishDate = DateSplite[0] + "/" + String.format("%02d", MTotal) + "/" + DateSplite[2];
                                }

                                // Each amenity checkbox maps to one of two fixed strings rather
                                // than a boolean.
                                if (CheckAnbari.isChecked())
                                    Anbari = "دارد";
                                else
                                    Anbari = "ندارد";
                                if (CheckTeras.isChecked())
                                    Teras = "دارد";
                                else
                                    Teras = "ندارد";
                                if (CheckAsansor.isChecked())
                                    Asansor = "دارد";
                                else
                                    Asansor = "ندارد";
                                if (CheckWc.isChecked())
                                    Wc = "دارد";
                                else
                                    Wc = "ندارد";


                                // A meter key is written only when one of its radios is checked.
                                // If neither is checked, any value already stored in MyPref under
                                // that key stays.
                                if (RdKontoreGazEshterak.isChecked())
                                    editor.putString("kontoregaz", "اشتراکی");
                                if (RdKontoreGazEkhtesasy.isChecked())
                                    editor.putString("kontoregaz", "اختصاصی");

                                if (RdKontoreAbEshterak.isChecked())
                                    editor.putString("kontoreab", "اشتراکی");
                                if (RdKontoreAbEkhtesasy.isChecked())
                                    editor.putString("kontoreab", "اختصاصی");

                                if (RdKontoreBarghEkhtesasy.isChecked())
                                    editor.putString("kontorebargh", "اختصاصی");
                                if (RdKontoreBarghEshterak.isChecked())
                                    editor.putString("kontorebargh", "اشتراکی");

                                if (RdKontoreTellEkhtesasy.isChecked())
                                    editor.putString("telephone", "اختصاصی");
                                if (RdKontoreTellEshterak.isChecked())
                                    editor.putString("telephone", "اشتراکی");
                                // The exchange flags are written as "1" only when checked and are
                                // never reset here, so a flag stored by an earlier registration
                                // remains set.
                                if (ChkMoavezeBaghVila.isChecked())
                                    editor.putString("moavezebaghvila", "1");
                                if (ChkMoavezeApartemanan.isChecked())
                                    editor.putString("moavezeaparteman", "1");
                                if (ChkMoavezeVilayi.isChecked())
                                    editor.putString("moavezevilayi", "1");
                                if (ChkMoavezeEdari.isChecked())
                                    editor.putString("moavezeedari", "1");
                                if (ChkMoavezeTejari.isChecked())
                                    editor.putString("moavezetejari", "1");
                                if (ChkMoavezeZamin.isChecked())
                                    editor.putString("moavezezamin", "1");
                                // The raw, untrimmed texts are tested. Only when both are empty do
                                // both become " 0 " with the spaces kept. If just one is empty, it
                                // is stored as an empty string.
                                if (EdtDaryafti.getText().toString().equals("")&&EdtPardakhti.getText().toString().equals("")){
                                    daryafti = " 0 ";
                                    pardakhti = " 0 ";
                                }
                                //-----------------------------------------------------------------------------------------------------------------

                                editor.putString("metraj", EdtMetr.getText().toString().trim());
                                editor.putString("gheimatmetr", EdtMetrPrice.getText().toString().trim());
                                editor.putString("gheimatkol", EdtGheimatKol.getText().toString().trim());
                                editor.putString("tedadtabaghe", EdtTedadTabaghe.getText().toString().trim());
                                editor.putString("kolevahedha", EdtKolVahed.getText().toString().trim());
                                editor.putString("tabaghe", EdtTabaghe.getText().toString().trim());
                                editor.putString("tedadvaheddartabaghe", EdtTedadVahedTabaghe.getText().toString().trim());
                                editor.putString("tedadotagh", EdtTedadOtagh.getText().toString().trim());
                                editor.putString("tedadparking", EdtTedadParking.getText().toString().trim());
                                // getSelectedItem reads from adapters that are set only by the
                                // timer pass in onCreate. Registering therefore relies on that
                                // pass having run. The heating list is empty when ItemGarmayesh
                                // could not be read, so a missing heating choice is saved as "".
                                editor.putString("nama", SpNama.getSelectedItem().toString().trim());
                                // The description is trimmed like the other text fields.
                                editor.putString("desc", EdtDesc.getText().toString().trim());
                                editor.putString("kabinet", SpKabinet.getSelectedItem().toString().trim());
                                editor.putString("noekaf", SpNoeKaf.getSelectedItem().toString().trim());
                                editor.putString("sarmayesh", SpSystemSarmayesh.getSelectedItem().toString().trim());
                                editor.putString("garmayesh", SpSystemGarmayesh.getSelectedItem() == null ? "" : SpSystemGarmayesh.getSelectedItem().toString().trim());
                                editor.putString("wc", Wc);
                                editor.putString("teras", Teras);
                                editor.putString("anbar", Anbari);
                                editor.putString("asansor", Asansor);
                                editor.putString("datepish",pishDate);
                                // Unlike the fields above, rahn and ejare are stored without
                                // trimming.
                                editor.putString("rahn", EdtRahnPrice.getText().toString());
                                editor.putString("ejare", EdtEjarePrice.getText().toString());
                                // This stores the amounts settled above, which may be the " 0 "
                                // placeholders.
                                editor.putString("pricereceive",daryafti);
                                editor.putString("pricepayment",pardakhti);
                              // apply updates the in-memory preferences at once and writes to disk
                              // in the background, so RegisterFinal can read the values
                              // immediately. This activity is not finished and stays on the back
                              // stack.
                              editor.apply();
                                Intent i = new Intent(G.mContext, RegisterFinal.class);
                                startActivity(i);

                            }

                        });
                // Choosing the negative button only closes the dialog and writes nothing.
                builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });
                builder.show();

            }


        }
    }

//-------------method----------------------

    private void noekaf() {
        // The floor-type spinner is backed directly by Parametr.kaf. Both overrides cast the row
        // view to TextView, so the root of both spinner item layouts must be a TextView.
        adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item, Parametr.kaf) {
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter inflates or reuses the row, and only its typeface is changed.
                View v = super.getView(position, convertView, parent);


                ((TextView) v).setTypeface(externalFont);
                return v;

            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Drop-down rows get the same font as the closed spinner.
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(externalFont);
                return v;

            }
        };
        // A separate layout is used for rows in the open list.
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        SpNoeKaf.setAdapter(adapter);
    }

    private void kabinet() {
        // The kabinet spinner is built the same way from Parametr.kabinet, with the font applied
        // to both view kinds.
        adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item, Parametr.kabinet) {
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
        // The spinner must have this adapter before registering, because getSelectedItem is read
        // from it.
        SpKabinet.setAdapter(adapter);
    }

    /**
     * Unlike the other four spinners, the heating list is built by parsing the JSON text in
     * Parametr.ItemGarmayesh. Each element's combo_garmayesh string becomes one item.
     */
    private void garmayesh() {
        ArrayList<String> spinner = new ArrayList<String>();
        try {
            // This expects a JSON array of objects, each object holding id and combo_garmayesh
            // strings.
            JSONArray jsonArray = new JSONArray(Parametr.ItemGarmayesh);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("id");
                String combo = jsonObject.getString("combo_garmayesh");

                spinner.add(combo);
            }
        } catch (JSONException e) {
            // When an element is malformed or lacks a key, parsing stops there. Items added before
            // it are kept, and none at all if the whole text fails to parse.
            e.printStackTrace();
        }
        // The adapter wraps the list built above. An empty list leaves SpSystemGarmayesh with no
        // selection, which the register handler stores as "".
        adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item, spinner) {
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

    private void sarmayesh() {
        // The cooling spinner is built from Parametr.sarmayesh in the same way, with the custom
        // font.
        adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item, Parametr.sarmayesh) {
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

    private void nama() {
        // The SpNama spinner is built from Parametr.nama. It is filled last, so the shared adapter
        // field ends up referring to this adapter.
        adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item, Parametr.nama) {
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
        // Registering reads SpNama's selected item directly, so this adapter must be set before
        // the register button is confirmed.
        SpNama.setAdapter(adapter);
    }

}
