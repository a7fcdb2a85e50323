/*
 * Holds a name string paired with an int resId, both public and set by the single constructor.
 */
package com.raltenia.y001.phone.location.bean;

public class ShareLayoutBean {
    public String name;
    public int resId;
    public ShareLayoutBean(String name,int resId) {
        this.name = name;
        this.resId = resId;
    }
}
