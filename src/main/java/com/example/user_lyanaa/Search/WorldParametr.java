/*
 * Carries one search result as a flat set of text values: the constructor copies each argument
 * into a private field, and the getters hand those same references back unchanged. No value is
 * parsed, checked or derived here, so a null or empty argument comes back out of its getter as
 * null or empty. The class has no setters, so a caller that needs a different value must build a
 * new object rather than change an existing one.
 */
package com.example.user_lyanaa.Search;

/**
 * The fields are not final, but nothing in the class writes them after the constructor, so an
 * instance is read-only to its callers.
 */
public class WorldParametr {

    /**
     * Every field is a String, including those whose names suggest counts, areas, prices or
     * coordinates, such as masahat, pricetotal and latlon. A caller that needs numbers must parse
     * these itself and handle text that does not parse.
     */
    private  String noemelk, id, tarikh, city, mantaghe, namemalek, tell, masahat, zirbana, address, latlon;
    private String vahedshomare, pricemetr, pricetotal, tedadtabaghe, tedadkolvahed, tabaghe;
    private String tedadvahedtabaghe, tedadotagh, parking, garmayesh, sarmayesh;
    private String nama, kabinet, kaf, moaveze, jahatnoor, salesakht, anbari, asansor;
    private String teras, wc, descc, ab, bargh1, bargh3, faza, road, kontor, alachigh, sakht;
    private String wall, fans, estakhr, jahad, sahmieAb,RahnPrice,EjarePrice,Pishforooshdate;
    private String noeMoamele, phone,pic1,pic2,pic3,pic4,pic5,pic6,pic7,pic8;
    private String vid1,vid2,vid3;
    private  String apart, tejari, zamin, vilayi, edari;
    private String pricerecieive, pricepaiment, nameregister, sanad, phone2, pishforoosh;

    /**
     * Arguments are matched only by position and all of them are String, so passing two in the
     * wrong order still compiles and runs but stores each value under the other's field. This
     * order also differs from the field declarations: namemalek comes first, noemelk second, and
     * id is the ninth argument. A caller that follows the field list would put its noemelk value
     * into namemalek and its id value into a different field. When adding or removing an argument,
     * count the arguments against this list.
     */
    public WorldParametr(String namemalek, String noemelk, String city, String mantaghe,
                         String tell, String masahat, String pricemetr, String pricetotal, String id, String tarikh,
                         String zirbana, String address, String anbar, String bargh3, String bargh1, String kaf,
                         String tedadotagh, String garmayesh, String sarmayesh, String sahmieAb, String road,
                         String sakht, String wall, String fans, String kontor, String alahigh, String desc,
                         String faza, String jahad, String tedadtabaghe, String tabaghe, String vahedshomare,
                         String tedadkolvahed, String tedadvahedtabaghe, String latlon, String parking,
                         String nama, String kabinet, String jahatnoor, String salesakht, String asansor, String teras,
                         String wc, String ab, String alachigh, String estakh,
                         String RahnPrice, String EjarePrice, String Pishforooshdate, String noeMoamele, String pic1,
                         String pic2, String pic3, String pic4, String pic5, String pic6, String pic7,
                         String pic8, String vid1,  String vid2, String vid3, String apart, String vila,
                         String edari, String tejari, String zamin ,String pricerecieive, String pricepaiment,
                         String phone, String nameregister, String sanad, String phone2, String moaveze, String pishforoosh )

    {
        // None of these assignments depends on another, so their order here does not matter; only
        // the parameter order above is binding.
        this.noemelk = noemelk;
        this.id = id;
        this.tarikh = tarikh;
        this.city = city;
        this.mantaghe = mantaghe;
        this.namemalek = namemalek;
        this.tell = tell;
        this.masahat = masahat;
        this.zirbana = zirbana;
        this.address = address;
        this.latlon = latlon;
        this.vahedshomare = vahedshomare;

        this.pricemetr = pricemetr;
        this.pricetotal = pricetotal;
        this.tedadtabaghe = tedadtabaghe;
        this.tedadkolvahed = tedadkolvahed;
        this.tabaghe = tabaghe;
        this.tedadvahedtabaghe  = tedadvahedtabaghe;
        this.tedadotagh = tedadotagh;
        this.parking = parking;
        this.garmayesh = garmayesh;
        this.sarmayesh = sarmayesh;


        this.nama = nama;
        this.kabinet = kabinet;
        this.kaf = kaf;
        this.moaveze = moaveze;
        this.jahatnoor = jahatnoor;
        this.salesakht = salesakht;
        // Several parameters have a different name from the field they fill. Here anbar goes into
        // anbari, and further down desc, estakh and vila fill descc, estakhr and vilayi. Searching
        // by the field name alone will not find the matching parameter.
        this.anbari = anbar;
        this.asansor = asansor;
        this.teras = teras;
        this.wc = wc;
        this.descc = desc;
        this.ab = ab;
        this.bargh1 = bargh1;
        this.bargh3 = bargh3;
        this.faza = faza;
        this.road = road;
        this.kontor = kontor;
        this.alachigh = alachigh;
        this.sakht = sakht;
        this.wall = wall;
        this.fans = fans;
        this.estakhr = estakh;
        this.jahad = jahad;
        this.sahmieAb = sahmieAb;
        // These three fields keep the capitalised parameter names, and their getters below are
        // named getRahnPrice, getEjarePrice and getPishforooshdate to match.
        this.RahnPrice = RahnPrice;
        this.EjarePrice = EjarePrice;
        this.Pishforooshdate = Pishforooshdate;


        this.noeMoamele = noeMoamele;
        this.pic1 = pic1;
        this.pic2 = pic2;
        this.pic3 = pic3;
        this.pic4 = pic4;
        this.pic5 = pic5;
        this.pic6 = pic6;
        this.pic7 = pic7;
        this.pic8 = pic8;

        this. vid1 = vid1;
        this. vid2 = vid2;
        this.vid3 = vid3;

        // These five values are stored independently of one another. The class places no rule on
        // how they relate to each other or to noemelk.
        this.apart = apart;
        this.tejari = tejari;
        this.zamin = zamin;
        this.vilayi = vila;
        this.edari = edari;

        this.phone = phone;
        this.pricerecieive = pricerecieive;
        this.pricepaiment = pricepaiment;
        this.nameregister = nameregister;
        this.sanad = sanad;
        this.phone2 = phone2;
        this.moaveze = moaveze;
        this.pishforoosh = pishforoosh;
    }

