/*
 * Shows a checklist of ten items and saves a two-way choice for each into the "MyPref" shared
 * preferences, then closes. Each item has a checkbox and a pair of radio buttons. Checkbox
 * listeners show or hide the pair and preselect its first button. Radio click listeners clear the
 * partner button, so each pair acts as one choice. The save listener reads only the radio buttons,
 * writes one value per checked button under a fixed key, applies the edit and finishes the
 * activity. The editor and all widget fields are set in onCreate before any listener can run.
 */
package com.example.user_lyanaa.Regbuild;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.example.user_lyanaa.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Each item's checkbox and two radio buttons are linked only by the listeners registered in
 * onCreate. No other fields or methods tie them together.
 */
public class Activity_Mojavez extends AppCompatActivity {
    /**
     * One checkbox per item. The save handler never reads these; a checkbox affects the saved data
     * only through the checked state it forces on its radio pair.
     */
    CheckBox CheckAb,CheckEstakhr,CheckFaza,CheckChah,CheckBargh,CheckBargh3,CheckFanse,CheckDivar,CheckBuild,CheckAlachigh;
    /**
     * Radio buttons come in pairs, one pair per item. The first of each pair (suffix 1, or 31 for
     * Bargh3) is saved as "با مجوز", and the second stands for the other value.
     */
    RadioButton RdAlachig1,RdAlachig2,RdEstakhr1,RdEstakhr2,RdAb1,RdAb2,RdFaza1,RdFaza2,RdChah1,RdChah2,
            RdBargh1,RdBargh2,RdBargh31,RdBargh32,RdFanse1,RdFanse2,RdDivar1,RdDivar2,RdBuild1,RdBuild2;
    /**
     * Its click writes or removes all ten keys and closes the screen.
     */
    Button BtnSabtMojavez;
    /**
     * Opened once in onCreate and kept as a field so the click listener can reach it. Every press
     * of the save button reuses this editor, and apply() commits whatever that press queued.
     */
    SharedPreferences.Editor editor;
    @Override
    protected void attachBaseContext(Context newBase) {
        // The Calligraphy wrapper must be in place before views are inflated. That holds because
        // the framework calls attachBaseContext before onCreate runs setContentView.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below. Otherwise those calls return
        // null and the listener registrations further down throw.
        setContentView(R.layout.activity_mojavez);
        //CHECKBOX
        CheckFaza=(CheckBox)findViewById(R.id.CheckFaza);
        // The field CheckBargh is bound to the layout id CheckBargh1, and its radio pair is saved
        // under the key "bargh1".
        CheckChah=(CheckBox)findViewById(R.id.CheckChah);
        CheckBargh=(CheckBox)findViewById(R.id.CheckBargh1);
        CheckBargh3=(CheckBox)findViewById(R.id.CheckBargh3);
        CheckBuild=(CheckBox)findViewById(R.id.CheckBuild);
        CheckDivar=(CheckBox)findViewById(R.id.CheckDivar);
        CheckFanse=(CheckBox)findViewById(R.id.CheckFanse);
        CheckAb=(CheckBox)findViewById(R.id.CheckAb);
        CheckAlachigh=(CheckBox)findViewById(R.id.CheckAlachigh);
        CheckEstakhr=(CheckBox)findViewById(R.id.CheckEstakhr);
        //RADIOBUTTON
        RdFaza1=(RadioButton)findViewById(R.id.RdFaza1);
        RdFaza2=(RadioButton)findViewById(R.id.RdFaza2);
        RdChah1=(RadioButton)findViewById(R.id.RdChah1);
        RdChah2=(RadioButton)findViewById(R.id.RdChah2);
        RdBargh1=(RadioButton)findViewById(R.id.RdBargh1);
        RdBargh2=(RadioButton)findViewById(R.id.RdBargh2);
        RdBargh31=(RadioButton)findViewById(R.id.RdBargh31);
        RdBargh32=(RadioButton)findViewById(R.id.RdBargh32);
        RdBuild1=(RadioButton)findViewById(R.id.RdBuild1);
        RdBuild2=(RadioButton)findViewById(R.id.RdBuild2);
        RdDivar1=(RadioButton)findViewById(R.id.RdDivar1);
        RdDivar2=(RadioButton)findViewById(R.id.RdDivar2);
        RdFanse1=(RadioButton)findViewById(R.id.RdFanse1);
        RdFanse2=(RadioButton)findViewById(R.id.RdFanse2);
        // The RdAb pair is bound to the ids RdKontore1 and RdKontore12, and its value goes under
        // the key "kontoreab", not under a key built from Ab.
        RdAb1=(RadioButton)findViewById(R.id.RdKontore1);
        RdAb2=(RadioButton)findViewById(R.id.RdKontore12);
        RdEstakhr1=(RadioButton)findViewById(R.id.RdEstakhr1);
        RdEstakhr2=(RadioButton)findViewById(R.id.RdEstakhr2);
        RdAlachig1=(RadioButton)findViewById(R.id.RdAlachigh1);
        RdAlachig2=(RadioButton)findViewById(R.id.RdAlachigh2);

        BtnSabtMojavez=(Button)findViewById(R.id.BtnSabtMojavez);
        // MODE_PRIVATE keeps the file to this app. Any screen that reads the saved choices must
        // open the same name "MyPref" and use the same ten keys.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
         editor = pref.edit();


        //BUTTON
        BtnSabtMojavez.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each item has a pair of radio buttons. The first writes "با مجوز" and the second
                // writes "بدون مجوز" under that item's key. If neither button of a pair is
                // checked, which happens when the item's checkbox is off, the key is removed, so a
                // value saved on an earlier visit does not stay in "MyPref".
                editor.remove("faza").remove("chah").remove("bargh1").remove("bargh3").remove("build")
                        .remove("divar").remove("fans").remove("kontoreab").remove("estakhr").remove("alachigh");
                // The removals above do not undo these puts. A SharedPreferences.Editor performs
                // all removals before any puts when the edit is committed, whatever order the
                // calls were made in. So a checked button always leaves its value in place.
                if (RdFaza1.isChecked())
                {
                    editor.putString("faza","با مجوز");
                }
                // Each key gets a second check for the other button of its pair. If both were ever
                // checked at once, this later put would overwrite the first, and "faza" would end
                // up with the second value.
                if (RdFaza2.isChecked())
                {
                    editor.putString("faza","بدون مجوز");
                }
                if (RdChah1.isChecked())
                {
                    editor.putString("chah","با مجوز");
                }
                if (RdChah2.isChecked())
                {
                    editor.putString("chah","بدون مجوز");
                }
                // Example: ticking CheckBargh preselects RdBargh1, so saving with no further taps
                // stores "با مجوز" under "bargh1". Tapping RdBargh2 first clears RdBargh1 through
                // its click listener, and the second value is stored instead.
                if (RdBargh1.isChecked())
                {
                    editor.putString("bargh1","با مجوز");
                }
                if (RdBargh2.isChecked())
                {
                    editor.putString("bargh1","بدون مجوز ");

                }
                if (RdBargh31.isChecked())
                {
                    editor.putString("bargh3","با مجوز");
                }
                if (RdBargh32.isChecked())
                {
                    editor.putString("bargh3","بدون مجوز ");

                }
                if (RdBuild1.isChecked())
                {
                    editor.putString("build","با مجوز");
                }
                if (RdBuild2.isChecked())
                {
                    editor.putString("build","بدون مجوز ");

                }
                if (RdDivar1.isChecked())
                {
                    editor.putString("divar","با مجوز");
                }
                if (RdDivar2.isChecked())
                {
                    editor.putString("divar","بدون مجوز ");

                }
                if (RdFanse1.isChecked())
                {
                    editor.putString("fans","با مجوز");
                }
                if (RdFanse2.isChecked())
                {
                    editor.putString("fans","بدون مجوز ");

                }
                // The key "kontoreab" is filled from the RdAb pair, which the layout exposes under
                // the Kontore ids.
                if (RdAb1.isChecked())
                {
                    editor.putString("kontoreab","با مجوز");
                }
                if (RdAb2.isChecked())
                {
                    editor.putString("kontoreab","بدون مجوز ");

                }
                if (RdEstakhr1.isChecked())
                {
                    editor.putString("estakhr","با مجوز");
                }
                if (RdEstakhr2.isChecked())
                {
                    editor.putString("estakhr","بدون مجوز ");

                }
                // After this last pair, each of the ten keys has either been removed or given
                // exactly one value in this edit.
                if (RdAlachig1.isChecked())
                {
                    editor.putString("alachigh","با مجوز");
                }
                if (RdAlachig2.isChecked())
                {
                    editor.putString("alachigh","بدون مجوز ");

                }
                // apply() updates the in-memory preferences at once and writes the file in the
                // background. A screen reading "MyPref" right after finish() therefore sees the
                // new values. apply() returns nothing, so a failed disk write is not reported
                // here.
                editor.apply();
                // Closing right after saving returns to the previous screen. No activity result is
                // set, so the caller can only learn the choices by reading the preferences.
                Activity_Mojavez.this.finish();

            }
        });
        //RADIOBUTTON
        RdFaza1.setOnClickListener(new View.OnClickListener() {
            // Clicking one button of a pair clears its partner, so each pair behaves as a single
            // two-way choice without a shared group. Only user clicks trigger this; setChecked
            // calls made from code do not.
            @Override
            public void onClick(View view) {
               RdFaza2.setChecked(false);
            }
        });

        RdFaza2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RdFaza1.setChecked(false);
            }
        });
        RdFaza1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RdFaza2.setChecked(false);

            }
        });

        RdFaza2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RdFaza1.setChecked(false);

            }
        });
        // The chah pair follows the same rule. A RadioButton is not unchecked by tapping it again,
        // so once an item's checkbox is ticked, one button of its pair stays checked until the
        // checkbox is unticked.
        RdChah1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RdChah2.setChecked(false);

            }
        });
        RdChah2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RdChah1.setChecked(false);

            }
        });
        RdBargh1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RdBargh2.setChecked(false);

            }
        });
        // Tapping RdBargh2 while RdBargh1 is checked leaves RdBargh2 checked and RdBargh1 cleared.
        // The next save then stores the second value under "bargh1".
        RdBargh2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RdBargh1.setChecked(false);

            }
        });
        // The Bargh3 pair uses the suffixes 31 and 32. It maps to the key "bargh3" and is
        // independent of the bargh1 pair.
        RdBargh31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RdBargh32.setChecked(false);

            }
        });
        RdBargh32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RdBargh31.setChecked(false);

            }
        });
        // The build pair is cleared the same way, and it is saved under the key "build".
        RdBuild1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RdBuild2.setChecked(false);

            }
        });
        RdBuild2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RdBuild1.setChecked(false);

            }
        });
        RdDivar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RdDivar2.setChecked(false);

            }
        });
        RdDivar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RdDivar1.setChecked(false);

            }
        });
        // The Fanse pair is saved under the key "fans", not under its widget name.
        RdFanse1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RdFanse2.setChecked(false);

            }
        });
        RdFanse2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RdFanse1.setChecked(false);

            }
        });
        // The RdAb pair is cleared the same way, even though its layout ids are the Kontore ones.
        RdAb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RdAb2.setChecked(false);

            }
        });
        RdAb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RdAb1.setChecked(false);

            }
        });
        RdEstakhr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RdEstakhr2.setChecked(false);

            }
        });
        RdEstakhr2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RdEstakhr1.setChecked(false);

            }
        });
        // The alachigh pair's buttons are named RdAlachig, but they are looked up by the ids
        // RdAlachigh1 and RdAlachigh2.
        RdAlachig1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RdAlachig2.setChecked(false);

            }
        });
        RdAlachig2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RdAlachig1.setChecked(false);

            }
        });

        //CHECK BOX
        CheckChah.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Ticking an item's checkbox shows its two options and preselects the first ("با
            // مجوز"). A ticked item therefore always saves a value unless the user clears it.
            // Unticking hides both options and unchecks them, so the save handler removes that
            // item's key.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The listener reads the checkbox itself instead of the b argument. Both hold the
                // new state when this runs.
                if (CheckChah.isChecked())
                {
                    RdChah1.setVisibility(View.VISIBLE);
                    RdChah2.setVisibility(View.VISIBLE);
                    // Checking RdChah1 from code fires no click listener, so RdChah2 is not
                    // cleared here. RdChah2 is already unchecked if the checkbox was last unticked
                    // through the branch below.
                    RdChah1.setChecked(true);

                }
                else
                {

                    // INVISIBLE hides the pair but keeps its space in the layout, so the rows
                    // below do not shift when an item is switched on or off.
                    RdChah1.setVisibility(View.INVISIBLE);
                    RdChah2.setVisibility(View.INVISIBLE);
                    // Both buttons are unchecked because the click listeners do not run for
                    // setChecked. Without this, the save would still store a value for an item
                    // whose checkbox is off.
                    RdChah1.setChecked(false);
                    RdChah2.setChecked(false);
                }

            }
        });
        // The faza checkbox, and each checkbox listener after it, repeats the chah pattern with
        // its own pair and key.
        CheckFaza.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Example: unticking CheckFaza after RdFaza2 was chosen clears both buttons. The
                // next save then removes "faza" instead of keeping its old value.
                if (CheckFaza.isChecked())
                {
                    RdFaza1.setVisibility(View.VISIBLE);
                    RdFaza2.setVisibility(View.VISIBLE);
                    RdFaza1.setChecked(true);

                }
                else
                {

                    RdFaza1.setVisibility(View.INVISIBLE);
                    RdFaza2.setVisibility(View.INVISIBLE);
                    RdFaza1.setChecked(false);
                    RdFaza2.setChecked(false);
                }

            }
        });
        CheckAlachigh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (CheckAlachigh.isChecked())
                {
                    RdAlachig1.setVisibility(View.VISIBLE);
                    RdAlachig2.setVisibility(View.VISIBLE);
                    RdAlachig1.setChecked(true);

                }
                else
                {

                    RdAlachig1.setVisibility(View.INVISIBLE);
                    RdAlachig2.setVisibility(View.INVISIBLE);
                    RdAlachig1.setChecked(false);
                    RdAlachig2.setChecked(false);
                }

            }
        });
        // CheckBargh controls the RdBargh1/RdBargh2 pair, while CheckBargh3 below controls the
        // 31/32 pair. The two items are saved separately.
        CheckBargh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (CheckBargh.isChecked())
                {
                    RdBargh1.setVisibility(View.VISIBLE);
                    RdBargh2.setVisibility(View.VISIBLE);
                    RdBargh1.setChecked(true);

                }
                else
                {

                    RdBargh1.setVisibility(View.INVISIBLE);
                    RdBargh2.setVisibility(View.INVISIBLE);
                    RdBargh1.setChecked(false);
                    RdBargh2.setChecked(false);
                }

            }
        });
        CheckBargh3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (CheckBargh3.isChecked())
                {
                    RdBargh31.setVisibility(View.VISIBLE);
                    RdBargh32.setVisibility(View.VISIBLE);
                    RdBargh31.setChecked(true);

                }
                else
                {

                    RdBargh31.setVisibility(View.INVISIBLE);
                    RdBargh32.setVisibility(View.INVISIBLE);
                    RdBargh31.setChecked(false);
                    RdBargh32.setChecked(false);
                }

            }
        });
        CheckBuild.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (CheckBuild.isChecked())
                {
                    RdBuild1.setVisibility(View.VISIBLE);
                    RdBuild2.setVisibility(View.VISIBLE);
                    RdBuild1.setChecked(true);

                }
                else
                {

                    RdBuild1.setVisibility(View.INVISIBLE);
                    RdBuild2.setVisibility(View.INVISIBLE);
                    RdBuild1.setChecked(false);
                    RdBuild2.setChecked(false);
                }

            }
        });
        CheckDivar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (CheckDivar.isChecked())
                {
                    RdDivar1.setVisibility(View.VISIBLE);
                    RdDivar2.setVisibility(View.VISIBLE);
                    RdDivar1.setChecked(true);

                }
                else
                {

                    RdDivar1.setVisibility(View.INVISIBLE);
                    RdDivar2.setVisibility(View.INVISIBLE);
                    RdDivar1.setChecked(false);
                    RdDivar2.setChecked(false);
                }

            }
        });
        CheckFanse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (CheckFanse.isChecked())
                {
                    RdFanse1.setVisibility(View.VISIBLE);
                    RdFanse2.setVisibility(View.VISIBLE);
                    RdFanse1.setChecked(true);

                }
                else
                {

                    RdFanse1.setVisibility(View.INVISIBLE);
                    RdFanse2.setVisibility(View.INVISIBLE);
                    RdFanse1.setChecked(false);
                    RdFanse2.setChecked(false);
                }

            }
        });

        // The Ab checkbox controls the pair saved under "kontoreab".
        CheckAb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (CheckAb.isChecked())
                {
                    RdAb1.setVisibility(View.VISIBLE);
                    RdAb2.setVisibility(View.VISIBLE);
                    RdAb1.setChecked(true);

                }
                else
                {

                    RdAb1.setVisibility(View.INVISIBLE);
                    RdAb2.setVisibility(View.INVISIBLE);
                    RdAb1.setChecked(false);
                    RdAb2.setChecked(false);
                }

            }
        });

        // With this listener, each of the ten checkboxes has one registered.
        CheckEstakhr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (CheckEstakhr.isChecked())
                {
                    RdEstakhr1.setVisibility(View.VISIBLE);
                    RdEstakhr2.setVisibility(View.VISIBLE);
                    RdEstakhr1.setChecked(true);

                }
                else
                {

                    RdEstakhr1.setVisibility(View.INVISIBLE);
                    RdEstakhr2.setVisibility(View.INVISIBLE);
                    RdEstakhr1.setChecked(false);
                    RdEstakhr2.setChecked(false);
                }

            }
        });
        CheckFanse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (CheckFanse.isChecked())
                {
                    RdFanse1.setVisibility(View.VISIBLE);
                    RdFanse2.setVisibility(View.VISIBLE);
                    RdFanse1.setChecked(true);

                }
                else
                {

                    RdFanse1.setVisibility(View.INVISIBLE);
                    RdFanse2.setVisibility(View.INVISIBLE);
                    RdFanse1.setChecked(false);
                    RdFanse2.setChecked(false);
                }

            }
        });


    }

}
