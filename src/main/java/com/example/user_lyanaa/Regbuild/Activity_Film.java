/*
 * Lets the user gather up to eight images into fixed slots, from the gallery or the camera,
 * preview or remove each one, and on confirmation save their names and paths to shared
 * preferences. A tap on LinearPhoto or ImgUploadPic opens the source chooser in
 * showFileChooserPic, which starts the gallery (request 3) or the camera (request 2).
 * onActivityResult turns the result into a file path, shrinking camera photos through decodeFile,
 * rejects a name already held by a slot, and fills the first slot whose row is GONE. Slot state is
 * spread over the row visibility, the filepicN names and the "uploadN" entries of the static
 * Parametr.hashMapPic, which the show, delete and register handlers all read or change.
 */
package com.example.user_lyanaa.Regbuild;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.user_lyanaa.FilePatch.FilePath;
import com.example.user_lyanaa.G;
import com.example.user_lyanaa.Parametr;
import com.example.user_lyanaa.R;
import com.example.user_lyanaa.ScalingUtilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * One onClick serves the chooser, delete and show views; it tells them apart by comparing the
 * clicked View against each field by identity.
 */
public class Activity_Film extends AppCompatActivity implements  View.OnClickListener {

    /**
     * Shared by the CAMERA request in EnableRuntimePermission and the three-permission request in
     * isStoragePermissionGranted2. onRequestPermissionsResult handles only this code, so the
     * request made in onCreate with code 2 gets no handling there.
     */
    public static final int RequestPermissionCode = 1;
    /**
     * Path of the last picked or photographed image as resolved in onActivityResult; for the
     * camera it is the value returned by decodeFile, which may be a resized copy rather than the
     * capture file.
     */
    public String selectedFilePath;

     ImageView ImgUploadPic;
    /**
     * LinearPic1 to LinearPic8 are the eight slot rows. A slot counts as free while its row is
     * GONE and as occupied while it is VISIBLE, and both onActivityResult branches scan them in
     * this order.
     */
    LinearLayout LinearPhoto, LinearPic1, LinearPic2, LinearPic3 , LinearPic4 , LinearPic5 , LinearPic6 , LinearPic7 , LinearPic8  ;
     /**
      * Content URI from FileProvider for the file the camera writes into; after a camera result it
      * is copied into Parametr.TestUrlPic.
      */
     Uri photoURI;
    /**
     * Absolute path of the camera target, set by createImageFile just before the camera starts and
     * read back when request 2 returns.
     */
    String mCurrentPhotoPath;
    /**
     * builder2 and ad2 hold the preview dialog, which onClick rebuilds on every click; builder and
     * ad hold the source chooser from showFileChooserPic.
     */
    AlertDialog.Builder builder2;
    AlertDialog ad2;
    AlertDialog.Builder builder;
    AlertDialog ad;
    ImageView ImageVireShowPic;
    Button ButtonRegister;
    public Button BtnCloseShowDialogPic;
    /**
     * Filled from Parametr.hashMapPic only when registration is confirmed, then written under the
     * "FileuploadpicN" keys.
     */
    String UploadPic1, UploadPic2 , UploadPic3 , UploadPic4 ,UploadPic5 ,UploadPic6 ,UploadPic7 ,UploadPic8 ;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Intent intent;
    /**
     * Raised by one each time onActivityResult fills a slot; the delete methods leave it as it is.
     */
    int CountNumPic = 0;
    /**
     * BtnShowPic1 to BtnShowPic8 open the preview for their slot. Their ids are offset from the
     * field numbers: slot 1 uses BtnPlayPic, slot 2 BtnPlayPic1, and so on to slot 7 with
     * BtnPlayPic6, while slot 8 uses BtnPlayPic8.
     */
    ImageView BtnShowPic1, BtnShowPic2, BtnShowPic3 , BtnShowPic4 , BtnShowPic5, BtnShowPic6 , BtnShowPic7 , BtnShowPic8 ;
    TextView TxtNamePic1, TxtNamePic2, TxtNamePic3,TxtNamePic4, TxtNamePic5,TxtNamePic6, TxtNamePic7,TxtNamePic8;
    ImageView BtnDeletePic1,BtnDeletePic2,BtnDeletePic3,BtnDeletePic4,BtnDeletePic5,BtnDeletePic6,BtnDeletePic7,BtnDeletePic8;
    ProgressDialog dialog;
    /**
     * Bare file name held by each slot, used only for the duplicate check; null while the slot has
     * never been filled or after it was deleted.
     */
    String filepic1 ,filepic2 ,filepic3 ,filepic4 ,filepic5 ,filepic6 ,filepic7 ,filepic8 ;
    /**
     * BtnPlayPic to BtnPlayPic8 are looked up with the same ids as BtnShowPic1 to BtnShowPic8, so
     * each pair refers to the same view. The listeners are set through the BtnShowPic fields.
     */
    ImageView BtnPlayPic ,BtnPlayPic2 ,BtnPlayPic3 ,BtnPlayPic4 ,BtnPlayPic5 ,BtnPlayPic6 ,BtnPlayPic7 ,BtnPlayPic8 ;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before any layout is inflated, lets the Calligraphy
        // wrapper apply its fonts to every view this activity creates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_film);