    /**
     * Each getter returns the reference held in its field, with no copying or default value; a
     * field that was given null yields null here.
     */
    public String getId() {
        return id;
    }
    public String getNoemelk() {
        return noemelk;
    }
    public String getTarikh() {
        return tarikh;
    }
    public String getCity() {
        return city;
    }
    public String getMantaghe() {
        return mantaghe;
    }
    public String getNamemalek() {
        return namemalek;
    }
    public String getTell() {
        return tell;
    }
    public String getMasahat() {
        return masahat;
    }
    public String getZirbana() {
        return zirbana;
    }

    public String getAddress() {
        return address;
    }
    public String getLatlon() {
        return latlon;
    }
    public String getVahedshomare() {
        return vahedshomare;
    }


    public String getPricemetr() {
        return pricemetr;
    }
    public String getPricetotal() {
        return pricetotal;
    }
    public String getTedadtabaghe() {
        return tedadtabaghe;
    }
    public String getTedadkolvahed() {
        return tedadkolvahed;
    }
    public String getTabaghe() {
        return tabaghe;
    }
    public String getTedadvahedtabaghe() {
        return tedadvahedtabaghe;
    }

    public String getTedadotagh() {
        return tedadotagh;
    }
    public String getParking() {
        return parking;
    }
    public String getPhone() {
        return phone;
    }

    public String getGarmayesh() {
        return garmayesh;
    }
    public String getSarmayesh() {
        return sarmayesh;
    }
    public String getNama() {
        return nama;
    }
    public String getKabinet() {
        return kabinet;
    }
    public String getKaf() {
        return kaf;
    }

    public String getJahatnoor() {
        return jahatnoor;
    }

    public String getSalesakht() {
        return salesakht;
    }
    public String getAnbari() {
        return anbari;
    }
    public String getAsansor() {
        return asansor;
    }
    public String getTeras() {
        return teras;
    }
    public String getWc() {
        return wc;
    }

    public String getDescc() {
        return descc;
    }
    public String getAb() {
        return ab;
    }

    public String getBargh1() {
        return bargh1;
    }

    public String getBargh3() {
        return bargh3;
    }

    public String getRoad() {
        return road;
    }

    public String getSakht() {
        return sakht;
    }
    public String getWall() {
        return wall;
    }
    public String getFans() {
        return fans;
    }
    public String getKontor() {
        return kontor;
    }
    public String getAlachigh() {
        return alachigh;
    }
    public String getFaza() {
        return faza;
    }
    public String getJahad() {
        return jahad;
    }
    public String getEstakhr() {
        return estakhr;
    }
    public String getSahmieAb() {
        return sahmieAb;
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
    public String getPic3() {
        return pic3;
    }
    public String getPic4() {
        return pic4;
    }
    public String getPic5() {
        return pic5;
    }
    public String getPic6() {
        return pic6;
    }
    public String getPic7() {
        return pic7;
    }
    public String getPic8() {
        return pic8;
    }

    public String getVid1() {
        return vid1;
    }
    public String getVid2() {
        return vid2;
    }
    public String getVid3() {
        return vid3;
    }

    /**
     * These getters follow the same pattern as those above, written on one line each; getVilayi
     * returns the value passed as the vila argument.
     */
    public String getEdari() { return edari; }
    public String getTejari() { return tejari; }
    public String getZamin() { return zamin; }
    public String getApart() { return apart; }
    public String getVilayi() { return vilayi; }
    public String getPricerecieive() { return pricerecieive; }
    public String getPricepaiment() { return pricepaiment; }
    public String getRahnPrice() { return RahnPrice; }
    public String getEjarePrice() { return EjarePrice; }
    public String getPishforooshdate() { return Pishforooshdate; }

    /**
     * getPhone2 and getPhone read separate fields, filled from the phone2 and phone arguments;
     * tell is a third, separate value returned by getTell.
     */
    public String getNameregister() { return nameregister; }
    public String getSanad() { return sanad; }
    public String getPhone2() { return phone2; }
    public String getMoaveze() { return moaveze; }
    public String getPishforoosh() { return pishforoosh; }
}
