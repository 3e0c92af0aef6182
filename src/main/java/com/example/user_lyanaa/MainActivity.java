/*
 * Loads property listings from JSON into a ListView and filters them from a set of search inputs:
 * a code field, a room-count field, an area text field, area, price, rahn and ejare ranges, a
 * property-kind spinner, two transaction tabs and two checkboxes. onCreate binds the views, fills
 * the spinner, builds the list adapter from the shared dataItems text through jsonParam, and
 * attaches listeners. Almost every input change ends in FilterAll, which turns all inputs into
 * strings and numbers and passes them to the adapter's filterAll in one call. Pull-to-refresh
 * clears dataItems, starts a download task and polls on a timer until the text is filled, then
 * rebuilds the adapter. The price, rahn and ejare fields also have watchers that rewrite the typed
 * number through NumToMoney. A right-edge drawer opens and closes from two icons, and the back
 * button must be pressed twice within 2500 ms to exit.
 */
package com.example.user_lyanaa;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user_lyanaa.AsyncTask.AsyncTask_GetItems;
import com.example.user_lyanaa.Login.Login;
import com.example.user_lyanaa.Search.ListViewParametr;
import com.example.user_lyanaa.Search.WorldParametr;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The activity is its own click, text and item-selection listener, so one instance serves the
 * tabs, the search icon and most EditTexts through onClick and afterTextChanged.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher, AdapterView.OnItemSelectedListener {

    /**
     * Raw JSON array text that jsonParam parses, kept static so it can be written from outside
     * this activity. An empty string means nothing has arrived yet: new JSONArray("") throws
     * JSONException, and jsonParam then leaves the list as it was.
     */
    public static String dataItems = "";
    /**
     * Transaction label that jsonParam sets for each record it parses, just before that record
     * becomes a WorldParametr.
     */
    String noemoamele = "";
    /**
     * Transaction kind chosen with the two tabs and passed first to filterAll. It stays empty
     * until a tab is tapped.
     */
    String noemoameleSearch1 = "";
    String noemoameleSearch2 = "";
    int m = 0;
    /**
     * Lets onItemSelected skip its first call, so it filters only from the second call on.
     */
    boolean checkOpenActivity = false;
    ListView list;
    ImageView ImgSearch;
    LinearLayout LinearEjareAparteman, LinearRahnAparteman, LinearPriceAparteman, LinearMoaveze;
    Spinner SpnoeMelk;
    ArrayAdapter<String> adapterSpinner;
    Typeface externalFont;
    EditText EdtSearchCode, EdtSearchTedadOtagh, EdtSearchMahdoode, EdtSearchTaMetraj, EdtSearchAzMetraj,
            EdtSearchAzPrice, EdtSearchTaPrice,
            EdtSearchAzRahn, EdtSearchTaRahn,
            EdtSearchAzEjare, EdtSearchTaEjare;
    TextView TxtNoeMoameleSearchForoosh, TxtNoeMoameleSearchRahn, TxtRegister;
    CheckBox CheckMoaveze, CheckPishforoosh;
    String pishforoosh = "";
    String moavezeh = "";
    /**
     * False until the first FilterAll. That first call passes empty strings for both checkbox
     * flags, and every later call passes "1" or "0".
     */
    boolean FirstOpen = false;
    ImageView tolbar_meno, ImgArrowCloseNav;
    DrawerLayout drawerLayout;
    /**
     * Adapter that holds the parsed listings. It is null until jsonParam parses successfully, and
     * FilterAll and onBackPressed both read it.
     */
    ListViewParametr adapterparametr;


    /**
     * Wraps the base context with CalligraphyContextWrapper so the library can apply its font
     * settings to views inflated for this activity. The framework calls this before onCreate.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitymain);


        SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
        // onRefresh runs on the main thread. It starts the reload and then ends the refresh
        // animation in the same call.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
                // The indicator is hidden at once, so it does not wait for the download or for the
                // polling timer to find data.
                pullToRefresh.setRefreshing(false);
            }

            private void refreshData() {
                // Clearing dataItems first makes the poll below wait for the new download instead
                // of parsing the old text at the first tick.
                dataItems = "";
                //call AsynskTask
                new AsyncTask_GetItems(Parametr.ip + "get_all_parametr_amlak.php").execute();

                // poll every second until the download has filled dataItems
                // TimerTask runs on the Timer's own background thread. The first tick is after 1
                // ms and then every 1000 ms. The work is handed to runOnUiThread because jsonParam
                // replaces the ListView adapter. The timer is cancelled only on a tick that finds
                // dataItems non-empty.
                final Timer timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!dataItems.equals("")) {
                                    jsonParam();
                                    timer.cancel();
                                }
                            }
                        });
                    }
                }, 1, 1000);
            }
        });

        // All views are looked up before FilterAll or any listener can run, since those read the
        // fields directly.
        EdtSearchAzEjare = (EditText) findViewById(R.id.EdtSearchAzEjare);
        EdtSearchTaEjare = (EditText) findViewById(R.id.EdtSearchTaEjare);
        EdtSearchAzRahn = (EditText) findViewById(R.id.EdtSearchAzRahn);
        EdtSearchTaRahn = (EditText) findViewById(R.id.EdtSearchTaRahn);
        TxtRegister = (TextView) findViewById(R.id.TxtRegister);
        CheckPishforoosh = (CheckBox) findViewById(R.id.CheckPishforoosh);
        CheckMoaveze = (CheckBox) findViewById(R.id.CheckMoaveze);

        tolbar_meno = (ImageView) findViewById(R.id.tolbar_meno);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        ImgArrowCloseNav = (ImageView) findViewById(R.id.ImgArrowCloseNav);
        ImgArrowCloseNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer is anchored to the right edge, so both opening and closing pass
                // Gravity.RIGHT.
                drawerLayout.closeDrawer(Gravity.RIGHT);

            }
        });
        tolbar_meno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
        });
        TxtRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(G.mContext, Login.class));
            }
        });

        LinearMoaveze = (LinearLayout) findViewById(R.id.LinearMoavezevaPish);
        EdtSearchCode = (EditText) findViewById(R.id.EdtSearchCode);
        // The spinner adapter built in noe sets externalFont on every row it draws, so the font is
        // loaded here, ahead of noe.
        externalFont = Typeface.createFromAsset(getAssets(), "fonts/yekan.ttf");
        list = (ListView) findViewById(R.id.List_Items);
        SpnoeMelk = (Spinner) findViewById(R.id.SpnoeMelk);
        TxtNoeMoameleSearchForoosh = (TextView) findViewById(R.id.TxtNoeMoameleSearchForoosh);
        TxtNoeMoameleSearchRahn = (TextView) findViewById(R.id.TxtNoeMoameleSearchRahn);
        LinearEjareAparteman = (LinearLayout) findViewById(R.id.LinearEjareAparteman);
        LinearRahnAparteman = (LinearLayout) findViewById(R.id.LinearRahnAparteman);
        LinearPriceAparteman = (LinearLayout) findViewById(R.id.LinearPriceAparteman);
        EdtSearchAzMetraj = (EditText) findViewById(R.id.EdtSearchAzMetrajAparteman);
        EdtSearchTaMetraj = (EditText) findViewById(R.id.EdtSearchTaMetrajAparteman);
        EdtSearchAzPrice = (EditText) findViewById(R.id.EdtSearchAzPriceAparteman);
        EdtSearchTaPrice = (EditText) findViewById(R.id.EdtSearchTaPriceAparteman);
        EdtSearchMahdoode = (EditText) findViewById(R.id.EdtSearchMahdoodeAparteman);
        EdtSearchTedadOtagh = (EditText) findViewById(R.id.EdtSearchTedadOtaghAparteman);
        ImgSearch = (ImageView) findViewById(R.id.ImgSearch);

        // Fills the spinner before jsonParam runs and before any listener is attached.
        noe();
        // The two tabs and the search icon share onClick, which tells them apart by comparing the
        // view with each field.
        TxtNoeMoameleSearchForoosh.setOnClickListener(this);
        TxtNoeMoameleSearchRahn.setOnClickListener(this);
        ImgSearch.setOnClickListener(this);


        // Builds the list from whatever dataItems holds right now. If it is still empty, parsing
        // fails inside jsonParam's catch and adapterparametr stays null until a refresh parses
        // successfully.
        jsonParam();

        // Each field registered with this calls the activity's afterTextChanged, so every
        // keystroke reruns FilterAll.
        EdtSearchTaMetraj.addTextChangedListener(this);
        EdtSearchMahdoode.addTextChangedListener(this);
        EdtSearchAzMetraj.addTextChangedListener(this);
        EdtSearchAzPrice.addTextChangedListener(this);
        EdtSearchTaPrice.addTextChangedListener(this);
        EdtSearchAzRahn.addTextChangedListener(this);
        EdtSearchTaRahn.addTextChangedListener(this);
        EdtSearchAzEjare.addTextChangedListener(this);
        EdtSearchTaEjare.addTextChangedListener(this);
        EdtSearchTedadOtagh.addTextChangedListener(this);
        EdtSearchCode.addTextChangedListener(this);
        EdtSearchMahdoode.addTextChangedListener(this);
        SpnoeMelk.setOnItemSelectedListener(this);
        // A Spinner keeps one OnItemSelectedListener, so from here on this anonymous listener is
        // the one in effect, and it filters on every selection.
        SpnoeMelk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                FilterAll();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //pishforoosh
        CheckPishforoosh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // FilterAll reads the checked state itself, so b only chooses between two
                // identical calls.
                if (b) {
                    // isChecked
                    FilterAll();
                } else {
                    FilterAll();
                }
            }
        });

        // Formatting watcher for the upper price bound. It is added after the activity, so on each
        // change FilterAll runs first and this rewrite follows.
        EdtSearchTaPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // The watcher is removed while it rewrites the field, because each setText
                    // would otherwise call this method again and recurse. It is added back on both
                    // the normal path and the exception path.
                    EdtSearchTaPrice.removeTextChangedListener(this);
                    String value = EdtSearchTaPrice.getText().toString();
                    // value is read once, before any rewrite, and the checks below compare against
                    // this original text.
                    if (value != null && !value.equals("")) {
                        // A leading dot becomes "0." so that BigDecimal can parse the text.
                        if (value.startsWith(".")) {
                            EdtSearchTaPrice.setText("0.");
                        }
                        // A leading zero that does not start "0." clears the field, so "05"
                        // becomes empty. That setText still reaches the activity's watcher, which
                        // filters with the blank field.
                        if (value.startsWith("0") && !value.startsWith("0.")) {
                            EdtSearchTaPrice.setText("");
                        }
                        // str is read after the rewrites and without commas. For example, typing 0
                        // after "5,000" gives "5,0000", which becomes "50000" here before
                        // NumToMoney formats it again.
                        String str = EdtSearchTaPrice.getText().toString().replaceAll(",", "");
                        // This test uses the original value, which is non-empty inside this block.
                        // The NumToMoney result is therefore written back even when the rule above
                        // emptied the field.
                        if (!value.equals(""))
                            EdtSearchTaPrice.setText(NumToMoney.getDecimalFormattedString(str));
                        // Puts the cursor at the end of the rewritten text, so the next typed
                        // digit is appended.
                        EdtSearchTaPrice.setSelection(EdtSearchTaPrice.getText().toString().length());
                        // The words are read from str, after the rewrites above and with the
                        // grouping commas removed: "2,500,000" gives 2500000 and "0." gives 0.
                        if (!str.equals("")) {
                            PersianNumberToWord numberToWord = new PersianNumberToWord();
                            String words = numberToWord.onWork(new BigDecimal(str), "تومان");
                        }
                    }
                    EdtSearchTaPrice.addTextChangedListener(this);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    EdtSearchTaPrice.addTextChangedListener(this);
                    return;
                }
            }
        });
        // The lower price bound gets the same rewrite rules as the upper one. It also turns the
        // amount into words with PersianNumberToWord, passing the unit string to onWork.
        EdtSearchAzPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    EdtSearchAzPrice.removeTextChangedListener(this);
                    String value = EdtSearchAzPrice.getText().toString();
                    if (value != null && !value.equals("")) {
                        if (value.startsWith(".")) {
                            EdtSearchAzPrice.setText("0.");
                        }
                        if (value.startsWith("0") && !value.startsWith("0.")) {
                            EdtSearchAzPrice.setText("");
                        }
                        String str = EdtSearchAzPrice.getText().toString().replaceAll(",", "");
                        if (!value.equals(""))
                            EdtSearchAzPrice.setText(NumToMoney.getDecimalFormattedString(str));
                        EdtSearchAzPrice.setSelection(EdtSearchAzPrice.getText().toString().length());
                        if (!str.equals("")) {
                            PersianNumberToWord numberToWord = new PersianNumberToWord();
                            String words = numberToWord.onWork(new BigDecimal(str), "تومان");
                            // A long toast is shown on each accepted change. Typing 1500000 one
                            // digit at a time shows seven toasts, one per keystroke.
                            Toast.makeText(getApplicationContext(), words, Toast.LENGTH_LONG).show();
                        }
                    }
                    EdtSearchAzPrice.addTextChangedListener(this);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    EdtSearchAzPrice.addTextChangedListener(this);
                    return;
                }
            }
        });
        // The rahn and ejare bounds below repeat the same rewrite rules on their own fields, with
        // no toast.
        EdtSearchTaRahn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    EdtSearchTaRahn.removeTextChangedListener(this);
                    String value = EdtSearchTaRahn.getText().toString();
                    if (value != null && !value.equals("")) {
                        if (value.startsWith(".")) {
                            EdtSearchTaRahn.setText("0.");
                        }
                        if (value.startsWith("0") && !value.startsWith("0.")) {
                            EdtSearchTaRahn.setText("");
                        }
                        String str = EdtSearchTaRahn.getText().toString().replaceAll(",", "");
                        if (!value.equals(""))
                            EdtSearchTaRahn.setText(NumToMoney.getDecimalFormattedString(str));
                        EdtSearchTaRahn.setSelection(EdtSearchTaRahn.getText().toString().length());
                        if (!str.equals("")) {
                            PersianNumberToWord numberToWord = new PersianNumberToWord();
                            String words = numberToWord.onWork(new BigDecimal(str), "تومان");
                        }
                    }
                    EdtSearchTaRahn.addTextChangedListener(this);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    EdtSearchTaRahn.addTextChangedListener(this);
                    return;
                }
            }
        });
        // Same rewrite for the lower rahn bound. Clearing it with setText(null) passes an empty
        // value, which skips the whole block.
        EdtSearchAzRahn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    EdtSearchAzRahn.removeTextChangedListener(this);
                    String value = EdtSearchAzRahn.getText().toString();
                    if (value != null && !value.equals("")) {
                        if (value.startsWith(".")) {
                            EdtSearchAzRahn.setText("0.");
                        }
                        if (value.startsWith("0") && !value.startsWith("0.")) {
                            EdtSearchAzRahn.setText("");
                        }
                        String str = EdtSearchAzRahn.getText().toString().replaceAll(",", "");
                        if (!value.equals(""))
                            EdtSearchAzRahn.setText(NumToMoney.getDecimalFormattedString(str));
                        EdtSearchAzRahn.setSelection(EdtSearchAzRahn.getText().toString().length());
                        if (!str.equals("")) {
                            PersianNumberToWord numberToWord = new PersianNumberToWord();
                            String words = numberToWord.onWork(new BigDecimal(str), "تومان");
                        }
                    }
                    EdtSearchAzRahn.addTextChangedListener(this);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    EdtSearchAzRahn.addTextChangedListener(this);
                    return;
                }
            }
        });
        // Same rewrite for the upper ejare bound, which is cleared when the sale tab is chosen.
        EdtSearchTaEjare.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    EdtSearchTaEjare.removeTextChangedListener(this);
                    String value = EdtSearchTaEjare.getText().toString();
                    if (value != null && !value.equals("")) {
                        if (value.startsWith(".")) {
                            EdtSearchTaEjare.setText("0.");
                        }
                        if (value.startsWith("0") && !value.startsWith("0.")) {
                            EdtSearchTaEjare.setText("");
                        }
                        String str = EdtSearchTaEjare.getText().toString().replaceAll(",", "");
                        if (!value.equals(""))
                            EdtSearchTaEjare.setText(NumToMoney.getDecimalFormattedString(str));
                        EdtSearchTaEjare.setSelection(EdtSearchTaEjare.getText().toString().length());
                        if (!str.equals("")) {
                            PersianNumberToWord numberToWord = new PersianNumberToWord();
                            String words = numberToWord.onWork(new BigDecimal(str), "تومان");
                        }
                    }
                    EdtSearchTaEjare.addTextChangedListener(this);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    EdtSearchTaEjare.addTextChangedListener(this);
                    return;
                }
            }
        });
        // Same rewrite for the lower ejare bound.
        EdtSearchAzEjare.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    EdtSearchAzEjare.removeTextChangedListener(this);
                    String value = EdtSearchAzEjare.getText().toString();
                    if (value != null && !value.equals("")) {
                        if (value.startsWith(".")) {
                            EdtSearchAzEjare.setText("0.");
                        }
                        if (value.startsWith("0") && !value.startsWith("0.")) {
                            EdtSearchAzEjare.setText("");
                        }
                        String str = EdtSearchAzEjare.getText().toString().replaceAll(",", "");
                        if (!value.equals(""))
                            EdtSearchAzEjare.setText(NumToMoney.getDecimalFormattedString(str));
                        EdtSearchAzEjare.setSelection(EdtSearchAzEjare.getText().toString().length());
                        if (!str.equals("")) {
                            PersianNumberToWord numberToWord = new PersianNumberToWord();
                            String words = numberToWord.onWork(new BigDecimal(str), "تومان");
                        }
                    }
                    EdtSearchAzEjare.addTextChangedListener(this);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    EdtSearchAzEjare.addTextChangedListener(this);
                    return;
                }
            }
        });
        // A CompoundButton keeps one OnCheckedChangeListener, so this call takes the place of the
        // one set on CheckPishforoosh earlier. Like that one, it filters on both states.
        CheckPishforoosh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // isChecked
                    FilterAll();
                } else {
                    FilterAll();
                }
            }
        });
        //moavezeh
        CheckMoaveze.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // isChecked
                    FilterAll();
                } else {
                    FilterAll();
                }
            }
        });


    }

    /**
     * Parses dataItems into WorldParametr objects and puts a new adapter on the list. Every key
     * read with getString must be present, because a missing key throws JSONException; that ends
     * the whole parse in the catch below and leaves the previous adapter in place. Only records
     * whose showsite is "1" are kept. Each one is inserted at index 0, so an array [A, B, C] is
     * listed as C, B, A.
     */
    private void jsonParam() {
        try {
            ArrayList<WorldParametr> arraylistWordParam = new ArrayList<>();

            JSONArray jsonArray = new JSONArray(dataItems);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                String idbasket = object.getString("id");
                String showsite = object.getString("showsite");
                String tarikh = object.getString("tarikh");
                String noemelk = object.getString("noemelk");
                String masahat = object.getString("masahat");
                String city = object.getString("city");
                String mantaghe = object.getString("mantaghe");
                String namefamily = object.getString("namefamily");
                String tell = object.getString("tell");
                String salesakht = object.getString("salesakht");
                String jahatnoor = object.getString("jahatnoor");
                String zirbana = object.getString("zirbana");
                String address = object.getString("address");
                String anbar = object.getString("anbar");
                String bargh3 = object.getString("bargh3");
                String pricemetr = object.getString("pricemetr");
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
                String descc = object.getString("descc");
                String faza = object.getString("faza");
                String bargh1 = object.getString("bargh1");
                String jahad = object.getString("jahad");
                String tabaghekol = object.getString("tabaghekol");
                String tabaghe = object.getString("tabaghe");
                String vahedkol = object.getString("vahedkol");
                String vahedshomare = object.getString("vahedshomare");
                String tedadvahedtabaghe = object.getString("tedadvahedtabaghe");
                String phone = object.getString("phone");
                String parking = object.getString("parking");
                String nama = object.getString("nama");
                String asansor = object.getString("asansor");
                String teras = object.getString("teras");
                String wc = object.getString("wc");
                String ab = object.getString("ab");
                String estakhr = object.getString("estakhr");
                String pic1 = object.getString("pic1");
                String pic2 = object.getString("pic2");
                String pic3 = object.getString("pic3");
                String pic4 = object.getString("pic4");
                String pic5 = object.getString("pic5");
                String pic6 = object.getString("pic6");
                String pic7 = object.getString("pic7");
                String pic8 = object.getString("pic8");
                String vid1 = object.getString("vid1");
                String vid2 = object.getString("vid2");
                String vid3 = object.getString("vid3");
                String rahnprice = object.getString("price_rahn");
                String ejareprice = object.getString("price_ejareh");
                String pishforooshdate = object.getString("datepishforoosh");
                String forosh = object.getString("forosh");
                String rahn = object.getString("rahn");
                // This local moavezeh is the record's own flag. It hides the field of the same
                // name inside the loop.
                String moavezeh = object.getString("moavezeh");
                String pishforosh = object.getString("pishforosh");
                String nameregister = object.getString("nameregister");
                String sanad = object.getString("sanad");
                String phone2 = object.getString("phone2");
                String apart = "";
                String vila = "";
                String edari = "";
                String tejari = "";
                String zamin = "";
                String pricerecieive = "";
                String pricepayment = "";
                // Both flags default to "0" and become "1" only when the record's trimmed value is
                // exactly "1".
                String bolmoavezeh = "0";
                String bolpishforosh = "0";
                if (moavezeh.trim().equals("1")) {
                    bolmoavezeh = "1";
                    // The two price keys are read only for moavezeh records, and they are
                    // optional. If pricereceive is missing, the catch leaves both values empty and
                    // the record is still kept.
                    try {
                        pricerecieive = object.getString("pricereceive");
                        pricepayment = object.getString("pricepayment");
                    } catch (Exception e) {

                    }
                }
                if (pishforosh.trim().equals("1")) {
                    bolpishforosh = "1";
                }
                // The try stops at the first missing key, so the keys after it keep their earlier
                // values. For example, a record without edari gets apart and vila but empty edari,
                // tejari and zamin, and its prices keep what the block above read.
                if (moavezeh.trim().equals("1")) {
                    try {
                        apart = object.getString("apart");
                        vila = object.getString("vila");
                        edari = object.getString("edari");
                        tejari = object.getString("tejari");
                        zamin = object.getString("zamin");
                        pricerecieive = object.getString("pricereceive");
                        pricepayment = object.getString("pricepayment");
                    } catch (Exception e) {

                    }
                }
                // A record with forosh "1" gets one of four labels, depending on whether moavezeh
                // and pishforosh are each "0" or "1".
                if (forosh.trim().equals("1") && moavezeh.trim().equals("0") && pishforosh.trim().equals("0")) {
                    noemoamele = "فروش";
                } else if (forosh.trim().equals("1") && moavezeh.trim().equals("1") && pishforosh.trim().equals("0")) {
                    noemoamele = "فروش و معاوضه";
                } else if (forosh.trim().equals("1") && moavezeh.trim().equals("1") && pishforosh.trim().equals("1")) {
                    noemoamele = "فروش و پیش فروش و معاوضه";
                } else if (forosh.trim().equals("1") && moavezeh.trim().equals("0") && pishforosh.trim().equals("1")) {
                    noemoamele = "فروش و پیش فروش";
                }
                // This is checked after the sale branches, so a record with rahn "1" gets the rahn
                // label even when forosh is also "1".
                if (rahn.trim().equals("1")) {
                    noemoamele = "رهن و اجاره";
                }
                // Unlike the flags above, showsite is compared without trim, so a value of " 1"
                // leaves the record out.
                if (showsite.equals("1")) {
                    WorldParametr wp = new WorldParametr(namefamily, noemelk, city, mantaghe, tell
                            , masahat, pricemetr, pricetotal, idbasket, tarikh, zirbana, address,
                            anbar, bargh3, bargh1, kaf, tedadotagh, garmayesh, sarmayesh, sahmieab
                            , road, sakht, wall, fans, kontor, alachigh, descc, faza, jahad, tabaghekol,
                            tabaghe, vahedshomare, vahedkol, tedadvahedtabaghe, latlon, parking, nama,
                            kabinet, jahatnoor, salesakht, asansor, teras, wc, ab, alachigh,
                            estakhr, rahnprice, ejareprice, pishforooshdate, noemoamele, pic1, pic2, pic3,
                            pic4, pic5, pic6, pic7, pic8, vid1, vid2, vid3, apart, vila, edari, tejari,
                            zamin, pricerecieive.trim(), pricepayment.trim(), phone, nameregister, sanad, phone2
                            , bolmoavezeh, bolpishforosh);

                    arraylistWordParam.add(0, wp);
                }

            }
            // On each successful parse, a new adapter is built from the full list and replaces the
            // previous one on the list.
            adapterparametr = new ListViewParametr(MainActivity.this, arraylistWordParam);
            adapterparametr.notifyDataSetChanged();
            list.setAdapter(adapterparametr);
            // Logs how many items the new adapter reports.
            Log.i("KOOOO", list.getAdapter().getCount() + " ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The tab handlers set noemoameleSearch1 before they clear fields. Each setText(null) fires
     * that field's watchers and FilterAll, so those calls already filter with the new kind, and
     * FilterAll runs once more at the end.
     */
    @Override
    public void onClick(View view) {
        if (view == TxtNoeMoameleSearchForoosh) {
            TxtNoeMoameleSearchForoosh.setBackgroundResource(R.drawable.custom_linear_foroosh_choose);
            TxtNoeMoameleSearchRahn.setBackgroundResource(R.drawable.custom_linear_foroosh);
            noemoameleSearch1 = "فروش";
            // The sale tab shows the price range and the checkbox panel and hides the rahn and
            // ejare ranges. Their bounds are cleared so old values are not passed on to filterAll.
            LinearPriceAparteman.setVisibility(View.VISIBLE);
            LinearRahnAparteman.setVisibility(View.GONE);
            LinearEjareAparteman.setVisibility(View.GONE);
            LinearMoaveze.setVisibility(View.VISIBLE);
            EdtSearchAzRahn.setText(null);
            EdtSearchTaRahn.setText(null);
            EdtSearchAzEjare.setText(null);
            EdtSearchTaEjare.setText(null);
            FilterAll();
        }
        if (view == TxtNoeMoameleSearchRahn) {
            TxtNoeMoameleSearchForoosh.setBackgroundResource(R.drawable.custom_linear_foroosh);
            TxtNoeMoameleSearchRahn.setBackgroundResource(R.drawable.custom_linear_foroosh_choose);
            // The rahn tab does the reverse: it shows the rahn and ejare ranges, hides the price
            // range and the checkbox panel, and clears both price bounds.
            noemoameleSearch1 = "رهن";
            LinearPriceAparteman.setVisibility(View.GONE);
            LinearRahnAparteman.setVisibility(View.VISIBLE);
            LinearEjareAparteman.setVisibility(View.VISIBLE);
            LinearMoaveze.setVisibility(View.GONE);
            EdtSearchAzPrice.setText(null);
            EdtSearchTaPrice.setText(null);
            FilterAll();
        }


        // The search icon only reruns FilterAll, which keystrokes in the fields already trigger.
        if (view == ImgSearch) {
            FilterAll();
        }
    }

    /**
     * Reads every search input into strings and numbers and hands them to
     * adapterparametr.filterAll in one call. The checkbox flags are empty on the first call of the
     * activity's life. Blank number fields are passed as 0.
     */
    private void FilterAll() {
        String pishforoosh;
        String moavezeh;
        if (!FirstOpen) {
            FirstOpen = true;
            moavezeh = "";
            pishforoosh = "";
        } else {
            if (CheckMoaveze.isChecked()) {
                moavezeh = "1";
            } else {
                moavezeh = "0";
            }
            if (CheckPishforoosh.isChecked()) {
                pishforoosh = "1";
            } else {
                pishforoosh = "0";
            }
        }
        // The code field is passed untrimmed, while the room count is trimmed.
        String code = EdtSearchCode.getText().toString();
        String tedad = EdtSearchTedadOtagh.getText().toString().trim();
        long PriceAz;
        // A blank field counts as 0. Grouping commas are stripped before parsing, so "1,500,000"
        // becomes 1500000. This runs before the fields' "0." rewrite, so the "0" put in front
        // reads a decimal point as that rewrite does: "." gives 0 and "1.5" gives 1.
        if (EdtSearchAzPrice.getText().toString().trim().replace(",", "").equals("")) {
            PriceAz = 0;
        } else {
            PriceAz = new BigDecimal("0" + EdtSearchAzPrice.getText().toString().trim().replace(",", "")).longValue();
        }
        long PriceTa;
        if (EdtSearchTaPrice.getText().toString().trim().replace(",", "").equals("")) {
            PriceTa = 0;
        } else {
            PriceTa = new BigDecimal("0" + EdtSearchTaPrice.getText().toString().trim().replace(",", "")).longValue();
        }
        long rahnAz;
        if (EdtSearchAzRahn.getText().toString().trim().replace(",", "").equals("")) {
            rahnAz = 0;
        } else {
            rahnAz = new BigDecimal("0" + EdtSearchAzRahn.getText().toString().trim().replace(",", "")).longValue();
        }
        long rahnTa;
        if (EdtSearchTaRahn.getText().toString().trim().replace(",", "").equals("")) {
            rahnTa = 0;
        } else {
            rahnTa = new BigDecimal("0" + EdtSearchTaRahn.getText().toString().trim().replace(",", "")).longValue();
        }
        long ejareAz;
        if (EdtSearchAzEjare.getText().toString().trim().replace(",", "").equals("")) {
            ejareAz = 0;
        } else {
            ejareAz = new BigDecimal("0" + EdtSearchAzEjare.getText().toString().trim().replace(",", "")).longValue();
        }
        long ejareTa;
        if (EdtSearchTaEjare.getText().toString().trim().replace(",", "").equals("")) {
            ejareTa = 0;
        } else {
            ejareTa = new BigDecimal("0" + EdtSearchTaEjare.getText().toString().trim().replace(",", "")).longValue();
        }

        double MetrAz;
        // Area fields are parsed without stripping commas. Blank means 0.0, and with the "0" in
        // front a lone "." (a decimal being typed) means 0.0 too.
        if (EdtSearchAzMetraj.getText().toString().trim().equals("")) {
            MetrAz = 0.0;
        } else {
            MetrAz = Double.parseDouble("0" + EdtSearchAzMetraj.getText().toString().trim());
        }

        double MetrTa;
        if (EdtSearchTaMetraj.getText().toString().trim().equals("")) {
            MetrTa = 0.0;
        } else {
            MetrTa = Double.parseDouble("0" + EdtSearchTaMetraj.getText().toString().trim());
        }
        String NoeMelk = "";
        // getSelectedItem returns null when the spinner has no items. The catch then leaves
        // NoeMelk empty.
        try {
            NoeMelk = SpnoeMelk.getSelectedItem().toString();
        } catch (Exception ex) {

        }
        // The text in EdtSearchMahdoode is passed as typed, with no trim.
        String Mahdoode = EdtSearchMahdoode.getText().toString();

        // Any exception from filterAll is printed and the list is left as it was. That includes
        // the NullPointerException thrown while jsonParam has not yet built adapterparametr.
        try {
            adapterparametr.filterAll(noemoameleSearch1, NoeMelk, pishforoosh, moavezeh, code, MetrAz,
                    MetrTa, PriceAz, PriceTa, Mahdoode, tedad,
                    rahnAz, rahnTa, ejareAz, ejareTa);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Sets up the property-kind spinner from Parametr.noe. Its ArrayAdapter applies externalFont
     * to both the closed view and each dropdown row, and the casts rely on each row layout's root
     * being a TextView.
     */
    private void noe() {
        adapterSpinner = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item, Parametr.noe) {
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
        adapterSpinner.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        // Setting an adapter that has items selects its first entry, so the spinner starts on the
        // first entry of Parametr.noe.
        SpnoeMelk.setAdapter(adapterSpinner);
    }


    /**
     * Asks the window to keep the soft keyboard hidden each time the activity resumes, before
     * super.onResume runs.
     */
    @Override
    protected void onResume() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onResume();
    }

    /**
     * True for 2500 ms after a first back press. A second press in that window exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * A back press only arms the flag unless another press came within the last 2500 ms. Pressing
     * at 0 ms and again at 2000 ms exits, while a second press at 3000 ms finds the flag reset and
     * starts a new window. Exiting calls super.onBackPressed, finish and System.exit(0) in that
     * order, which ends the process.
     */
    @Override
    public void onBackPressed() {

        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            finish();
            System.exit(0);
            return;
        }
        if (adapterparametr != null) {
            adapterparametr.getCount();
        }
        this.doubleBackToExitPressedOnce = true;
        // The Handler is created on the main thread, so the reset runs on the same thread that
        // reads the flag.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                doubleBackToExitPressedOnce = false;
            }
        }, 2500);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    /**
     * Shared by every EditText registered with this, so any change to them reruns the filter,
     * including setText(null) from the tab handlers.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        FilterAll();
    }

    /**
     * The first call only sets checkOpenActivity, so filtering starts with the second selection.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (checkOpenActivity) {
            FilterAll();
        }
        checkOpenActivity = true;

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


}