        // Asks for WRITE_EXTERNAL_STORAGE with request code 2 when it is missing. The answer
        // reaches onRequestPermissionsResult, but its switch has no case for 2.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    2);
        }


        // Must be created before isStoragePermissionGranted2 runs below, because that method calls
        // dialog.dismiss() and would hit a null field otherwise.
        dialog = new ProgressDialog(Activity_Film.this);
        // Both static maps are replaced each time this screen is created, so paths from an earlier
        // visit are gone and every slot starts with no entry. hashMap is only reset here; this
        // activity never writes to it.
        Parametr.hashMap = new HashMap<String, String>();
        Parametr.hashMapPic = new HashMap<String, String>();
        LinearPhoto = (LinearLayout) findViewById(R.id.LinearPhotp);


        // The delete ids follow the same offset as the show buttons: slot 1 is BtnDeletePic, slots
        // 2 to 7 are BtnDeletePic1 to BtnDeletePic6, and slot 8 is BtnDeletePic8.
        BtnDeletePic1 = (ImageView) findViewById(R.id.BtnDeletePic);
        BtnDeletePic2 = (ImageView) findViewById(R.id.BtnDeletePic1);
        BtnDeletePic3 = (ImageView) findViewById(R.id.BtnDeletePic2);
        BtnDeletePic4 = (ImageView) findViewById(R.id.BtnDeletePic3);
        BtnDeletePic5 = (ImageView) findViewById(R.id.BtnDeletePic4);
        BtnDeletePic6 = (ImageView) findViewById(R.id.BtnDeletePic5);
        BtnDeletePic7 = (ImageView) findViewById(R.id.BtnDeletePic6);
        BtnDeletePic8 = (ImageView) findViewById(R.id.BtnDeletePic8);

        BtnShowPic1 = (ImageView) findViewById(R.id.BtnPlayPic);
        BtnShowPic2 = (ImageView) findViewById(R.id.BtnPlayPic1);
        BtnShowPic3 = (ImageView) findViewById(R.id.BtnPlayPic2);
        BtnShowPic4 = (ImageView) findViewById(R.id.BtnPlayPic3);
        BtnShowPic5 = (ImageView) findViewById(R.id.BtnPlayPic4);
        BtnShowPic6 = (ImageView) findViewById(R.id.BtnPlayPic5);
        BtnShowPic7 = (ImageView) findViewById(R.id.BtnPlayPic6);
        BtnShowPic8 = (ImageView) findViewById(R.id.BtnPlayPic8);



        ImgUploadPic = (ImageView) findViewById(R.id.ImgUploadPic);
        // The name TextViews and the slot rows below use the same offset between field number and
        // id, with slot 8 using the id ending in 8.
        TxtNamePic1 = (TextView) findViewById(R.id.TxtNamePic);
        TxtNamePic2 = (TextView) findViewById(R.id.TxtNamePic1);
        TxtNamePic3 = (TextView) findViewById(R.id.TxtNamePic2);
        TxtNamePic4 = (TextView) findViewById(R.id.TxtNamePic3);
        TxtNamePic5 = (TextView) findViewById(R.id.TxtNamePic4);
        TxtNamePic6 = (TextView) findViewById(R.id.TxtNamePic5);
        TxtNamePic7 = (TextView) findViewById(R.id.TxtNamePic6);
        TxtNamePic8 = (TextView) findViewById(R.id.TxtNamePic8);
        LinearPic1 = (LinearLayout) findViewById(R.id.LinearPic);
        LinearPic2 = (LinearLayout) findViewById(R.id.LinearPic1);
        LinearPic3 = (LinearLayout) findViewById(R.id.LinearPic2);
        LinearPic4 = (LinearLayout) findViewById(R.id.LinearPic3);
        LinearPic5 = (LinearLayout) findViewById(R.id.LinearPic4);
        LinearPic6 = (LinearLayout) findViewById(R.id.LinearPic5);
        LinearPic7 = (LinearLayout) findViewById(R.id.LinearPic6);
        LinearPic8 = (LinearLayout) findViewById(R.id.LinearPic8);


        // Registering the activity itself routes each of these clicks to the shared onClick below.
        ImgUploadPic.setOnClickListener(this);
        BtnDeletePic1.setOnClickListener(this);
        BtnDeletePic2.setOnClickListener(this);
        BtnDeletePic3.setOnClickListener(this);
        BtnDeletePic4.setOnClickListener(this);
        BtnDeletePic5.setOnClickListener(this);
        BtnDeletePic6.setOnClickListener(this);
        BtnDeletePic7.setOnClickListener(this);
        BtnDeletePic8.setOnClickListener(this);
        BtnShowPic1.setOnClickListener(this);
        BtnShowPic2.setOnClickListener(this);
        BtnShowPic3.setOnClickListener(this);
        BtnShowPic4.setOnClickListener(this);
        BtnShowPic5.setOnClickListener(this);
        BtnShowPic6.setOnClickListener(this);
        BtnShowPic7.setOnClickListener(this);
        BtnShowPic8.setOnClickListener(this);

        BtnPlayPic = (ImageView) findViewById(R.id.BtnPlayPic);
        BtnPlayPic2 = (ImageView) findViewById(R.id.BtnPlayPic1);
        BtnPlayPic3 = (ImageView) findViewById(R.id.BtnPlayPic2);
        BtnPlayPic4 = (ImageView) findViewById(R.id.BtnPlayPic3);
        BtnPlayPic5 = (ImageView) findViewById(R.id.BtnPlayPic4);
        BtnPlayPic6 = (ImageView) findViewById(R.id.BtnPlayPic5);
        BtnPlayPic7 = (ImageView) findViewById(R.id.BtnPlayPic6);
        BtnPlayPic8 = (ImageView) findViewById(R.id.BtnPlayPic8);


        ButtonRegister = (Button) findViewById(R.id.ButtonRegister);


        // Together with the request in onCreate, up to three permission requests are started back
        // to back here, before the user has answered any of them.
        EnableRuntimePermission();
        isStoragePermissionGranted2();
        LinearPhoto.setOnClickListener(this);



        // Preferences come from G.mContext rather than this activity, in the private file
        // "MyPref"; the editor is kept in a field and used by the register dialog.
        sharedPreferences = G.mContext.getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // Registering asks for confirmation first; only the positive button writes anything, and
        // the negative button leaves preferences and slots unchanged.
        ButtonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Activity_Film.this);
                builder.setTitle("ثبت عکس").setIcon(R.drawable.checked)
                        .setMessage("آیا ثبت عکس خود مطمین هستید؟")
                        .setPositiveButton("بله", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Names are taken from the TextViews, not from filepicN. A deleted
                                // slot keeps its old text, because delete does not clear the
                                // TextView, so its name is still saved under "uploadpicN" while
                                // "FileuploadpicN" gets an empty path.
                                String sPic1 = TxtNamePic1.getText().toString();
                                String sPic2 = TxtNamePic2.getText().toString();
                                String sPic3 = TxtNamePic3.getText().toString();
                                String sPic4 = TxtNamePic4.getText().toString();
                                String sPic5 = TxtNamePic5.getText().toString();
                                String sPic6 = TxtNamePic6.getText().toString();
                                String sPic7 = TxtNamePic7.getText().toString();
                                String sPic8= TxtNamePic8.getText().toString();

                                editor.putString("uploadpic1", sPic1);
                                editor.putString("uploadpic2", sPic2);
                                editor.putString("uploadpic3", sPic3);
                                editor.putString("uploadpic4", sPic4);
                                editor.putString("uploadpic5", sPic5);
                                editor.putString("uploadpic6", sPic6);
                                editor.putString("uploadpic7", sPic7);
                                editor.putString("uploadpic8", sPic8);
                                // get returns "" for a deleted slot and null for a slot never
                                // filled or deleted since the maps were reset in onCreate. Either
                                // value is passed to putString as it is.
                                UploadPic1 = Parametr.hashMapPic.get("upload1");
                                UploadPic2 = Parametr.hashMapPic.get("upload2");
                                UploadPic3 = Parametr.hashMapPic.get("upload3");
                                UploadPic4 = Parametr.hashMapPic.get("upload4");
                                UploadPic5 = Parametr.hashMapPic.get("upload5");
                                UploadPic6 = Parametr.hashMapPic.get("upload6");
                                UploadPic7 = Parametr.hashMapPic.get("upload7");
                                UploadPic8 = Parametr.hashMapPic.get("upload8");
                                editor.putString("Fileuploadpic1", UploadPic1);
                                editor.putString("Fileuploadpic2", UploadPic2);
                                editor.putString("Fileuploadpic3", UploadPic3);
                                editor.putString("Fileuploadpic4", UploadPic4);
                                editor.putString("Fileuploadpic5", UploadPic5);
                                editor.putString("Fileuploadpic6", UploadPic6);
                                editor.putString("Fileuploadpic7", UploadPic7);
                                editor.putString("Fileuploadpic8", UploadPic8);
                                // apply commits the edits in memory at once and writes the file in
                                // the background, so the values can be read as soon as the
                                // activity is closed.
                                editor.apply();
                          // Leaves the screen through the onBackPressed override, which only calls
                          // the superclass.
                          onBackPressed();
                            }
                        });
                builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                builder.show();

            }

        });
    }

    @Override
    public void onClick(View v) {
        // The preview dialog is inflated again on every click, even for chooser and delete clicks,
        // so ad2, ImageVireShowPic and BtnCloseShowDialogPic always belong to the newest layout
        // when a SetBtnShowPic method uses them.
        View dialoglayout2 = getLayoutInflater().inflate(R.layout.linear_image, null);
        builder2 = new AlertDialog.Builder(this);
        builder2.setView(dialoglayout2);
        ad2 = builder2.create();
        ImageVireShowPic = (ImageView) dialoglayout2.findViewById(R.id.VideoShowDialogPic);
        BtnCloseShowDialogPic = (Button) dialoglayout2.findViewById(R.id.BtnCloseShowDialogPic);


        // LinearPhoto and ImgUploadPic behave the same way: they ask for the permissions again and
        // then open the chooser at once, without waiting for the user's answer.
        if (v == LinearPhoto) {
            EnableRuntimePermission();

            isStoragePermissionGranted2();


            showFileChooserPic();

        }
        if (v == ImgUploadPic) {

            EnableRuntimePermission();
            isStoragePermissionGranted2();

            showFileChooserPic();

        }

        // Separate if blocks, not else-if; the clicked view equals at most one of these fields, so
        // only one handler runs.
        if (v == BtnDeletePic1) {
            SetBtnDelPic1();

        }
        if (v == BtnDeletePic2) {
            SetBtnDelPic2();

        }
        if (v == BtnDeletePic3) {
            SetBtnDelPic3();

        }
        if (v == BtnDeletePic4) {
            SetBtnDelPic4();

        }
        if (v == BtnDeletePic5) {
            SetBtnDelPic5();

        }
        if (v == BtnDeletePic6) {
            SetBtnDelPic6();
        }
        if (v == BtnDeletePic7) {
            SetBtnDelPic7();

        }  if (v == BtnDeletePic8) {
            SetBtnDelPic8();

        }

        // Slot 1's preview is handled by SetBtnShowPic, which has no number in its name; slots 2
        // to 8 use the numbered methods.
        if (v == BtnShowPic1) {

            SetBtnShowPic();

        }
        if (v == BtnShowPic2) {
            SetBtnShowPic2();

        }
        if (v == BtnShowPic3) {
            SetBtnShowPic3();

        }
        if (v == BtnShowPic4) {
            SetBtnShowPic4();

        }
        if (v == BtnShowPic5) {
            SetBtnShowPic5();

        }
        if (v == BtnShowPic6) {
            SetBtnShowPic6();

        }
        if (v == BtnShowPic7) {
            SetBtnShowPic7();

        }
        if (v == BtnShowPic8) {
            SetBtnShowPic8();

        }
    }
    /**
     * Shows the dialog first and then fills it with the image decoded from the slot 1 path. The
     * file is decoded at full size. A path that cannot be decoded, such as the blank left by
     * delete, gives a null bitmap and an empty preview.
     */
    private void SetBtnShowPic() {
        String s1 = Parametr.hashMapPic.get("upload1");
        ad2.show();
        Bitmap myBitmap = BitmapFactory.decodeFile(s1);
        ImageVireShowPic.setImageBitmap(myBitmap);

        // The close listener is attached to the newly inflated button on each preview, so it
        // always dismisses the dialog that was just shown.
        BtnCloseShowDialogPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad2.dismiss();
            }
        });

    }
    /**
     * Same steps as SetBtnShowPic, for the "upload2" path.
     */
    private void SetBtnShowPic2() {
        String s1 = Parametr.hashMapPic.get("upload2");
        ad2.show();
        Bitmap myBitmap = BitmapFactory.decodeFile(s1);
        ImageVireShowPic.setImageBitmap(myBitmap);

        BtnCloseShowDialogPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad2.dismiss();
            }
        });

    }
        /**
         * Same steps as SetBtnShowPic, for the "upload3" path.
         */
        private void SetBtnShowPic3() {
        String s1 = Parametr.hashMapPic.get("upload3");
        ad2.show();
        Bitmap myBitmap = BitmapFactory.decodeFile(s1);
        ImageVireShowPic.setImageBitmap(myBitmap);

        BtnCloseShowDialogPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad2.dismiss();
            }
        });
    }
    /**
     * Same steps as SetBtnShowPic, for the "upload4" path.
     */
    private void SetBtnShowPic4() {
        String s1 = Parametr.hashMapPic.get("upload4");
        ad2.show();
        Bitmap myBitmap = BitmapFactory.decodeFile(s1);
        ImageVireShowPic.setImageBitmap(myBitmap);
        BtnCloseShowDialogPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad2.dismiss();
            }
        });

    }
    /**
     * Same steps as SetBtnShowPic, for the "upload5" path.
     */
    private void SetBtnShowPic5() {
        String s1 = Parametr.hashMapPic.get("upload5");
        ad2.show();
        Bitmap myBitmap = BitmapFactory.decodeFile(s1);
        ImageVireShowPic.setImageBitmap(myBitmap);
        BtnCloseShowDialogPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad2.dismiss();
            }
        });

    }
    /**
     * Same steps as SetBtnShowPic, for the "upload6" path.
     */
    private void SetBtnShowPic6() {
        String s1 = Parametr.hashMapPic.get("upload6");
        ad2.show();
        Bitmap myBitmap = BitmapFactory.decodeFile(s1);
        ImageVireShowPic.setImageBitmap(myBitmap);
        BtnCloseShowDialogPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad2.dismiss();
            }
        });

    }
    /**
     * Same steps as SetBtnShowPic, for the "upload7" path.
     */
    private void SetBtnShowPic7() {
        String s1 = Parametr.hashMapPic.get("upload7");
        ad2.show();
        Bitmap myBitmap = BitmapFactory.decodeFile(s1);
        ImageVireShowPic.setImageBitmap(myBitmap);
        BtnCloseShowDialogPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad2.dismiss();
            }
        });
    }
    /**
     * Same steps as SetBtnShowPic, for the "upload8" path.
     */
    private void SetBtnShowPic8() {
        String s1 = Parametr.hashMapPic.get("upload8");
        ad2.show();
        Bitmap myBitmap = BitmapFactory.decodeFile(s1);
        ImageVireShowPic.setImageBitmap(myBitmap);
        BtnCloseShowDialogPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad2.dismiss();
            }
        });
    }

    /**
     * Hides slot 1 and blanks its path. The key is kept with "" rather than removed, so register
     * stores an empty string for it. TxtNamePic1 is left as it was; filepic1 is cleared so the
     * same file can be picked again.
     */
    private void SetBtnDelPic1() {
        LinearPic1.setVisibility(View.GONE);
        Parametr.hashMapPic.put("upload1", "");
        filepic1 = null;
    }

    /**
     * Same steps as SetBtnDelPic1, for slot 2: row hidden, "upload2" set to "", filepic2 cleared.
     */
    private void SetBtnDelPic2() {
        LinearPic2.setVisibility(View.GONE);
        Parametr.hashMapPic.put("upload2", "");
        filepic2 = null;
    }
    /**
     * Same steps as SetBtnDelPic1, for slot 3.
     */
    private void SetBtnDelPic3() {
        LinearPic3.setVisibility(View.GONE);
        Parametr.hashMapPic.put("upload3", "");
        filepic3 = null;
    }
    /**
     * Same steps as SetBtnDelPic1, for slot 4.
     */
    private void SetBtnDelPic4() {
        LinearPic4.setVisibility(View.GONE);
        Parametr.hashMapPic.put("upload4", "");
        filepic4 = null;
    }
    /**
     * Same steps as SetBtnDelPic1, for slot 5.
     */
    private void SetBtnDelPic5() {
        LinearPic5.setVisibility(View.GONE);
        Parametr.hashMapPic.put("upload5", "");
        filepic5 = null;
    }
    /**
     * Same steps as SetBtnDelPic1, for slot 6.
     */
    private void SetBtnDelPic6() {
        LinearPic6.setVisibility(View.GONE);
        Parametr.hashMapPic.put("upload6", "");
        filepic6 = null;
    }
    /**
     * Same steps as SetBtnDelPic1, for slot 7.
     */
    private void SetBtnDelPic7() {
        LinearPic7.setVisibility(View.GONE);
        Parametr.hashMapPic.put("upload7", "");
        filepic7 = null;
    }
    /**
     * Same steps as SetBtnDelPic1, for slot 8; unlike the other slots, it also shows a long toast
     * first.
     */
    private void SetBtnDelPic8() {
        Toast.makeText(G.mContext , "search_items click " ,Toast.LENGTH_LONG).show();
        LinearPic8.setVisibility(View.GONE);
        Parametr.hashMapPic.put("upload8", "");
        filepic8 = null;
    }
    /**
     * Builds a new chooser dialog on each call and keeps it in ad, so onActivityResult can close
     * it when the gallery or camera returns. Neither button closes it itself.
     */
    private void showFileChooserPic() {
        View dialoglayout = getLayoutInflater().inflate(R.layout.alert_custom_pic,  null);
        builder = new AlertDialog.Builder(this);
        builder.setView(dialoglayout);
        ad = builder.create();
        ad.show();

        Button FromDevice = (Button) dialoglayout.findViewById(R.id.btnChoosePathPic);
        Button FromCamera = (Button) dialoglayout.findViewById(R.id.btnTakeDevicePic);
        FromDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A GET_CONTENT request for any image type, wrapped in a system chooser and
                // started with request code 3; the returned URI is resolved to a path in
                // onActivityResult.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Choose file"), 3);
            }
        });
        FromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no app can handle the capture intent, the click does nothing and shows no
                // message.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    File photoFile = null;
                    // If the file cannot be created photoFile stays null, so no camera is started
                    // and the user is told.
                    try {
                        photoFile = createImageFile();
                    } catch (IOException ex) {
                        Toast.makeText(G.mContext, "ساخت فایل عکس انجام نشد", Toast.LENGTH_LONG).show();
                    }
                    if (photoFile != null) {


                        // The authority must match a FileProvider declared for the app, and the
                        // file must lie under a path that provider exposes. Otherwise
                        // getUriForFile throws and the camera is not started.
                        photoURI = FileProvider.getUriForFile(Activity_Film.this,
                                "com.example.amlak.fileProvider",
                                photoFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        // Lets the camera app open the content URI that this activity passes as
                        // EXTRA_OUTPUT.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Request code 2 selects the camera branch in onActivityResult; it is the
                        // same number as the storage request in onCreate, but activity results and
                        // permission results arrive through different callbacks.
                        startActivityForResult(intent, 2);

                    }
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ad is the source chooser from showFileChooserPic. It is closed on a result from either
        // source. A screen recreated while the other app was open has no chooser.
        if (ad != null) ad.dismiss();
        // Set only in the gallery branch; the camera branch works from mCurrentPhotoPath instead.
        Uri selectedFileUri = null;

        if (requestCode == 2 && resultCode == RESULT_OK) {
            // The photo is read from mCurrentPhotoPath, set by createImageFile before the camera
            // started, because the camera wrote to EXTRA_OUTPUT rather than returning the image in
            // data. decodeFile returns either a resized copy or this same path. A cancelled camera
            // wrote nothing, so no slot changes.
            selectedFilePath = decodeFile(mCurrentPhotoPath, 600,900 );
            // Parametr.NameFile receives the path before it is checked, so it can be null or empty
            // when the branch below shows the failure toast.
            Parametr.NameFile = selectedFilePath;
            if (selectedFilePath != null && !selectedFilePath.equals("")) {
                // The file name is the last segment after "/": for
                // "/storage/emulated/0/Pictures/a.jpg" it is "a.jpg".
                String[] parts = selectedFilePath.split("/");
                String fileName = parts[parts.length - 1];

                // Duplicates are found by bare file name only, against filepic1 to filepic8. Unset
                // fields are null and never match. Deleting a slot clears its filepic field, so a
                // removed file can be picked again.
                if (fileName.equals(filepic1) || fileName.equals(filepic2) || fileName.equals(filepic3)|| fileName.equals(filepic4)|| fileName.equals(filepic5)|| fileName.equals(filepic6)|| fileName.equals(filepic7)|| fileName.equals(filepic8)) {
                    Toast.makeText(G.mContext, "فایل انتخابی تکراری می باشد", Toast.LENGTH_LONG).show();
                }
                else {


                    // For a camera result this stores photoURI, which points at the original
                    // capture file, even when selectedFilePath names a resized copy.
                    Parametr.TestUrlPic = photoURI;


                    // The chain fills the first free slot in order. With slots 1 and 3 visible and
                    // slot 2 deleted, the photo goes into slot 2. When all eight rows are visible,
                    // no branch matches and the result is dropped with no message and no count
                    // change.
                    if (LinearPic1.getVisibility() == View.GONE) {
                        LinearPic1.setVisibility(View.VISIBLE);
                        CountNumPic += 1;
                        // parts1 splits the same path again, so filepicN receives the same value
                        // as fileName.
                        String[] parts1 = selectedFilePath.split("/");
                        filepic1 = parts1[parts1.length - 1];
                        // Names longer than 24 characters are shown at size 8 and shorter ones at
                        // size 10: a 30-character name gets 8, while "photo.jpg" (9 characters)
                        // gets 10.
                        if (fileName.length() > 24) {
                            TxtNamePic1.setTextSize(8);
                            TxtNamePic1.setText(fileName);
                        } else {
                            TxtNamePic1.setTextSize(10);
                            TxtNamePic1.setText(fileName);
                        }
                        // The full path stored here is what SetBtnShowPic decodes and what the
                        // register dialog saves as "Fileuploadpic1".
                        Parametr.hashMapPic.put("upload1", selectedFilePath);
                    } else if (LinearPic2.getVisibility() == View.GONE) {
                        LinearPic2.setVisibility(View.VISIBLE);
                        CountNumPic += 1;
                        String[] parts1 = selectedFilePath.split("/");
                        filepic2 = parts1[parts1.length - 1];
                        if (fileName.length() > 24) {
                            TxtNamePic2.setTextSize(8);
                            TxtNamePic2.setText(fileName);
                        } else {
                            TxtNamePic2.setTextSize(10);
                            TxtNamePic2.setText(fileName);
                        }
                        Parametr.hashMapPic.put("upload2", selectedFilePath);
                    } else if (LinearPic3.getVisibility() == View.GONE) {
                        LinearPic3.setVisibility(View.VISIBLE);
                        CountNumPic += 1;
                        String[] parts1 = selectedFilePath.split("/");
                        filepic3 = parts1[parts1.length - 1];
                        if (fileName.length() > 24) {
                            TxtNamePic3.setTextSize(8);
                            TxtNamePic3.setText(fileName);
                        } else {
                            TxtNamePic3.setTextSize(10);
                            TxtNamePic3.setText(fileName);
                        }
                        Parametr.hashMapPic.put("upload3", selectedFilePath);
                    } else if (LinearPic4.getVisibility() == View.GONE) {
                        LinearPic4.setVisibility(View.VISIBLE);
                        CountNumPic += 1;
                        String[] parts1 = selectedFilePath.split("/");
                        filepic4 = parts1[parts1.length - 1];
                        if (fileName.length() > 24) {
                            TxtNamePic4.setTextSize(8);
                            TxtNamePic4.setText(fileName);
                        } else {
                            TxtNamePic4.setTextSize(10);
                            TxtNamePic4.setText(fileName);
                        }
                        Parametr.hashMapPic.put("upload4", selectedFilePath);
                    } else if (LinearPic5.getVisibility() == View.GONE) {
                        LinearPic5.setVisibility(View.VISIBLE);
                        CountNumPic += 1;
                        String[] parts1 = selectedFilePath.split("/");
                        filepic5 = parts1[parts1.length - 1];
                        if (fileName.length() > 24) {
                            TxtNamePic5.setTextSize(8);
                            TxtNamePic5.setText(fileName);
                        } else {
                            TxtNamePic5.setTextSize(10);
                            TxtNamePic5.setText(fileName);
                        }
                        Parametr.hashMapPic.put("upload5", selectedFilePath);
                    } else if (LinearPic6.getVisibility() == View.GONE) {
                        LinearPic6.setVisibility(View.VISIBLE);
                        CountNumPic += 1;
                        String[] parts1 = selectedFilePath.split("/");
                        filepic6 = parts1[parts1.length - 1];
                        if (fileName.length() > 24) {
                            TxtNamePic6.setTextSize(8);
                            TxtNamePic6.setText(fileName);
                        } else {
                            TxtNamePic6.setTextSize(10);
                            TxtNamePic6.setText(fileName);
                        }
                        Parametr.hashMapPic.put("upload6", selectedFilePath);
                    } else if (LinearPic7.getVisibility() == View.GONE) {
                        LinearPic7.setVisibility(View.VISIBLE);
                        CountNumPic += 1;
                        String[] parts1 = selectedFilePath.split("/");
                        filepic7 = parts1[parts1.length - 1];
                        if (fileName.length() > 24) {
                            TxtNamePic7.setTextSize(8);
                            TxtNamePic7.setText(fileName);
                        } else {
                            TxtNamePic7.setTextSize(10);
                            TxtNamePic7.setText(fileName);
                        }
                        Parametr.hashMapPic.put("upload7", selectedFilePath);
                    } else if (LinearPic8.getVisibility() == View.GONE) {
                        LinearPic8.setVisibility(View.VISIBLE);
                        CountNumPic += 1;
                        String[] parts1 = selectedFilePath.split("/");
                        filepic8 = parts1[parts1.length - 1];
                        if (fileName.length() > 24) {
                            TxtNamePic8.setTextSize(8);
                            TxtNamePic8.setText(fileName);
                        } else {
                            TxtNamePic8.setTextSize(10);
                            TxtNamePic8.setText(fileName);
                        }
                        Parametr.hashMapPic.put("upload8", selectedFilePath);
                    }
                }
                }

            else {

                // Reached when the returned path is null or empty; no slot changes.
                Toast.makeText(this, "قادر به آپلود عکس نیست1", Toast.LENGTH_SHORT).show();

            }


        }

        // Runs for any result code; a cancelled picker usually brings no data and so stops at the
        // null check, after the chooser was already closed above.
        if (requestCode == 3)
        {
            if (data == null) {
                return;
            }
            selectedFileUri = data.getData();
            // The content URI is turned into a file path by FilePath.getPath. A null or empty
            // result takes the toast branch below instead of filling a slot.
            selectedFilePath = FilePath.getPath(this, selectedFileUri);
            Parametr.NameFile = selectedFilePath;
            if (selectedFilePath != null && !selectedFilePath.equals("")) {
                selectedFilePath = FilePath.getPath(this, selectedFileUri);
                String[] parts = selectedFilePath.split("/");
                String fileName = parts[parts.length - 1];

                if (selectedFilePath != null && !selectedFilePath.equals("")) {
                    selectedFilePath = FilePath.getPath(this, selectedFileUri);

                    // The same bare-name duplicate check as the camera branch. A gallery pick
                    // whose name matches a camera photo already in a slot is rejected too.
                    if (fileName.equals(filepic1) || fileName.equals(filepic2) || fileName.equals(filepic3)|| fileName.equals(filepic4)|| fileName.equals(filepic5)|| fileName.equals(filepic6)|| fileName.equals(filepic7)|| fileName.equals(filepic8)) {
                        Toast.makeText(G.mContext, "فایل انتخابی تکراری می باشد", Toast.LENGTH_LONG).show();
                    }
                    else {

                            // For gallery picks TestUrlPic holds the content URI returned by the
                            // picker.
                            Parametr.TestUrlPic = selectedFileUri;


                            // Same first-free-slot chain as the camera branch, using the resolved
                            // gallery path; when all eight slots are full, nothing is added and no
                            // message is shown.
                            if (LinearPic1.getVisibility() == View.GONE) {
                                LinearPic1.setVisibility(View.VISIBLE);
                                CountNumPic += 1;
                                String[] parts1 = selectedFilePath.split("/");
                                filepic1 = parts1[parts1.length - 1];
                                if (fileName.length() > 24) {
                                    TxtNamePic1.setTextSize(8);
                                    TxtNamePic1.setText(fileName);
                                } else {
                                    TxtNamePic1.setTextSize(10);
                                    TxtNamePic1.setText(fileName);
                                }
                                Parametr.hashMapPic.put("upload1", selectedFilePath);
                            } else if (LinearPic2.getVisibility() == View.GONE) {
                                LinearPic2.setVisibility(View.VISIBLE);
                                CountNumPic += 1;
                                String[] parts1 = selectedFilePath.split("/");
                                filepic2 = parts1[parts1.length - 1];
                                if (fileName.length() > 24) {
                                    TxtNamePic2.setTextSize(8);
                                    TxtNamePic2.setText(fileName);
                                } else {
                                    TxtNamePic2.setTextSize(10);
                                    TxtNamePic2.setText(fileName);
                                }
                                Parametr.hashMapPic.put("upload2", selectedFilePath);
                            } else if (LinearPic3.getVisibility() == View.GONE) {
                                LinearPic3.setVisibility(View.VISIBLE);
                                CountNumPic += 1;
                                String[] parts1 = selectedFilePath.split("/");
                                filepic3 = parts1[parts1.length - 1];
                                if (fileName.length() > 24) {
                                    TxtNamePic3.setTextSize(8);
                                    TxtNamePic3.setText(fileName);
                                } else {
                                    TxtNamePic3.setTextSize(10);
                                    TxtNamePic3.setText(fileName);
                                }
                                Parametr.hashMapPic.put("upload3", selectedFilePath);
                            } else if (LinearPic4.getVisibility() == View.GONE) {
                                LinearPic4.setVisibility(View.VISIBLE);
                                CountNumPic += 1;
                                String[] parts1 = selectedFilePath.split("/");
                                filepic4 = parts1[parts1.length - 1];
                                if (fileName.length() > 24) {
                                    TxtNamePic4.setTextSize(8);
                                    TxtNamePic4.setText(fileName);
                                } else {
                                    TxtNamePic4.setTextSize(10);
                                    TxtNamePic4.setText(fileName);
                                }
                                Parametr.hashMapPic.put("upload4", selectedFilePath);
                            } else if (LinearPic5.getVisibility() == View.GONE) {
                                LinearPic5.setVisibility(View.VISIBLE);
                                CountNumPic += 1;
                                String[] parts1 = selectedFilePath.split("/");
                                filepic5 = parts1[parts1.length - 1];
                                if (fileName.length() > 24) {
                                    TxtNamePic5.setTextSize(8);
                                    TxtNamePic5.setText(fileName);
                                } else {
                                    TxtNamePic5.setTextSize(10);
                                    TxtNamePic5.setText(fileName);
                                }
                                Parametr.hashMapPic.put("upload5", selectedFilePath);
                            } else if (LinearPic6.getVisibility() == View.GONE) {
                                LinearPic6.setVisibility(View.VISIBLE);
                                CountNumPic += 1;
                                String[] parts1 = selectedFilePath.split("/");
                                filepic6 = parts1[parts1.length - 1];
                                if (fileName.length() > 24) {
                                    TxtNamePic6.setTextSize(8);
                                    TxtNamePic6.setText(fileName);
                                } else {
                                    TxtNamePic6.setTextSize(10);
                                    TxtNamePic6.setText(fileName);
                                }
                                Parametr.hashMapPic.put("upload6", selectedFilePath);
                            } else if (LinearPic7.getVisibility() == View.GONE) {
                                LinearPic7.setVisibility(View.VISIBLE);
                                CountNumPic += 1;
                                String[] parts1 = selectedFilePath.split("/");
                                filepic7 = parts1[parts1.length - 1];
                                if (fileName.length() > 24) {
                                    TxtNamePic7.setTextSize(8);
                                    TxtNamePic7.setText(fileName);
                                } else {
                                    TxtNamePic7.setTextSize(10);
                                    TxtNamePic7.setText(fileName);
                                }
                                Parametr.hashMapPic.put("upload7", selectedFilePath);
                            } else if (LinearPic8.getVisibility() == View.GONE) {
                                LinearPic8.setVisibility(View.VISIBLE);
                                CountNumPic += 1;
                                String[] parts1 = selectedFilePath.split("/");
                                filepic8= parts1[parts1.length - 1];
                                if (fileName.length() > 24) {
                                    TxtNamePic8.setTextSize(8);
                                    TxtNamePic8.setText(fileName);
                                } else {
                                    TxtNamePic8.setTextSize(10);
                                    TxtNamePic8.setText(fileName);
                                }
                                Parametr.hashMapPic.put("upload8", selectedFilePath);
                            }


                        }
                    }
            }
            else {

                // Reached when the URI could not be resolved to a non-empty path; the null check
                // below may then add a second toast.
                Toast.makeText(this, "قادر به آپلود عکس  نیست2222  ", Toast.LENGTH_SHORT).show();

            }
            // A null path, which means the URI could not be resolved, also shows a prompt to pick
            // a file first. A non-null path, even an empty one, dismisses the chooser again.
            if (selectedFilePath != null) {
                new Thread(new Runnable() {
                    public void run() {

                        if (ad != null) ad.dismiss();
                    }
                }).start();
            } else {
                Toast.makeText(this, "لطفا اول یک فایل انتخاب کنید", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Requests CAMERA with code 1 whenever the system does not report that a rationale should be
     * shown, including when the permission is already granted. When it does report one, the method
     * only shows a toast and makes no request.
     */
    public void  EnableRuntimePermission(){

        if (ActivityCompat.shouldShowRequestPermissionRationale(Activity_Film.this,
                Manifest.permission.CAMERA)) {

            Toast.makeText(G.mContext ,"لطفا اجازه دسترسی به دوربین را بدهید" ,Toast.LENGTH_LONG).show();

        }
        else {

            ActivityCompat.requestPermissions(Activity_Film.this,new String[]{
                    Manifest.permission.CAMERA}, RequestPermissionCode);

        }
    }
    /**
     * Only results for RequestPermissionCode are checked; other request codes pass through the
     * switch without any action.
     */
    @Override
    public void onRequestPermissionsResult(int RC, String per[], int[] PResult) {

        switch (RC) {

            case RequestPermissionCode:

                // Only the first result is read. Both requests share RequestPermissionCode, and
                // for the one made in isStoragePermissionGranted2 that first entry is
                // WRITE_EXTERNAL_STORAGE, not CAMERA. Empty results mean the request was
                // cancelled (e.g. by the next overlapping request), not refused.
                if (PResult.length > 0 && PResult[0] != PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(Activity_Film.this,"اجازه دسترسی به دوربین لغو شد." ,Toast.LENGTH_LONG).show();

                }
                break;
        }
    }

    /**
     * PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum of the three checks equals 0
     * only when all three are granted. With one denied the sum is -1, and all three are requested
     * again. Below API 23 the method does nothing.
     */
    public void isStoragePermissionGranted2() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(Activity_Film.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    + ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    + ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(Activity_Film.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        RequestPermissionCode);
                // Dismisses the ProgressDialog created in onCreate; this requires the dialog field
                // to be set before the method is first called.
                dialog.dismiss();
            }

        }
    }

    /**
     * Creates an empty .jpg in the public Pictures directory for the camera to write into and
     * records its path in mCurrentPhotoPath before returning. The result branch for request 2
     * depends on that field. createTempFile adds a generated part between prefix and suffix, so
     * two files made in the same second still get different names. It throws IOException when the
     * directory cannot be written.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,
                /* prefix */
                ".jpg",
                /* suffix */
                storageDir
                /* directory */
        );

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Returns the path of a JPEG scaled to fit within DESIREDWIDTH by DESIREDHEIGHT, or path
     * itself when no scaling is needed or decoding or writing fails. With 600 by 900, a decoded
     * bitmap of 1200 by 1800 is scaled and saved as a new file, while 500 by 800 returns path
     * unchanged.
     */
    private String decodeFile(String path, int DESIREDWIDTH, int DESIREDHEIGHT) {
        // Stays null unless a scaled copy is written, which makes the final check return the
        // original path.
        String strMyImagePath = null;
        Bitmap scaledBitmap = null;

        try {
            // Part 1: Decode image
            Bitmap unscaledBitmap = ScalingUtilities.decodeFile(path, DESIREDWIDTH, DESIREDHEIGHT, ScalingUtilities.ScalingLogic.FIT);

            // Scaling runs when either dimension goes over its limit: with limits of 600 by 900, a
            // 700 by 500 bitmap is scaled because 700 is more than 600, while 600 by 900 exactly
            // is left alone.
            if (!(unscaledBitmap.getWidth() <= DESIREDWIDTH && unscaledBitmap.getHeight() <= DESIREDHEIGHT)) {
                // Part 2: Scale image
                scaledBitmap = ScalingUtilities.createScaledBitmap(unscaledBitmap, DESIREDWIDTH, DESIREDHEIGHT, ScalingUtilities.ScalingLogic.FIT);
            } else {
                // Only the path is returned on this branch, so the decoded bitmap is recycled at
                // once to free its memory.
                unscaledBitmap.recycle();
                return path;
            }

            // Store to tmp file

            String extr = Environment.getExternalStorageDirectory().toString();
            // Copies go to a TMMFOLDER directory at the root of external storage, created on first
            // use.
            File mFolder = new File(extr + "/TMMFOLDER");
            if (!mFolder.exists()) {
                mFolder.mkdir();
            }

            // Names have one-second resolution, so two resizes in the same second map to the same
            // file name.
            String ss = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String s = "JPEG_" + ss + "_" + ".jpeg";

            File f = new File(mFolder.getAbsolutePath(), s);

            // Set before the write and cleared again if the write fails, so a failed write
            // returns the original path.
            strMyImagePath = f.getAbsolutePath();
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(f);
                // Written as JPEG at quality 100; the scaled size, not the compression, is what
                // makes the copy smaller.
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                strMyImagePath = null;
            } catch (Exception e) {
                e.printStackTrace();
                strMyImagePath = null;
            }

            // The bitmap is no longer needed once the file is written, so it is recycled here.
            scaledBitmap.recycle();
        } catch (Throwable e) {

        }

        // null means no copy was written, whether because scaling was not needed or because the
        // write failed, so the caller gets the original path.
        if (strMyImagePath == null) {
            return path;
        }
        return strMyImagePath;

    }

    /**
     * Only calls the superclass; the register dialog calls it to close this screen after saving.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
