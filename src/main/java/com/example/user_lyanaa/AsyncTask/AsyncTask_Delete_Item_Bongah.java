package com.example.user_lyanaa.AsyncTask;

import android.os.AsyncTask;

import java.net.URLEncoder;

/**
 * Deletes the listing id on the server at link (deleteitem.php). The caller has already removed
 * it from its list and reads no reply.
 */
public class AsyncTask_Delete_Item_Bongah extends AsyncTask {
    public String link="";
    public String id="";

    public AsyncTask_Delete_Item_Bongah(String link,String id){
        this.link=link;
        this.id=id;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            String data = URLEncoder.encode("id","UTF8")+"="+URLEncoder.encode(id,"UTF8");
            PostForm.send(link, data);
        }
        catch (Exception e){
        }
        return "";
    }
}
