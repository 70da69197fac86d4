/*
 * Plain greenDAO entity for one table row. AddressIndexDao reads and writes its five fields by
 * column position, from id at 0 to district at 4, and sets the id after an insert.
 */
package com.cylelio.customer.dao;

/**
 * Entity mapped to table ADDRESS_INDEX: one cached search tip for the typed keywords.
 */
public class AddressIndex {

    /**
     * Boxed Long, so null means not yet stored: the DAO then binds no id, and SQLite assigns one
     * to the INTEGER PRIMARY KEY.
     */
    private Long id;
    private String keywords;
    private String name;
    private String adcode;
    private String district;

    public AddressIndex() {
    }

    public AddressIndex(Long id, String keywords, String name, String adcode, String district) {
        this.id = id;
        this.keywords = keywords;
        this.name = name;
        this.adcode = adcode;
        this.district = district;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

}
