package com.raltenia.y001.phone.location.bean;

/**
 * The "location/add" answer: the new alert's id.
 */
public class AlertSettingBean {
    private int locationId;

    public int getLocationId() {
        return locationId;
    }
}
