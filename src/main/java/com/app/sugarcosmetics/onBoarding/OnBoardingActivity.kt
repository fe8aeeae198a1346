/*
 * Runs the first-launch onboarding carousel, whose pages come from a JSON array in Firebase Remote
 * Config delivered through an AppUpdateChecker listener. onCreate installs an empty placeholder
 * adapter, then setupViewPager starts the config fetch, keeps the indicator dots in step with the
 * selected page, and wires the next and skip controls. When the config callback runs, each parsed
 * entry becomes an OnBoardingItem, a new adapter is attached to the ViewPager2, and the dots are
 * rebuilt to match itemCount. Both ways of leaving, next on the last page or skip, store a
 * Finished flag in the "onBoarding" preferences and then replace this activity with the home
 * screen.
 */
package com.app.sugarcosmetics.onBoarding

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsTracker2
import app.analytics.AppUpdateChecker
import app.onboarding.OnboardingAdapter
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.firebase.FirebaseRemoteConfigSkipButton
import com.app.sugarcosmetics.entity.onBoarding.OnBoardingItem
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.google.gson.reflect.TypeToken

class OnBoardingActivity : AppCompatActivity(){


    /**
     * Starts as the placeholder from onCreate and is replaced once the config arrives. The next
     * button reads its itemCount, so it must be set before any click.
     */
    private var adapter: OnboardingAdapter? = null
    private lateinit var indicatorsContainer: LinearLayout
    /**
     * Number of dots createIndicators builds. It stays 0 until the config callback sets it, and
     * then no dots are shown.
     */
    private var itemCount = 0
    private var imageUrl = ""
    private var onBoardingItems: ArrayList<OnBoardingItem> = ArrayList()
    /**
     * Holds the entries parsed from the remote config JSON. It is null when parsing returns
     * nothing.
     */
    private var skipButtons: ArrayList<FirebaseRemoteConfigSkipButton>? = ArrayList()



    public fun openHomeScreen() {
        val intent = Intent(applicationContext, HomeScreenActivity::class.java)
        startActivity(intent)
        // Finishing removes onboarding from the back stack, so pressing back on the home screen
        // does not return here.
        finish()
    }

    fun markOnBoardingFinished() {
        // The flag is written with apply(), so the write to disk is asynchronous and does not
        // block the click that triggers it.
        val sharedPreferences = getSharedPreferences("onBoarding", MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean("Finished", true)
        editor.apply()
    }

    /**
     * Marks the dot at position as active and every other dot as inactive. A position with no
     * matching child leaves all dots inactive. Every child is cast to ImageView, so the container
     * must hold only the views added by createIndicators.
     */
    public fun updateIndicators (position: Int) {
        for (i in 0 until indicatorsContainer.childCount) {
            val inactiveDrawable = ContextCompat.getDrawable(applicationContext, R.drawable.indicator_inactive_background)

            val imageView = indicatorsContainer.getChildAt(i) as ImageView
            if (i == position) {
                val activeDrawable = ContextCompat.getDrawable(applicationContext, R.drawable.indicator_active_background)

                imageView.setImageDrawable(activeDrawable)
            } else {
                imageView.setImageDrawable(inactiveDrawable)
            }
        }
    }

    public fun setupViewPager() {
        fetchRemoteConfig()
        // onPageSelected fires for swipes and for setCurrentItem calls, so the dots follow both.
        findViewById<ViewPager2>(R.id.onBoardingViewPager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            public override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateIndicators(position)
            }
        })


