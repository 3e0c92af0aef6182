package com.example.user_lyanaa.AsyncTask;

import android.os.AsyncTask;

import com.example.user_lyanaa.Parametr;

/**
 * Loads the floor kinds from link (combo_noekaf.php) into Parametr.kaf,
 * then the raw reply into Parametr.ItemNoeKaf. On failure both keep their earlier values.
 */
public class AsyncTask_NoeKaf extends AsyncTask {
    public String link="";

    public AsyncTask_NoeKaf(String link){
        this.link=link;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            String reply = PostForm.send(link, "");
            // The list comes first: the screens wait for the reply text, then read the list.
            Parametr.kaf = PostForm.names(reply, "combo_noekaf");
            Parametr.ItemNoeKaf = reply;
        }
        catch (Exception e){
        }
        return "";
    }
}
