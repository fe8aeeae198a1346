/*
 * Changes an EditText's cursor by writing private TextView and editor fields through reflection:
 * tintCursor loads the current cursor drawable and recolours it, and setCursorDrawableRes replaces
 * the cursor resource id. Each method logs and swallows any Exception, so where a field is missing
 * or blocked nothing is written.
 */
package app.ui;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;

public abstract class CursorTint {

    public static final String TAG = "c";

    // Tints the cursor through reflection on TextView's private cursor and editor fields.
    public static void tintCursor(EditText editText, int color) {
        try {
            Field fCursorDrawableRes =
                    TextView.class.getDeclaredField("mCursorDrawableRes");
            fCursorDrawableRes.setAccessible(true);
            int mCursorDrawableRes = fCursorDrawableRes.getInt(editText);
            Field fEditor = TextView.class.getDeclaredField("mEditor");
            fEditor.setAccessible(true);
            Object editor = fEditor.get(editText);
            Drawable drawable = ContextCompat.getDrawable(editText.getContext(), mCursorDrawableRes);
            // SRC_IN keeps the drawable's shape and fills it with the given colour.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            // The editor's field is set to a two-element array, and both slots share this one
            // drawable.
            Drawable[] drawables = {drawable, drawable};
            Field fCursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
            fCursorDrawable.setAccessible(true);
            fCursorDrawable.set(editor, drawables);
        } catch (final Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static void setCursorDrawableRes(@NonNull EditText editText, @DrawableRes int res) {
        try {
            // Only the id is written; no drawable is loaded or tinted here.
            Field fCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            fCursorDrawableRes.setAccessible(true);
            fCursorDrawableRes.set(editText, res);
        } catch (final Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }
}
