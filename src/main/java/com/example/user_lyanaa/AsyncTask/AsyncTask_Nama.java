package com.example.user_lyanaa.AsyncTask;

import android.os.AsyncTask;

import com.example.user_lyanaa.Parametr;

/**
 * Loads the facade kinds from link (combo_nama.php) into Parametr.nama,
 * then the raw reply into Parametr.ItemNama. On failure both keep their earlier values.
 */
public class AsyncTask_Nama extends AsyncTask {
    public String link="";

    public AsyncTask_Nama(String link){
        this.link=link;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            String reply = PostForm.send(link, "");
            // The list comes first: the screens wait for the reply text, then read the list.
            Parametr.nama = PostForm.names(reply, "combo_nama");
            Parametr.ItemNama = reply;
        }
        catch (Exception e){
        }
        return "";
    }
}
