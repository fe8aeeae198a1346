/*
 * Static helpers written as Kotlin-style extensions, each taking its receiver as the first
 * parameter and null-checking it under the label "<this>". They cover list lookup by index,
 * dp-to-pixel scaling, taking the last path segment, two-decimal formatting, zero padding, lenient
 * numeric parsing and passing a Retrofit response to a ResponseCallback.
 */
package app.connectivity;

import android.content.res.Resources;
import android.widget.TextView;

import com.app.sugarcosmetics.sugar_customs.SugarResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import retrofit2.Response;

public abstract class ExtensionsKt {
   public static final <T> T getOrNull(ArrayList<T> list, int index) {
      Intrinsics.checkNotNullParameter(list, "<this>");
      // An index at or past the end gives null instead of throwing; with size 3, index 3 returns
      // null and index 2 returns the third element.
      return list.size() > index ? list.get(index) : null;
   }

   public static final Float dpToPx(Resources resources, float dp) {
      Intrinsics.checkNotNullParameter(resources, "<this>");
      // Scales by the display density, so 8 dp at density 2.0 gives 16.0 px, returned as a boxed
      // Float.
      return dp * resources.getDisplayMetrics().density;
   }

   public static final String lastPathSegment(String path) {
      Intrinsics.checkNotNullParameter(path, "<this>");
      // Splitting on every "/" with no limit keeps empty parts, so "img/banner/top.png" gives
      // "top.png". A string without "/" comes back whole, and a trailing slash gives an empty
      // string.
      List segments = StringsKt.split((CharSequence) path, new String[]{"/"}, false, 0);
      String lastSegment;
      if (segments != null) {
         int lastIndex = segments.size() - 1;
         List splitAgain = StringsKt.split((CharSequence) path, new String[]{"/"}, false, 0);
         Object segment;
         if (splitAgain != null) {
            segment = splitAgain.get(lastIndex);
         } else {
            segment = null;
         }

         lastSegment = (String) segment;
      } else {
         lastSegment = null;
      }

      return lastSegment;
   }

   public static final void setFormattedPrice(TextView view, String value) {
      Intrinsics.checkNotNullParameter(view, "<this>");
      String format = "%.02f";
      Object[] args = new Object[1];
      Object price;
      if (value != null) {
         price = Double.parseDouble(value);
      } else {
         price = null;
      }

      args[0] = price;
      // Formats with two decimals in the default locale, so "199.5" shows as "199.50". A
      // non-numeric string throws NumberFormatException before the view is changed.
      String result = String.format(format, Arrays.copyOf(args, args.length));
      view.setText(result);
   }

   public static final String formatTwoDecimals(String value) {
      Intrinsics.checkNotNullParameter(value, "<this>");
      String format = "%.02f";
      Object[] args = new Object[]{Double.parseDouble(value)};
      return String.format(format, Arrays.copyOf(args, args.length));
   }

   public static final String padTwoDigits(long value) {
      // Pads only 0 through 9, so 7 becomes "07", while 12 and negatives such as -3 come back
      // unchanged.
      return value >= 0L && value <= 9L ? "0" + value : String.valueOf(value);
   }

   public static final double toDoubleOrZero(String value) {
      Intrinsics.checkNotNullParameter(value, "<this>");
      // A blank string gives 0.0. Otherwise the untrimmed value is parsed, which works because
      // parseDouble ignores surrounding whitespace.
      return StringsKt.trim((CharSequence) value).toString().length() > 0 ? Double.parseDouble(value) : 0.0D;
   }

   public static final long toLongOrZero(String value) {
      Intrinsics.checkNotNullParameter(value, "<this>");
      // Unlike the double variant, this parses the trimmed text because parseLong rejects
      // whitespace, so " 42 " gives 42.
      return StringsKt.trim((CharSequence) value).toString().length() > 0 ? Long.parseLong(StringsKt.trim((CharSequence) value).toString()) : 0L;
   }

   public static final <T extends SugarResponse> void dispatchResponse(Response<T> response, ResponseCallback<T> callback) {
      Intrinsics.checkNotNullParameter(response, "<this>");
      Intrinsics.checkNotNullParameter(callback, "param");
      // Only forwards the response; all status dispatch happens in
      // ResponseCallback.handleResponse.
      callback.handleResponse(response);
   }
}
