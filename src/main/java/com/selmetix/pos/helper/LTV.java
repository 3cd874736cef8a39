/*
 * Builds and splits strings made of repeated length, ID and value fields, kept as a list of Item
 * entries. Both add and parse append to one list, which getString serialises and getItems exposes.
 * parse never clears the list, so parsing twice keeps both sets.
 */
package com.selmetix.pos.helper;

import java.util.ArrayList;
import java.util.Locale;

public class LTV {

    ArrayList<Item> items = new ArrayList<>();

    public LTV() {

    }

    public void add(String id,String value)
    {
        items.add(new Item(id,value));
    }
    public String getString()
    {
        String result = "";
        for (int i = 0; i < items.size(); i++) {
            result += items.get(i).getLength();
            result += items.get(i).getId();
            result += items.get(i).getValue();

        }
        return result;
    }

    public void parse(String data)
    {
        int start_pos = 0;
        int total_length = data.length();
        while (start_pos < total_length) {
            int end_pos = start_pos + 2;
            int length = Integer.parseInt(data.substring(start_pos, end_pos));
            // The two-digit prefix counts the ID and value together in pairs of characters. For
            // "03A10102" the length is 3, so the entry ends at character 8, giving ID "A1" and
            // value "0102".
            start_pos = length * 2 + end_pos;
            String d = data.substring(end_pos, start_pos);
            String id = d.substring(0, 2);
            String value = d.substring(2);
            items.add(new Item(id,value));
        }
    }
    public ArrayList<Item> getItems(){
        return items;
    }

  public class Item {

        String id, value;

        public Item(String id, String value) {
            this.id = id;
            this.value=value;
        }

        public String getLength() {
            // Halves the combined character count and zero-pads it to two digits. ID "A1" with
            // value "0102" gives "03", the prefix parse reads back.
            return String.format(Locale.US,"%02d", (this.id.length() + value.length()) / 2);
        }


        public String toAscii(String str) {
            String nStr = "";
            for (int i = 0; i < str.length(); i++) {
                nStr += Integer.toHexString(str.charAt(i));
            }
            return nStr;
        }

        public String getId() {
            return id;
        }

        public String getValue() {
            return value;
        }
    }


}
