package com.example.user_lyanaa.AsyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.example.user_lyanaa.G;
import com.example.user_lyanaa.Parametr;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Checks user and pass at link (login_user.php). The reply is the user's row as a JSON object
 * (id, username, name, level); it sets Parametr.name, id, username and level, and stores the id
 * as "idregister" in the "MyPref3" preferences. A refusal has no such keys and, like a failed
 * request, sets Parametr.level to "", so Login's poll refuses.
 */
public class AsyncTask_Login extends AsyncTask {
    public String link="";
    public String user="";
    public String pass="";

    public AsyncTask_Login(String link,String user,String pass){
        this.link=link;
        this.user=user;
        this.pass=pass;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            String data = URLEncoder.encode("username","UTF8")+"="+URLEncoder.encode(user,"UTF8");
            data += "&" + URLEncoder.encode("password","UTF8") + "=" + URLEncoder.encode(pass,"UTF8");
            JSONObject object = new JSONObject(PostForm.send(link, data));
            String level = object.getString("level");
            Parametr.name = object.getString("name");
            Parametr.id = object.getString("id");
            Parametr.username = object.getString("username");
            G.mContext.getSharedPreferences("MyPref3", Context.MODE_PRIVATE).edit()
                    .putString("idregister", Parametr.id).apply();
            // Set last, because Login's poll moves on as soon as the level is 2 or 3.
            Parametr.level = level;
        }
        catch (Exception e){
            Parametr.level = "";
        }
        return "";
    }
}
