package com.example.user_lyanaa;

import java.math.BigDecimal;
import java.math.BigInteger;

public class PersianNumberToWord {

    static String[] yekan = {"", "یک", "دو", "سه", "چهار", "پنج", "شش", "هفت", "هشت", "نه"};
    static String[] dahyek = {"ده", "یازده", "دوازده", "سیزده", "چهارده", "پانزده", "شانزده", "هفده", "هجده", "نوزده"};
    static String[] dahgan = {"", "", "بیست", "سی", "چهل", "پنجاه", "شصت", "هفتاد", "هشتاد", "نود"};
    static String[] sadgan = {"", "صد", "دویست", "سیصد", "چهارصد", "پانصد", "ششصد", "هفتصد", "هشتصد", "نهصد"};
    static BigInteger milyard = BigInteger.valueOf(1000000000);

    /**
     * The amount in Persian words followed by unit, e.g. 2500000 and "تومان" give
     * "دو میلیون و پانصد هزار تومان". A decimal part is read as tenths, hundredths and so on.
     */
    public static String onWork(BigDecimal num, String unit) {
        String s = word(num.toBigInteger());
        BigDecimal ashar = num.remainder(BigDecimal.ONE).stripTrailingZeros();
        if (ashar.signum() > 0) {
            s = va(s, word(ashar.unscaledValue()) + " " + word(BigInteger.TEN.pow(ashar.scale())) + "م");
        }
        if (s.equals("")) {
            s = "صفر";
        }
        return s + " " + unit;
    }

    // Above a milliard the count of milliards is itself read in words ("هزار میلیارد").
    static String word(BigInteger n) {
        String s = "";
        if (n.compareTo(milyard) >= 0) {
            s = word(n.divide(milyard)) + " میلیارد";
            n = n.mod(milyard);
        }
        int v = n.intValue();
        if (v >= 1000000) {
            s = va(s, seRaghami(v / 1000000) + " میلیون");
        }
        if (v / 1000 % 1000 == 1) {
            s = va(s, "هزار");
        } else if (v / 1000 % 1000 > 1) {
            s = va(s, seRaghami(v / 1000 % 1000) + " هزار");
        }
        return va(s, seRaghami(v % 1000));
    }

    static String seRaghami(int v) {
        int r = v % 100;
        String s = r < 10 ? yekan[r] : r < 20 ? dahyek[r - 10] : va(dahgan[r / 10], yekan[r % 10]);
        return va(sadgan[v / 100], s);
    }

    static String va(String a, String b) {
        if (a.equals("")) return b;
        if (b.equals("")) return a;
        return a + " و " + b;
    }
}
