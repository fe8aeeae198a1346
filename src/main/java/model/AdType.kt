package model

/** The kinds of ad the ads service serves. */
enum class AdType {
    VIDEO_AD,
    IMA_AD,
    IMAGE_AD,
    NATIVE_AD,
    REWARDED_AD
}
