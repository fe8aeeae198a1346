package com.velsalin.fireworklibrary.models;

/** How a feed lays out its videos; intValue is the FireworkFeed feedLayout attribute's value. */
public enum FeedLayout {
    HORIZONTAL(1),
    VERTICAL(2),
    GRID(3);

    private final int intValue;

    FeedLayout(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }
}
