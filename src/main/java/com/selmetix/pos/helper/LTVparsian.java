/*
 * Encodes id/value pairs as hex records and reads them back. add hex-encodes both strings into an
 * Item, getString joins each item as a four-digit byte count, id hex and value hex behind a total
 * count, and parse splits such records into the same list.
 */
package com.selmetix.pos.helper;

import java.util.ArrayList;
import java.util.Locale;

public class LTVparsian {

    ArrayList<Item> items = new ArrayList<>();

    public void add(String id, String val) {
        items.add(new Item(id, val));
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public String getString() {
        String str = "";
        for (int i = 0; i < items.size(); i++)
            str += items.get(i).getLength() + items.get(i).getId() + items.get(i).getValue();
        // For add("AB","1"), the item is "0003414231", ten characters, so the prefix is "0005".
        str = String.format(Locale.US, "%04d", str.length() / 2) + str;
        return str;
    }

    public void parse(String dump, int len) {
        System.out.println("---LTV dump:" + dump);
        int i = 0;
        while (i < len) {
            int ii = i + 4;
            // The four decimal digits count bytes, so they are doubled to give hex characters; len
            // is measured in characters of dump.
            int ll = Integer.parseInt(dump.substring(i, ii)) * 2;
            i = ii + ll;
            String dat = dump.substring(ii, i);
            String id = dat.substring(0, 4);
            String val = dat.substring(4);
            System.out.println("---LTV data:" + dat + " len:" + ll + " id:" + id + " val:" + val);
            // The id and value are assigned directly so the already-hex text from the dump is not
            // encoded a second time.
            Item item = new Item("", "");
            item.id = id;
            item.value = val;
            items.add(item);
        }
    }

    private class Item {
        String id;
        String value;

        public Item(String id, String value) {
            this.id = toAscii(id);
            this.value = toAscii(value);
        }

        public String getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public String getLength() {
            return String.format(Locale.US, "%04d", (id.length() + value.length()) / 2);
        }

        public String toAscii(String data) {
            String str = "";
            for (int i = 0; i < data.length(); i++) {
                str += Integer.toHexString(data.charAt(i));
            }
            return str;
        }
    }
}
