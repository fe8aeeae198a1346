package peltedor.config;

/**
 * Told by StoryGroupStyling when a styling value changes, so that views drawn with it redraw.
 */
public interface StylingListener {
    void onStylingChanged();

    void onProgressBarColorChanged();
}
