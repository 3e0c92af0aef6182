/*
 * Runs a single form screen that gathers sizes, prices, utility options and free text, then passes
 * them on by writing them to the "MyPref" shared preferences and starting RegisterFinal. onCreate
 * binds every view and shows or hides sections according to the "noemoamele" string in the
 * launching Intent. It then attaches one TextWatcher per numeric field and blocks the screen with
 * a progress dialog until Parametr.ItemNoeKaf is non-empty. Each watcher reformats its own field
 * and shows the amount in words; the area and unit-price watchers also recompute the total field.
 * onClick serves every button, checkbox and option button, and the submit path reads the fields
 * only after the user confirms a dialog, so nothing is saved before that point.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import java.util.Timer;
import java.util.TimerTask;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The activity is the click listener for all of its own buttons, checkboxes and option buttons, so
 * onClick tells them apart by comparing the clicked View with these fields.
 */
public class Activity_AddZamin extends AppCompatActivity implements View.OnClickListener {

    /**
     * These checkboxes are read only at submit time, where each checked box writes "1" under its
     * own preference key.
     */
    CheckBox ChkMoavezeBaghVila, ChkMoavezeApartemanan, ChkMoavezeVilayi, ChkMoavezeEdari, ChkMoavezeTejari, ChkMoavezeZamin;
    /**
     * Clicking each of these shows or hides a matching LinearLayout that holds a pair of option
     * buttons; see onClick.
     */
    CheckBox CheckKontorAb, CheckKontorGaz, CheckKontorBargh, CheckTell;
    CheckBox CheckTejari;
    CheckBox CheckAnbari, CheckWc, CheckTeras, CheckAsansor;
    /**
     * While being edited, the price fields carry the comma separators the watchers insert, so
     * every read that needs a number strips commas first.
     */
    EditText EdtDesc, EdtMetr, EdtGheimatKol, EdtMetrPrice, EdtRahnPrice, EdtEjarePrice;
    EditText EdtPishForooshMonth;
    EditText EdtDaryafti, EdtPardakhti;
    Button RegisterFinalAparteman, BtnFilmAx;
    TextView MoedTahvil;

    /**
     * onClick keeps each pair mutually exclusive, and on submit the checked member decides which
     * of two strings is stored under the pair's key.
     */
    RadioButton RdKontoreGazEshterak, RdKontoreGazEkhtesasy;
    RadioButton RdKontoreAbEshterak, RdKontoreAbEkhtesasy;
    RadioButton RdKontoreBarghEshterak, RdKontoreBarghEkhtesasy;
    RadioButton RdKontoreTejariEshterak, RdKontoreTejariEkhtesasy;
    RadioButton RdKontoreTellEshterak, RdKontoreTellEkhtesasy;
    LinearLayout LinearTejari, LinearAb, LinearBargh, LinearGaz, LinearTell;
    /**
     * onCreate sets the visibility of these sections from the mode string, and nothing changes it
     * afterwards.
     */
    LinearLayout LinearMetrPrice, LinearRahn, LinearDatePishforoosh, LinearMoaveze,LinearMoavezevaPish, Linearejare, LinearTotalPrice,LinearPishforoosh;


    /**
     * The mode string comes from the Intent extras and is compared with four exact literals in
     * onCreate; any other value leaves the layout's default visibilities in place.
     */
    String noemoamele;
    ArrayAdapter<String> adapter;

    /**
     * Two of the four modes in onCreate set this to 1. On submit a positive value turns on the
     * date calculation; otherwise "datepish" is stored as an empty string.
     */
    int PishRun = 0;
    /**
     * Kept as a field so that both the polling task and onDestroy can cancel it; a second cancel
     * on a java.util.Timer has no effect.
     */
    Timer timer;

