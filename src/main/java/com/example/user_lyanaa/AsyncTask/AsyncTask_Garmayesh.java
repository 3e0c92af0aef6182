package com.example.user_lyanaa.AsyncTask;

import android.os.AsyncTask;

import com.example.user_lyanaa.Parametr;

/**
 * Loads the heating systems from link (combo_garmayesh.php) into Parametr.garmayesh,
 * then the raw reply into Parametr.ItemGarmayesh. On failure both keep their earlier values.
 */
public class AsyncTask_Garmayesh extends AsyncTask {
    public String link="";

    public AsyncTask_Garmayesh(String link){
        this.link=link;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            String reply = PostForm.send(link, "");
            // The list comes first: the screens wait for the reply text, then read the list.
            Parametr.garmayesh = PostForm.names(reply, "combo_garmayesh");
            Parametr.ItemGarmayesh = reply;
        }
        catch (Exception e){
        }
        return "";
    }
}
