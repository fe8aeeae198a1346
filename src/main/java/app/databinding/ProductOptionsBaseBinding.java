/*
 * Abstract binding base for one product-options row: it holds the row's root layout, image, title,
 * subtitle and divider views plus the current ProductOptionsKit in mProductOptions.
 * ProductOptionsItemBinding fills these from its view array and implements setProductOptions.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit;

public abstract class ProductOptionsBaseBinding extends ViewDataBinding {

    // views
    public final AppCompatImageView imageView;
    public final ConstraintLayout rootLayout;
    public final View divider;
    public final TextView subtitleView;
    public final TextView titleView;
    // variables
    public ProductOptionsKit mProductOptions;
    public ProductOptionsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, 
        ConstraintLayout rootLayout, AppCompatImageView imageView, TextView titleView, 
        TextView subtitleView, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
    }
    /**
     * ProductOptionsItemBinding's version stores the kit, marks bit 0x1 and schedules a rebind
     * that redraws the image and both texts.
     */
    public abstract void setProductOptions(ProductOptionsKit ProductOptions);
}
