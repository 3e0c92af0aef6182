package com.example.user_lyanaa.AsyncTask;

import android.os.AsyncTask;

import com.example.user_lyanaa.Parametr;

/**
 * Loads the cooling systems from link (combo_sarmayesh.php) into Parametr.sarmayesh,
 * then the raw reply into Parametr.ItemSarmayesh. On failure both keep their earlier values.
 */
public class AsyncTask_Sarmayesh extends AsyncTask {
    public String link="";

    public AsyncTask_Sarmayesh(String link){
        this.link=link;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            String reply = PostForm.send(link, "");
            // The list comes first: the screens wait for the reply text, then read the list.
            Parametr.sarmayesh = PostForm.names(reply, "combo_sarmayesh");
            Parametr.ItemSarmayesh = reply;
        }
        catch (Exception e){
        }
        return "";
    }
}
