/*
 * Turns gravity readings into a smoothed tilt angle in degrees. While elapsedTime is below
 * startTime and enabled holds, it keeps the reported rotation within ±deadZone and drives a
 * translation offset from how far and how fast the device tilts. Spring animations on an invisible
 * View supply fixedAngle and translationAmount, and their frame callbacks pass both values to the
 * listener. The boolean fields are state shared by applyAngle, computeTarget and those callbacks.
 * Once elapsedTime reaches startTime or goes backwards, enabled is cleared, and this class never
 * sets it again.
 */
package app.orientation;

import android.content.Context;
import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

public class RotationController {

    public View realView;
    public boolean started = false;
    public boolean clamping = false;
    public boolean translating = false;
    public boolean holding = false;
    public boolean armed = false;
    public boolean primed = false;
    /**
     * Holds +deadZone or -deadZone, following the sign of the angle that last crossed the dead
     * zone.
     */
    public double stepLimit;
    public double gain = 72;
    public double deadZone = 15.0;
    public double farZone = 20.0;
    /**
     * Chosen from tilt speed when a translation is primed; a tilt beyond it starts the translation
     * spring.
     */
    public double rushThreshold;
    public float transStiffness = 80.0f;
    public float transDamping = 0.4f;
    public float rotStiffness = 90.0f;
    public float rotDamping = 0.8f;
    public long lastTimestamp = -1L;
    public boolean enabled = true;
    public double inputAngle;
    public double outputAngle;
    public double translationAmount;
    /**
     * Rotation offset from the rotation spring, added into every outputAngle.
     */
    public double fixedAngle;
    public double fixedTranslation;
    public AngleSmoother smoother = new AngleSmoother();
    public SampleWindow sampleWindow = new SampleWindow();
    public QuadrantTracker quadrantValidator = new QuadrantTracker();
    public final float slowThreshold = 0.25f;
    public final float fastThreshold = 1.0f;
    public Context context;
    public long startTime;
    public long elapsedTime;
    public long totalTime;
    public RotationListener listener;

    public interface RotationListener {
        void onUpdate(float rotation, float translation);
    }

    public RotationController(Context context) {
        this.context = context;
    }

    public void setListener(RotationListener rotationListener) {
        this.listener = rotationListener;
    }

    /**
     * Runs on each rotation spring frame and applies the same clamp as applyAngle. With deadZone
     * 15, an input of 22 starts clamping at stepLimit 15, and clamping ends once the input is back
     * within ±15.
     */
    public final void computeTarget() {
        if(elapsedTime >= startTime) {
            outputAngle = inputAngle + fixedAngle;
        }
        else {
            if(clamping) {
                if(Math.abs(inputAngle) <= deadZone) {
                    outputAngle = inputAngle + fixedAngle;
                    clamping = false;
                } else {
                    outputAngle = stepLimit + fixedAngle;
                }
            }
            else {
                if(Math.abs(inputAngle) > deadZone) {
                    clamping = true;
                    double sign = (inputAngle > 0.0) ? deadZone : -deadZone;
                    stepLimit = sign;
                    outputAngle = sign + fixedAngle;
                } else {
                    outputAngle = inputAngle + fixedAngle;
                }
            }
        }
    }

    public boolean updateSlow(float[] gravity, float measuredDt) {
        // Readings are used only when at least one of the first two components has a magnitude of
        // 1.0 or more; otherwise nothing changes and false is returned.
        if(!(Math.abs(gravity[0]) < 1.0f) || !(Math.abs(gravity[1]) < 1.0f)) {
            // atan2(g0, g1) in degrees: gravity (9.81, 0) gives 90 and (0, 9.81) gives 0.
            double rawAngleDeg = Math.atan2((double) gravity[0], (double) gravity[1]) / 3.141592653589793 * 180.0;
            // The smoother fixes its window on its first call, so mixing slow and fast updates
            // keeps whichever came first.
            double angle = smoother.smooth(rawAngleDeg, false);
            return applyAngle(angle, measuredDt);
        }
        return false;
    }

