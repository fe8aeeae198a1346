package app.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

/**
 * Serializes a value of a given type to a {@link JsonElement}.
 */
public interface ValueSerializer<T> {

    /**
     * Serializes {@code src} to a JSON node.
     *
     * @param src         the value to serialize
     * @param typeOfSrc   the type of {@code src}
     * @param context     context for serializing the value's fields
     */
    JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context);
}
