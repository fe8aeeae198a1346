/*
 * Holds a countdown read from one layer_data JSON object and reports it as a Countdown component.
 * Its Serializer reads each key through LayerJson, which gives 0, false, an empty string, white or
 * null when a key is missing or unreadable. It then passes the values to the constructor in
 * declaration order. toStoryComponent uses only the item's layerId; equals, hashCode and toString
 * cover all eighteen fields.
 */
package peltedor.data;

import com.appsamurai.peltedor.StoryComponent;
import com.appsamurai.peltedor.StoryComponentType;
import java.util.List;
import java.util.Objects;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.json.JsonObject;

/**
 * A countdown to endTime (milliseconds), optionally with a reminder notification. Read from a layer_data entry; keys are the field names in snake case
 * (width and height as w and h, actionUrl as outlink).
 */
public final class CountdownLayer extends PeltedorLayer {
    /**
     * An empty string when title is missing; theme is read the same way.
     */
    public final String title;
    public final String theme;
    public final float x;
    public final float y;
    public final long endTime;
    /**
     * Boxed so that a missing notification_time stays null instead of becoming 0; the constructor
     * does not tie it to hasNotification.
     */
    public final Long notificationTime;
    /**
     * Null when completion_text is absent, as is notificationText for notification_text.
     */
    public final String completionText;
    public final String notificationText;
    /**
     * Only a width is read, from "w"; the layer has no height, and a missing "w" gives 0.
     */
    public final float width;
    public final float rotation;
    /**
     * False when has_notification is missing or not a boolean.
     */
    public final boolean hasNotification;
    /**
     * Each of the five colours falls back to white on its own, so a layer with only timer_color
     * set still holds white for the other four.
     */
    public final ColorWrapper backgroundColor;
    public final ColorWrapper titleColor;
    public final ColorWrapper timerColor;
    public final ColorWrapper timerBackgroundColor;
    public final ColorWrapper borderColor;
    public final boolean isBold;
    public final boolean isItalic;

    public CountdownLayer(String title, String theme, float x, float y, long endTime, Long notificationTime, String completionText, String notificationText, float width, float rotation, boolean hasNotification, ColorWrapper backgroundColor, ColorWrapper titleColor, ColorWrapper timerColor, ColorWrapper timerBackgroundColor, ColorWrapper borderColor, boolean isBold, boolean isItalic) {
        this.title = title;
        this.theme = theme;
        this.x = x;
        this.y = y;
        this.endTime = endTime;
        this.notificationTime = notificationTime;
        this.completionText = completionText;
        this.notificationText = notificationText;
        this.width = width;
        this.rotation = rotation;
        this.hasNotification = hasNotification;
        this.backgroundColor = backgroundColor;
        this.titleColor = titleColor;
        this.timerColor = timerColor;
        this.timerBackgroundColor = timerBackgroundColor;
        this.borderColor = borderColor;
        this.isBold = isBold;
        this.isItalic = isItalic;
    }

    @Override
    public StoryComponent toStoryComponent(PeltedorLayerItem peltedorLayerItem) {
        // The Countdown type and the item's layerId are all the component carries; endTime and the
        // texts are not passed along.
        return new StoryComponent(peltedorLayerItem.layerId, StoryComponentType.Countdown);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CountdownLayer)) {
            return false;
        }
        CountdownLayer that = (CountdownLayer) other;
        // Compares all eighteen fields; endTime is compared as a boxed Long, and a null
        // notificationTime equals only another null.
        return Objects.equals(title, that.title) && Objects.equals(theme, that.theme) && Objects.equals(x, that.x) && Objects.equals(y, that.y) && Objects.equals(endTime, that.endTime) && Objects.equals(notificationTime, that.notificationTime) && Objects.equals(completionText, that.completionText) && Objects.equals(notificationText, that.notificationText) && Objects.equals(width, that.width) && Objects.equals(rotation, that.rotation) && Objects.equals(hasNotification, that.hasNotification) && Objects.equals(backgroundColor, that.backgroundColor) && Objects.equals(titleColor, that.titleColor) && Objects.equals(timerColor, that.timerColor) && Objects.equals(timerBackgroundColor, that.timerBackgroundColor) && Objects.equals(borderColor, that.borderColor) && Objects.equals(isBold, that.isBold) && Objects.equals(isItalic, that.isItalic);
    }

    @Override
    public int hashCode() {
        // Uses the same fields and order as equals, keeping equal countdowns' hashes equal.
        return Objects.hash(title, theme, x, y, endTime, notificationTime, completionText, notificationText, width, rotation, hasNotification, backgroundColor, titleColor, timerColor, timerBackgroundColor, borderColor, isBold, isItalic);
    }

    @Override
    public String toString() {
        return "CountdownLayer(title=" + title + ", theme=" + theme + ", x=" + x + ", y=" + y + ", endTime=" + endTime + ", notificationTime=" + notificationTime + ", completionText=" + completionText + ", notificationText=" + notificationText + ", width=" + width + ", rotation=" + rotation + ", hasNotification=" + hasNotification + ", backgroundColor=" + backgroundColor + ", titleColor=" + titleColor + ", timerColor=" + timerColor + ", timerBackgroundColor=" + timerBackgroundColor + ", borderColor=" + borderColor + ", isBold=" + isBold + ", isItalic=" + isItalic + ")";
    }

    public static final class Serializer implements DeserializationStrategy<CountdownLayer> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public SerialDescriptor getDescriptor() {
            // The descriptor lists no elements; the fields are taken from the JSON tree in
            // deserialize.
            return LayerJson.descriptor("CountdownLayer");
        }

        @Override
        public CountdownLayer deserialize(Decoder decoder) {
            // Throws unless the decoder is a JsonDecoder and the entry is a JSON object; defaults
            // apply only to keys within it.
            JsonObject o = LayerJson.object(decoder);
            // Example: {"end_time": 5000, "w": 120} gives endTime 5000, width 120.0,
            // notificationTime null, title "", hasNotification false and five white colours.
            return new CountdownLayer(
                LayerJson.str(o, "title"),
                LayerJson.str(o, "theme"),
                LayerJson.flt(o, "x", 0f),
                LayerJson.flt(o, "y", 0f),
                LayerJson.lng(o, "end_time", 0L),
                LayerJson.optLng(o, "notification_time"),
                LayerJson.optStr(o, "completion_text"),
                LayerJson.optStr(o, "notification_text"),
                LayerJson.flt(o, "w", 0f),
                LayerJson.flt(o, "rotation", 0f),
                LayerJson.bool(o, "has_notification"),
                LayerJson.color(o, "background_color"),
                LayerJson.color(o, "title_color"),
                LayerJson.color(o, "timer_color"),
                LayerJson.color(o, "timer_background_color"),
                LayerJson.color(o, "border_color"),
                LayerJson.bool(o, "is_bold"),
                LayerJson.bool(o, "is_italic"));
        }
    }
}
