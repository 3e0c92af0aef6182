/*
 * Robolectric tests of MainActivity's listing filters on the seeded listings, opened through
 * BrowseTest.openListings. Each test edits search fields, tabs and tick boxes on one screen, and
 * after each edit checks the listing codes shown, in order, through BrowseTest.rows. Listings a
 * test needs beyond the seed are added on the server with BrowseTest.register before the screen
 * opens.
 */
package com.example.user_lyanaa;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static com.example.user_lyanaa.BrowseTest.openListings;
import static com.example.user_lyanaa.BrowseTest.register;
import static com.example.user_lyanaa.BrowseTest.rows;
import static org.junit.Assert.assertEquals;

/**
 * Searching and filtering, and MainActivity's filter rules, on the seeded listings (shown: 7 6 5
 * 3 2 1; 3 is a swap, 7 a pre-sale, 2 and 5 rent). After the screen's first filter pass the
 * unchecked swap and pre-sale boxes leave those listings out, as the screen does.
 */
public class SearchFilterTest extends AppTestBase {

    /**
     * Set at the start of each test; the helpers below act on this screen.
     */
    MainActivity main;

    /**
     * Unlike RegisterTest.type, this does not idle the main looper.
     */
    void type(int field, String text) {
        ((EditText) main.findViewById(field)).setText(text);
    }

    void click(int view) {
        main.findViewById(view).performClick();
    }

    void shows(String... codes) {
        // Compares the whole column of codes, top to bottom, so both membership and order must
        // match.
        assertEquals(Arrays.asList(codes), rows(main, R.id.TxtCodeMelk));
    }

    @Test
    public void aSearchNarrowsTheListings() throws Exception {
        main = openListings();
        // A code search leaves only the matching listing. Clearing it brings back 6 5 2 1, without
        // swap 3 and pre-sale 7, because their boxes are unticked.
        type(R.id.EdtSearchCode, "5");
        shows("5");
        type(R.id.EdtSearchCode, "");
        shows("6", "5", "2", "1");
    }

    @Test
    public void saleAndRentTabsWithTheirRanges() throws Exception {
        main = openListings();
        // The sale tab drops the rentals 2 and 5, swaps the rent panel for the price panel, and
        // shows 6 and 1.
        click(R.id.TxtNoeMoameleSearchForoosh);
        shows("6", "1");
        assertEquals(View.GONE, main.findViewById(R.id.LinearRahnAparteman).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.LinearPriceAparteman).getVisibility());
        type(R.id.EdtSearchAzPriceAparteman, "3000000000"); // inclusive; blank upper bound: no limit
        shows("6", "1");
        // Both bounds are above the int range (2,147,483,647). The upper bound keeps 6 and drops
        // 1.
        type(R.id.EdtSearchTaPriceAparteman, "5000000000");
        shows("6");
        type(R.id.EdtSearchTaPriceAparteman, "");
        // Ticking swap shows only the swap listing; ticking pre-sale alone shows only the pre-sale
        // one. Each box is unticked again before the next step.
        click(R.id.CheckMoaveze);
        shows("3");
        click(R.id.CheckMoaveze);
        click(R.id.CheckPishforoosh);
        shows("7");
        click(R.id.CheckPishforoosh);

