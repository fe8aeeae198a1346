/*
 * One onboarding screen's image, title and description, each possibly null.
 */
package com.app.sugarcosmetics.entity.onBoarding

data class OnBoardingItem(
    val onBoardingImage: String?,
    val title: String?,
    val description: String?
)
