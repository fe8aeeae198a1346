package testing

/**
 * Firebase Analytics keeps process-wide singletons bound to the first Application it saw; each
 * Robolectric test makes a new Application, so a test that watches Firebase's events forgets them
 * first (the self-typed static fields of its entry classes).
 */
object FirebaseAnalyticsReset {
    private val classes = listOf(
        "com.google.firebase.analytics.FirebaseAnalytics",
        "com.google.android.gms.measurement.AppMeasurement",
        "com.google.android.gms.internal.measurement.zzz",
        "com.google.android.gms.measurement.internal.zzfw",
    )

    fun reset() {
        for (name in classes) {
            val cls = try { Class.forName(name) } catch (e: ClassNotFoundException) { continue }
            for (f in cls.declaredFields) {
                if (java.lang.reflect.Modifier.isStatic(f.modifiers) && f.type == cls) {
                    f.isAccessible = true
                    f.set(null, null)
                }
            }
        }
    }
}
