package com.example.user_lyanaa.AsyncTask;

import android.os.AsyncTask;

import com.example.user_lyanaa.Parametr;

/**
 * Loads the directions from link (combo_jahatnoor.php) into Parametr.jahatnoor,
 * then the raw reply into Parametr.ItemJahatnoor. On failure both keep their earlier values.
 */
public class AsyncTask_JahatNoor extends AsyncTask {
    public String link="";

    public AsyncTask_JahatNoor(String link){
        this.link=link;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            String reply = PostForm.send(link, "");
            // The list comes first: the screens wait for the reply text, then read the list.
            Parametr.jahatnoor = PostForm.names(reply, "combo_jahatnoor");
            Parametr.ItemJahatnoor = reply;
        }
        catch (Exception e){
        }
        return "";
    }
}