    /**
     * onCreate creates one editor, and the submit callback reuses it; the values reach storage
     * only when apply() runs there.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Typeface externalFont;

    /**
     * A new instance is assigned at each confirmed submit, and its short date is split into year,
     * month and day for the date calculation.
     */
    PersianCalendar pc;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its configured font to
        // views this activity inflates; it has to happen here, before any view exists.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_zamin);

        Intent mIntent = getIntent();
        Bundle extras = mIntent.getExtras();
        // The launching Intent must carry a "noemoamele" string extra, because both the Bundle and
        // the string are used below without a check.
        noemoamele = extras.getString("noemoamele");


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

        RdKontoreTejariEshterak = (RadioButton) findViewById(R.id.RdKontoreTejariEshterak);
        RdKontoreTejariEkhtesasy = (RadioButton) findViewById(R.id.RdKontoreTejariEkhtesasy);

        BtnFilmAx = (Button) findViewById(R.id.BtnAxVideo);

        EdtMetrPrice = (EditText) findViewById(R.id.EdtMetrPrice);
        EdtPishForooshMonth = (EditText) findViewById(R.id.EdtPishForooshMonth);
        EdtRahnPrice = (EditText) findViewById(R.id.EdtRahnPrice);
        EdtEjarePrice = (EditText) findViewById(R.id.EdtEjarePrice);
        EdtPardakhti = (EditText) findViewById(R.id.EdtPardakhti);
        EdtDaryafti = (EditText) findViewById(R.id.EdtDaryafti);

        LinearRahn = (LinearLayout) findViewById(R.id.LinearRahn);
        Linearejare = (LinearLayout) findViewById(R.id.LinearEjare);
        LinearTotalPrice = (LinearLayout) findViewById(R.id.LinearTotalPrice);
        LinearMetrPrice = (LinearLayout) findViewById(R.id.LinearMetrPrice);
        LinearDatePishforoosh = (LinearLayout) findViewById(R.id.LinearDatePishforoosh);
        LinearMoavezevaPish = (LinearLayout) findViewById(R.id.LinearMoavezevaPish);
        LinearMoaveze = (LinearLayout) findViewById(R.id.LinearMoaveze);
        LinearPishforoosh = (LinearLayout) findViewById(R.id.LinearPishForoosh);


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

        LinearTejari = (LinearLayout) findViewById(R.id.LinearTejari);
        LinearAb = (LinearLayout) findViewById(R.id.LinearAb);
        LinearBargh = (LinearLayout) findViewById(R.id.LinearBargh);
        LinearGaz = (LinearLayout) findViewById(R.id.LinearGaz);
        LinearTell = (LinearLayout) findViewById(R.id.LinearTell);


        // Only these two buttons are wired here. The checkbox and option-button listeners are
        // attached after the watchers, and all of them arrive in the same onClick.
        RegisterFinalAparteman.setOnClickListener(this);
        BtnFilmAx.setOnClickListener(this);


        // Preferences come from G.mContext under the name "MyPref", the same file the submit path
        // writes into.
        sharedPreferences = G.mContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        this.editor = sharedPreferences.edit();
        externalFont = Typeface.createFromAsset(getAssets(), "fonts/yekan.ttf");


