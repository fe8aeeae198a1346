// Stands in for the stories SDK's public classes (com.appsamurai.peltedor.*), which are not served.
package com.appsamurai.peltedor;

/** The kind of layer a user interacted with. */
public enum StoryComponentType { SwipeAction, ButtonAction, Text, Emoji, Image, Poll, Countdown, Quiz, Rating, ProductTag, PromoCode, Comment, Video, Vod, Ad }
