/*
 * Adapter that renders the registered-property rows and lets the user delete one by long press. It
 * works directly on the list passed to its constructor, so the activity and the adapter share that
 * list. getView binds a row through a cached ViewHolder, formats the rahn and ejare amounts,
 * chooses which price rows to show from the label, loads the first picture with Picasso and
 * attaches a long-click handler. Confirming the delete dialog sends the delete request, drops the
 * item from the list and refreshes the view.
 */
package com.example.user_lyanaa.Login;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.user_lyanaa.AsyncTask.AsyncTask_Delete_Item_Bongah;
import com.example.user_lyanaa.Parametr;
import com.example.user_lyanaa.R;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListView_Sabt_Shode extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Removals in the delete handler change this list, and getCount reads its size.
     */
    private List<WorldParametr_Sabt_Shode> worldParametrs_Sabt_Shode = null;
    private ArrayList<WorldParametr_Sabt_Shode> arraylist;

    public ListView_Sabt_Shode(Context context, List<WorldParametr_Sabt_Shode> parametrs) {
        mContext = context;
        this.worldParametrs_Sabt_Shode = parametrs;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<WorldParametr_Sabt_Shode>();
        this.arraylist.addAll(parametrs);
    }

    @Override
    public int getCount() {
        return worldParametrs_Sabt_Shode.size();
    }

    @Override
    public WorldParametr_Sabt_Shode getItem(int position) {
        // Counts from the end: with three items, position 0 returns index 2 and position 2 returns
        // index 0.
        return worldParametrs_Sabt_Shode.get(worldParametrs_Sabt_Shode.size() - position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    final ViewHolder holder;
        // A row is inflated only when no recycled view is offered; its child views are looked up
        // once and kept in the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.search_items_sabt_shode, null);

            holder.NoeMelk = (TextView) convertView.findViewById(R.id.TxtNoeMelk);
            holder.Metraj = (TextView) convertView.findViewById(R.id.TxtMetraj);
            holder.PriceTotal = (TextView) convertView.findViewById(R.id.TxtPriceTotal);
            holder.Mantaghe = (TextView) convertView.findViewById(R.id.TxtMantaghe);
            holder.City = (TextView) convertView.findViewById(R.id.TxtCity);
            holder.NoeMoamele = (TextView) convertView.findViewById(R.id.TxtNoeMoamele);
            holder.LinearMelk = (LinearLayout) convertView.findViewById(R.id.LinearMelk);
            holder.Rahn = (TextView) convertView.findViewById(R.id.TxtRahnPrice);
            holder.Ejare = (TextView) convertView.findViewById(R.id.TxtPricEjare);
            holder.Code = (TextView) convertView.findViewById(R.id.TxtCodeMelk);
            holder.Imgmelk = (ImageView) convertView.findViewById(R.id.Imgmelk);
            holder.LinearsearchEjarePrice = (LinearLayout) convertView.findViewById(R.id.LinearsearchEjarePrice);
            holder.LinearsearchRahnPrice = (LinearLayout) convertView.findViewById(R.id.LinearsearchRahnPrice);
            holder.LinearSearchPriceMetr = (LinearLayout) convertView.findViewById(R.id.LinearSearchPriceMetr);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.NoeMelk.setText(worldParametrs_Sabt_Shode.get(position).getNoeMelk());
        holder.NoeMoamele.setText(worldParametrs_Sabt_Shode.get(position).getNoeMoamele());
        holder.Metraj.setText(worldParametrs_Sabt_Shode.get(position).getMasahat());

        // Rahn uses the device locale's number format and ejare uses "%,d", which also groups by
        // the default locale; in an English locale 1250000 shows as "1,250,000".
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());
        String Price = nf.format(worldParametrs_Sabt_Shode.get(position).getRahnPrice());
        String Ejare = String.format("%,d", worldParametrs_Sabt_Shode.get(position).getEjarePrice());

        holder.PriceTotal.setText(worldParametrs_Sabt_Shode.get(position).getPricetotal());
        holder.Mantaghe.setText(worldParametrs_Sabt_Shode.get(position).getMantaghe());
        holder.City.setText(worldParametrs_Sabt_Shode.get(position).getCity());
        holder.Rahn.setText(Price);
        holder.Ejare.setText(Ejare);
        holder.Code.setText(worldParametrs_Sabt_Shode.get(position).getId());

        // The label set for rahn "1" shows the rahn and ejare rows and hides
        // LinearSearchPriceMetr; the sale branches below do the reverse.
        if(worldParametrs_Sabt_Shode.get(position).getNoeMoamele().equals("رهن و اجاره")){
            holder.LinearsearchEjarePrice.setVisibility(View.VISIBLE);
            holder.LinearsearchRahnPrice.setVisibility(View.VISIBLE);
            holder.LinearSearchPriceMetr.setVisibility(View.GONE);
        }
        else if(worldParametrs_Sabt_Shode.get(position).getNoeMoamele().equals("فروش")){
            holder.LinearsearchEjarePrice.setVisibility(View.GONE);
            holder.LinearsearchRahnPrice.setVisibility(View.GONE);
            holder.LinearSearchPriceMetr.setVisibility(View.VISIBLE);
        }
        else if(worldParametrs_Sabt_Shode.get(position).getNoeMoamele().equals("معاوضه")){
            holder.LinearsearchEjarePrice.setVisibility(View.GONE);
            holder.LinearsearchRahnPrice.setVisibility(View.GONE);
            holder.LinearSearchPriceMetr.setVisibility(View.VISIBLE);
        }
        else if(worldParametrs_Sabt_Shode.get(position).getNoeMoamele().contains("فروش")){
            holder.LinearsearchEjarePrice.setVisibility(View.GONE);
            holder.LinearsearchRahnPrice.setVisibility(View.GONE);
            holder.LinearSearchPriceMetr.setVisibility(View.VISIBLE);
        }

        // The URL is Parametr.ip, then img/, the item id and the file name; the picture is scaled
        // to 200 by 200 pixels.
        if (!worldParametrs_Sabt_Shode.get(position).getPic1().equals("")) {
            String picurl1 = Parametr.ip + "img/" + worldParametrs_Sabt_Shode.get(position).getId() + "/" + worldParametrs_Sabt_Shode.get(position).getPic1();
            Picasso.with(mContext).load(picurl1).resize(200, 200).into(holder.Imgmelk);
        }
        else {
            // A recycled row may still have a pending load or another item's picture, so the
            // request is cancelled and the image cleared.
            Picasso.with(mContext).cancelRequest(holder.Imgmelk);
            holder.Imgmelk.setImageDrawable(null);
        }

        // Long press offers deleting the item on the server and from the list.
        convertView.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View view)
            {
                LayoutInflater li = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                View layout = li.inflate(R.layout.dialog_registet_item, null);

                Button btnDelete = (Button) layout.findViewById(R.id.btnDelete);

                // The dialog is kept in the holder so the delete button's handler can close it.
                holder.builder = new AlertDialog.Builder(mContext);
                holder.builder.setView(layout);
                holder.ad = holder.builder.create();
                holder.ad.show();

                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // position is the index captured when this row was bound; the item is
                        // removed locally at once, without waiting for the delete task's result.
                        new AsyncTask_Delete_Item_Bongah(Parametr.ip+"deleteitem.php",worldParametrs_Sabt_Shode.get(position).getId()).execute();
                        holder.ad.cancel();
                        worldParametrs_Sabt_Shode.remove(position);
                        notifyDataSetChanged();

                    }
                });
                // Returning false reports the long click as not consumed, so the framework may
                // still run other long-press handling.
                return false;
            }
        });

        return convertView;
    }

    /**
     * Per-row cache of child views, stored as the row view's tag, plus the builder and dialog of
     * the last delete prompt opened from that row.
     */
    public class ViewHolder {
        TextView NoeMelk;
        TextView Metraj;
        TextView PriceTotal;
        TextView Mantaghe;
        TextView City;
        LinearLayout LinearMelk;
        TextView NoeMoamele;
        TextView Rahn;
        TextView Ejare;
        TextView Code;
        ImageView Imgmelk;

        LinearLayout LinearSearchPriceMetr;
        LinearLayout LinearsearchEjarePrice;
        LinearLayout LinearsearchRahnPrice;

        AlertDialog.Builder builder;
        AlertDialog ad;
    }
}
