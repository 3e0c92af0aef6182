/*
 * Holds one listing record: nine text values and two long prices. The constructor sets every field
 * once, and the getters only read them back, with no setters and no checks.
 */
package com.example.user_lyanaa.Login;

public class WorldParametr_Sabt_Shode{

    private String pic1;
    private String pic2;
    /**
     * These two prices are numeric, while masahat and pricetotal stay as Strings, so nothing here
     * parses or validates any text value.
     */
    private long RahnPrice;
    private long EjarePrice;
    private String id;
    private String noeMoamele;


    private String NoeMelk;
    private String city;
    private String mantaghe;
    private String masahat;
    private String pricetotal;

/**
 * Arguments are positional and nine are Strings, so swapping two, such as masahat and pricetotal,
 * still compiles but stores the values under the wrong fields.
 */
public WorldParametr_Sabt_Shode(String mantaghe , String noeMelk , String masahat , String pricetotal ,
                                String id , long RahnPrice , long EjarePrice , String noeMoamele ,
                                String pic1, String pic2 ,String city){
    this.pic1 = "";
    this.pic2 = "";
this.id = id;
    this.mantaghe =mantaghe;
    this.masahat =masahat;
    this.pricetotal =pricetotal;
    this.RahnPrice = RahnPrice;
    this.EjarePrice = EjarePrice;
    this.noeMoamele = noeMoamele;
    // Whatever is passed, including null, replaces the empty strings set above.
    this.pic1 = pic1;
    this.pic2 = pic2;
    this.NoeMelk = noeMelk;
    this. city = city;

    }

    public String getNoeMelk() {
        return NoeMelk;
    }
    public String getId() {
        return id;
    }

    public String getCity() {
        return city;
    }

    public String getMantaghe() {
        return mantaghe;
    }

    public String getMasahat() {
        return masahat;
    }

    public String getPricetotal() {
        return pricetotal;
    }

    public String getNoeMoamele() {
        return noeMoamele;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    /**
     * Values come back exactly as stored.
     */
    public long getRahnPrice() {
        return RahnPrice;
    }

    public long getEjarePrice() {
        return EjarePrice;
    }



}
