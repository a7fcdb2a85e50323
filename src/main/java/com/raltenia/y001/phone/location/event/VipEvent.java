package com.raltenia.y001.phone.location.event;

/**
 * Posted after a membership payment ends: true when it was paid.
 */
public class VipEvent {
    private final boolean isVip;

    public VipEvent(boolean isVip) {
        this.isVip = isVip;
    }

    public boolean isVip() {
        return isVip;
    }
}
