/*
 * Lists one listing's fields as "label: value" lines and shows its pictures, all read from the
 * starting Intent's string extras. onCreate walks the parallel keys and labels arrays to build the
 * text, skipping absent or blank extras. It then adds one ImageView for each non-blank extra from
 * pic1 to pic8, and Picasso loads each picture from the server folder named by the id extra.
 */
package com.example.user_lyanaa.Search;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.user_lyanaa.Parametr;
import com.example.user_lyanaa.R;
import com.squareup.picasso.Picasso;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Details of one listing, opened by ListViewParametr. The extras differ by type (apartment,
 * villa, office and commercial; garden-villa; land); a key that was not sent, or sent empty, is
 * left out. Pictures come from Parametr.ip + "img/" + id + "/" + pic.
 */
public class ShowDetail extends AppCompatActivity {

    // Extra keys as ListViewParametr puts them, each with its Persian label at the same index.
    String[] keys = {"id", "tarikh", "noemelk", "noemoamele", "sanad", "city", "mantaghe", "address",
            "latlon", "namemalek", "masahat", "zirbana", "pricemetr", "pricetotal", "rahn", "ejare",
            "pardakhti", "daryafti", "datepishforoosh", "salesakht", "jahatnoor", "tedadtabaghe",
            "tabaghe", "tedadkolvahed", "tedadvahedtabaghe", "vahedshomare", "tedadotagh", "parking",
            "anbari", "asansor", "teras", "wc", "garmayesh", "sarmayesh", "nama", "kabinet", "kaf",
            "ab", "sahmieab", "faza", "road", "sakht", "bargh1", "bargh3", "jahad", "divar", "kontor",
            "alachigh", "estakhr", "descc", "vid1", "vid2", "vid3",
            "phone1", "phone2", "phone3"};
    /**
     * labels must stay index-aligned with keys and be at least as long. The loop reads labels[i]
     * for every key, so a shorter array throws ArrayIndexOutOfBoundsException and a shifted one
     * puts values under the wrong label.
     */
    String[] labels = {"کد ملک", "تاریخ ثبت", "نوع ملک", "نوع معامله", "نوع سند", "شهر", "محدوده", "آدرس",
            "موقعیت", "نام مالک", "متراژ", "زیربنا", "قیمت هر متر", "قیمت کل", "رهن", "اجاره",
            "مبلغ پرداختی", "مبلغ دریافتی", "تاریخ تحویل پیش فروش", "سال ساخت", "جهت نور", "تعداد طبقات",
            "طبقه", "تعداد کل واحدها", "تعداد واحد در طبقه", "شماره واحد", "تعداد اتاق", "پارکینگ",
            "انباری", "آسانسور", "تراس", "سرویس بهداشتی", "سیستم گرمایش", "سیستم سرمایش", "نما", "کابینت", "نوع کف",
            "آب", "سهمیه آب", "فضای سبز", "نوع جاده", "مجوز ساخت", "برق تک فاز", "برق سه فاز", "جهاد کشاورزی", "دیوار کشی", "کنتور",
            "آلاچیق", "استخر", "توضیحات", "فیلم 1", "فیلم 2", "فیلم 3",
            "تلفن 1", "تلفن 2", "تلفن 3"};

    TextView TxtDetail;
    LinearLayout LinearPics;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_detail);

        TxtDetail = (TextView) findViewById(R.id.TxtDetail);
        LinearPics = (LinearLayout) findViewById(R.id.LinearPics);

        StringBuilder sb = new StringBuilder();
        // Values are trimmed before display and blank ones dropped. The final trim removes the
        // newline after the last line, and an Intent with none of these extras gives empty text.
        for (int i = 0; i < keys.length; i++) {
            String value = getIntent().getStringExtra(keys[i]);
            if (value != null && !value.trim().equals("")) {
                sb.append(labels[i]).append(": ").append(value.trim()).append("\n");
            }
        }
        TxtDetail.setText(sb.toString().trim());

        // One ImageView for each picture slot that is set.
        String id = getIntent().getStringExtra("id");
        for (int i = 1; i <= 8; i++) {
            String pic = getIntent().getStringExtra("pic" + i);
            if (pic != null && !pic.trim().equals("")) {
                // The view is added before loading starts, so a picture that fails to load still
                // leaves an empty slot: one child for each slot that is set.
                ImageView img = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are in pixels, 8 above and 8 below each picture.
                params.setMargins(0, 8, 0, 8);
                img.setLayoutParams(params);
                img.setAdjustViewBounds(true);
                LinearPics.addView(img);
                String picurl = Parametr.ip + "img/" + id + "/" + pic;
                // resize with centerInside scales the picture to fit within 600 x 450 keeping its
                // ratio, e.g. a 1200 x 1200 picture comes out 450 x 450. adjustViewBounds then
                // sizes the full-width view to that ratio.
                Picasso.with(this).load(picurl).resize(600, 450).centerInside().into(img);
            }
        }
    }
}
