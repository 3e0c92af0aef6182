/*
 * Adapts a list of WorldParametr listings to a ListView. Each row shows the listing's type, deal
 * type, area, prices, region, city and code, and a click opens ShowDetail with the listing's
 * fields as intent extras. The adapter keeps two lists: worldParametrs, which getCount, getView
 * and the click handler read, and arraylist, a copy of the full set taken in the constructor.
 * filterAll empties worldParametrs and refills it from arraylist with the items that pass its
 * range and substring tests, then tells the ListView to redraw, so filtering never loses items for
 * later calls.
 */
package com.example.user_lyanaa.Search;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.user_lyanaa.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ListViewParametr extends BaseAdapter {
    /**
     * The list the rows are drawn from. It is the same list object the caller passed to the
     * constructor, not a copy, so the clear and add calls in filterAll also change the caller's
     * list.
     */
    private List<WorldParametr> worldParametrs = null;

    /**
     * Copy of every item given to the constructor; nothing changes it afterwards. Each filterAll
     * call therefore starts again from the full set rather than narrowing the previous call's
     * result.
     */
    private ArrayList<WorldParametr> arraylist;
    private Context mContext;
    /**
     * Built once from mContext in the constructor and reused for every new row.
     */
    private LayoutInflater inflater;

    /**
     * Holds a row's child views so findViewById runs only when a row is first inflated. It travels
     * with the row as its tag, and getView reads it back from recycled rows.
     */
    public class ViewHolder {
         TextView NoeMelk;
         TextView NoeMoamele ;
         TextView Metraj ;
         TextView PriceTotal;
         TextView Mantaghe;
         TextView City;
         TextView Rahn;
         TextView Ejare;
        TextView Code;
         LinearLayout LinearMelk;
        LinearLayout LinearSearchPriceMetr;
         LinearLayout LinearsearchEjarePrice;
         LinearLayout LinearsearchRahnPrice;

    }

    /**
     * WP should hold the full set of listings, because it becomes both the shown list and the
     * source copied into arraylist. A null WP throws at addAll, and an empty WP leaves filterAll
     * nothing to find later.
     */
    public ListViewParametr(Context context,List<WorldParametr> WP ) {
        mContext = context;
        this.worldParametrs = WP;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<WorldParametr>();
        this.arraylist.addAll(WP);
    }



    @Override
    public int getCount() {
        // Follows worldParametrs, so after filterAll this is the number of matching items, and 0
        // after a filter that matched nothing.
        return worldParametrs.size();
    }

    @Override
    public WorldParametr getItem(int position) {
        // Counts from the end of the list: with 5 items, position 0 returns index 4 and position 4
        // returns index 0.
        return worldParametrs.get(worldParametrs.size()-position-1);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it is not tied to a particular listing and changes
        // when filtering moves items.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // With no parent given, layout_ attributes on the root element of search_items are not
            // applied when inflating.
            view = inflater.inflate(R.layout.search_items, null);

            // Runs only when a new row is inflated, not when a recycled row is rebound, and logs
            // the current item count.
            Log.i("KOOOO",getCount()+"   <");
            // Locate the views in search_items.xml
            holder.NoeMelk = (TextView) view.findViewById(R.id.TxtNoeMelk);
            holder.Metraj = (TextView) view.findViewById(R.id.TxtMetraj);
            holder.PriceTotal = (TextView) view.findViewById(R.id.TxtPriceTotal);
            holder.Mantaghe = (TextView) view.findViewById(R.id.TxtMantaghe);
            holder.City = (TextView) view.findViewById(R.id.TxtCity);
            holder.NoeMoamele = (TextView)view.findViewById(R.id.TxtNoeMoamele);
            holder.LinearMelk = (LinearLayout)view.findViewById(R.id.LinearMelk);
            holder.Rahn = (TextView)view.findViewById(R.id.TxtRahnPrice);
            holder.Ejare = (TextView)view.findViewById(R.id.TxtPricEjare);
            holder.Code = (TextView)view.findViewById(R.id.TxtCodeMelk);
            holder.LinearsearchEjarePrice = (LinearLayout)view.findViewById(R.id.LinearsearchEjarePrice);
            holder.LinearsearchRahnPrice= (LinearLayout)view.findViewById(R.id.LinearsearchRahnPrice);
            holder.LinearSearchPriceMetr = (LinearLayout)view.findViewById(R.id.LinearSearchPriceMetr);

            // The else branch depends on this: every recycled view passed back must be one this
            // method tagged with a ViewHolder.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into TextViews

        try {
            // If any getter or setText here throws, the remaining lines and the branch below are
            // skipped. The catch only prints the trace, and the row is still returned and still
            // gets its click listener.
            holder.NoeMelk.setText((worldParametrs.get(position).getNoemelk()));
            holder.NoeMoamele.setText(worldParametrs.get(position).getNoeMoamele());
            holder.Metraj.setText(worldParametrs.get(position).getMasahat());
            holder.PriceTotal.setText(worldParametrs.get(position).getPricetotal());
            holder.Mantaghe.setText(worldParametrs.get(position).getMantaghe());
            holder.City.setText(worldParametrs.get(position).getCity());
            holder.Rahn.setText(worldParametrs.get(position).getRahnPrice());
            holder.Ejare.setText(worldParametrs.get(position).getEjarePrice());
            holder.Code.setText(worldParametrs.get(position).getId());

            // The exact match is tested before the substring match, so this value takes the first
            // branch even if it also contains the second one. Every branch sets the three price
            // sections and the background, so a recycled row keeps nothing of the item it last
            // showed; items matching neither branch get the layout's own look.
            if (worldParametrs.get(position).getNoeMoamele().equals("رهن و اجاره")){
                holder.LinearsearchEjarePrice.setVisibility(View.VISIBLE);
                holder.LinearsearchRahnPrice.setVisibility(View.VISIBLE);
                holder.LinearSearchPriceMetr.setVisibility(View.GONE);
                holder.LinearMelk.setBackgroundResource(0);
            }
            else if (worldParametrs.get(position).getNoeMoamele().contains("فروش")){
                holder.LinearsearchEjarePrice.setVisibility(View.GONE);
                holder.LinearsearchRahnPrice.setVisibility(View.GONE);
                holder.LinearSearchPriceMetr.setVisibility(View.VISIBLE);
                holder.LinearMelk.setBackgroundResource(R.drawable.custom_linear_foroosh);
            }
            else {
                holder.LinearsearchEjarePrice.setVisibility(View.GONE);
                holder.LinearsearchRahnPrice.setVisibility(View.GONE);
                holder.LinearSearchPriceMetr.setVisibility(View.VISIBLE);
                holder.LinearMelk.setBackgroundResource(0);
            }
        }
        catch (Exception e){
            e.printStackTrace();

        }


        // Listen for ListView Item Click
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The three ifs are separate, and each compares the type with equals, so a listing
                // whose type matches none of the compared values does nothing on click. This first
                // block covers four types and sends the widest set of keys, including tabaghe,
                // vahedshomare, asansor, teras and wc, which the other two blocks leave out.
                if(worldParametrs.get(position).getNoemelk().equals("آپارتمان")  ||
                        worldParametrs.get(position).getNoemelk().equals("ویلایی") ||
                        worldParametrs.get(position).getNoemelk().equals("\u0627\u062f\u0627\u0631\u06cc") ||
                        worldParametrs.get(position).getNoemelk().equals("\u062a\u062c\u0627\u0631\u06cc")
                        ){
                    // Open the detail screen with all data of this item
                    Intent intent = new Intent(mContext, ShowDetail.class);
                    // Every block puts page "1" first. ShowDetail receives each value under the
                    // key written here, so renaming a key changes where the value arrives even if
                    // the getter stays the same.
                    intent.putExtra("page","1");
                    intent.putExtra("id",(worldParametrs.get(position).getId()));
                    intent.putExtra("tarikh",(worldParametrs.get(position).getTarikh()));
                    intent.putExtra("noemelk",(worldParametrs.get(position).getNoemelk()));
                    intent.putExtra("city",(worldParametrs.get(position).getCity()));
                    intent.putExtra("mantaghe",(worldParametrs.get(position).getMantaghe()));
                    intent.putExtra("namemalek",(worldParametrs.get(position).getNamemalek()));
                    intent.putExtra("masahat",(worldParametrs.get(position).getMasahat()));
                    intent.putExtra("zirbana",(worldParametrs.get(position).getZirbana()));
                    intent.putExtra("address",(worldParametrs.get(position).getAddress()));
                    intent.putExtra("latlon",(worldParametrs.get(position).getLatlon()));
                    intent.putExtra("pricemetr",(worldParametrs.get(position).getPricemetr()));
                    intent.putExtra("pricetotal",(worldParametrs.get(position).getPricetotal()));
                    intent.putExtra("tedadtabaghe",(worldParametrs.get(position).getTedadtabaghe()));
                    intent.putExtra("tedadvahedtabaghe",(worldParametrs.get(position).getTedadvahedtabaghe()));
                    intent.putExtra("tedadkolvahed",(worldParametrs.get(position).getTedadkolvahed()));
                    intent.putExtra("tabaghe",(worldParametrs.get(position).getTabaghe()));
                    intent.putExtra("vahedshomare",(worldParametrs.get(position).getVahedshomare()));
                    intent.putExtra("tedadotagh",(worldParametrs.get(position).getTedadotagh()));
                    intent.putExtra("parking",(worldParametrs.get(position).getParking()));
                    intent.putExtra("garmayesh",(worldParametrs.get(position).getGarmayesh()));
                    intent.putExtra("sarmayesh",(worldParametrs.get(position).getSarmayesh()));
                    intent.putExtra("nama",(worldParametrs.get(position).getNama()));
                    intent.putExtra("kabinet",(worldParametrs.get(position).getKabinet()));
                    intent.putExtra("kaf",(worldParametrs.get(position).getKaf()));
                    intent.putExtra("moaveze",(worldParametrs.get(position).getMoaveze()));
                    intent.putExtra("jahatnoor",(worldParametrs.get(position).getJahatnoor()));
                    intent.putExtra("salesakht",(worldParametrs.get(position).getSalesakht()));
                    intent.putExtra("anbari",(worldParametrs.get(position).getAnbari()));
                    intent.putExtra("asansor",(worldParametrs.get(position).getAsansor()));
                    intent.putExtra("teras",(worldParametrs.get(position).getTeras()));
                    intent.putExtra("wc",(worldParametrs.get(position).getWc()));
                    intent.putExtra("descc",(worldParametrs.get(position).getDescc()));
                    intent.putExtra("rahn",(worldParametrs.get(position).getRahnPrice()));
                    intent.putExtra("ejare",(worldParametrs.get(position).getEjarePrice()));
                    intent.putExtra("pardakhti",(worldParametrs.get(position).getPricepaiment()));
                    intent.putExtra("daryafti",(worldParametrs.get(position).getPricerecieive()));
                    intent.putExtra("noemoamele",(worldParametrs.get(position).getNoeMoamele()));
                    intent.putExtra("datepishforoosh",(worldParametrs.get(position).getPishforooshdate()));
                    intent.putExtra("pic1",(worldParametrs.get(position).getPic1()));
                    intent.putExtra("pic2",(worldParametrs.get(position).getPic2()));
                    intent.putExtra("pic3",(worldParametrs.get(position).getPic3()));
                    intent.putExtra("pic4",(worldParametrs.get(position).getPic4()));
                    intent.putExtra("pic5",(worldParametrs.get(position).getPic5()));
                    intent.putExtra("pic6",(worldParametrs.get(position).getPic6()));
                    intent.putExtra("pic7",(worldParametrs.get(position).getPic7()));
                    intent.putExtra("pic8",(worldParametrs.get(position).getPic8()));
                    intent.putExtra("vid1",(worldParametrs.get(position).getVid1()));
                    intent.putExtra("vid2",(worldParametrs.get(position).getVid2()));
                    intent.putExtra("vid3",(worldParametrs.get(position).getVid3()));
                    // Key names do not follow the getter names: getPhone goes out as phone1,
                    // getTell as phone2 and getPhone2 as phone3, just as getPricepaiment goes out
                    // as pardakhti.
                    intent.putExtra("phone1",(worldParametrs.get(position).getPhone()));
                    intent.putExtra("phone2",(worldParametrs.get(position).getTell()));
                    intent.putExtra("phone3",(worldParametrs.get(position).getPhone2()));
                    intent.putExtra("sanad",(worldParametrs.get(position).getSanad()));

                    // Starts the detail screen from mContext, the Context given to the
                    // constructor.
                    mContext.startActivity(intent);
                }

                // This block drops the unit and floor keys of the first block. It adds ab, faza,
                // road, sakht, bargh1, bargh3, jahad, kontor, alachigh, estakhr and sahmieab, and
                // sends getWall under the key divar.
                if(worldParametrs.get(position).getNoemelk().equals("باغ و ویلا")){

                    Intent intent = new Intent(mContext, ShowDetail.class);
                    intent.putExtra("page","1");
                    intent.putExtra("id",(worldParametrs.get(position).getId()));
                    intent.putExtra("tarikh",(worldParametrs.get(position).getTarikh()));
                    intent.putExtra("noemelk",(worldParametrs.get(position).getNoemelk()));
                    intent.putExtra("city",(worldParametrs.get(position).getCity()));
                    intent.putExtra("mantaghe",(worldParametrs.get(position).getMantaghe()));
                    intent.putExtra("namemalek",(worldParametrs.get(position).getNamemalek()));
                    intent.putExtra("jahatnoor",(worldParametrs.get(position).getJahatnoor()));
                    intent.putExtra("masahat",(worldParametrs.get(position).getMasahat()));
                    intent.putExtra("zirbana",(worldParametrs.get(position).getZirbana()));
                    intent.putExtra("address",(worldParametrs.get(position).getAddress()));
                    intent.putExtra("latlon",(worldParametrs.get(position).getLatlon()));
                    intent.putExtra("pricemetr",(worldParametrs.get(position).getPricemetr()));
                    intent.putExtra("pricetotal",(worldParametrs.get(position).getPricetotal()));
                    intent.putExtra("kabinet",(worldParametrs.get(position).getKabinet()));
                    intent.putExtra("kaf",(worldParametrs.get(position).getKaf()));
                    intent.putExtra("tedadotagh",(worldParametrs.get(position).getTedadotagh()));
                    intent.putExtra("garmayesh",(worldParametrs.get(position).getGarmayesh()));
                    intent.putExtra("sarmayesh",(worldParametrs.get(position).getSarmayesh()));
                    intent.putExtra("descc",(worldParametrs.get(position).getDescc()));
                    intent.putExtra("ab",(worldParametrs.get(position).getAb()));
                    intent.putExtra("faza",(worldParametrs.get(position).getFaza()));
                    intent.putExtra("road",(worldParametrs.get(position).getRoad()));
                    intent.putExtra("sakht",(worldParametrs.get(position).getSakht()));
                    intent.putExtra("bargh1",(worldParametrs.get(position).getBargh1()));
                    intent.putExtra("bargh3",(worldParametrs.get(position).getBargh3()));
                    intent.putExtra("jahad",(worldParametrs.get(position).getJahad()));
                    intent.putExtra("divar",(worldParametrs.get(position).getWall()));
                    intent.putExtra("kontor",(worldParametrs.get(position).getKontor()));
                    intent.putExtra("alachigh",(worldParametrs.get(position).getAlachigh()));
                    intent.putExtra("estakhr",(worldParametrs.get(position).getEstakhr()));
                    intent.putExtra("moaveze",(worldParametrs.get(position).getMoaveze()));
                    intent.putExtra("latlon",(worldParametrs.get(position).getLatlon()));
                    intent.putExtra("sahmieab",(worldParametrs.get(position).getSahmieAb()));
                    intent.putExtra("rahn",(worldParametrs.get(position).getRahnPrice()));
                    intent.putExtra("ejare",(worldParametrs.get(position).getEjarePrice()));
                    intent.putExtra("pardakhti",(worldParametrs.get(position).getPricepaiment()));
                    intent.putExtra("daryafti",(worldParametrs.get(position).getPricerecieive()));
                    intent.putExtra("noemoamele",(worldParametrs.get(position).getNoeMoamele()));
                    intent.putExtra("datepishforoosh",(worldParametrs.get(position).getPishforooshdate()));
                    intent.putExtra("pic1",(worldParametrs.get(position).getPic1()));
                    intent.putExtra("pic2",(worldParametrs.get(position).getPic2()));
                    intent.putExtra("pic3",(worldParametrs.get(position).getPic3()));
                    intent.putExtra("pic4",(worldParametrs.get(position).getPic4()));
                    intent.putExtra("pic5",(worldParametrs.get(position).getPic5()));
                    intent.putExtra("pic6",(worldParametrs.get(position).getPic6()));
                    intent.putExtra("pic7",(worldParametrs.get(position).getPic7()));
                    intent.putExtra("pic8",(worldParametrs.get(position).getPic8()));
                    intent.putExtra("vid1",(worldParametrs.get(position).getVid1()));
                    intent.putExtra("vid2",(worldParametrs.get(position).getVid2()));
                    intent.putExtra("vid3",(worldParametrs.get(position).getVid3()));
                    intent.putExtra("phone1",(worldParametrs.get(position).getPhone()));
                    intent.putExtra("phone2",(worldParametrs.get(position).getTell()));
                    intent.putExtra("phone3",(worldParametrs.get(position).getPhone2()));
                    intent.putExtra("sanad",(worldParametrs.get(position).getSanad()));

                    mContext.startActivity(intent);
                }

                // This block sends the smallest set: id, tarikh, noemelk, city, mantaghe,
                // namemalek, masahat, address, latlon, the price and deal keys, descc, pictures,
                // videos, phones and sanad.
                if(worldParametrs.get(position).getNoemelk().equals("زمین"))
                {
                    Intent intent = new Intent(mContext, ShowDetail.class);
                    intent.putExtra("page","1");
                    intent.putExtra("id",(worldParametrs.get(position).getId()));
                    intent.putExtra("tarikh",(worldParametrs.get(position).getTarikh()));
                    intent.putExtra("noemelk",(worldParametrs.get(position).getNoemelk()));
                    intent.putExtra("city",(worldParametrs.get(position).getCity()));
                    intent.putExtra("mantaghe",(worldParametrs.get(position).getMantaghe()));
                    intent.putExtra("namemalek",(worldParametrs.get(position).getNamemalek()));
                    intent.putExtra("masahat",(worldParametrs.get(position).getMasahat()));
                    intent.putExtra("address",(worldParametrs.get(position).getAddress()));
                    intent.putExtra("latlon",(worldParametrs.get(position).getLatlon()));
                    intent.putExtra("pricemetr",(worldParametrs.get(position).getPricemetr()));
                    intent.putExtra("pricetotal",(worldParametrs.get(position).getPricetotal()));
                    intent.putExtra("moaveze",(worldParametrs.get(position).getMoaveze()));
                    intent.putExtra("rahn",(worldParametrs.get(position).getRahnPrice()));
                    intent.putExtra("ejare",(worldParametrs.get(position).getEjarePrice()));
                    intent.putExtra("pardakhti",(worldParametrs.get(position).getPricepaiment()));
                    intent.putExtra("daryafti",(worldParametrs.get(position).getPricerecieive()));
                    intent.putExtra("descc",(worldParametrs.get(position).getDescc()));
                    intent.putExtra("pic1",(worldParametrs.get(position).getPic1()));
                    intent.putExtra("pic2",(worldParametrs.get(position).getPic2()));
                    intent.putExtra("pic3",(worldParametrs.get(position).getPic3()));
                    intent.putExtra("pic4",(worldParametrs.get(position).getPic4()));
                    intent.putExtra("pic5",(worldParametrs.get(position).getPic5()));
                    intent.putExtra("pic6",(worldParametrs.get(position).getPic6()));
                    intent.putExtra("pic7",(worldParametrs.get(position).getPic7()));
                    intent.putExtra("pic8",(worldParametrs.get(position).getPic8()));
                    intent.putExtra("vid1",(worldParametrs.get(position).getVid1()));
                    intent.putExtra("vid2",(worldParametrs.get(position).getVid2()));
                    intent.putExtra("vid3",(worldParametrs.get(position).getVid3()));
                    intent.putExtra("noemoamele",(worldParametrs.get(position).getNoeMoamele()));
                    intent.putExtra("datepishforoosh",(worldParametrs.get(position).getPishforooshdate()));
                    intent.putExtra("phone1",(worldParametrs.get(position).getPhone()));
                    intent.putExtra("phone2",(worldParametrs.get(position).getTell()));
                    intent.putExtra("phone3",(worldParametrs.get(position).getPhone2()));
                    intent.putExtra("sanad",(worldParametrs.get(position).getSanad()));

                    mContext.startActivity(intent);
                }

            }
        });
        return view;
    }

    /**
     * Keeps items that pass every test: inclusive ranges on total price, masahat, rahn and ejare,
     * and contains tests for the text parameters. An empty text parameter matches every item
     * because contains("") is true; Code "12" keeps the ids "12", "312" and "1205". noeMelk must
     * not be null, since its length is read first.
     */
    public void filterAll(String noeMoamele,String noeMelk,String pish,String moaveze,String Code,double Metrajaz,double MetrajTa,long PriceAz,long PriceTa,String Mahdoode,String tedadOtagh, long RahnAz,long RahnTa,long EjareAz,long EjareTa) {
        // Cleared before rebuilding, so a filter that matches nothing leaves an empty list and an
        // empty ListView.
        worldParametrs.clear();
        // An upper bound of 0 means "no limit"
        if (PriceTa==0){
            // The lower bounds are left as given, since 0 already admits every non-negative value.
            // With PriceAz 5,000,000 and PriceTa 0, every item priced at 5,000,000 or more passes.
            PriceTa = Long.parseLong("100000000000000");
        }
        if (MetrajTa==0){
            MetrajTa = Double.parseDouble("1000000000000");
        }
        if (RahnTa==0){
            RahnTa = Long.parseLong("10000000000000");
        }
        if (EjareTa==0){
            EjareTa = Long.parseLong("10000000000000");
        }

        if (noeMelk .length() < 0) {
            worldParametrs .addAll(arraylist);
        }
        else {
            // Items are tested in arraylist order, and the ones that pass keep that order in
            // worldParametrs.
            for (WorldParametr wp : arraylist) {

                // Reset for each item, so an empty field reads as 0 rather than as the previous
                // item's number.
                long getPrice = 0l;
                double getMasahat = 0l;
                double getRahn = 0l;
                double getEjare = 0l;

                // An empty field counts as 0, so with a lower bound of 0 such items still pass.
                // number() removes commas, so "1,250,000" becomes 1250000 and an area "1,200"
                // 1200, reads "2.5" as 2.5 and counts other text as 0, as an empty field.
                if ( ! wp. getPricetotal().equals("")){
                    // The cast drops any fraction: "1,250,000.9" becomes 1250000 before the price
                    // range is checked.
                    getPrice = (long) number(wp. getPricetotal());
                }
                if ( ! wp. getMasahat().equals("")){
                    getMasahat = number(wp. getMasahat());
                }
                if ( ! wp. getRahnPrice().equals("")){
                    getRahn = number(wp. getRahnPrice());
                }
                if ( ! wp. getEjarePrice().equals("")){
                    getEjare = number(wp. getEjarePrice());
                }

                // Type, price and area are tested first, and the rest share one condition. The
                // rahn and ejare ranges apply to every item whatever its deal type, so with RahnAz
                // 1 a listing with an empty rahn, read as 0, is dropped.
                if (wp.getNoemelk().contains(noeMelk)) {
                    if (getPrice <= PriceTa && getPrice >= PriceAz) {
                        if (getMasahat >= Metrajaz && getMasahat <= MetrajTa) {
                            // Only the deal type field is trimmed before its contains test. The
                            // other fields are compared as stored, so a stray space in the stored
                            // text can block a match.
                            if (wp.getMantaghe().contains(Mahdoode) &&
                                            wp.getTedadotagh().contains(tedadOtagh) &&
                                            wp.getNoeMoamele().trim().contains(noeMoamele) &&
                                            wp.getId().contains(Code) &&
                                            (getRahn <= RahnTa) && (getRahn >= RahnAz) &&
                                            (getEjare <= EjareTa) && (getEjare >= EjareAz) &&
                                            wp.getMoaveze().contains(moaveze) &&
                                            wp.getPishforoosh().contains(pish)
                            ) {
                                // The same object as in arraylist is added, not a copy, so both
                                // lists share the items.
                                worldParametrs.add(wp);
                            }
                        }
                    }
                }
            }

        }
        // Makes the ListView read getCount and getView again, so the rows show the new contents of
        // worldParametrs.
        notifyDataSetChanged();
    }

    // A number of a listing as the server holds it, commas and spaces removed; text that is no
    // number gives 0, so one listing cannot stop filterAll after it has cleared the list.
    private static double number(String text) {
        // BigDecimal also takes exponents and signs: " 1.5E3 " gives 1500.0 and "-3" gives -3.0,
        // which fails a lower bound of 0. Text that is only spaces or commas becomes "" and throws
        // NumberFormatException, which returns 0.
        try {
            return new BigDecimal(text.trim().replace(",","")).doubleValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
