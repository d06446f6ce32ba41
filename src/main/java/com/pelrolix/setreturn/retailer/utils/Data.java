/*
 * Holds a fixed list of phone brand names, in the order given.
 */
package com.pelrolix.setreturn.retailer.utils;

public class Data {
    /**
     * The array has 45 entries, and its order is the order in which callers will see them.
     */
    public static String[] MOBILE_BRANDS = {"Samsung", "Apple (iPhone)", "Xiaomi", "Realme", "Vivo", "OPPO", "OnePlus",
            "POCO", "iQOO", "Motorola", "Nothing", "Infinix", "Tecno", "Nokia", "Asus", "Google Pixel", "Honor", "Huawei",
            "Lava", "Micromax", "Karbonn", "Intex", "XOLO", "LYF (Reliance Jio)", "iBall", "Celkon", "Swipe", "Smartron",
            "Spice", "Videocon", "Jivi", "iKall", "Adcom", "Mafe", "Reach Mobiles", "Sony", "HTC", "ZTE", "Lenovo",
            "BlackBerry", "LG", "Panasonic", "Meizu", "Alcatel", "TCL"};

}
