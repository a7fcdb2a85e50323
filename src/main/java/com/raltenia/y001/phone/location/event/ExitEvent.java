/*
 * Holds a single boolean flag, set at construction and replaceable later.
 */
package com.raltenia.y001.phone.location.event;

public class ExitEvent {
    private boolean isLand;

    public ExitEvent(boolean isLand) {
        this.isLand = isLand;
    }

    public boolean isLand() {
        return isLand;
    }

    public void setLand(boolean land) {
        isLand = land;
    }
}
