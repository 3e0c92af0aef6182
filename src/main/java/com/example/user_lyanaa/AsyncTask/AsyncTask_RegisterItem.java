/*
 * Sends one property listing to a server and publishes the server's text reply in a shared static
 * field. The constructor copies each argument into a public string field. doInBackground, which
 * AsyncTask runs off the UI thread, turns the fields into key=value pairs in a fixed order, writes
 * them as the request body to link, and reads the reply line by line. Both success and failure are
 * reported only through RegBuild.RegisterReply, which holds the joined reply text or "error", so
 * the caller has to read that field once the task has finished. Many form keys differ from the
 * field names, so the server's field contract is defined in doInBackground, not in the field list.
 */
package com.example.user_lyanaa.AsyncTask;

import android.os.AsyncTask;

import com.example.user_lyanaa.Regbuild.RegBuild;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * Posts one listing as a form-encoded request to the address in link. The server's reply goes into
 * RegBuild.RegisterReply. The raw AsyncTask type means execute() arguments are ignored, so every
 * input must come through the constructor.
 */
public class AsyncTask_RegisterItem extends AsyncTask {
    /**
     * Every field starts as an empty string, but the constructor overwrites each one with whatever
     * is passed, null included. The fields are public and are read only when doInBackground runs,
     * so any change made after construction and before the background step runs is what gets sent.
     */
    public String noe="";
    public String date="";
    public String link="";
    public String city="";
    public String mantaghe="";
    public String namemalek="";
    public String mobile="";
    public String jahatnoor="";
    public String zirbana="";
    public String salesakht="";
    public String address="";
    public String latlon="";
    public String masahat="";
    public String price="";
    public String pricetotal="";
    public String anbar="";
    public String wc="";
    public String teras="";
    public String asansor="";
    public String countroom="";
    public String kabinet="";
    public String noekaf="";
    public String garmayesh="";
    public String sarmayesh="";
    public String sahmie="";
    public String noeroad="";
    public String tozihat="";
    public String faza="";
    public String chah="";
    public String bargh1="";
    public String bargh3="";
    public String build="";
    public String divar="";
    public String fans="";
    public String kontoreab="";
    public String kontorebargh="";
    public String kontoregaz="";
    public String tejari="";
    public String telephone="";
    public String mogheiattejari="";
    public String stakhr="";
    public String datepish="";
    public String park="";
    public String nama="";
    public String tabaghe_kol="";
    public String tabaghe="";
    public String vahed_kol="";
    public String vahed="";
    public String alachigh="";
    public String video1="";
    public String video2="";
    public String video3="";
    public String pic1="";
    public String pic2="";
    public String pic3="";
    public String pic4="";
    public String pic5="";
    public String pic6="";
    public String pic7="";
    public String pic8="";
    public String priceejare="";
    public String pricerahn="";
    /**
     * The four Bol fields are sent under lowercase keys such as "bolrahn", so their capitalised
     * names appear only on the Java side.
     */
    public String BolRahn="";
    public String BolForoosh="";
    public String BolPish="";
    public String BolMoaveze="";
    public String sarresid="";
    /**
     * These two fields are filled from the constructor parameters named daryafti and pardakhti,
     * not from parameters with matching names.
     */
    public String pricereceive="";
    public String pricepayment="";
    public String bagh="";
    public String apart="";
    public String vila="";
    public String edari="";
    public String tejar="";
    public String zamin="";
    public String vilaeeparametr="";
    public String noevilaee="";
    public String showsite="";
    public String nameRegister="";
    public String idregister="";
    public String username="";
    public String phone="";
    public String phone2="";
    public String address2="";
    public String sanad="";

