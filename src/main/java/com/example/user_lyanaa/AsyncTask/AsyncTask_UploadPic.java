package com.example.user_lyanaa.AsyncTask;

import android.os.AsyncTask;

import com.example.user_lyanaa.RegisterFinal;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Uploads one photo of a listing: POST to link + "?id=" + id + "&name=" + the URL-encoded name,
 * with the file's raw bytes as the body. The server replies "ok". Each finished task adds one to
 * RegisterFinal.UploadDone, and one to RegisterFinal.UploadOk when the reply was "ok". The raw
 * AsyncTask type means execute() arguments are ignored, so every input comes through the
 * constructor.
 */
public class AsyncTask_UploadPic extends AsyncTask {
    public String link="";
    public String id="";
    public String name="";
    public String filePath="";

    public AsyncTask_UploadPic(String link,String id,String name,String filePath){
        this.link=link;
        this.id=id;
        this.name=name;
        this.filePath=filePath;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // Any exception ends the upload; it still counts as done, but not as ok.
        try {
            URL url = new URL(link + "?id=" + id + "&name=" + URLEncoder.encode(name,"UTF8"));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type","application/octet-stream");
            FileInputStream in = new FileInputStream(filePath);
            OutputStream out = conn.getOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            in.close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            if (sb.toString().trim().equals("ok")) {
                RegisterFinal.UploadOk++;
            }
        }
        catch (Exception e){
        }
        RegisterFinal.UploadDone++;
        return "";
    }
}
