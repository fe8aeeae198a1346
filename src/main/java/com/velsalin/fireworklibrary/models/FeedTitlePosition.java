package com.velsalin.fireworklibrary.models;

/** Where a feed item's title goes: on the thumbnail or below it (the FireworkFeed titlePosition attribute's value). */
public enum FeedTitlePosition {
    NESTED(0),
    BELOW(1);

    private final int intValue;

    FeedTitlePosition(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }
}