    /**
     * Arguments are positional, and their order does not follow the field order or the form order.
     * For example, kontoregaz comes before kontorebargh here, and tejar, zamin, edari come after
     * vila. A caller that lists values in field order will silently send them under the wrong
     * keys.
     */
    public AsyncTask_RegisterItem(String link,String date,String noe,String city,String mantaghe,String namemalek,String mobile,String jahatnoor,String zirbana,String salesakht,String address,
    String latlon,String masahat,String price,String pricetotal,String anbar,String wc, String teras,String asansor,String countroom,String kabinet,String noekaf,String garmayesh,String sarmayesh,
    String sahmie,String noeroad,String tozihat,String faza,String chah,String bargh1,String bargh3,String build,String divar, String fans,String kontoreab,String kontoregaz, String kontorebargh,
    String tejari,String telephone,String stakhr,String park,String nama,String tabaghe_kol,String tabaghe,String vahed_kol, String vahed,String alachigh,String video1,String video2,String video3,
    String pic1,String pic2,String pic3,String pic4,String pic5,String pic6,String pic7,String pic8,String datepish,String pricerahn,String priceejare, String BolRahn,String BolForoosh,
    String BolPish,String BolMoaveze,String sarresid,String mogheiattejari,String pardakhti, String daryafti,String bagh,String apart, String vila ,String tejar, String zamin,String edari,
                                  String vilaeeparametr,String noevilaee,String showsite, String idregister,String username, String nameRegister,String phone,String phone2,String address2,String sanad){
        // Plain copies with no checks, so empty or null values are accepted here and only cause
        // trouble when they are encoded.
        this.link=link;
        this.date=date;
        this.noe=noe;
        this.city=city;
        this.mantaghe=mantaghe;
        this.namemalek= namemalek;
        this.mobile=mobile;
        this.jahatnoor=jahatnoor;
        this.zirbana=zirbana;
        this.salesakht=salesakht;
        this.address=address;
        this.latlon=latlon;
        this.masahat=masahat;
        this.price=price;
        this.pricetotal=pricetotal;
        this.anbar=anbar;
        this.wc=wc;
        this.teras=teras;
        this.asansor=asansor;
        this.park=park;
        this.nama=nama;
        this.tabaghe_kol=tabaghe_kol;
        this.tabaghe=tabaghe;
        this.vahed_kol=vahed_kol;
        this.vahed=vahed;
        this.countroom=countroom;
        this.kabinet=kabinet;
        this.noekaf=noekaf;
        this.garmayesh=garmayesh;
        this.sarmayesh= sarmayesh;
        this.sahmie= sahmie;
        this.noeroad= noeroad;
        this.tozihat= tozihat;
        this.faza= faza;
        this.chah= chah;
        this.bargh1= bargh1;
        this.bargh3=bargh3;
        this.build= build;
        this.divar= divar;
        this.fans= fans;
        this.stakhr=stakhr;
        this.alachigh=alachigh;
        this.kontoreab=kontoreab;
        this.kontoregaz=kontoregaz;
        this.kontorebargh=kontorebargh;
        this.tejari=tejari;
        this.telephone=telephone;
        this.mogheiattejari=mogheiattejari;
        this.video1=video1;
        this.video2=video2;
        this.video3=video3;
        this.pic1=pic1;
        this.pic2=pic2;
        this.pic3=pic3;
        this.pic4=pic4;
        this.pic5=pic5;
        this.pic6=pic6;
        this.pic7=pic7;
        this.pic8=pic8;
        this.datepish=datepish;
        this.pricerahn=pricerahn;
        this.priceejare=priceejare;
        this.BolForoosh=BolForoosh;
        this.BolMoaveze=BolMoaveze;
        this.BolPish=BolPish;
        this.BolRahn=BolRahn;
        this.sarresid=sarresid;
        // The parameter names and field names differ here: pardakhti goes into pricepayment and
        // daryafti into pricereceive. They are later sent as "pricepayment" and "pricereceive".
        this.pricepayment=pardakhti;
        this.pricereceive=daryafti;
        this.bagh=bagh;
        this.apart=apart;
        this.vila=vila;
        this.tejar=tejar;
        this.zamin=zamin;
        this.edari=edari;
        this.noevilaee=noevilaee;
        this.vilaeeparametr=vilaeeparametr;
        this.showsite=showsite;
        this.nameRegister=nameRegister;
        this.idregister=idregister;
        this.username=username;
        this.phone=phone;
        this.phone2=phone2;
        this.address2=address2;
        this.sanad=sanad;
    }

