package bindingadapters;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.sugarcosmetics.entity.home.Variants;

import java.util.List;
import java.util.Locale;

/**
 * Price and variant binding adapters of the product layouts (fragment_product, adapter_promotion).
 * Prices show as "₹ 499"; a compare-at price shows struck through when it is above the price.
 */
public class TextViewBindingAdapters {

    static String rupees(double value) {
        return value == Math.rint(value)
            ? String.format(Locale.US, "\u20b9 %d", (long) value)
            : String.format(Locale.US, "\u20b9 %.2f", value);
    }

    static Double parse(String value) {
        try {
            return value == null ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The selling price. */
    public static void setPriceText(TextView view, Double price, String compareAtPrice) {
        view.setText(price == null ? "" : rupees(price));
    }

    /** The compare-at price, struck through; hidden when it is missing or not above the price. */
    public static void setCompareAtPriceText(TextView view, Double price, String compareAtPrice) {
        Double compareAt = parse(compareAtPrice);
        if (compareAt == null || price == null || compareAt <= price) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(rupees(compareAt));
        view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /** The price alone, on the view that shows it next to the buy action. */
    public static void setPriceValueText(TextView view, Double price) {
        view.setText(price == null ? "" : rupees(price));
    }

    /** The variant title with the quantity, e.g. "Shade 01 x 2"; the title alone for one. */
    public static void setVariantTitleText(TextView view, String title, Integer quantity) {
        if (title == null) {
            view.setText("");
        } else if (quantity != null && quantity > 1) {
            view.setText(title + " x " + quantity);
        } else {
            view.setText(title);
        }
    }

    /** One colour dot per shade; the row is hidden for a product with one variant or none. */
    public static void setVariants(LinearLayout container, List<Variants> variants) {
        container.removeAllViews();
        if (variants == null || variants.size() < 2) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        int size = (int) (12 * container.getResources().getDisplayMetrics().density);
        for (Variants variant : variants) {
            View dot = new View(container.getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            int color = Color.LTGRAY;
            try {
                if (variant.getHexCode() != null) color = Color.parseColor(variant.getHexCode());
            } catch (IllegalArgumentException ignored) {
                // an unreadable colour keeps the grey dot
            }
            shape.setColor(color);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginEnd(size / 2);
            container.addView(dot, params);
        }
    }
}
