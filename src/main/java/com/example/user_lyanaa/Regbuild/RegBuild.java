/*
 * Collects the first page of a property listing (property type, transaction type, deed, owner
 * name, area, phones, address, build year and the sides the property faces) and then opens a
 * follow-up screen chosen by the property type text. onCreate binds the views, shows a wait dialog
 * and polls once a second until Parametr.ItemNoe is non-empty, then fills the type, deed and
 * transaction spinners. Choosing a transaction refills the type spinner. The Next button checks
 * the required fields, writes every value to the "MyPref" shared preferences and starts the
 * matching activity. The four direction toggles keep their state in one-element arrays that the
 * Next handler turns into one text.
 */
package com.example.user_lyanaa.Regbuild;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user_lyanaa.G;
import com.example.user_lyanaa.Login.Main_User;
import com.example.user_lyanaa.Parametr;
import com.example.user_lyanaa.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RegBuild extends AppCompatActivity {
    Spinner SpNoeMelk,SpNoeMoamele;
    EditText EdtCity,EdtMahdoode,EdtAddress;
    EditText Edtname,EdtSaleSakht,EdtPhone,EdtPhone2,EdtSabet;
    LinearLayout LinearSakht;
    LinearLayout LinearSensakht;
    Typeface externalFont;
    public static String RegisterReply = "";
    /**
     * Reused by each branch of the Next handler; only the branch whose type text matches assigns
     * and starts it.
     */
    Intent intent;
    /**
     * Drives the startup poll; cancelled either by the poll itself once data is ready or by
     * onDestroy.
     */
    Timer timer;
    /**
     * Created once in onCreate from the "MyPref" preferences and written through by the Next
     * handler.
     */
    SharedPreferences.Editor editor;
    Button BtnNext;
    ArrayList<String> ListNoeMoamele;
    ArrayAdapter<String> adapter;
    Button BtnGharb,BtnJonoob,BtnShargh,BtnShomal;
    Spinner SpSanad;
    @Override
    protected void attachBaseContext(Context newBase){
        // Wrapping the base context lets Calligraphy apply its configured font to inflated views;
        // the spinner adapters below also set the yekan font on each item by hand.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regbuild);
        // Loaded once and shared by every spinner adapter's getView and getDropDownView, so it
        // must exist before any of noe, noe2, noesanad or noemoamele runs.
        externalFont= Typeface.createFromAsset(getAssets(),"fonts/yekan.ttf");

        SpNoeMelk=findViewById(R.id.SpnoeMelk);
        EdtCity=findViewById(R.id.EdtCity);
        BtnNext=findViewById(R.id.BtnNext);
        BtnGharb=findViewById(R.id.BtnGharb);
        BtnJonoob=findViewById(R.id.BtnJonoob);
        BtnShargh=findViewById(R.id.BtnShargh);
        BtnShomal=findViewById(R.id.BtnShomal);

        LinearSakht=findViewById(R.id.LinearSakht);

        SpNoeMoamele=findViewById(R.id.SpNoeMoamele);
        SpSanad=findViewById(R.id.SpSanad);
        EdtPhone2=findViewById(R.id.EdtPhone2);
        Edtname=findViewById(R.id.Edtname);
        EdtPhone=findViewById(R.id.EdtPhone);
        EdtAddress=findViewById(R.id.EdtAddress);
        EdtMahdoode=findViewById(R.id.EdtMahdoode);
        EdtSabet=findViewById(R.id.EdtSabet);
        EdtSaleSakht=findViewById(R.id.EdtSaleSakht);

        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();
        SpNoeMelk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (SpNoeMelk.getSelectedItem().toString().equals("زمین")) {
                    EdtSaleSakht.setText("");
                    LinearSensakht.setVisibility(View.INVISIBLE);
                } else {
                    LinearSensakht.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // One-element arrays because the anonymous listeners may only capture effectively final
        // locals; the array reference stays final while its single element flips. Every direction
        // starts unselected.
        final boolean[] bolshargh = {false};
        final boolean[] bolgharb = {false};
        final boolean[] bolshomal = {false};
        final boolean[] boljonoob = {false};

        // Each press flips the flag and swaps the background between custom_button and
        // custom_button_press, so the look and the flag stay in step; a second press returns to
        // unselected. The other three directions work the same way.
        BtnGharb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bolgharb[0]) {
                    BtnGharb.setBackgroundResource(R.drawable.custom_button);
                    bolgharb[0] = false;
                } else {
                    BtnGharb.setBackgroundResource(R.drawable.custom_button_press);
                    bolgharb[0] = true;
                }
            }
        });
        BtnShargh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bolshargh[0]) {
                    BtnShargh.setBackgroundResource(R.drawable.custom_button);
                    bolshargh[0] = false;
                } else {
                    BtnShargh.setBackgroundResource(R.drawable.custom_button_press);
                    bolshargh[0] = true;
                }
            }
        });
        BtnJonoob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (boljonoob[0]) {
                    BtnJonoob.setBackgroundResource(R.drawable.custom_button);
                    boljonoob[0] = false;
                } else {
                    BtnJonoob.setBackgroundResource(R.drawable.custom_button_press);
                    boljonoob[0] = true;
                }
            }
        });
        BtnShomal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bolshomal[0]) {
                    BtnShomal.setBackgroundResource(R.drawable.custom_button);
                    bolshomal[0] = false;
                } else {
                    BtnShomal.setBackgroundResource(R.drawable.custom_button_press);
                    bolshomal[0] = true;
                }
            }
        });
        BtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and the first failure shows its toast and stops. An
                // empty spinner item, or a spinner not filled yet, counts as not chosen. City,
                // second phone, mobile, deed and build year are not required.
                if (SpNoeMelk.getSelectedItem() == null || SpNoeMelk.getSelectedItem().toString().equals("")) {
                    Toast.makeText(G.mContext, "لطفا نوع ملک کامل شود", Toast.LENGTH_LONG).show();

                } else if (SpNoeMoamele.getSelectedItem() == null || SpNoeMoamele.getSelectedItem().toString().equals("")) {
                    Toast.makeText(G.mContext, "لطفا نوع معامله کامل شود", Toast.LENGTH_LONG).show();

                } else if (Edtname.getText().toString().trim().equals("")) {
                    Toast.makeText(G.mContext, "لطفا نام شخص وارد شود", Toast.LENGTH_LONG).show();

                } else if (EdtMahdoode.getText().toString().trim().equals("")) {
                    Toast.makeText(G.mContext, "لطفا محدوده وارد شود", Toast.LENGTH_LONG).show();

                } else if (EdtSabet.getText().toString().trim().equals("")) {
                    Toast.makeText(G.mContext, "لطفا شماره تلفن 1 وارد شود", Toast.LENGTH_LONG).show();

                } else if (EdtAddress.getText().toString().trim().equals("")) {
                    Toast.makeText(G.mContext, "لطفا شماره آدرس کلی وارد شود", Toast.LENGTH_LONG).show();

                } else {
                    // Words are added in a fixed order (west, south, north, east), whatever order
                    // the buttons were pressed in. Each word has a space on either side, so west
                    // plus north gives " غربی  شمالی " with two spaces between, and no direction
                    // stores "".
                    String jahatnoor = "";
                    if (bolgharb[0])
                        jahatnoor += " غربی ";
                    if (boljonoob[0])
                        jahatnoor += " جنوبی ";
                    if (bolshomal[0])
                        jahatnoor += " شمالی ";
                    if (bolshargh[0])
                        jahatnoor += " شرقی ";
                    // Every key is written on each successful Next, so optional fields replace any
                    // earlier listing's values with the current text, even when it is empty.
                    editor.putString("noemelk", SpNoeMelk.getSelectedItem().toString().trim());
                    editor.putString("city", EdtCity.getText().toString().trim());
                    editor.putString("namemalek", Edtname.getText().toString().trim());
                    editor.putString("phone", EdtSabet.getText().toString().trim());
                    editor.putString("phone2", EdtPhone2.getText().toString().trim());
                    editor.putString("mobile", EdtPhone.getText().toString().trim());
                    editor.putString("jahatnoor", jahatnoor);
                    editor.putString("address", EdtAddress.getText().toString().trim());
                    editor.putString("mantaghe", EdtMahdoode.getText().toString().trim());
                    editor.putString("noemoamele", SpNoeMoamele.getSelectedItem().toString().trim());
                    editor.putString("sanad", SpSanad.getSelectedItem().toString().trim());
                    editor.putString("salesakht", EdtSaleSakht.getText().toString().trim());
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the next screen reading "MyPref" already sees these values.
                    editor.apply();
                    // Exact text match on the selected type. The six checks are independent, but
                    // the texts differ, so at most one screen starts. A type matching none of them
                    // is saved and the user stays here. The transaction type goes both into the
                    // preferences and into the intent extra.
                    if (SpNoeMelk.getSelectedItem().toString().equals("باغ و ویلا")) {
                        intent = new Intent(RegBuild.this.getApplicationContext(), Activity_AddBagh.class);
                        intent.putExtra("noemoamele",SpNoeMoamele.getSelectedItem().toString().trim());
                        startActivity(intent);
                    }
                    if (SpNoeMelk.getSelectedItem().toString().equals("آپارتمان")) {
                        intent = new Intent(RegBuild.this.getApplicationContext(), Activity_AddAparteman.class);
                        intent.putExtra("noemoamele",SpNoeMoamele.getSelectedItem().toString().trim());
                        startActivity(intent);
                    }
                    if (SpNoeMelk.getSelectedItem().toString().equals("ویلایی")) {
                        intent = new Intent(RegBuild.this.getApplicationContext(), Activity_AddVilayi.class);
                        intent.putExtra("noemoamele",SpNoeMoamele.getSelectedItem().toString().trim());
                        startActivity(intent);
                    }
                    if (SpNoeMelk.getSelectedItem().toString().equals("اداری")) {
                        intent = new Intent(RegBuild.this.getApplicationContext(), Activity_AddEdari.class);
                        intent.putExtra("noemoamele",SpNoeMoamele.getSelectedItem().toString().trim());
                        startActivity(intent);
                    }
                    if (SpNoeMelk.getSelectedItem().toString().equals("زمین")) {
                        intent = new Intent(RegBuild.this.getApplicationContext(), Activity_AddZamin.class);
                        intent.putExtra("noemoamele",SpNoeMoamele.getSelectedItem().toString().trim());
                        startActivity(intent);
                    }
                    if (SpNoeMelk.getSelectedItem().toString().equals("تجاری")) {
                        intent = new Intent(RegBuild.this.getApplicationContext(), Activity_AddTejari.class);
                        intent.putExtra("noemoamele",SpNoeMoamele.getSelectedItem().toString().trim());
                        startActivity(intent);
                    }

                }
            }
        });




        // Shows the build-year row unless "زمین" is chosen. INVISIBLE keeps the row's space in the
        // layout. Hiding does not clear EdtSaleSakht, so Next still saves whatever it holds.
        SpNoeMelk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (SpNoeMelk.getSelectedItem().toString().equals("زمین")){
                    LinearSakht.setVisibility(View.INVISIBLE);
                }
                else {
                    LinearSakht.setVisibility(View. VISIBLE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // The second transaction entry (position 1) swaps the type spinner to the fixed noe2 list,
        // and any other position restores Parametr.noe. Either way a new adapter is set, so the
        // chosen property type goes back to the first entry.
        SpNoeMoamele.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (position == 1)
                {
                    noe2();

                }
                else{
                    noe();
                }

            }

            @Override
            public void onNothingSelected(final AdapterView<?> adapterView) {

            }
        });
        // Cancelled only inside the poll below, so if the data never becomes ready the dialog
        // stays up until the activity goes away.
        final ProgressDialog dialog=new ProgressDialog(this);
        dialog.setMessage("لطفا منتظر بمانید");
        dialog.show();
        // Poll once a second until the property types have been loaded, or until onDestroy
        timer=new Timer();
        // The TimerTask runs on the Timer's own background thread, so the check is posted to the
        // UI thread before it touches the dialog or the spinners. The first run comes after 1 ms,
        // then every 1000 ms.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // ItemNoe is the readiness flag, although the lists read afterwards are
                        // Parametr.noe and Parametr.Moamele. Cancelling the timer from inside its
                        // own task stops any further runs.
                        if (!Parametr.ItemNoe.equals("")) {
                            dialog.cancel();
                            noe();
                            noesanad();

                            noemoamele();

                            timer.cancel();
                        }
                    }
                });
            }
        },1,1000);





    }
    /**
     * Builds the property-type list from Parametr.noe into the shared adapter field, the same
     * field noe2 overwrites. The casts to TextView assume the root of simple_spinner_item is a
     * TextView; any other root would throw ClassCastException.
     */
    private void noe() {

        adapter =
                new ArrayAdapter(getApplicationContext(), R.layout.simple_spinner_item, Parametr.noe) {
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
        SpNoeMelk.setAdapter(adapter);


    }
    /**
     * Fixed type list for the second transaction entry. It leaves out "زمین" and starts with an
     * empty entry, so the spinner opens on "" and Next rejects the form until a type is picked.
     */
    private void noe2() {

        ArrayList<String> noe2 = new ArrayList<>();
        noe2.add("");
        noe2.add("آپارتمان");
        noe2.add("اداری");
        noe2.add("باغ و ویلا");
        noe2.add("ویلایی");
        noe2.add("تجاری");
        adapter =
                new ArrayAdapter(getApplicationContext(), R.layout.simple_spinner_item, noe2) {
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
        SpNoeMelk.setAdapter(adapter);


    }

    /**
     * Six fixed deed options with no empty entry, so the first option is preselected and the saved
     * deed is never blank. The local adapter shadows the field of the same name and leaves it
     * untouched.
     */
    private void noesanad() {


        ArrayList<String> Arrsanad = new ArrayList<>();
        Arrsanad.add("شش دانگ");
        Arrsanad.add("مشاع");
        Arrsanad.add("مادر سند");
        Arrsanad.add("قولنامه ای");


        Arrsanad.add("در دست تهیه");
        Arrsanad.add("غیره");


        ArrayAdapter<String> adapter =
                new ArrayAdapter(getApplicationContext(), R.layout.simple_spinner_item, Arrsanad) {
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
        SpSanad.setAdapter(adapter);

    }

    /**
     * Transaction list from Parametr.Moamele, using the same yekan styling as the other spinners.
     * What the user picks here decides, through the listener above, which type list is shown.
     */
    private void noemoamele() {

        ArrayAdapter<String> adapter =
                new ArrayAdapter(getApplicationContext(), R.layout.simple_spinner_item, Parametr.Moamele) {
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
        SpNoeMoamele.setAdapter(adapter);


    }
    @Override
    protected void onResume() {
        // Hides the soft keyboard each time the screen resumes, so the first EditText does not pop
        // it open on return from a follow-up screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        // Stops the poll if the screen closes before the data arrives. Calling cancel on a Timer
        // that is already cancelled has no effect, so this is harmless after the poll has
        // finished.
        timer.cancel();
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // setFlags replaces all earlier flags, so this intent ends with only CLEAR_TOP and
        // NEW_TASK; the NO_HISTORY and the first CLEAR_TOP are overwritten. Main_User is started
        // first, then super.onBackPressed finishes this screen.
        Intent intent = new Intent( G.mContext, Main_User.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        super.onBackPressed();
    }


}