        // The four mode checks are separate ifs rather than an else chain, but the literals
        // differ, so at most one matches. This mode shows LinearPishforoosh, LinearDatePishforoosh
        // and LinearTotalPrice, hides Linearejare, and raises PishRun so that submit computes a
        // date.
        if (noemoamele.equals("پیش فروش")) {
            LinearPishforoosh.setVisibility(View.VISIBLE);
            LinearDatePishforoosh.setVisibility(View.VISIBLE);
            LinearTotalPrice.setVisibility(View.VISIBLE);
            Linearejare.setVisibility(View.GONE);
            PishRun = 1;
        }
        // This mode only reveals LinearMoaveze; every other section keeps its layout default.
        if (noemoamele.equals("فروش و معاوضه")) {
            LinearMoaveze.setVisibility(View.VISIBLE);
        }
        // This mode swaps the total and unit-price sections for LinearRahn and Linearejare and
        // hides the date section. PishRun stays 0, so no date is computed on submit.
        if (noemoamele.equals("رهن و اجاره")) {
            LinearTotalPrice.setVisibility(View.GONE);
            LinearMetrPrice.setVisibility(View.GONE);
            LinearRahn.setVisibility(View.VISIBLE);
            Linearejare.setVisibility(View.VISIBLE);
            LinearDatePishforoosh.setVisibility(View.GONE);
        }
        // This mode has the same date behaviour as the first one, plus LinearMoaveze.
        // LinearTotalPrice and Linearejare are left at their layout defaults here.
        if (noemoamele.equals("پیش فروش و معاوضه")) {
            PishRun = 1;
            LinearDatePishforoosh.setVisibility(View.VISIBLE);
            LinearPishforoosh.setVisibility(View.VISIBLE);
            LinearMoaveze.setVisibility(View.VISIBLE);

        }

