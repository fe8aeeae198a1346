/*
 * A reusable one-argument Kotlin lambda that sets up a kotlinx.serialization Json builder so that
 * decoding skips input keys with no matching property instead of failing on them.
 */
package peltedor.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.JsonBuilder;

// Builder block passed to Json { ... }.
public final class JsonSettings extends Lambda implements Function1 {
    public static final JsonSettings INSTANCE = new JsonSettings();

    @Override
    public Object invoke(Object o) {
        JsonBuilder $this$Json = (JsonBuilder) o;
        Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
        $this$Json.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    }

    public JsonSettings() {
        // Arity 1 tells the Kotlin lambda base that invoke takes one argument, the builder.
        super(1);
    }
}
