/*
 * Collects the physical and price details of a property listing and stores them in the "MyPref"
 * shared preferences before opening RegisterFinal. The "noemoamele" extra from the launching
 * intent decides which layout sections are shown, and whether the confirm step derives a pre-sale
 * delivery date through PishRun. Six spinners are filled from Parametr lists or from JSON, and
 * each uses the bundled Yekan typeface. Five price fields share one watcher pattern: it toasts the
 * typed amount in Persian words and then rewrites the text in grouped money form. The confirm
 * dialog on BtnNext writes every value through the editor created at the end of onCreate.
 */
package com.example.user_lyanaa.Regbuild;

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
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_AddBagh extends AppCompatActivity implements View.OnClickListener{
    /**
     * Loaded in onCreate before any spinner adapter is built, because every adapter's getView and
     * getDropDownView apply it to each row they return.
     */
    Typeface externalFont ;
    Spinner SpnoeJadeh,SpSystemGarmayesh,SpSystemSarmayesh,SpKabinet,SpNoeKaf,SpSahmieAb;
    LinearLayout LinearTotalPrice,LinearMoaveze,LinearPishforoosh,LinearDatePishforoosh,LinearRahn,Linearejare;
    EditText EdtMetr,EdtDesc,EdtGheimatKol,EdtPishForooshMonth,EdtDaryafti,EdtPardakhti,EdtZirbana,EdtRahnPrice,EdtEjarePrice;
    TextView MoedTahvil;
    CheckBox ChkMoavezeBaghVila, ChkMoavezeApartemanan, ChkMoavezeVilayi, ChkMoavezeEdari, ChkMoavezeTejari,ChkMoavezeZamin;
    /**
     * Shared by all six spinner helpers, so each call replaces it; each spinner keeps its own
     * adapter, and afterwards this field refers only to the one built last, in noekaf().
     */
    ArrayAdapter adapter;
    /**
     * Transaction mode read from the intent extras; onCreate compares it against four fixed
     * strings to choose which sections are visible.
     */
    String noemoamele;
    Button BtnNext,BtnMojavez,BtnFilmAx;
    /**
     * Created anew on each confirm, so the delivery date is computed from the current Persian date
     * at the moment of confirming, not at screen creation.
     */
    PersianCalendar pc;
    SharedPreferences preferences;
    /**
     * Obtained at the end of onCreate and used only inside the confirm dialog, which cannot run
     * before onCreate has returned.
     */
    SharedPreferences.Editor editor;
    /**
     * Set to 1 only by the two mode strings that also show LinearPishforoosh; any value above 0
     * makes the confirm step compute a "datepish" date, otherwise "" is saved.
     */
    int PishRun = 0;

    /**
     * Wraps the base context with Calligraphy so the library can apply its configured fonts to
     * views inflated by this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    /**
     * Binds views, fills the spinners, adjusts section visibility for the mode, attaches the five
     * price watchers and finally creates the preferences editor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bagh);
        // getExtras() is used without a check, so the activity expects to be started with a
        // "noemoamele" extra.
        Bundle bundle = getIntent().getExtras();
        noemoamele= bundle.getString("noemoamele");
        ChkMoavezeBaghVila=findViewById(R.id.ChkMoavezeBaghVila);
        ChkMoavezeApartemanan=findViewById(R.id.ChkMoavezeApartemanan);
        ChkMoavezeVilayi=findViewById(R.id.ChkMoavezeVilayi);
        ChkMoavezeEdari=findViewById(R.id.ChkMoavezeEdari);
        ChkMoavezeTejari=findViewById(R.id.ChkMoavezeTejari);
        ChkMoavezeZamin=findViewById(R.id.ChkMoavezeZamin);
        BtnMojavez = findViewById(R.id.BtnMojavez);
        BtnFilmAx = findViewById(R.id.BtnAxVideo);
        LinearDatePishforoosh = findViewById(R.id.LinearDatePishforoosh);
        // Uses the application-wide context from G, so these preferences are the same store that
        // other screens open under the name "MyPref".
        preferences = G.mContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        LinearRahn=findViewById(R.id.LinearRahn);
        Linearejare=findViewById(R.id.LinearEjare);
        LinearTotalPrice = findViewById(R.id.LinearTotalPrice);
        LinearMoaveze = findViewById(R.id.LinearMoaveze);
        LinearPishforoosh = findViewById(R.id.LinearPishForoosh);
        EdtPishForooshMonth= findViewById(R.id.EdtPishForooshMonth);
        EdtGheimatKol = findViewById(R.id.EdtGheimatKol);
        EdtDesc=findViewById(R.id.EdtDesc);
        EdtMetr= findViewById(R.id.EdtMetr);
        EdtRahnPrice=findViewById(R.id.EdtRahnPrice);
        EdtEjarePrice=findViewById(R.id.EdtEjarePrice);
        EdtZirbana = findViewById(R.id.EdtZirbana);
        EdtPardakhti = findViewById(R.id.EdtPardakhti);
        EdtDaryafti = findViewById(R.id.EdtDaryafti);
        MoedTahvil= findViewById(R.id.MoedTahvil);
        SpKabinet=findViewById(R.id.SpKabinet);
        SpNoeKaf=findViewById(R.id.SpNoeKaf);
        SpSystemGarmayesh=findViewById(R.id.SpSystemGarmayesh);
        SpSystemSarmayesh=findViewById(R.id.SpSystemSarmayesh);
        SpSahmieAb=findViewById(R.id.SpSahmieAb);
        SpnoeJadeh=findViewById(R.id.SpnoeJadeh);
        BtnNext = findViewById(R.id.BtnNext);
        BtnMojavez.setOnClickListener(this);
        BtnFilmAx.setOnClickListener(this);
        BtnNext.setOnClickListener(this);
        // Must come before the spinner helpers below, since their adapters read externalFont when
        // rows are drawn.
        externalFont = Typeface.createFromAsset(getAssets(), "fonts/yekan.ttf");
        preferences = G.mContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Fill the spinners before any handler can run. onClick reads getSelectedItem() from each
        // one, so an empty spinner would make that call return null and throw. Only the heating
        // list, empty when ItemGarmayesh could not be read, is saved as "" then.
        noejadeh();
        garmayesh();
        sarmayesh();
        sahmieab();
        kabinet();
        noekaf();
        // These checks are independent ifs, not else-ifs; each matches one exact string, so one
        // mode sets only its own sections and leaves all others as the layout defines them.
        if(noemoamele.equals("پیش فروش")){
            LinearPishforoosh.setVisibility(View.VISIBLE);
            LinearDatePishforoosh.setVisibility(View.VISIBLE);
            LinearTotalPrice.setVisibility(View.VISIBLE);
            Linearejare.setVisibility(View.GONE);
            PishRun = 1;
        }
        if(noemoamele.equals("فروش و معاوضه")){
            LinearMoaveze.setVisibility(View.VISIBLE);
        }
        if(noemoamele.equals("رهن و اجاره")){
            LinearTotalPrice.setVisibility(View.GONE);
            LinearRahn.setVisibility(View.VISIBLE);
            Linearejare.setVisibility(View.VISIBLE);
            LinearDatePishforoosh.setVisibility(View.GONE);
        }
        if(noemoamele.equals("پیش فروش و معاوضه")){
            PishRun = 1;
            LinearDatePishforoosh.setVisibility(View.VISIBLE);
            LinearPishforoosh.setVisibility(View.VISIBLE);
            LinearMoaveze.setVisibility(View.VISIBLE);
        }
        // Each time the payment amount changes, the typed number is spoken in words in a
        // top-centre toast and the field is reformatted; EdtDaryafti, EdtEjarePrice, EdtRahnPrice
        // and EdtGheimatKol repeat exactly these steps.
        EdtPardakhti.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Commas are stripped before parsing, so "1,250,000" is read as 1250000, and a
                // leading "." is read as "0.". This parse is inside the try below, so input
                // BigDecimal cannot read is caught there.
                try {
                    // The watcher detaches itself before calling setText, because setText would
                    // otherwise call afterTextChanged again on the same text and loop.
                    EdtPardakhti.removeTextChangedListener(this);
                    if (!editable.toString().equals("")) {
                        PersianNumberToWord persianNumberToWord = new PersianNumberToWord();
                        String str = editable.toString();
                        String dateWithoutComma = str.replace(",", "");
                        BigDecimal number = new BigDecimal(dateWithoutComma.startsWith(".") ? "0" + dateWithoutComma : dateWithoutComma);
                        // Converts the parsed amount to Persian words with the given unit suffix;
                        // the toast shows this before the field is normalised, so it reflects
                        // exactly what was typed.
                        String finalString = persianNumberToWord.onWork(number, "تومان");
                        Toast toast = Toast.makeText(getApplicationContext(), finalString, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    // value is read once here, before any setText below, so the later
                    // !value.equals("") test still sees the original text even after the field has
                    // been cleared.
                    String value = EdtPardakhti.getText().toString();
                    if (value != null && !value.equals("")) {
                        // A leading "." becomes "0.", and a leading "0" not followed by "." clears
                        // the field. For example, "05" becomes "", while "0.5" is kept.
                        if (value.startsWith(".")){
                            EdtPardakhti.setText("0.");
                        }
                        if (value.startsWith("0") && !value.startsWith("0.")) {
                            EdtPardakhti.setText("");
                        }
                        // Commas are stripped before reformatting, so reapplying NumToMoney to
                        // text it already grouped starts again from the raw digits.
                        String str = EdtPardakhti.getText().toString().replaceAll(",", "");
                        if (!value.equals(""))
                            EdtPardakhti.setText(NumToMoney.getDecimalFormattedString(str));
                        // Rebuilding the text moves the caret, so it is placed at the end to let
                        // typing continue after the last digit.
                        EdtPardakhti.setSelection(EdtPardakhti.getText().toString().length());
                    }
                    // Reattaching happens on both the normal path and in the catch below, so a
                    // failing parse or format never leaves the field without its watcher.
                    EdtPardakhti.addTextChangedListener(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EdtPardakhti.addTextChangedListener(this);
                }
            }
        });
        // Same steps as the EdtPardakhti watcher, for the received amount that the confirm step
        // saves as "pricereceive".
        EdtDaryafti.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    EdtDaryafti.removeTextChangedListener(this);
                    if (!editable.toString().equals("")) {
                        PersianNumberToWord persianNumberToWord = new PersianNumberToWord();
                        String str = editable.toString();
                        String dateWithoutComma = str.replace(",", "");
                        BigDecimal number = new BigDecimal(dateWithoutComma.startsWith(".") ? "0" + dateWithoutComma : dateWithoutComma);
                        String finalString = persianNumberToWord.onWork(number, "تومان");
                        Toast toast = Toast.makeText(getApplicationContext(), finalString, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    String value = EdtDaryafti.getText().toString();
                    if (value != null && !value.equals("")) {
                        if (value.startsWith(".")){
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
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EdtDaryafti.addTextChangedListener(this);
                }
            }
        });
        // Same steps as the EdtPardakhti watcher, for the rent amount saved as "ejare".
        EdtEjarePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    EdtEjarePrice.removeTextChangedListener(this);
                    if (!editable.toString().equals("")) {
                        PersianNumberToWord persianNumberToWord = new PersianNumberToWord();
                        String str = editable.toString();
                        String dateWithoutComma = str.replace(",", "");
                        BigDecimal number = new BigDecimal(dateWithoutComma.startsWith(".") ? "0" + dateWithoutComma : dateWithoutComma);
                        String finalString = persianNumberToWord.onWork(number, "تومان");
                        Toast toast = Toast.makeText(getApplicationContext(), finalString, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    String value = EdtEjarePrice.getText().toString();
                    if (value != null && !value.equals("")) {
                        if (value.startsWith(".")){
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
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EdtEjarePrice.addTextChangedListener(this);
                }
            }
        });
        // Same steps as the EdtPardakhti watcher, for the deposit amount saved as "rahn".
        EdtRahnPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    EdtRahnPrice.removeTextChangedListener(this);
                    if (!editable.toString().equals("")) {
                        PersianNumberToWord persianNumberToWord = new PersianNumberToWord();
                        String str = editable.toString();
                        String dateWithoutComma = str.replace(",", "");
                        BigDecimal number = new BigDecimal(dateWithoutComma.startsWith(".") ? "0" + dateWithoutComma : dateWithoutComma);
                        String finalString = persianNumberToWord.onWork(number, "تومان");
                        Toast toast = Toast.makeText(getApplicationContext(), finalString, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    String value = EdtRahnPrice.getText().toString();
                    if (value != null && !value.equals("")) {
                        if (value.startsWith(".")){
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
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EdtRahnPrice.addTextChangedListener(this);
                }
            }
        });
        // Same steps as the EdtPardakhti watcher, for the total price saved as "gheimatkol".
        EdtGheimatKol.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    EdtGheimatKol.removeTextChangedListener(this);
                    if (!editable.toString().equals("")) {
                        PersianNumberToWord persianNumberToWord = new PersianNumberToWord();
                        String str = editable.toString();
                        String dateWithoutComma = str.replace(",", "");
                        BigDecimal number = new BigDecimal(dateWithoutComma.startsWith(".") ? "0" + dateWithoutComma : dateWithoutComma);
                        String finalString = persianNumberToWord.onWork(number, "تومان");
                        Toast toast = Toast.makeText(getApplicationContext(), finalString, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    String value = EdtGheimatKol.getText().toString();
                    if (value != null && !value.equals("")) {
                        if (value.startsWith(".")){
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
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EdtGheimatKol.addTextChangedListener(this);
                }
            }
        });
        // Created last, so every editor.putString call in the confirm dialog acts on this single
        // editor instance.
        editor = preferences.edit();
    }
    /**
     * Matches the clicked view by identity against the three registered buttons; only one branch
     * can match, though none of them returns early.
     */
    @Override
    public void onClick(View v) {
        // Both side buttons open their screens directly, without validating or saving anything on
        // this form.
        if (v == BtnMojavez){
            Intent intent = new Intent(G.mContext , Activity_Mojavez.class);
            startActivity(intent);
        }
        if (v == BtnFilmAx){
            Intent intent = new Intent(G.mContext , Activity_Film.class);
            startActivity(intent);
        }
        if (v == BtnNext){
            // Only the area field is required; a blank or whitespace-only value shows a toast, and
            // no dialog or save follows.
            if (EdtMetr.getText().toString().trim().equals("")){
                Toast.makeText(G.mContext,"لطفا  متراژ کامل شود",Toast.LENGTH_LONG).show();
            }else{
            // Saving is deferred to the dialog's positive button, so cancelling leaves the
            // preferences untouched.
            AlertDialog.Builder builder = new AlertDialog.Builder(Activity_AddBagh.this);
            builder.setTitle("ثبت ملک")
                        .setIcon(R.drawable.checked)
                        .setMessage("آیا ثبت ملک خود مطمین هستید؟")
                        .setPositiveButton("بله", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Both amounts are read here, before the empty check below; a
                                // single empty field is saved as "", and only when both are empty
                                // do both become " 0 ".
                                String daryafti = EdtDaryafti.getText().toString().trim();
                                String pardakhti = EdtPardakhti.getText().toString().trim();
                                String pishDate = "";
                                // An empty month count is first set to "0" so that parseInt yields
                                // 0 and the date stays in the current month.
                                if (PishRun > 0) {
                                    if (EdtPishForooshMonth.getText().toString().trim().equals("")) {
                                        EdtPishForooshMonth.setText("0");
                                    }
                                    // getPersianShortDate is split on "/" into year, month and
                                    // day; only the year and month are recomputed, and the day
                                    // part is copied unchanged.
                                    pc = new PersianCalendar();
                                    String date = pc.getPersianShortDate();
                                    String[] DateSplite = date.split("/");
                                    int n = Integer.parseInt(DateSplite[1]);
                                    // m is the current month plus the pre-sale months; a total of
                                    // 12 or less falls through every branch and stays in the
                                    // current year.
                                    int m = Integer.parseInt(EdtPishForooshMonth.getText().toString()) + n;
                                    // Totals from 13 to 48 roll over into the next one to three
                                    // years, larger ones into as many years as they span. For
                                    // example, 15 becomes month 3 of the following year, and 30
                                    // becomes month 6 two years on.
                                    if (m > 12 && m <= 24) {
                                        m = m - 12;
                                        int l = Integer.parseInt(DateSplite[0]) + 1;
                                        DateSplite[0] = String.valueOf(l);
                                    } else if (m > 24 && m <= 36) {
                                        m = m - 24;
                                        int l = Integer.parseInt(DateSplite[0]) + 2;
                                        DateSplite[0] = String.valueOf(l);
                                    } else if (m > 36 && m <= 48) {
                                        m = m - 36;
                                        int l = Integer.parseInt(DateSplite[0]) + 3;
                                        DateSplite[0] = String.valueOf(l);
                                    } else if (m > 48) {
                                        // Above 48 the year step and month come from m - 1, which
                                        // keeps month 12 at 12 instead of 0. For example, m = 50
                                        // gives a year step of 49 / 12 = 4 and a month of 49 % 12
                                        // + 1 = 2.
                                        int l = Integer.parseInt(DateSplite[0]) + (m - 1) / 12;
                                        m = (m - 1) % 12 + 1;
                                        DateSplite[0] = String.valueOf(l);
                                    }
                                    // The month is padded to two digits, so 7 becomes "07"; the
                                    // year and day keep whatever text the split gave them.
                                    pishDate = DateSplite[0] + "/" + String.format("%02d", m) + "/" + DateSplite[2];
                                }
                                // Tests the untrimmed text, so a field holding only spaces does
                                // not count as empty here.
                                if (EdtDaryafti.getText().toString().equals("") && EdtPardakhti.getText().toString().equals("")) {
                                    daryafti = " 0 ";
                                    pardakhti = " 0 ";
                                }
                                // Each exchange flag is written only when its box is checked; an
                                // unchecked box writes nothing under its key.
                                if (ChkMoavezeBaghVila.isChecked()){
                                    editor.putString("moavezebaghvila", "1");
                                }
                                if (ChkMoavezeApartemanan.isChecked()){
                                    editor.putString("moavezeaparteman", "1");
                                }
                                if (ChkMoavezeVilayi.isChecked()){
                                    editor.putString("moavezevilayi", "1");
                                }
                                if (ChkMoavezeEdari.isChecked()){
                                    editor.putString("moavezeedari", "1");
                                }
                                if (ChkMoavezeTejari.isChecked()){
                                    editor.putString("moavezetejari", "1");
                                }
                                if (ChkMoavezeZamin.isChecked()){
                                    editor.putString("moavezezamin", "1");
                                }
                                // Spinner selections are stored as their display text rather than
                                // their position, so a reader of these keys receives the list
                                // strings themselves.
                                editor.putString("metraj", EdtMetr.getText().toString().trim());
                                editor.putString("zirbana", EdtZirbana.getText().toString().trim());
                                editor.putString("gheimatkol", EdtGheimatKol.getText().toString().trim());
                                editor.putString("kabinet", SpKabinet.getSelectedItem().toString());
                                editor.putString("noekaf", SpNoeKaf.getSelectedItem().toString());
                                editor.putString("sarmayesh", SpSystemSarmayesh.getSelectedItem().toString());
                                editor.putString("garmayesh", SpSystemGarmayesh.getSelectedItem() == null ? "" : SpSystemGarmayesh.getSelectedItem().toString());
                                editor.putString("noejadeh", SpnoeJadeh.getSelectedItem().toString());
                                editor.putString("sahmieab", SpSahmieAb.getSelectedItem().toString());
                                editor.putString("desc", EdtDesc.getText().toString().trim());
                                editor.putString("zirbana", EdtZirbana.getText().toString().trim());
                                editor.putString("rahn", EdtRahnPrice.getText().toString());
                                editor.putString("ejare", EdtEjarePrice.getText().toString());
                                // Holds "" when PishRun is 0, so non-pre-sale modes still write
                                // the key.
                                editor.putString("datepish", pishDate);
                                editor.putString("pricereceive", daryafti);
                                editor.putString("pricepayment", pardakhti);
                                // apply() updates the in-memory preferences immediately and writes
                                // to disk in the background, so RegisterFinal, started next, can
                                // already read these values.
                                editor.apply();
                                Intent intent = new Intent(G.mContext, RegisterFinal.class);
                                startActivity(intent);
                            }
                        });
                // The negative button only dismisses the dialog; no fields are changed and nothing
                // is stored.
                builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Every spinner helper follows this shape: an ArrayAdapter whose getView and getDropDownView
     * cast the row to TextView and apply externalFont, so both row layouts must have a TextView as
     * their root.
     */
    private void noejadeh() {
        adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item, Parametr.jadeh) {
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
        // The closed spinner uses simple_spinner_item, while the open list uses this drop-down
        // layout; both pass through the font override above.
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        SpnoeJadeh.setAdapter(adapter);
    }
    /**
     * Builds the heating list from the JSON text in Parametr.ItemGarmayesh, taking the
     * "combo_garmayesh" string from each object in order.
     */
    private void garmayesh() {
        ArrayList<String> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(Parametr.ItemGarmayesh);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // The result is discarded, but getString still throws if "id" is missing, which
                // ends the loop at that object.
                object.getString("id");
                String combo_noe = object.getString("combo_garmayesh");
                list.add(combo_noe);
            }
        } catch (JSONException e) {
            // After a parse failure the list keeps the items read before the error, possibly none,
            // and the spinner is still given an adapter.
            e.printStackTrace();
        }
        // The adapter is built outside the try, so SpSystemGarmayesh always receives one, even
        // when it is empty.
        adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item, list) {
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
    /**
     * Fills the cooling spinner from the Parametr.sarmayesh list, using the same font-applying
     * adapter.
     */
    private void sarmayesh() {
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
    /**
     * Fills SpSahmieAb from Parametr.sahmieab, using the same font-applying adapter.
     */
    private void sahmieab() {
        adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item, Parametr.sahmieab) {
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
        SpSahmieAb.setAdapter(adapter);
    }

    /**
     * Fills the cabinet spinner from Parametr.kabinet, using the same font-applying adapter.
     */
    private void kabinet() {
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
        SpKabinet.setAdapter(adapter);
    }
    /**
     * Fills SpNoeKaf from Parametr.kaf; built last in onCreate, so the shared adapter field is
     * left pointing here.
     */
    private void noekaf() {
        adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item, Parametr.kaf) {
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
    /**
     * Requests a hidden soft keyboard on every resume, before calling super, so returning to this
     * screen does not pop up the keyboard on its own.
     */
    @Override
    protected void onResume() {
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );
        super.onResume();
    }
}