    /**
     * Always returns an empty string, so callers learn the outcome only from
     * RegBuild.RegisterReply, never from the result.
     */
    @Override
    protected Object doInBackground(Object[] objects) {
        // Any exception in this block ends the task with no request made, or with the reply only
        // partly read. RegisterReply is then set to "error", which RegisterFinal takes as a
        // failure.
        try {

            // Each key and value is encoded separately, so characters in a value cannot break the
            // "&" and "=" separators. For example, a value "a b&c" becomes "a+b%26c". Only this
            // first pair has no leading "&". Every later line adds one, which gives a body like
            // "noe=x&date=y&...". "UTF8" is a charset alias Java accepts for UTF-8. A null field
            // makes encode throw, which ends in the catch.
            String data = URLEncoder.encode("noe","UTF8")+"="+URLEncoder.encode(noe,"UTF8");
            data += "&" + URLEncoder.encode("date","UTF8") + "=" + URLEncoder.encode(date,"UTF8");
            data += "&" + URLEncoder.encode("noevilaee","UTF8") + "=" + URLEncoder.encode(noevilaee,"UTF8");
            data += "&" + URLEncoder.encode("vilaeeparametr","UTF8") + "=" + URLEncoder.encode(vilaeeparametr,"UTF8");

            data += "&" + URLEncoder.encode("city","UTF8") + "=" + URLEncoder.encode(city,"UTF8");
            data += "&" + URLEncoder.encode("mantaghe","UTF8") + "=" + URLEncoder.encode(mantaghe,"UTF8");
            // The owner's name goes out under "name" and mobile under "tel". These are separate
            // from the later "telephone", "phone" and "phone2" keys, which come from other fields.
            data += "&" + URLEncoder.encode("name","UTF8") + "=" + URLEncoder.encode(namemalek,"UTF8");
            data += "&" + URLEncoder.encode("tel","UTF8") + "=" + URLEncoder.encode(mobile,"UTF8");
            data += "&" + URLEncoder.encode("noor","UTF8") + "=" + URLEncoder.encode(jahatnoor,"UTF8");
            data += "&" + URLEncoder.encode("zirbana","UTF8") + "=" + URLEncoder.encode(zirbana,"UTF8");
            data += "&" + URLEncoder.encode("salesakht","UTF8") + "=" + URLEncoder.encode(salesakht,"UTF8");
            data += "&" + URLEncoder.encode("address","UTF8") + "=" + URLEncoder.encode(address,"UTF8");
            data += "&" + URLEncoder.encode("latlon","UTF8") + "=" + URLEncoder.encode(latlon,"UTF8");
            // Field masahat is sent as "metraj". On the next block, price and pricetotal are sent
            // as "metrprice" and "gheimatkol".
            data += "&" + URLEncoder.encode("metraj","UTF8") + "=" + URLEncoder.encode(masahat,"UTF8");

            data += "&" + URLEncoder.encode("anbar","UTF8") + "=" + URLEncoder.encode(anbar,"UTF8");
            data += "&" + URLEncoder.encode("wc","UTF8") + "=" + URLEncoder.encode(wc,"UTF8");
            data += "&" + URLEncoder.encode("teras","UTF8") + "=" + URLEncoder.encode(teras,"UTF8");
            data += "&" + URLEncoder.encode("asansor","UTF8") + "=" + URLEncoder.encode(asansor,"UTF8");
            data += "&" + URLEncoder.encode("metrprice","UTF8") + "=" + URLEncoder.encode(price,"UTF8");
            data += "&" + URLEncoder.encode("gheimatkol","UTF8") + "=" + URLEncoder.encode(pricetotal,"UTF8");


            // From here on several keys are shortened or translated from their fields: countroom
            // becomes "room", noekaf becomes "kaf", noeroad becomes "road", and tozihat becomes
            // "desc".
            data += "&" + URLEncoder.encode("room","UTF8") + "=" + URLEncoder.encode(countroom,"UTF8");
            data += "&" + URLEncoder.encode("kabinet","UTF8") + "=" + URLEncoder.encode(kabinet,"UTF8");
            data += "&" + URLEncoder.encode("kaf","UTF8") + "=" + URLEncoder.encode(noekaf,"UTF8");
            data += "&" + URLEncoder.encode("garmayesh","UTF8") + "=" + URLEncoder.encode(garmayesh,"UTF8");
            data += "&" + URLEncoder.encode("sarmayesh","UTF8") + "=" + URLEncoder.encode(sarmayesh,"UTF8");
            data += "&" + URLEncoder.encode("sahmie","UTF8") + "=" + URLEncoder.encode(sahmie,"UTF8");
            data += "&" + URLEncoder.encode("road","UTF8") + "=" + URLEncoder.encode(noeroad,"UTF8");
            data += "&" + URLEncoder.encode("desc","UTF8") + "=" + URLEncoder.encode(tozihat,"UTF8");
            data += "&" + URLEncoder.encode("faza","UTF8") + "=" + URLEncoder.encode(faza,"UTF8");
            // chah is sent as "water", and further down build becomes "sakht" and divar becomes
            // "wall".
            data += "&" + URLEncoder.encode("water","UTF8") + "=" + URLEncoder.encode(chah,"UTF8");
            data += "&" + URLEncoder.encode("bargh1","UTF8") + "=" + URLEncoder.encode(bargh1,"UTF8");
            data += "&" + URLEncoder.encode("bargh3","UTF8") + "=" + URLEncoder.encode(bargh3,"UTF8");
            data += "&" + URLEncoder.encode("sakht","UTF8") + "=" + URLEncoder.encode(build,"UTF8");
            data += "&" + URLEncoder.encode("wall","UTF8") + "=" + URLEncoder.encode(divar,"UTF8");
            data += "&" + URLEncoder.encode("fans","UTF8") + "=" + URLEncoder.encode(fans,"UTF8");
            data += "&" + URLEncoder.encode("kontorab","UTF8") + "=" + URLEncoder.encode(kontoreab,"UTF8");
            data += "&" + URLEncoder.encode("kontorbargh","UTF8") + "=" + URLEncoder.encode(kontorebargh,"UTF8");
            data += "&" + URLEncoder.encode("kontorgaz","UTF8") + "=" + URLEncoder.encode(kontoregaz,"UTF8");
            // The field named tejari goes out as "ghabeltejari". The key "tejari" is used later
            // for the separate field tejar, so the two must not be swapped.
            data += "&" + URLEncoder.encode("ghabeltejari","UTF8") + "=" + URLEncoder.encode(tejari,"UTF8");
            data += "&" + URLEncoder.encode("telephone","UTF8") + "=" + URLEncoder.encode(telephone,"UTF8");
            data += "&" + URLEncoder.encode("mogheiattejari","UTF8") + "=" + URLEncoder.encode(mogheiattejari,"UTF8");
            // The field stakhr is sent under the key "estakhr".
            data += "&" + URLEncoder.encode("estakhr","UTF8") + "=" + URLEncoder.encode(stakhr,"UTF8");
            data += "&" + URLEncoder.encode("park","UTF8") + "=" + URLEncoder.encode(park,"UTF8");
            data += "&" + URLEncoder.encode("nama","UTF8") + "=" + URLEncoder.encode(nama,"UTF8");
            data += "&" + URLEncoder.encode("tabaghe_kol","UTF8") + "=" + URLEncoder.encode(tabaghe_kol,"UTF8");
            data += "&" + URLEncoder.encode("tabaghe","UTF8") + "=" + URLEncoder.encode(tabaghe,"UTF8");
            data += "&" + URLEncoder.encode("vahed_kol","UTF8") + "=" + URLEncoder.encode(vahed_kol,"UTF8");
            data += "&" + URLEncoder.encode("vahed","UTF8") + "=" + URLEncoder.encode(vahed,"UTF8");
            data += "&" + URLEncoder.encode("alachigh","UTF8") + "=" + URLEncoder.encode(alachigh,"UTF8");
                data += "&" + URLEncoder.encode("datepish","UTF8") + "=" + URLEncoder.encode(datepish,"UTF8");
                data += "&" + URLEncoder.encode("pricerahn","UTF8") + "=" + URLEncoder.encode(pricerahn,"UTF8");
                data += "&" + URLEncoder.encode("priceejare","UTF8") + "=" + URLEncoder.encode(priceejare,"UTF8");

            // Video fields are sent as "vid1" to "vid3". The picture fields keep their own names
            // as keys.
            data += "&" + URLEncoder.encode("vid1","UTF8") + "=" + URLEncoder.encode(video1,"UTF8");
            data += "&" + URLEncoder.encode("vid2","UTF8") + "=" + URLEncoder.encode(video2,"UTF8");
            data += "&" + URLEncoder.encode("vid3","UTF8") + "=" + URLEncoder.encode(video3,"UTF8");
            data += "&" + URLEncoder.encode("pic1","UTF8") + "=" + URLEncoder.encode(pic1,"UTF8");
            data += "&" + URLEncoder.encode("pic2","UTF8") + "=" + URLEncoder.encode(pic2,"UTF8");
            data += "&" + URLEncoder.encode("pic3","UTF8") + "=" + URLEncoder.encode(pic3,"UTF8");
            data += "&" + URLEncoder.encode("pic4","UTF8") + "=" + URLEncoder.encode(pic4,"UTF8");
            data += "&" + URLEncoder.encode("pic5","UTF8") + "=" + URLEncoder.encode(pic5,"UTF8");
            data += "&" + URLEncoder.encode("pic6","UTF8") + "=" + URLEncoder.encode(pic6,"UTF8");
            data += "&" + URLEncoder.encode("pic7","UTF8") + "=" + URLEncoder.encode(pic7,"UTF8");
            data += "&" + URLEncoder.encode("pic8","UTF8") + "=" + URLEncoder.encode(pic8,"UTF8");


                data += "&" + URLEncoder.encode("bolrahn","UTF8") + "=" + URLEncoder.encode(BolRahn,"UTF8");
                data += "&" + URLEncoder.encode("bolforoosh","UTF8") + "=" + URLEncoder.encode(BolForoosh,"UTF8");
                data += "&" + URLEncoder.encode("bolmoaveze","UTF8") + "=" + URLEncoder.encode(BolMoaveze,"UTF8");
                data += "&" + URLEncoder.encode("bolpish","UTF8") + "=" + URLEncoder.encode(BolPish,"UTF8");
                data += "&" + URLEncoder.encode("sarresid","UTF8") + "=" + URLEncoder.encode(sarresid,"UTF8");

            // The order of pairs in the body follows these lines only. Moving a line changes where
            // the pair appears, but not which key carries the value.
            data += "&" + URLEncoder.encode("pricereceive","UTF8") + "=" + URLEncoder.encode(pricereceive,"UTF8");
            data += "&" + URLEncoder.encode("pricepayment","UTF8") + "=" + URLEncoder.encode(pricepayment,"UTF8");

            data += "&" + URLEncoder.encode("bagh","UTF8") + "=" + URLEncoder.encode(bagh,"UTF8");
            data += "&" + URLEncoder.encode("apart","UTF8") + "=" + URLEncoder.encode(apart,"UTF8");
            // Key "tejari" takes the field tejar, not the field tejari, which was already sent
            // above as "ghabeltejari".
            data += "&" + URLEncoder.encode("tejari","UTF8") + "=" + URLEncoder.encode(tejar,"UTF8");
            data += "&" + URLEncoder.encode("zamin","UTF8") + "=" + URLEncoder.encode(zamin,"UTF8");
            data += "&" + URLEncoder.encode("vila","UTF8") + "=" + URLEncoder.encode(vila,"UTF8");
            data += "&" + URLEncoder.encode("edari","UTF8") + "=" + URLEncoder.encode(edari,"UTF8");

            // The registering user's details come last. The field nameRegister is sent under the
            // all-lowercase key "nameregister".
            data += "&" + URLEncoder.encode("showsite","UTF8") + "=" + URLEncoder.encode(showsite,"UTF8");
            data += "&" + URLEncoder.encode("idregister","UTF8") + "=" + URLEncoder.encode(idregister,"UTF8");
            data += "&" + URLEncoder.encode("username","UTF8") + "=" + URLEncoder.encode(username,"UTF8");
            data += "&" + URLEncoder.encode("nameregister","UTF8") + "=" + URLEncoder.encode(nameRegister,"UTF8");
            data += "&" + URLEncoder.encode("phone","UTF8") + "=" + URLEncoder.encode(phone,"UTF8");
            data += "&" + URLEncoder.encode("phone2","UTF8") + "=" + URLEncoder.encode(phone2,"UTF8");
            data += "&" + URLEncoder.encode("address2","UTF8") + "=" + URLEncoder.encode(address2,"UTF8");
            data += "&" + URLEncoder.encode("sanad","UTF8") + "=" + URLEncoder.encode(sanad,"UTF8");

            // link must be a full absolute URL. A malformed one throws here and is caught below.
            URL url = new URL(link);
            // This only creates the connection object. No network traffic happens until the output
            // stream is requested.
            URLConnection conn = url.openConnection();
            // This must be set before getOutputStream, otherwise that call throws and the task
            // ends in the catch. For an HTTP link it also turns the request into a POST with data
            // as its body.
            conn.setDoOutput(true);
            // After URL encoding, data contains only ASCII characters, so the writer's default
            // charset does not change the bytes that are sent.
            OutputStreamWriter wr= new OutputStreamWriter(conn.getOutputStream());
            wr.write(data);
            // Flushing pushes the whole body into the connection before the reply is requested
            // below. Without it, part of the form could still be sitting in the writer's buffer.
            wr.flush();
            // Asking for the input stream completes the request and waits for the reply. An HTTP
            // error status makes this throw, so RegisterReply is set to "error".
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            // If the reply body is empty, the loop never runs, and RegisterReply keeps whatever
            // value it had before this task started.
            StringBuilder sb =new StringBuilder();
            String line = null;
            // the server's response is published through RegBuild.RegisterReply
            while((line=reader.readLine())!=null){
                // readLine drops line terminators, so a reply spread over several lines is stored
                // with no separators between them.
                sb.append(line);
                // Updated on every line, so RegisterReply holds the whole reply only after the
                // loop ends. For the reply above it reads "ok" first, then "ok12". Readers on other
                // threads may see the shorter value.
                RegBuild.RegisterReply=sb.toString();

            }
            // Both streams are closed only after the reply has been read in full. The writer was
            // already flushed, so closing it sends nothing more.
            reader.close();
            wr.close();

        }
        catch (Exception e){
            // This overwrites any partial reply the loop had already stored. After a failure,
            // callers see only "error" and never a fragment of the reply.
            RegBuild.RegisterReply="error";
        }
        return "";
    }
}