        (findViewById<ViewPager2>(R.id.onBoardingViewPager).getChildAt(0) as RecyclerView).overScrollMode =
            View.OVER_SCROLL_NEVER
        // With 3 pages, a tap on page 1 checks 2 < 3 and moves to page 2, and the new index "2" is
        // logged as the screen name. A tap on page 2 checks 3 < 3, which is false, so onboarding
        // finishes. With the empty placeholder adapter, 0 + 1 < 0 is false, so the first tap
        // finishes.
        findViewById<ImageView>(R.id.imageNext).setOnClickListener(View.OnClickListener { view ->
            if (findViewById<ViewPager2>(R.id.onBoardingViewPager).getCurrentItem() + 1 < adapter!!.itemCount) {
                findViewById<ViewPager2>(R.id.onBoardingViewPager).setCurrentItem(
                    findViewById<ViewPager2>(
                        R.id.onBoardingViewPager
                    ).getCurrentItem() + 1
                )
                logScreenView(findViewById<ViewPager2>(R.id.onBoardingViewPager).getCurrentItem().toString())
            } else {
                markOnBoardingFinished()
                openHomeScreen()
            }
        })
        // Skip finishes onboarding from any page, without the page-view logging that next does.
        findViewById<TextView>(R.id.textSkip).setOnClickListener(View.OnClickListener { view ->
            markOnBoardingFinished()
            openHomeScreen()
        })
    }

    public fun createIndicators() {
        indicatorsContainer = findViewById<LinearLayout>(R.id.indicatorsContainer)
        // Clearing first stops the dots from piling up, since this runs again after each config
        // callback as well as after the fetch is started.
        indicatorsContainer.removeAllViews()
        // One indicator per loaded page.
        val indicators = arrayOfNulls<ImageView>(itemCount)

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // setMargins takes pixels, so the 8px gap on each side is not scaled for screen density.
        layoutParams.setMargins(8, 0, 8, 0)

        for (i in indicators.indices) {
            indicators[i] = ImageView(applicationContext)
            val inactiveDrawable = ContextCompat.getDrawable(applicationContext, R.drawable.indicator_inactive_background)
            indicators[i]?.apply {
                setImageDrawable(inactiveDrawable)
                this.layoutParams = layoutParams
            }
            indicatorsContainer.addView(indicators[i])
        }
    }

    fun logScreenView(screenName: String) {
        AnalyticsTracker2.trackOnBoardingScreen(screenName)
    }

    override fun onCreate( savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding)
        // The empty placeholder keeps adapter!! in the next listener from throwing before the
        // config arrives.
        adapter = OnboardingAdapter(ArrayList(), this)
        setupViewPager()
        // Must run after setupViewPager, because that call reaches createIndicators, which
        // initialises the lateinit indicatorsContainer. Calling it earlier would throw.
        updateIndicators(0)
    }

    // Builds the onboarding pages from the remote config entry, then adds the page indicators.
    fun fetchRemoteConfig() {
        var updateChecker = AppUpdateChecker.Builder(this)
        updateChecker.setUpdateListener(object : AppUpdateChecker.UpdateListener {
            override fun onUpdateAvailable(firebaseRemoteConfig: FirebaseRemoteConfig) {
                val onBoardingData = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.ON_BOARDING)
                val gson = com.google.gson.GsonBuilder().create()
                val type = object: TypeToken<ArrayList<FirebaseRemoteConfigSkipButton>>() {}.type
                // The config value is expected to be a JSON array of objects with url, title and
                // description.
                skipButtons = gson.fromJson<ArrayList<FirebaseRemoteConfigSkipButton>>(onBoardingData!!.asString(), type)
                if (skipButtons != null) {
                    for (i in skipButtons!!.indices) {
                        onBoardingItems.add(
                            OnBoardingItem(
                                skipButtons!![i].url,
                                skipButtons!![i].title,
                                skipButtons!![i].description
                            )
                        )
                    }
                }
                Log.d("Image1", imageUrl)

                println(imageUrl)

                // itemCount has to be updated before createIndicators below, because that count
                // sets how many dots are built.
                itemCount = onBoardingItems.size
                adapter = OnboardingAdapter(onBoardingItems, this@OnBoardingActivity)
                adapter!!.updateItems(onBoardingItems)
                // 0 is ViewPager2's horizontal orientation.
                findViewById<ViewPager2>(R.id.onBoardingViewPager).orientation = 0
                findViewById<ViewPager2>(R.id.onBoardingViewPager).adapter = adapter
                createIndicators()
                // Re-applies the active dot, because the rebuilt dots all start inactive.
                updateIndicators(findViewById<ViewPager2>(R.id.onBoardingViewPager).getCurrentItem())
            }

            // If the check fails, the placeholder adapter stays in place, so there are no pages
            // and the first tap on next finishes onboarding.
            override fun onFailure() {}
        }).buildAndCheck()
        // If the listener has not run yet, itemCount is still 0 here, so this only clears the
        // container while still initialising indicatorsContainer.
        createIndicators()

    }

}
