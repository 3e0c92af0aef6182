package com.example.user_lyanaa.AsyncTask;

import android.os.AsyncTask;

import com.example.user_lyanaa.Parametr;

/**
 * Loads the road kinds from link (combo_noejadeh.php) into Parametr.jadeh,
 * then the raw reply into Parametr.ItemNoeJadeh. On failure both keep their earlier values.
 */
public class AsyncTask_NoeJadeh extends AsyncTask {
    public String link="";

    public AsyncTask_NoeJadeh(String link){
        this.link=link;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            String reply = PostForm.send(link, "");
            // The list comes first: the screens wait for the reply text, then read the list.
            Parametr.jadeh = PostForm.names(reply, "combo_noejadeh");
            Parametr.ItemNoeJadeh = reply;
        }
        catch (Exception e){
        }
        return "";
    }
}
