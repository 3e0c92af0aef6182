package com.example.user_lyanaa.AsyncTask;

import android.os.AsyncTask;

import com.example.user_lyanaa.Parametr;

/**
 * Loads the cities from link (combo_city.php) into Parametr.city,
 * then the raw reply into Parametr.ItemCity. On failure both keep their earlier values.
 */
public class AsyncTask_City extends AsyncTask {
    public String link="";

    public AsyncTask_City(String link){
        this.link=link;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            String reply = PostForm.send(link, "");
            // The list comes first: the screens wait for the reply text, then read the list.
            Parametr.city = PostForm.names(reply, "combo_city");
            Parametr.ItemCity = reply;
        }
        catch (Exception e){
        }
        return "";
    }
}
