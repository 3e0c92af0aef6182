package com.example.user_lyanaa.AsyncTask;

import android.os.AsyncTask;

import com.example.user_lyanaa.Parametr;

/**
 * Loads the deal types from link (combo_moamele.php) into Parametr.Moamele (an empty entry
 * first, the rent deal at position 1, as RegBuild expects),
 * then the raw reply into Parametr.ItemMoamele. On failure both keep their earlier values.
 */
public class AsyncTask_Moamele extends AsyncTask {
    public String link="";

    public AsyncTask_Moamele(String link){
        this.link=link;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            String reply = PostForm.send(link, "");
            // The list comes first: the screens wait for the reply text, then read the list.
            Parametr.Moamele = PostForm.names(reply, "combo_moamele");
            Parametr.ItemMoamele = reply;
        }
        catch (Exception e){
        }
        return "";
    }
}
