package app.json;

import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import com.google.gson.JsonElement;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Reads and writes values of a single type against the streaming token API of
 * {@link JsonReader} and {@link JsonWriter}.
 *
 * @param <T> the type this codec handles
 */
public abstract class JsonCodec<T> {

    /**
     * Reads one value from {@code in}.
     */
    public abstract T read(JsonReader in) throws IOException;

    /** Writes {@code src} to {@code out}. */
    public abstract void write(JsonWriter out, T src) throws IOException;

    /**
     * Returns a null-safe view of this codec: a {@code null} value writes the JSON
     * {@code null} literal (rather than going through {@link #write}), and reading a
     * {@code null} literal yields {@code null} (rather than calling {@link #read}).
     */
    public final JsonCodec<T> nullSafe() {
        // The wrapper handles null itself and otherwise delegates through JsonCodec.this, so the
        // wrapped codec never reads or writes null.
        return new JsonCodec<T>() {
            @Override
            public T read(JsonReader in) throws IOException {
                // The null literal must be consumed with nextNull; otherwise the reader would stay
                // on it.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                return JsonCodec.this.read(in);
            }

            @Override
            public void write(JsonWriter out, T src) throws IOException {
                if (src == null) {
                    out.nullValue();
                } else {
                    JsonCodec.this.write(out, src);
                }
            }
        };
    }

    /**
     * Converts {@code src} to its JSON tree.
     *
     * <p>Throws {@link com.google.gson.JsonIOException} if writing fails with an
     * {@link IOException}.
     */
    public final JsonElement toJsonTree(T src) {
        try {
            // Java rejects a catch for a checked IOException the try body cannot throw. This dead
            // branch keeps the catch below legal.
            if (false) {
                throw (IOException) null;
            }
            JsonTreeWriter writer = new JsonTreeWriter();
            write(writer, src);
            return writer.get();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    /** Converts the JSON tree {@code jsonTree} back into a value of type {@code T}. */
    public final T fromJsonTree(JsonElement jsonTree) {
        try {
            if (false) {
                throw (IOException) null;
            }
            return read(new JsonTreeReader(jsonTree));
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    /**
     * Writes {@code src} to {@code out} as JSON.
     *
     * @throws IOException if writing to {@code out} fails
     */
    public final void toJson(Writer out, T src) throws IOException {
        // out is neither closed nor replaced here; the caller keeps ownership of it.
        write(new JsonWriter(out), src);
    }

    /** Returns {@code src} as a JSON string. */
    public final String toJson(T src) {
        StringWriter sw = new StringWriter();
        try {
            toJson(sw, src);
        } catch (IOException e) {
            // A StringWriter does no real I/O, so an IOException here is treated as an internal
            // error, not a caller error.
            throw new AssertionError(e);
        }
        return sw.toString();
    }

    /**
     * Reads one JSON value from {@code json} to an instance of {@code T}.
     *
     * @throws IOException if there was a problem reading from {@code json}
     */
    public final T fromJson(Reader json) throws IOException {
        // Only one value is read; anything after it is left unread.
        JsonReader parser = new JsonReader(json);
        return read(parser);
    }

    /** Reads a string as a JSON value of {@code T}. */
    public final T fromJson(String json) throws IOException {
        return fromJson(new StringReader(json));
    }
}
