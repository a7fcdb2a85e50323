/*
 * Read-only holder of the version-check reply: with no setters, its fields are filled by whatever
 * reads the response, and callers only read them.
 */
package com.raltenia.y001.phone.location.bean;

/**
 * The "version/set" answer: verStatus 1 optional update, 2 forced, other none.
 */
public class UpdateBean {
    private int verStatus;
    private String version;
    private String desc;
    private String downUrl;

    public int getVerStatus() {
        return verStatus;
    }

    public String getVersion() {
        return version;
    }

    public String getDesc() {
        return desc;
    }

    public String getDownUrl() {
        return downUrl;
    }
}
