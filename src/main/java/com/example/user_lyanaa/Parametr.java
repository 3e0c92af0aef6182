/*
 * Application-wide static state that other classes read and write directly; no instance is ever
 * needed. The list fields and the two maps have no initializer, so they stay null until some other
 * code assigns them. The Item strings and the login fields start empty. ip is the base address
 * that the splash screen prefixes to each server script name.
 */
package com.example.user_lyanaa;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

public class Parametr {


    /**
     * Declared without an initializer, so this and every list below is null until assigned; any
     * reader must check for null first.
     */
    public static ArrayList<String> city ;
    public static ArrayList<String> noe ;
    public static ArrayList<String> jahatnoor ;
    public static ArrayList<String> garmayesh ;
    public static ArrayList<String> sarmayesh ;
    public static ArrayList<String> kabinet ;
    public static  ArrayList<String> kaf;
    public static  ArrayList<String> jadeh;
    public static  ArrayList<String> nama;
    public static  ArrayList<String> Moamele;
    public static  ArrayList<String> sahmieab;

    public static HashMap<String, String> hashMap ;
    public static HashMap<String, String> hashMapPic ;

    public static Uri TestUrl ;
    public static Uri TestUrlPic ;

    /**
     * Used as a prefix only, so it must keep its trailing slash: ip + "combo_city.php" gives
     * ".../public/image/combo_city.php".
     */
    public static String ip = "http://app-server.example/public/image/";

    public static String NameFile = "";
    public static String Login = "";

    public static String ItemCity = "";
    public static String ItemGarmayesh= "";
    public static String ItemJahatnoor= "";
    public static String ItemKabinet= "";
    public static String ItemNoe= "";
    public static String ItemNoeJadeh= "";
    public static String ItemNoeKaf= "";
    public static String ItemSarmayesh= "";
    public static String ItemSahmieab= "";
    public static String ItemMoamele= "";
    public static String ItemSareresid= "";
    public static String ItemNama="";

    public static String level="";
    public static String name="";
    public static String id="";
    public static String username="";


}
