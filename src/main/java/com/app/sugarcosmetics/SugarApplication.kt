package com.app.sugarcosmetics

import android.app.Application

/** The app's Application, named in the manifest; SugarActivity casts to it. */
class SugarApplication : Application()
