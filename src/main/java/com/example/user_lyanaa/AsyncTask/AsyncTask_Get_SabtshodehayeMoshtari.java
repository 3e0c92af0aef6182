package com.example.user_lyanaa.AsyncTask;

import android.os.AsyncTask;

import com.example.user_lyanaa.Login.Activity_Amlak_Sabtshode_User;

import java.net.URLEncoder;

/**
 * Loads the listings registered by the user idregister from link
 * (get_amlak_sabt_shode_moshtari.php), a JSON array, into Activity_Amlak_Sabtshode_User.dataItems,
 * which Activity_wait_amlak_sabt_shode polls until it is not empty. An empty list comes as "[]".
 * On failure dataItems keeps its earlier value.
 */
public class AsyncTask_Get_SabtshodehayeMoshtari extends AsyncTask {
    public String link="";
    public String idregister="";

    public AsyncTask_Get_SabtshodehayeMoshtari(String link,String idregister){
        this.link=link;
        this.idregister=idregister;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            String data = URLEncoder.encode("idregister","UTF8")+"="+URLEncoder.encode(idregister,"UTF8");
            Activity_Amlak_Sabtshode_User.dataItems = PostForm.send(link, data);
        }
        catch (Exception e){
        }
        return "";
    }
}