    public boolean updateFast(float[] gravity, float measuredDt) {
        if( !(Math.abs(gravity[0]) <   0.25F)  || !(Math.abs(gravity[1]) < 0.25F)) {
            double rawAngleDeg = Math.atan2((double) gravity[0], (double) gravity[1]) / 3.141592653589793 * 180.0;
            double angle = smoother.smooth(rawAngleDeg, true);
            return applyAngle(angle, measuredDt);
        }
        return false;
    }

    public boolean applyAngle(double angle, float measuredDt) {
        inputAngle = angle;
        // direction is the recent tilt speed in degrees per second; a faster tilt below picks a
        // higher rushThreshold.
        double direction = sampleWindow.addSample(angle);

        if(elapsedTime < startTime && enabled) {

            // The first active call at most starts the rotation spring, doing so only if the tilt
            // already exceeds the dead zone.
            if(!started) {
                if(Math.abs(inputAngle) > deadZone) {
                    beginRotation();
                }
                started = true;
            }else {
                // While the translation spring runs, only the rotation clamp is updated.
                if(translating) {
                    if(clamping) {
                        if(Math.abs(inputAngle) > deadZone) {
                            double sign = (inputAngle > 0.0) ? deadZone : -deadZone;
                            stepLimit = sign;
                            outputAngle = sign + fixedAngle;
                        } else {
                            outputAngle = inputAngle + fixedAngle;
                            clamping = false;
                        }
                    }
                    else {
                        if(Math.abs(inputAngle) > deadZone) {
                            clamping = true;
                            double sign = (inputAngle > 0.0) ? deadZone : -deadZone;
                            stepLimit = sign;
                            outputAngle = sign + fixedAngle;
                        } else {
                            outputAngle = inputAngle + fixedAngle;
                        }
                    }
                }
                else {
                    // The else branch runs only when a translation is primed, armed and not
                    // holding, and the tilt passes rushThreshold.
                    if(!armed || holding || !primed || !(Math.abs(inputAngle) > rushThreshold)) {
                        if(Math.abs(inputAngle) > deadZone) {
                            clamping = true;
                            double sign = (inputAngle > 0.0) ? deadZone : -deadZone;
                            stepLimit = sign;

                            if(!this.holding) {
                                if(!this.primed) {
                                    this.fixedTranslation = measuredDt;
                                    // Each speed band widens the span above deadZone by a larger
                                    // factor: 1, 1.5, 2.25, 3, 4, 5.5 or 7. With farZone 20,
                                    // deadZone 15 and 160 degrees per second, rushThreshold is 5 *
                                    // 2.25 + 15 = 26.25. It is chosen once per crossing and kept
                                    // until the flags reset.
                                    if(Math.abs(direction) < 120.0) {
                                        rushThreshold = farZone;
                                    }
                                    else if(Math.abs(direction) < 150.0) {
                                        rushThreshold = farZone - deadZone;
                                        rushThreshold *= 1.5;
                                        rushThreshold += deadZone;
                                    }
                                    else if(Math.abs(direction) < 180.0) {
                                        rushThreshold = farZone - deadZone;
                                        rushThreshold *= 2.25;
                                        rushThreshold += deadZone;
                                    }
                                    else if(Math.abs(direction) < 210.0) {
                                        rushThreshold = farZone - deadZone;
                                        rushThreshold *= 3.0;
                                        rushThreshold += deadZone;
                                    }
                                    else if(Math.abs(direction) < 240.0) {
                                        rushThreshold = farZone - deadZone;
                                        rushThreshold *= 4.0;
                                        rushThreshold += deadZone;
                                    }
                                    else if(Math.abs(direction) < 270.0) {
                                        rushThreshold = farZone - deadZone;
                                        rushThreshold *= 5.5;
                                        rushThreshold += deadZone;
                                    }
                                    else {
                                        rushThreshold = farZone - deadZone;
                                        rushThreshold *= 7.0;
                                        rushThreshold += deadZone;
                                    }

                                    armed = true;
                                }
                                primed = true;
                                // The offset grows linearly from fixedTranslation at the dead zone
                                // to gain away from it at rushThreshold. With fixedTranslation 0,
                                // input 20 and stepLimit 15, it is 72 * -5 / 11.25 = -32.
                                translationAmount = fixedTranslation + gain * (-inputAngle + stepLimit) / (rushThreshold - deadZone);
                            }
                        }
                        else {
                            // Back inside the dead zone, the flags reset so the next crossing
                            // primes a new translation.
                            if(Math.abs(inputAngle) <= deadZone) {
                                holding = false;
                                clamping = false;
                                primed = false;
                                armed = false;
                                translationAmount = fixedTranslation;
                            }
                        }
                    } else {
                        if(!primed) {
                            fixedTranslation = measuredDt;
                        }
                        // After this spring ends, holding stays true until the tilt re-enters the
                        // dead zone, so no new translation starts in the meantime.
                        animateTranslation();
                    }
                }
            }

            // Whichever branch ran, outputAngle ends as stepLimit + fixedAngle while clamped
            // outside the dead zone, and otherwise as input + fixedAngle.
            if(clamping) {
                if(Math.abs(inputAngle) > deadZone) {
                    outputAngle = stepLimit + fixedAngle;
                } else {
                    outputAngle = inputAngle + fixedAngle;
                    clamping = false;
                }
            } else {
                outputAngle = inputAngle + fixedAngle;
                clamping = false;
            }

        } else {
            // Leaving the window with a clamp still active springs the rotation from stepLimit
            // back to the raw input.
            if(started) {
                returnRotation();
                started = false;
            }
            outputAngle = inputAngle + fixedAngle;
        }

        quadrantValidator.update(outputAngle, elapsedTime, totalTime);

        // lastTimestamp starts at -1, so the test for time going backwards cannot fire on the
        // first call.
        if(elapsedTime >= startTime || lastTimestamp > elapsedTime) {
            enabled = false;
        }
        lastTimestamp = elapsedTime;
        return true;
    }

