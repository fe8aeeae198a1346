package app.json;

import com.google.gson.reflect.TypeToken;

/**
 * Creates a {@link JsonCodec} for a given type.
 */
public interface CodecFactory {

    /**
     * Creates a codec for {@code type}.
     *
     * @param context the codec context
     * @param type    the type to create a codec for
     * @return a codec for {@code type}
     */
    <T> JsonCodec<T> create(CodecContext context, TypeToken<T> type);
}
