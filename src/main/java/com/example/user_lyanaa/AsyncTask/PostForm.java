package com.example.user_lyanaa.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * The request the AsyncTask_* classes share: posts form-encoded data to link, as
 * AsyncTask_RegisterItem does, and returns the whole reply with its line breaks dropped. Any
 * failure throws, and each task's catch decides what a failure leaves.
 */
public class PostForm {

    public static String send(String link, String data) throws Exception {
        URLConnection conn = new URL(link).openConnection();
        // Makes the request a POST, as in AsyncTask_RegisterItem.
        conn.setDoOutput(true);
        OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
        wr.write(data);
        wr.flush();
        // The replies hold Persian text, so they are read as UTF-8 whatever the default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        return sb.toString();
    }

    /**
     * The names of a lookup reply, a JSON array of objects {"id", key}, in the server's order.
     */
    public static ArrayList<String> names(String json, String key) throws JSONException {
        ArrayList<String> list = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(json);
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(jsonArray.getJSONObject(i).getString(key));
        }
        return list;
    }
}
