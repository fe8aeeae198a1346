/*
 * Integer ids for the variables that the SDK's data-binding layouts bind. They are numbered from 1
 * in alphabetical order of their names.
 */
package com.velsalin.fireworklibrary;

/** Ids of the variables the SDK's layouts bind. */
public class BR {
    /**
     * 0 is the id data binding uses for a change that covers every property at once.
     */
    public static final int _all = 0;
    public static final int adLabelType = 1;
    public static final int chatViewModel = 2;
    public static final int eventHandler = 3;
    public static final int livestreamViewModel = 4;
    public static final int messageItem = 5;
    public static final int playbackViewModel = 6;
    public static final int pos = 7;
    public static final int productViewModel = 8;
    public static final int video = 9;
    public static final int videoViewModel = 10;
    public static final int volumeViewModel = 11;
}
