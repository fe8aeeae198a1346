/*
 * Resolves data-binding objects for this app's layouts: a root view's layout resource id is turned
 * into a small index, and the view's tag is checked against the one tag string that layout
 * accepts. Then the binding class picked for that layout is built. Three tables must agree for
 * each layout: the id-to-index array, the switch in the single-view getDataBinder, and the
 * tag-to-id map used by getLayoutId. Layouts missing from these tables give null or 0, so the
 * mappers listed by collectDependencies can handle them. A second table turns binding-variable
 * indices back into their names.
 */
package com.app.sugarcosmetics;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AddCardBinding;
import app.databinding.AddressFormBinding;
import app.databinding.AddressFormBinding2;
import app.databinding.AddressFormBinding3;
import app.databinding.AdapterCartBinding;
import app.databinding.BannerItemBindingImpl;
import app.databinding.BannerItemBindingImpl2;
import app.databinding.CardPaymentBinding;
import app.databinding.ChooseAddressBinding;
import app.databinding.ChooseAddressBinding3;
import app.databinding.CollapsingToolbarBinding2;
import app.databinding.ContainerBinding;
import app.databinding.ContentForgetPasswordBinding;
import app.databinding.CouponsBinding;
import app.databinding.CvvBinding2;
import app.databinding.CvvBindingImpl;
import app.databinding.ExpandableItemBinding;
import app.databinding.FragmentOtpReceiveBindingImpl;
import app.databinding.ImageCardBinding;
import app.databinding.LoginActivityBindingImpl;
import app.databinding.LoginFormBinding;
import app.databinding.LoginPhoneBindingImpl;
import app.databinding.OtpPaymentDialogBindingImpl;
import app.databinding.ProductDetailBinding;
import app.databinding.ProductItemBindingImpl;
import app.databinding.ProductListBindingImpl;
import app.databinding.ProductOptionsItemBinding;
import app.databinding.ProductScreenBindingImpl;
import app.databinding.RecipientDetailBinding;
import app.databinding.RegistrationBindingImpl;
import app.databinding.RootBinding;
import app.databinding.SignUpBinding;
import app.databinding.SignUpBinding2;
import app.databinding.TitleItemBinding;
import app.databinding.UpiPaymentBinding;
import app.databinding.UpiVpaBindingImpl;
import app.databinding.VpaBindingImpl;
import app.databinding.WriteReviewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Plays the app's part in the androidx DataBinderMapper contract: it answers only for the 38
 * layouts listed below and steps aside for anything else by returning null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the indices handled in getDataBinder
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(38);

  static {
    // Indices run from 1 to 38 with no gaps, and each one must match a case label in
    // getDataBinder. A new layout needs a new index here, a case with the same number and a tag
    // entry in InnerLayoutIdLookup, or it will resolve to null.
    layoutIdLookup.put(R.layout.activity_address, 1);
    layoutIdLookup.put(R.layout.activity_autocomplete_address, 2);
    layoutIdLookup.put(R.layout.activity_current_location, 3);
    layoutIdLookup.put(R.layout.activity_forget_password, 4);
    layoutIdLookup.put(R.layout.activity_guest_checkout, 5);
    layoutIdLookup.put(R.layout.activity_login, 6);
    layoutIdLookup.put(R.layout.activity_promotion, 7);
    layoutIdLookup.put(R.layout.activity_razor_pay_web_view, 8);
    layoutIdLookup.put(R.layout.activity_registration, 9);
    layoutIdLookup.put(R.layout.activity_update_address, 10);
    layoutIdLookup.put(R.layout.activity_upi_referral, 11);
    layoutIdLookup.put(R.layout.adapter_available, 12);
    layoutIdLookup.put(R.layout.adapter_card, 13);
    layoutIdLookup.put(R.layout.adapter_cart, 14);
    layoutIdLookup.put(R.layout.adapter_choose_address, 15);
    layoutIdLookup.put(R.layout.adapter_cred, 16);
    layoutIdLookup.put(R.layout.adapter_preferred_card, 17);
    layoutIdLookup.put(R.layout.adapter_preferred_upi, 18);
    layoutIdLookup.put(R.layout.adapter_product_with_selection, 19);
    layoutIdLookup.put(R.layout.adapter_promotion, 20);
    layoutIdLookup.put(R.layout.adapter_showcase, 21);
    layoutIdLookup.put(R.layout.adapter_top_banner, 22);
    layoutIdLookup.put(R.layout.adapter_upi, 23);
    layoutIdLookup.put(R.layout.bottom_sheet_add_review, 24);
    layoutIdLookup.put(R.layout.bottom_sheet_dialog_fragment_choose_address, 25);
    layoutIdLookup.put(R.layout.bottom_sheet_dialog_fragment_promotion, 26);
    layoutIdLookup.put(R.layout.content_forget_password, 27);
    layoutIdLookup.put(R.layout.content_gift_card_recipient, 28);
    layoutIdLookup.put(R.layout.content_login, 29);
    layoutIdLookup.put(R.layout.content_registration, 30);
    layoutIdLookup.put(R.layout.content_single_product, 31);
    layoutIdLookup.put(R.layout.dialog_fragment_upi_referral, 32);
    layoutIdLookup.put(R.layout.dialog_last_payment_card_cvv, 33);
    layoutIdLookup.put(R.layout.dialog_otp_payment_page, 34);
    layoutIdLookup.put(R.layout.fragment_otp_recieve, 35);
    layoutIdLookup.put(R.layout.fragment_otp_v2, 36);
    layoutIdLookup.put(R.layout.fragment_product, 37);
    // The last index, 38, is also the initial capacity passed to the SparseIntArray, so the table
    // holds every entry without growing.
    layoutIdLookup.put(R.layout.fragment_sign_up_new, 38);
  }

  /**
   * Returns the mappers of the binding adapter library, the validation library and the firework
   * library, so that bindings for layouts in those libraries can be resolved as well as the app's
   * own.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below. A new instance of each is made on
    // every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new br.com.ilhasoft.support.validation.DataBinderMapperImpl());
    result.add(new com.velsalin.fireworklibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view in two steps: the layout id is turned into an index,
   * then the view's tag is checked. Callers get either a new binding object, null for a layout
   * this mapper does not know, or an exception when the view's tag is missing or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, and no layout is stored under 0, so
    // a result of 0 means the layout is not handled here.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // Unknown layouts skip the tag check entirely and go straight to the final return null, which
    // lets another mapper try them.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled, so views from other layouts
      // are never required to carry a tag.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be checked against its expected tag, so
      // it fails hard rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, "layout/<layout name>_0", and builds one binding class
      // for it. Going by the case bodies, all 38 classes are distinct, and the class is chosen by
      // the case alone, not by any likeness between its name and the layout name.
      switch(localizedLayoutId) {
        case  1: {
          // Calling equals on the literal with the tag as argument means a tag that is not a
          // String, or a String that differs, falls through to the IllegalArgumentException.
          if ("layout/activity_address_0".equals(tag)) {
            return new AddressFormBinding(component, view);
          }
          // A mismatched tag is reported with the value actually received, to help tell whether
          // the view was inflated from a different layout.
          throw new IllegalArgumentException("The tag for activity_address is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_autocomplete_address_0".equals(tag)) {
            return new RootBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_autocomplete_address is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_current_location_0".equals(tag)) {
            // This class is referenced by its package-qualified name, so it needs no entry in the
            // import list.
            return new databinding.ActivityCurrentLocationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_current_location is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_forget_password_0".equals(tag)) {
            return new CollapsingToolbarBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_guest_checkout_0".equals(tag)) {
            return new AddressFormBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guest_checkout is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_promotion_0".equals(tag)) {
            return new ProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_promotion is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_razor_pay_web_view_0".equals(tag)) {
            return new ContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_razor_pay_web_view is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_registration_0".equals(tag)) {
            return new RegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_registration is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_update_address_0".equals(tag)) {
            return new AddressFormBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_address is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_upi_referral_0".equals(tag)) {
            return new UpiPaymentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upi_referral is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/adapter_available_0".equals(tag)) {
            // Example of the mapping: adapter_available is stored under index 12, its root must be
            // tagged "layout/adapter_available_0", and it gets a CvvBinding2.
            return new CvvBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_available is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/adapter_card_0".equals(tag)) {
            return new CardPaymentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_card is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/adapter_cart_0".equals(tag)) {
            return new AdapterCartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_cart is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/adapter_choose_address_0".equals(tag)) {
            return new ChooseAddressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_choose_address is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/adapter_cred_0".equals(tag)) {
            return new ImageCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_cred is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/adapter_preferred_card_0".equals(tag)) {
            return new AddCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_preferred_card is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/adapter_preferred_upi_0".equals(tag)) {
            return new ExpandableItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_preferred_upi is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/adapter_product_with_selection_0".equals(tag)) {
            return new ProductOptionsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_product_with_selection is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/adapter_promotion_0".equals(tag)) {
            return new ProductItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_promotion is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/adapter_showcase_0".equals(tag)) {
            return new BannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_showcase is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/adapter_top_banner_0".equals(tag)) {
            // Two layouts, adapter_showcase (21) and adapter_top_banner (22), get the separate
            // classes BannerItemBindingImpl and BannerItemBindingImpl2. Changing one case does not
            // affect the other.
            return new BannerItemBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_top_banner is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/adapter_upi_0".equals(tag)) {
            return new UpiVpaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_upi is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/bottom_sheet_add_review_0".equals(tag)) {
            return new WriteReviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_add_review is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/bottom_sheet_dialog_fragment_choose_address_0".equals(tag)) {
            return new ChooseAddressBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_dialog_fragment_choose_address is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/bottom_sheet_dialog_fragment_promotion_0".equals(tag)) {
            return new CouponsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_dialog_fragment_promotion is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/content_forget_password_0".equals(tag)) {
            return new ContentForgetPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_forget_password is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/content_gift_card_recipient_0".equals(tag)) {
            return new RecipientDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_gift_card_recipient is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/content_login_0".equals(tag)) {
            return new LoginFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_login is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/content_registration_0".equals(tag)) {
            return new SignUpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_registration is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/content_single_product_0".equals(tag)) {
            return new ProductScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_single_product is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/dialog_fragment_upi_referral_0".equals(tag)) {
            return new VpaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_upi_referral is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/dialog_last_payment_card_cvv_0".equals(tag)) {
            return new CvvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_last_payment_card_cvv is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/dialog_otp_payment_page_0".equals(tag)) {
            return new OtpPaymentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_otp_payment_page is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/fragment_otp_recieve_0".equals(tag)) {
            return new FragmentOtpReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_otp_recieve is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/fragment_otp_v2_0".equals(tag)) {
            // fragment_otp_v2 is bound with LoginPhoneBindingImpl, while fragment_otp_recieve,
            // with its spelling as written, uses FragmentOtpReceiveBindingImpl in the case above.
            return new LoginPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_otp_v2 is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/fragment_product_0".equals(tag)) {
            return new ProductDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/fragment_sign_up_new_0".equals(tag)) {
            return new SignUpBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up_new is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIdLookup. Every known index returns or
    // throws inside its case.
    return null;
  }

  /**
   * Handles layouts whose root is several views. Only views[0] is used, and only for the presence
   * check on its tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below cannot go out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same id-to-index lookup as the single-view method, where 0 again means the layout is not
    // handled here.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A missing tag on a known layout throws, the same as
      // in the single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // This method has no switch, so every input that does not throw, known layout or not, ends
    // here with null.
    return null;
  }

  /**
   * Does the reverse of the tag check: given a root tag string it returns the layout resource id.
   * For example, "layout/adapter_cart_0" gives R.layout.adapter_cart, which layoutIdLookup then
   * maps to 14 and so to AdapterCartBinding.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered with 0 without touching the map. 0 is also the answer for any tag not
    // listed.
    if (tag == null) {
      return 0;
    }
    // The map stores boxed Integers, so a missing key gives null. The null check keeps the
    // unboxing below from throwing a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable index into its name using InnerBrLookup. An index outside 0 to 18
   * gives null, since SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // InnerBrLookup is a nested class, so its table is filled the first time this method reads it,
    // not when the outer class loads.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the variable names in index order. Each index must match the number the rest of the
   * binding code uses for that variable, or the names reported here will be wrong.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 19 equals the number of entries, indices 0 through 18.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Index 0 is the "_all" entry, and the named variables are numbered from 1 upward in
      // alphabetical order, from "address" to "wishlist".
      sKeys.put(0, "_all");
      sKeys.put(1, "address");
      sKeys.put(2, "addressCallback");
      sKeys.put(3, "cart");
      sKeys.put(4, "clickHandler");
      sKeys.put(5, "forgetPasswordHandler");
      sKeys.put(6, "fragment");
      sKeys.put(7, "handler");
      sKeys.put(8, "listener");
      sKeys.put(9, "offer");
      sKeys.put(10, "presenter");
      sKeys.put(11, "price");
      sKeys.put(12, "product");
      sKeys.put(13, "productOptions");
      sKeys.put(14, "quantity");
      sKeys.put(15, "secondaryViewModel");
      sKeys.put(16, "variants");
      sKeys.put(17, "viewModel");
      sKeys.put(18, "wishlist");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each key here is the exact string that one case
   * compares against, paired with the layout id that layoutIdLookup maps to that case's index.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The constructor argument 38 is the map's initial capacity. With the default load factor the
     * map may resize once while these 38 entries are added, which changes nothing in its results.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // Keys follow the pattern "layout/<name>_0" used in the switch. A typo in either place makes
      // getLayoutId and getDataBinder disagree for that layout.
      sKeys.put("layout/activity_address_0", R.layout.activity_address);
      sKeys.put("layout/activity_autocomplete_address_0", R.layout.activity_autocomplete_address);
      sKeys.put("layout/activity_current_location_0", R.layout.activity_current_location);
      sKeys.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
      sKeys.put("layout/activity_guest_checkout_0", R.layout.activity_guest_checkout);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_promotion_0", R.layout.activity_promotion);
      sKeys.put("layout/activity_razor_pay_web_view_0", R.layout.activity_razor_pay_web_view);
      sKeys.put("layout/activity_registration_0", R.layout.activity_registration);
      sKeys.put("layout/activity_update_address_0", R.layout.activity_update_address);
      sKeys.put("layout/activity_upi_referral_0", R.layout.activity_upi_referral);
      sKeys.put("layout/adapter_available_0", R.layout.adapter_available);
      sKeys.put("layout/adapter_card_0", R.layout.adapter_card);
      sKeys.put("layout/adapter_cart_0", R.layout.adapter_cart);
      sKeys.put("layout/adapter_choose_address_0", R.layout.adapter_choose_address);
      sKeys.put("layout/adapter_cred_0", R.layout.adapter_cred);
      sKeys.put("layout/adapter_preferred_card_0", R.layout.adapter_preferred_card);
      sKeys.put("layout/adapter_preferred_upi_0", R.layout.adapter_preferred_upi);
      sKeys.put("layout/adapter_product_with_selection_0", R.layout.adapter_product_with_selection);
      sKeys.put("layout/adapter_promotion_0", R.layout.adapter_promotion);
      sKeys.put("layout/adapter_showcase_0", R.layout.adapter_showcase);
      sKeys.put("layout/adapter_top_banner_0", R.layout.adapter_top_banner);
      sKeys.put("layout/adapter_upi_0", R.layout.adapter_upi);
      sKeys.put("layout/bottom_sheet_add_review_0", R.layout.bottom_sheet_add_review);
      sKeys.put("layout/bottom_sheet_dialog_fragment_choose_address_0", R.layout.bottom_sheet_dialog_fragment_choose_address);
      sKeys.put("layout/bottom_sheet_dialog_fragment_promotion_0", R.layout.bottom_sheet_dialog_fragment_promotion);
      sKeys.put("layout/content_forget_password_0", R.layout.content_forget_password);
      sKeys.put("layout/content_gift_card_recipient_0", R.layout.content_gift_card_recipient);
      sKeys.put("layout/content_login_0", R.layout.content_login);
      sKeys.put("layout/content_registration_0", R.layout.content_registration);
      sKeys.put("layout/content_single_product_0", R.layout.content_single_product);
      sKeys.put("layout/dialog_fragment_upi_referral_0", R.layout.dialog_fragment_upi_referral);
      sKeys.put("layout/dialog_last_payment_card_cvv_0", R.layout.dialog_last_payment_card_cvv);
      sKeys.put("layout/dialog_otp_payment_page_0", R.layout.dialog_otp_payment_page);
      sKeys.put("layout/fragment_otp_recieve_0", R.layout.fragment_otp_recieve);
      sKeys.put("layout/fragment_otp_v2_0", R.layout.fragment_otp_v2);
      sKeys.put("layout/fragment_product_0", R.layout.fragment_product);
      // The last entry matches index 38 in layoutIdLookup, which keeps the counts of all three
      // tables at 38.
      sKeys.put("layout/fragment_sign_up_new_0", R.layout.fragment_sign_up_new);
    }
  }
}
