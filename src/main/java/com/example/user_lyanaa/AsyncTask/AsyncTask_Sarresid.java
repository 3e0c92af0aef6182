package com.example.user_lyanaa.AsyncTask;

import android.os.AsyncTask;

import com.example.user_lyanaa.Parametr;

/**
 * Loads the due date the server gives new listings from link (sarresid.php) into
 * Parametr.ItemSareresid. On failure it keeps its earlier value.
 */
public class AsyncTask_Sarresid extends AsyncTask {
    public String link="";

    public AsyncTask_Sarresid(String link){
        this.link=link;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            Parametr.ItemSareresid = PostForm.send(link, "");
        }
        catch (Exception e){
        }
        return "";
    }
}
