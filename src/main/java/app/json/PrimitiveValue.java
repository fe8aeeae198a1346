package app.json;

import java.math.BigInteger;

import com.google.gson.JsonElement;
import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.LazilyParsedNumber;

/**
 * A JSON primitive: a string, a number, or a boolean.
 */
public final class PrimitiveValue extends JsonElement {

    /**
     * Holds a Boolean, Number or String, since those are the only constructor argument types.
     */
    public final Object value;

    /**
     * Creates a primitive from a boolean.
     */
    public PrimitiveValue(Boolean value) {
        this.value = $Gson$Preconditions.checkNotNull(value);
    }

    /**
     * Creates a primitive from a number — whether the value is integral or not.
     */
    public PrimitiveValue(Number value) {
        this.value = $Gson$Preconditions.checkNotNull(value);
    }

    /**
     * Creates a primitive from a string.
     */
    public PrimitiveValue(String value) {
        this.value = $Gson$Preconditions.checkNotNull(value);
    }

    /**
     * Returns whether this primitive holds an integral number — a {@link java.math.BigInteger}
     * or one of the {@code long}, {@code int}, {@code short} or {@code byte} boxed wrappers.
     */
    public static boolean isIntegral(PrimitiveValue primitive) {
        if (!(primitive.value instanceof Number n)) {
            return false;
        }
        // Float, Double and any other Number type count as non-integral, so equals compares them
        // as doubles.
        return n instanceof BigInteger
                || n instanceof Long
                || n instanceof Integer
                || n instanceof Short
                || n instanceof Byte;
    }

    /**
     * A string is true only if it reads "true" in any letter case. A number goes through its
     * string form, so it always gives false.
     */
    public boolean asBoolean() {
        return this.isBoolean()
                ? (Boolean) this.value
                : Boolean.parseBoolean(this.asString());
    }

    /**
     * A string is wrapped in a LazilyParsedNumber without parsing it here. A Boolean value throws
     * ClassCastException.
     */
    public Number asNumber() {
        return this.value instanceof String
                ? new LazilyParsedNumber((String) this.value)
                : (Number) this.value;
    }

    public String asString() {
        if (this.isNumber()) {
            return this.asNumber().toString();
        }
        if (this.isBoolean()) {
            return ((Boolean) this.value).toString();
        }
        return (String) this.value;
    }

    public double asDouble() {
        return this.isNumber()
                ? this.asNumber().doubleValue()
                : Double.parseDouble(this.asString());
    }

    /**
     * A number is truncated, so 2.9 gives 2. A string must be a whole number, so "2.9" throws
     * NumberFormatException.
     */
    public long asLong() {
        return this.isNumber()
                ? this.asNumber().longValue()
                : Long.parseLong(this.asString());
    }

    public int asInt() {
        return this.isNumber()
                ? this.asNumber().intValue()
                :Integer.parseInt(this.asString());
    }

    public boolean isBoolean() {
        return this.value instanceof Boolean;
    }

    public boolean isNumber() {
        return this.value instanceof Number;
    }

    public boolean isString() {
        return this.value instanceof String;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PrimitiveValue other = (PrimitiveValue) o;
        if (this.value == null) {
            return other.value == null;
        }
        // integral values are compared as longs to keep full precision
        if (isIntegral(this) && isIntegral(other)) {
            return this.asNumber().longValue() == other.asNumber().longValue();
        }
        // Mixed kinds compare by double value, so Integer 1 equals Double 1.0. NaN equals NaN
        // here, which plain == would reject. A String "1" never equals the number 1, because that
        // case reaches value.equals.
        if (this.value instanceof Number && other.value instanceof Number) {
            double a = this.asNumber().doubleValue();
            double b = other.asNumber().doubleValue();
            return a == b || (Double.isNaN(a) && Double.isNaN(b));
        }

        return this.value.equals(other.value);
    }

    @Override
    public int hashCode() {
        if (this.value == null) {
            return 31;
        }
        if (isIntegral(this)) {
            long value = Double.doubleToLongBits((double) this.asNumber().longValue());
            return (int) (value ^ (value >>> 32));
        }
        if (!(this.value instanceof Number)) {
            return this.value.hashCode();
        }
        // doubleToLongBits gives every NaN the same bits, so all NaN values hash alike, matching
        // the NaN case in equals.
        long value = Double.doubleToLongBits(this.asNumber().doubleValue());
        return (int) (value ^ (value >>> 32));
    }

    /** Primitive values are immutable, so the copy is the value itself. */
    @Override
    public PrimitiveValue deepCopy() {
        return this;
    }
}
