/*
 * Three men's wash-cut-blow options, each pairing a price key, a price, a type code and a time
 * string, empty for all three.
 */
package com.cylelio.customer.enums;

/**
 * 男士洗剪吹的上面三种选项
 */
public enum ManChoose {
    MAN30("man30", 3000,5, ""),
    MAN60("man60", 6000,6, ""),
    MAN90("man90", 9000,7, "");

    public String pricename;
    public int price;
    public int type;
    public String time;

    ManChoose(String pricename, int price,int type, String time) {
        this.pricename = pricename;
        this.price = price;
        this.type = type;
        this.time = time;
    }
}
