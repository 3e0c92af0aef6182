package com.example.user_lyanaa.AsyncTask;

import android.os.AsyncTask;

import com.example.user_lyanaa.Parametr;

/**
 * Loads the property types from link (combo_noe.php) into Parametr.noe (an empty entry first),
 * then the raw reply into Parametr.ItemNoe. On failure both keep their earlier values.
 */
public class AsyncTask_Noe extends AsyncTask {
    public String link="";

    public AsyncTask_Noe(String link){
        this.link=link;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            String reply = PostForm.send(link, "");
            // The list comes first: the screens wait for the reply text, then read the list.
            Parametr.noe = PostForm.names(reply, "combo_noe");
            Parametr.ItemNoe = reply;
        }
        catch (Exception e){
        }
        return "";
    }
}
