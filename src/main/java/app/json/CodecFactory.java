package app.json;

import com.google.gson.Gson;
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
    <T> JsonCodec<T> create(Gson context, TypeToken<T> type);
}
