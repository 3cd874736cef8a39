package com.selmetix.pos.helper;

/**
 * Iran System code page: bytes below 0x80 are ASCII, 0x80-0xFF hold Persian digits, letters in
 * their joining forms and box drawing. Text is kept in visual order, right to left.
 */
public class IranSystemUtil {

    // 0x80-0xAF: digits, marks and letters; each letter form maps to its base letter.
    private static final String PERSIAN_LOW =
            "۰۱۲۳۴۵۶۷۸۹،ـ؟آئءاابب" + "پپتتثثججچچححخخدذرزژسسششصصضضط";
    // 0xB0-0xDF: box drawing as in code page 437.
    private static final String BOX =
            "░▒▓│┤╡╢╖╕╣║╗╝╜╛┐└┴┬├─┼╞╟╚╔╩╦╠═╬╧╨╤╥╙╘╒╓╫╪┘┌█▄▌▐▀";
    // 0xE0-0xFE: the remaining letters; 0xF2 is lam-alef and takes two characters.
    private static final String PERSIAN_HIGH = "ظععععغغغغففققککگگل" + "\u0000" + "لممننوهههییی";

    public static String toString(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            int c = b & 0xFF;
            if (c < 0x80) text.append((char) c);
            else if (c < 0xB0) text.append(PERSIAN_LOW.charAt(c - 0x80));
            else if (c < 0xE0) text.append(BOX.charAt(c - 0xB0));
            else if (c == 0xF2) text.append("ال");
            else if (c == 0xFF) text.append(' ');
            else text.append(PERSIAN_HIGH.charAt(c - 0xE0));
        }
        // Visual order back to reading order: the whole line turns around, and runs of digits and
        // Latin letters turn back, since they read left to right inside it.
        text.reverse();
        int start = 0;
        while (start < text.length()) {
            if (!isLeftToRight(text.charAt(start))) {
                start++;
                continue;
            }
            int end = start;
            while (end < text.length() && isLeftToRight(text.charAt(end))) end++;
            String run = new StringBuilder(text.substring(start, end)).reverse().toString();
            text.replace(start, end, run);
            start = end;
        }
        return text.toString();
    }

    private static boolean isLeftToRight(char c) {
        return (c < 0x80 && Character.isLetterOrDigit(c)) || (c >= '۰' && c <= '۹');
    }
}
