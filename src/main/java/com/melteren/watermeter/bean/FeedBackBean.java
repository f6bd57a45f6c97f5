/*
 * Request carrying a contact string and an opinion text with the inherited userId and token;
 * neither string is checked for length or emptiness here.
 */
package com.melteren.watermeter.bean;

public class FeedBackBean extends BaseRequestBean {
    private String contact;
    private String opinion;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }
}
