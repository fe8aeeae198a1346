/*
 * Turns accelerometer and gravity sensor readings into a Flowable of SensorEvent, through one
 * shared instance from getInstance. Each subscription registers its own listener at game rate and
 * unregisters it when cancelled; LATEST backpressure keeps only the newest event for a slow
 * subscriber.
 */
package km

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/** The accelerometer and gravity sensor events a frameless video turns with; listening stops when the subscription ends. */
class SensorHub private constructor() {

    fun observeSensors(context: Context): Flowable<SensorEvent> = Flowable.create({ emitter ->
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) = emitter.onNext(event)
            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
        }
        // A missing sensor manager or sensor is skipped: without a gravity sensor only
        // accelerometer events come, and with neither the stream never emits.
        listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GRAVITY).forEach { type ->
            manager?.getDefaultSensor(type)?.let { manager.registerListener(listener, it, SensorManager.SENSOR_DELAY_GAME) }
        }
        emitter.setCancellable { manager?.unregisterListener(listener) }
    }, BackpressureStrategy.LATEST)

    companion object {
        private val instance = SensorHub()

        fun getInstance() = instance
    }
}
