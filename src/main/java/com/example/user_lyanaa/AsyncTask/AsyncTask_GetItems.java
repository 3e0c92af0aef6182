package com.example.user_lyanaa.AsyncTask;

import android.os.AsyncTask;

import com.example.user_lyanaa.MainActivity;

/**
 * Loads all listings from link (get_all_parametr_amlak.php), a JSON array, into
 * MainActivity.dataItems, which the screens poll until it is not empty. An empty list comes as
 * "[]". On failure dataItems keeps its earlier value.
 */
public class AsyncTask_GetItems extends AsyncTask {
    public String link="";

    public AsyncTask_GetItems(String link){
        this.link=link;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            MainActivity.dataItems = PostForm.send(link, "");
        }
        catch (Exception e){
        }
        return "";
    }
}