        // Moving to the rent tab clears the sale price field, shows the rent panels and hides the
        // swap and pre-sale row.
        click(R.id.TxtNoeMoameleSearchRahn);
        assertEquals("", ((EditText) main.findViewById(R.id.EdtSearchAzPriceAparteman)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.LinearEjareAparteman).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.LinearMoavezevaPish).getVisibility());
        shows("5", "2");
        // A minimum deposit of 600,000,000 leaves only 5.
        type(R.id.EdtSearchAzRahn, "600000000");
        shows("5");
        type(R.id.EdtSearchAzRahn, "");
        type(R.id.EdtSearchTaEjare, "15000000"); // inclusive
        shows("2");
        // Going back to sale clears the rent fields, so the sale list is the same as before.
        click(R.id.TxtNoeMoameleSearchForoosh);
        assertEquals("", ((EditText) main.findViewById(R.id.EdtSearchTaEjare)).getText().toString());
        shows("6", "1");
    }

    @Test
    public void areaRoomsRegionAndType() throws Exception {
        main = openListings();
        ((EditText) main.findViewById(R.id.EdtSearchAzMetrajAparteman)).getText().append('.'); // a decimal begun: 0
        shows("6", "5", "2", "1");
        // The area range 100 to 250 keeps 2 and 1. Clearing the upper bound adds 6 back.
        type(R.id.EdtSearchAzMetrajAparteman, "100");
        type(R.id.EdtSearchTaMetrajAparteman, "250");
        shows("2", "1");
        type(R.id.EdtSearchTaMetrajAparteman, "");
        shows("6", "2", "1");
        // With the minimum area still at 100, ticking swap shows only 3.
        click(R.id.CheckMoaveze);
        shows("3");
        click(R.id.CheckMoaveze);
        type(R.id.EdtSearchAzMetrajAparteman, "");
        type(R.id.EdtSearchTedadOtaghAparteman, "3");
        shows("2");
        type(R.id.EdtSearchTedadOtaghAparteman, "");
        type(R.id.EdtSearchMahdoodeAparteman, "چهارباغ");
        shows("1");
        type(R.id.EdtSearchMahdoodeAparteman, "");
        final Spinner types = main.findViewById(R.id.SpnoeMelk);
        // The type spinner's entries are indexed as in Parametr.noe. Waiting is needed because the
        // selection change reaches the filter only later.
        types.setSelection(Parametr.noe.indexOf("زمین"));
        waitUntil(() -> rows(main, R.id.TxtCodeMelk).equals(Arrays.asList("6")));
        types.setSelection(0);
        waitUntil(() -> rows(main, R.id.TxtCodeMelk).size() == 4);
    }

    @Test
    public void dealLabelsAndUnpublishedListings() throws Exception {
        // Each register call adds a listing with these fields and returns its code; newer listings
        // come out on top, before the seed.
        String all = register(this, "noe", "آپارتمان", "bolforoosh", "1", "bolrahn", "0", "bolmoaveze", "1",
                "bolpish", "1", "showsite", "1");
        String rent = register(this, "noe", "آپارتمان", "bolforoosh", "1", "bolrahn", "1", "bolmoaveze", "0",
                "bolpish", "0", "showsite", "1");
        register(this, "noe", "آپارتمان", "bolforoosh", "1", "bolrahn", "0", "bolmoaveze", "0", "bolpish", "0",
                "showsite", "2");
        main = openListings();
        // The listing with showsite 2 is left out as well.
        shows(rent, all, "7", "6", "5", "3", "2", "1"); // seeded 4 and 8 have showsite 0
        List<String> labels = rows(main, R.id.TxtNoeMoamele);
        // Each label joins the deal types set on its listing with " و ", in the order sale,
        // pre-sale, swap; a rental reads "رهن و اجاره".
        assertEquals(Arrays.asList("رهن و اجاره", "فروش و پیش فروش و معاوضه", "فروش و پیش فروش", "فروش",
                "رهن و اجاره", "فروش و معاوضه", "رهن و اجاره", "فروش"), labels);
        click(R.id.TxtNoeMoameleSearchRahn);
        shows(rent, "5", "2");
        click(R.id.TxtNoeMoameleSearchForoosh);
        // With both swap and pre-sale ticked, only the listing flagged as both remains.
        click(R.id.CheckMoaveze);
        click(R.id.CheckPishforoosh);
        shows(all);
    }

    @Test
    public void amountFieldsGroupThousandsAsTyped() throws Exception {
        main = openListings();
        // The same grouping rules are checked on all six amount fields.
        for (int id : new int[]{R.id.EdtSearchAzPriceAparteman, R.id.EdtSearchTaPriceAparteman, R.id.EdtSearchAzRahn,
                R.id.EdtSearchTaRahn, R.id.EdtSearchAzEjare, R.id.EdtSearchTaEjare}) {
            EditText field = main.findViewById(id);
            // Typing one digit at a time gives "1,234,567", with the cursor kept at the end,
            // position 9, which is the length of the grouped text.
            for (char c : "1234567".toCharArray()) field.getText().append(c);
            assertEquals("1,234,567", field.getText().toString());
            assertEquals(9, field.getSelectionStart());
            field.setText("05"); // a leading zero clears the field
            assertEquals("", field.getText().toString());
            field.getText().append(','); // so does a lone comma
            assertEquals("", field.getText().toString());
        }
    }

    @Test
    public void aListingPricedWithADecimalPointStaysInTheResults() throws Exception {
        // The forms' price fields take any text and keep "2.5" as typed.
        String odd = register(this, "noe", "زمین", "metraj", "100", "gheimatkol", "2.5", "bolforoosh", "1",
                "bolrahn", "0", "bolmoaveze", "0", "bolpish", "0", "showsite", "1");
        // With no bound the "2.5" listing is listed. A lower bound of 3 drops it and keeps the
        // rest, so the odd price does not break filtering.
        main = openListings();
        click(R.id.TxtNoeMoameleSearchForoosh);
        shows(odd, "6", "1");
        type(R.id.EdtSearchAzPriceAparteman, "3");
        shows("6", "1");
    }
}
