/*
 * Mixin whose default reports swipe as enabled unless an implementer overrides it.
 */
package com.raltenia.y001.phone.location.action;

public interface SwipeAction {

    default boolean isSwipeEnable() {
        return true;
    }
}
