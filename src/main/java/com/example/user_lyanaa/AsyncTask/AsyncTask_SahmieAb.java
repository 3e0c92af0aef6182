package com.example.user_lyanaa.AsyncTask;

import android.os.AsyncTask;

import com.example.user_lyanaa.Parametr;

/**
 * Loads the water share options from link (combo_sahmieab.php) into Parametr.sahmieab,
 * then the raw reply into Parametr.ItemSahmieab. On failure both keep their earlier values.
 */
public class AsyncTask_SahmieAb extends AsyncTask {
    public String link="";

    public AsyncTask_SahmieAb(String link){
        this.link=link;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            String reply = PostForm.send(link, "");
            // The list comes first: the screens wait for the reply text, then read the list.
            Parametr.sahmieab = PostForm.names(reply, "combo_sahmieab");
            Parametr.ItemSahmieab = reply;
        }
        catch (Exception e){
        }
        return "";
    }
}
