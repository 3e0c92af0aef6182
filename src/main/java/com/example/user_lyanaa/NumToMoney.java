package com.example.user_lyanaa;

public class NumToMoney {

    /**
     * Groups the whole part in thousands with commas and keeps any decimal part as typed:
     * "2500000" gives "2,500,000", "12.5" stays "12.5" and "0." stays "0.".
     */
    public static String getDecimalFormattedString(String value) {
        int dot = value.indexOf(".");
        String whole = dot < 0 ? value : value.substring(0, dot);
        String decimal = dot < 0 ? "" : value.substring(dot);
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < whole.length(); i++) {
            if (i > 0 && (whole.length() - i) % 3 == 0) {
                result.append(",");
            }
            result.append(whole.charAt(i));
        }
        return result + decimal;
    }
}
