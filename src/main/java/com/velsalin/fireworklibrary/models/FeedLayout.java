package com.velsalin.fireworklibrary.models;

/** How a feed lays out its videos; intValue is the FireworkFeed feedLayout attribute's value. */
public enum FeedLayout {
    HORIZONTAL(0),
    VERTICAL(1),
    GRID(2);

    private final int intValue;

    FeedLayout(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }
}