        // The same formatting watcher is repeated for EdtPardakhti, EdtDaryafti, EdtEjarePrice,
        // EdtRahnPrice, EdtGheimatKol, EdtMetrPrice and EdtMetr. Only the last two add extra work.
        // All of the work happens in afterTextChanged, once the edit is already in the field.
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
                    // The watcher detaches itself before any setText, because setText would call
                    // afterTextChanged again and recurse. Every exit path, including the catch
                    // block, attaches it again.
                    EdtPardakhti.removeTextChangedListener(this);
                    // Non-empty text is read as an amount, converted to words and shown as a long
                    // toast at the top of the screen. Example: "1,250,000" becomes BigDecimal
                    // 1250000 before conversion.
                    if (!s.toString().equals("")) {
                        PersianNumberToWord persianNumberToWord = new PersianNumberToWord();
                        String input = s.toString();
                        input = input.replace(",", "");
                        // Commas are stripped and a leading "." gets a "0" in front, so ".5" is
                        // read as 0.5. Any other non-numeric text throws here and jumps to the
                        // catch block, which skips the reformatting below.
                        BigDecimal bd = new BigDecimal(input.startsWith(".") ? "0" + input : input);

                        // Every watcher, including the area one, passes the same unit string to
                        // onWork.
                        String word = persianNumberToWord.onWork(bd, "تومان");

                        Toast toast = Toast.makeText(getApplicationContext(), word, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                        toast.show();
                    }

                    // The field is re-read rather than using s, and value keeps the text as it was
                    // before the setText calls below replace it.
                    String value = EdtPardakhti.getText().toString();

                    if (value != null && !value.equals("")) {


                        // Text that starts with "." is replaced outright by "0.", so typing "."
                        // into an empty field gives "0.".
                        if (value.startsWith(".")) {
                            EdtPardakhti.setText("0.");
                        }
                        // A leading zero that is not followed by "." clears the field, so "05"
                        // becomes empty while "0.25" passes through untouched.
                        if (value.startsWith("0") && !value.startsWith("0.")) {
                            EdtPardakhti.setText("");

                        }

                        // Formatting starts from the current text with commas removed, so existing
                        // separators are not doubled: "12,3456" is reduced to "123456" before it
                        // goes to NumToMoney.getDecimalFormattedString.
                        String str = EdtPardakhti.getText().toString().replaceAll(",", "");
                        if (!value.equals("")) {
                            EdtPardakhti.setText(NumToMoney.getDecimalFormattedString(str));
                        }
                        // The cursor goes to the end of the reformatted text so that further
                        // digits are appended after it.
                        EdtPardakhti.setSelection(EdtPardakhti.getText().toString().length());
                    }
                    EdtPardakhti.addTextChangedListener(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Attaching the watcher again here keeps the field formatting after a parse
                    // failure; without it, the field would stop reformatting for the rest of the
                    // screen's life.
                    EdtPardakhti.addTextChangedListener(this);
                }
            }
        });

        // Same steps as the EdtPardakhti watcher above, applied to EdtDaryafti, including
        // detaching itself around its own setText calls.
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
                    if (!s.toString().equals("")) {
                        PersianNumberToWord persianNumberToWord = new PersianNumberToWord();
                        String input = s.toString();
                        input = input.replace(",", "");
                        BigDecimal bd = new BigDecimal(input.startsWith(".") ? "0" + input : input);

                        String word = persianNumberToWord.onWork(bd, "تومان");

                        Toast toast = Toast.makeText(getApplicationContext(), word, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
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
                        if (!value.equals("")) {
                            EdtDaryafti.setText(NumToMoney.getDecimalFormattedString(str));
                        }
                        EdtDaryafti.setSelection(EdtDaryafti.getText().toString().length());
                    }
                    EdtDaryafti.addTextChangedListener(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EdtDaryafti.addTextChangedListener(this);
                }
            }
        });
        // Same steps again for EdtEjarePrice; it has no link to any other field.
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
                    if (!s.toString().equals("")) {
                        PersianNumberToWord persianNumberToWord = new PersianNumberToWord();
                        String input = s.toString();
                        input = input.replace(",", "");
                        BigDecimal bd = new BigDecimal(input.startsWith(".") ? "0" + input : input);

                        String word = persianNumberToWord.onWork(bd, "تومان");

                        Toast toast = Toast.makeText(getApplicationContext(), word, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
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
                        if (!value.equals("")) {
                            EdtEjarePrice.setText(NumToMoney.getDecimalFormattedString(str));
                        }
                        EdtEjarePrice.setSelection(EdtEjarePrice.getText().toString().length());
                    }
                    EdtEjarePrice.addTextChangedListener(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EdtEjarePrice.addTextChangedListener(this);
                }
            }
        });

        // Same steps again for EdtRahnPrice; it has no link to any other field.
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
                    if (!s.toString().equals("")) {
                        PersianNumberToWord persianNumberToWord = new PersianNumberToWord();
                        String input = s.toString();
                        input = input.replace(",", "");
                        BigDecimal bd = new BigDecimal(input.startsWith(".") ? "0" + input : input);

                        String word = persianNumberToWord.onWork(bd, "تومان");

                        Toast toast = Toast.makeText(getApplicationContext(), word, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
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
                        if (!value.equals("")) {
                            EdtRahnPrice.setText(NumToMoney.getDecimalFormattedString(str));
                        }
                        EdtRahnPrice.setSelection(EdtRahnPrice.getText().toString().length());
                    }
                    EdtRahnPrice.addTextChangedListener(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EdtRahnPrice.addTextChangedListener(this);
                }
            }
        });

        // Same steps for EdtGheimatKol. The unit-price and area watchers write a plain digit total
        // into this field with setText, which runs this watcher, so the computed total also gets
        // separators and a words toast.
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
                    if (!s.toString().equals("")) {
                        PersianNumberToWord persianNumberToWord = new PersianNumberToWord();
                        String input = s.toString();
                        input = input.replace(",", "");
                        BigDecimal bd = new BigDecimal(input.startsWith(".") ? "0" + input : input);

                        String word = persianNumberToWord.onWork(bd, "تومان");

                        Toast toast = Toast.makeText(getApplicationContext(), word, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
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
                        if (!value.equals("")) {
                            EdtGheimatKol.setText(NumToMoney.getDecimalFormattedString(str));
                        }
                        EdtGheimatKol.setSelection(EdtGheimatKol.getText().toString().length());
                    }
                    EdtGheimatKol.addTextChangedListener(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EdtGheimatKol.addTextChangedListener(this);
                }
            }
        });

        // Same formatting steps as the other watchers, followed by a new total computed from this
        // field and EdtMetr.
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
                    if (!s.toString().equals("")) {
                        PersianNumberToWord persianNumberToWord = new PersianNumberToWord();
                        String input = s.toString();
                        input = input.replace(",", "");
                        BigDecimal bd = new BigDecimal(input.startsWith(".") ? "0" + input : input);

                        String word = persianNumberToWord.onWork(bd, "تومان");

                        Toast toast = Toast.makeText(getApplicationContext(), word, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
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
                        if (!value.equals("")) {
                            EdtMetrPrice.setText(NumToMoney.getDecimalFormattedString(str));
                        }

                        EdtMetrPrice.setSelection(EdtMetrPrice.getText().toString().length());

                        // The total is area times unit price in long arithmetic on comma-free
                        // digits. Example: EdtMetr "120" and this field "1,500,000" give 120 ×
                        // 1500000 = 180000000, which is written as "180000000" and then
                        // reformatted by the EdtGheimatKol watcher. An empty EdtMetr or a decimal
                        // price such as "1,500.5" makes Long.parseLong throw, so the total is left
                        // as it was and the catch block attaches this watcher again.
                        String metrPriceText = EdtMetrPrice.getText().toString();
                        String metrPriceDigits = metrPriceText.replace(",", "");
                        long metrPrice = Long.parseLong(metrPriceDigits);
                        long metr = Long.parseLong(EdtMetr.getText().toString());
                        long total = metr * metrPrice;
                        EdtGheimatKol.setText(String.valueOf(total));
                    }
                    EdtMetrPrice.addTextChangedListener(this);

                } catch (Exception ex) {
                    ex.printStackTrace();
                    EdtMetrPrice.addTextChangedListener(this);
                }
            }
        });

        // The area watcher runs the same words toast and the same total computation as the
        // unit-price watcher, triggered from the other side. It never inserts separators into
        // EdtMetr, which is why the area text is parsed below without stripping commas.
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
                    if (!s.toString().equals("")) {
                        PersianNumberToWord persianNumberToWord = new PersianNumberToWord();
                        String input = s.toString();
                        input = input.replace(",", "");
                        BigDecimal bd = new BigDecimal(input.startsWith(".") ? "0" + input : input);

                        String word = persianNumberToWord.onWork(bd, "تومان");

                        Toast toast = Toast.makeText(getApplicationContext(), word, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                        toast.show();
                    }

                    String value = EdtMetr.getText().toString();

                    if (value != null && !value.equals("")) {


                        if (value.startsWith(".")) {
                            EdtMetr.setText("0.");
                        }
                        // Unlike the price watchers, a leading zero here also shows a short toast
                        // as the field is cleared.
                        if (value.startsWith("0") && !value.startsWith("0.")) {
                            EdtMetr.setText("");
                            Toast.makeText(G.mContext, "لطفا مبلغ را صحیح وارد کنید", Toast.LENGTH_SHORT).show();
                        }
                        // After the branch above clears "05", EdtMetr is empty, so Long.parseLong
                        // throws and no total is written. An empty unit price likewise throws and
                        // is caught, leaving EdtGheimatKol as it was.
                        if (!value.equals("") && !EdtMetrPrice.getText().equals("")) {

                            String metrPriceText = EdtMetrPrice.getText().toString();
                            String metrPriceDigits = metrPriceText.replace(",", "");
                            long metrPrice = Long.parseLong(metrPriceDigits);
                            long metr = Long.parseLong(EdtMetr.getText().toString());
                            long total = metr * metrPrice;
                            EdtGheimatKol.setText(String.valueOf(total));
                        }
                    }
                    EdtMetr.addTextChangedListener(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EdtMetr.addTextChangedListener(this);
                }
            }
        });


        // Each utility checkbox and each option button goes to onClick: a checkbox shows or hides
        // its panel, and an option button clears its partner.
        CheckKontorGaz.setOnClickListener(this);
        CheckKontorBargh.setOnClickListener(this);
        CheckKontorAb.setOnClickListener(this);
        CheckTejari.setOnClickListener(this);
        CheckTell.setOnClickListener(this);

        RdKontoreGazEshterak.setOnClickListener(this);
        RdKontoreGazEkhtesasy.setOnClickListener(this);
        RdKontoreAbEshterak.setOnClickListener(this);
        RdKontoreAbEkhtesasy.setOnClickListener(this);
        RdKontoreBarghEkhtesasy.setOnClickListener(this);
        RdKontoreBarghEshterak.setOnClickListener(this);
        RdKontoreTejariEshterak.setOnClickListener(this);
        RdKontoreTejariEkhtesasy.setOnClickListener(this);
        RdKontoreTellEkhtesasy.setOnClickListener(this);
        RdKontoreTellEshterak.setOnClickListener(this);


        // A progress dialog stays up until Parametr.ItemNoeKaf is non-empty; it is shown before
        // the timer starts, so it is already visible at the first check.
        final ProgressDialog dialog = new ProgressDialog(Activity_AddZamin.this);
        dialog.setMessage("لطفا منتظر بمانید");
        dialog.show();
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the timer's own background thread, so the check and the
                // dialog calls are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Once the field is non-empty, the dialog closes and the timer stops;
                        // while it stays empty, the check repeats every second. equals is called
                        // on the field directly, so the field must not be null.
                        if (!Parametr.ItemNoeKaf.equals("")) {
                            dialog.cancel();
                            timer.cancel();
                        }
                    }
                });
            }
        };
        // The first check runs after 1 ms, then every 1000 ms at a fixed rate.
        timer.scheduleAtFixedRate(timerTask, 1, 1000);

    }

    // The polling timer is kept in a field so that leaving the screen before the lookups load
    // stops it; otherwise it would keep firing and hold on to this activity.
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Each ordinary if below compares v by identity with one field, and a View matches at most one
     * field, so exactly one branch acts per click.
     */
    @Override
    public void onClick(View v) {

        // Opens Activity_Film through G.mContext; nothing from the form is saved first, and the
        // form stays on the back stack.
        if (v == BtnFilmAx) {

            startActivity(new Intent(G.mContext, Activity_Film.class));
        }
        // Each utility checkbox follows one pattern. Checking it shows its panel and preselects
        // the first option button of the pair; unchecking it hides the panel and clears both, so a
        // hidden panel never leaves a checked option for submit to store.
        if (v == CheckTejari) {
            if (CheckTejari.isChecked()) {
                LinearTejari.setVisibility(View.VISIBLE);
                RdKontoreTejariEshterak.setChecked(true);
            } else {
                LinearTejari.setVisibility(View.GONE);
                RdKontoreTejariEkhtesasy.setChecked(false);
                RdKontoreTejariEshterak.setChecked(false);
            }
        }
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


        // The pairs are kept exclusive by hand: clicking either member clears its partner and
        // leaves the clicked one in its own checked state. Example: clicking RdKontoreGazEkhtesasy
        // while RdKontoreGazEshterak is checked leaves only the former checked.
        if (v == RdKontoreGazEkhtesasy) {
            RdKontoreGazEshterak.setChecked(false);
        }
        if (v == RdKontoreGazEshterak) {
            RdKontoreGazEkhtesasy.setChecked(false);
        }
        if (v == RdKontoreAbEkhtesasy) {
            RdKontoreAbEshterak.setChecked(false);
        }
        if (v == RdKontoreAbEshterak) {
            RdKontoreAbEkhtesasy.setChecked(false);
        }

        if (v == RdKontoreBarghEkhtesasy) {
            RdKontoreBarghEshterak.setChecked(false);
        }
        if (v == RdKontoreBarghEshterak) {
            RdKontoreBarghEkhtesasy.setChecked(false);
        }

        if (v == RdKontoreTejariEkhtesasy) {
            RdKontoreTejariEshterak.setChecked(false);
        }
        if (v == RdKontoreTejariEshterak) {
            RdKontoreTejariEkhtesasy.setChecked(false);
        }

        if (v == RdKontoreTellEkhtesasy) {
            RdKontoreTellEshterak.setChecked(false);
        }
        if (v == RdKontoreTellEshterak) {
            RdKontoreTellEkhtesasy.setChecked(false);
        }

        // Submit needs a non-blank area. Every other field may be empty and is saved as it stands.
        if (v == RegisterFinalAparteman) {
            if (EdtMetr.getText().toString().trim().equals("")) {

                Toast.makeText(G.mContext, "لطفا  متراژ کامل شود", Toast.LENGTH_LONG).show();
            } else {

                // Saving happens only from the dialog's positive button, so dismissing the dialog
                // leaves the preferences untouched.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("ثبت ملک")
                        .setIcon(R.drawable.checked)
                        .setMessage("\u0622\u06cc\u0627 \u062b\u0628\u062a \u0645\u0644\u06a9 \u062e\u0648\u062f \u0645\u0637\u0645\u06cc\u0646 \u0647\u0633\u062a\u06cc\u062f\u061f")
                        .setPositiveButton("بله", new DialogInterface.OnClickListener() {
                            // Runs on confirmation: computes the date when PishRun is set, writes
                            // every value through the shared editor, applies it, then opens
                            // RegisterFinal.
                            public void onClick(DialogInterface dialog, int which) {

                                String daryaftiText;
                                String pardahktiText;
                                String dateMonthYear = "";
                                {
                                    // Trimmed copies, which are overwritten below when both amount
                                    // fields are empty.
                                    daryaftiText = EdtDaryafti.getText().toString().trim();
                                    pardahktiText = EdtPardakhti.getText().toString().trim();
                                    if(PishRun>0)
                                    {
                                        // An empty month count is written back into the field as
                                        // "0" so the parse below succeeds; the result is then the
                                        // current month.
                                        if(EdtPishForooshMonth.getText().toString().trim().equals(""))
                                            EdtPishForooshMonth.setText("0");

                                        pc = new PersianCalendar();
                                        String DateFull = pc.getPersianShortDate();
                                        // The short date is split on "/" and indexed as year,
                                        // month, day; the day part is carried into the result
                                        // unchanged.
                                        String[] DateSplite = DateFull.split("/");


                                        int month = Integer.parseInt(DateSplite[1]);
                                        int pishforooshmonth = Integer.parseInt(EdtPishForooshMonth.getText().toString());

                                        // i is the month reached by adding the entered count to
                                        // the current month. For 13–24, 25–36 and 37–48 the year
                                        // rises by 1, 2 or 3 and 12, 24 or 36 is subtracted; above
                                        // 48 the general form below is used; at 12 or less the
                                        // year stays. Example: month 10 plus 5 gives i = 15, so
                                        // the year rises by one and the month becomes "03".
                                        int          i =month+pishforooshmonth; if (i > 12 && i<=24) {
                                            int j = i - 12;

                                            int year = Integer.parseInt(DateSplite[0]) + 1;
                                            DateSplite[0] = String.valueOf(year);
                                            dateMonthYear = DateSplite[0] + "/" + String.format("%02d", j) + "/" + DateSplite[2];
                                        }
                                        else
                                            if (i > 24 && i<=36) {
                                                int j = i - 24;

                                                int year = Integer.parseInt(DateSplite[0]) + 2;
                                                DateSplite[0] = String.valueOf(year);
                                                dateMonthYear = DateSplite[0] + "/" + String.format("%02d", j) + "/" + DateSplite[2];
                                            }
                                            else if (i > 36 && i<=48) {
                                                int j = i - 36;
                                                int year = Integer.parseInt(DateSplite[0]) + 3;
                                                DateSplite[0] = String.valueOf(year);
                                                dateMonthYear = DateSplite[0] + "/" + String.format("%02d", j) + "/" + DateSplite[2];
                                            }
                                            else if (i > 48) {
                                                // General rollover: (i − 1) % 12 + 1 keeps the month
                                                // in 1–12, and (i − 1) / 12 is the number of whole
                                                // years added. Example: i = 50 gives month 2 and
                                                // four extra years. It also gives the same results
                                                // as the three fixed ranges above, for instance i =
                                                // 24 gives month 12 and one year.
                                                int j = (i - 1) % 12 + 1;
                                                int year = Integer.parseInt(DateSplite[0]) + (i - 1) / 12;
                                                DateSplite[0] = String.valueOf(year);
                                                dateMonthYear = DateSplite[0] + "/" + String.format("%02d", j) + "/" + DateSplite[2];
                                            }
                                            else
                                                dateMonthYear = DateSplite[0] + "/" + String.format("%02d", i) + "/" + DateSplite[2];

                                    }

                                    // At most one member of each pair is checked (see onClick), so
                                    // each key gets one of two strings. When neither is checked,
                                    // the key is not written, and any value from an earlier submit
                                    // remains in the file.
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

                                    if (RdKontoreTejariEshterak.isChecked())
                                        editor.putString("tejari", "اشتراکی");
                                    if (RdKontoreTejariEkhtesasy.isChecked())
                                        editor.putString("tejari", "اختصاصی");

                                    if (RdKontoreTellEkhtesasy.isChecked())
                                        editor.putString("telephone", "اختصاصی");
                                    if (RdKontoreTellEshterak.isChecked())
                                        editor.putString("telephone", "اشتراکی");

                                    // These flags are only ever written as "1". An unchecked box
                                    // writes nothing, so an earlier "1" under the same key is not
                                    // cleared.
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

                                    // Both fields are replaced with " 0 ", spaces included, only
                                    // when both are empty; if just one is empty, its empty trimmed
                                    // text is stored. The test uses the untrimmed text, so a field
                                    // holding only spaces does not count as empty.
                                    if (EdtDaryafti.getText().toString().equals("") && EdtPardakhti.getText().toString().equals("")) {
                                        daryaftiText = (" 0 ");
                                        pardahktiText = (" 0 ");
                                    }

                                    // Values are stored as shown, with the comma separators the
                                    // watchers inserted, so anything that parses these keys has to
                                    // strip commas first.
                                    editor.putString("metraj", EdtMetr.getText().toString().trim());
                                    editor.putString("gheimatmetr", EdtMetrPrice.getText().toString().trim());
                                    editor.putString("gheimatkol", EdtGheimatKol.getText().toString().trim());

                                    editor.putString("desc", EdtDesc.getText().toString().trim());
                                    // Unlike the neighbouring fields, these two are stored
                                    // untrimmed.
                                    editor.putString("rahn", EdtRahnPrice.getText().toString());
                                    editor.putString("ejare", EdtEjarePrice.getText().toString());
                                    // Stays empty when PishRun is 0, because dateMonthYear starts
                                    // as "" and only the date block assigns it.
                                    editor.putString("datepish", dateMonthYear);
                                    editor.putString("pricereceive", daryaftiText);
                                    editor.putString("pricepayment", pardahktiText);
                                    // apply() writes to disk in the background but updates the
                                    // in-memory preferences at once, so the next screen reading
                                    // "MyPref" sees these values.
                                    editor.apply();
                                }
                                // Started after apply(). The activity is not finished, so going
                                // back returns to the filled form.
                                Intent intent = new Intent(G.mContext, RegisterFinal.class);
                                startActivity(intent);
                            }

                        });
                // Dismisses the dialog without saving anything.
                builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });


                // show() builds and displays the dialog and returns at once; the save runs later,
                // from the button callback.
                builder.show();

            }

        }

    }


}
