package com.elvidex.tongduimall.model;

import java.io.Serializable;
import java.util.List;

/**
 * What the page for sending back an exchanged product needs: the shop's return address and the
 * courier companies to pick from.
 */
public class SendPageBean implements Serializable {
    /**
     * 快递公司名称
     */
    private List<String> express;
    /**
     * The shop's return address; contacts and tel give the person and phone to send to.
     */
    private String address;
    private String contacts;
    private String tel;

    public List<String> getExpress() {
        return express;
    }

    public String getAddress() {
        return address;
    }

    public String getContacts() {
        return contacts;
    }

    public String getTel() {
        return tel;
    }
}
