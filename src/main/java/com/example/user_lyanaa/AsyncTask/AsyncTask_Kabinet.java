package com.example.user_lyanaa.AsyncTask;

import android.os.AsyncTask;

import com.example.user_lyanaa.Parametr;

/**
 * Loads the cabinet kinds from link (combo_kabinet.php) into Parametr.kabinet,
 * then the raw reply into Parametr.ItemKabinet. On failure both keep their earlier values.
 */
public class AsyncTask_Kabinet extends AsyncTask {
    public String link="";

    public AsyncTask_Kabinet(String link){
        this.link=link;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            String reply = PostForm.send(link, "");
            // The list comes first: the screens wait for the reply text, then read the list.
            Parametr.kabinet = PostForm.names(reply, "combo_kabinet");
            Parametr.ItemKabinet = reply;
        }
        catch (Exception e){
        }
        return "";
    }
}