    /**
     * The spring starts at the excess beyond the dead zone and settles to 0. Input 25 gives
     * stepLimit 15 and a start of 10, so stepLimit + fixedAngle eases from 25 down to 15.
     */
    public final void beginRotation() {
        clamping = true;
        double result = inputAngle;
        stepLimit = (result > 0.0) ? deadZone : -deadZone;
        animateRotation((float) (result - stepLimit));
    }

    /**
     * Starts at stepLimit - input and settles to 0, so input + fixedAngle eases from stepLimit to
     * the input, for example from 15 to 25.
     */
    public final void returnRotation() {
        if(!clamping) return;
        animateRotation((float) (-inputAngle + stepLimit));
    }

    /**
     * The View is never shown; its rotation and translationX only carry the spring values.
     */
    public final void ensureView() {
        if(realView == null) {
            realView = new View(context);
            realView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each call starts a new spring on realView's rotation from target to 0. Each frame copies the
     * value into fixedAngle before recomputing outputAngle.
     */
    public final void animateRotation(float target) {
        ensureView();
        realView.setRotation(target);

        SpringAnimation animator = new SpringAnimation(realView, DynamicAnimation.ROTATION, 0.0f);

        animator.getSpring().setStiffness(rotStiffness);

        animator.getSpring().setDampingRatio(rotDamping);

        animator.addUpdateListener(new DynamicAnimation.OnAnimationUpdateListener() {
            @Override
            public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                fixedAngle = value;
                computeTarget();

                if (listener != null) {
                    listener.onUpdate((float)((float)outputAngle), (float)((float)translationAmount));
                }
                return;
            }
        });

        animator.start();
    }

    /**
     * Springs from the current translationAmount back to fixedTranslation, and counts a cycle on
     * the quadrant tracker.
     */
    public final void animateTranslation() {
        translating = true;
        quadrantValidator.markCycle();
        ensureView();
        realView.setTranslationX((float)translationAmount);

        SpringAnimation animator = new SpringAnimation(realView, DynamicAnimation.TRANSLATION_X, (float)fixedTranslation);

        animator.getSpring().setStiffness(transStiffness);
        animator.getSpring().setDampingRatio(transDamping);

        animator.addUpdateListener(new DynamicAnimation.OnAnimationUpdateListener() {
            @Override
            public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                translationAmount = value;
                if (listener != null) {
                    listener.onUpdate((float)((float)outputAngle), (float)((float)translationAmount));
                }
                return;
            }
        });

        animator.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                translating = false;
                holding = true;
                return;
            }
        });
        animator.start();
    }

}
