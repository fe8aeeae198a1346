/*
 * Converts raw inputs into app entities. String lists become FilterConvertedObject lists with a
 * selection flag, JSON link data becomes referral and Branch requests, products become
 * ProductData, a Paytm result Bundle becomes a PaytmResponse, and raw tags become display labels.
 * All methods are static, INSTANCE holds no state, and the only method that calls another is
 * parseReferralMappingRequest, which calls attachDeviceId. Each list mapper returns null for null
 * input and otherwise keeps the input's size and order.
 */
package app.connectivity;

import android.os.Bundle;

import app.session2.UserSession;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.FilterConvertedObject;
import com.app.sugarcosmetics.entity.branch_api.BranchRequest;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.placedorder.PaytmResponse;
import com.app.sugarcosmetics.entity.product.Product;
import com.app.sugarcosmetics.entity.promotion.ProductData;
import com.app.sugarcosmetics.entity.referral.ReferralMappingRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class ModelMapper {
   public static final ModelMapper INSTANCE = new ModelMapper();

   public static ArrayList<FilterConvertedObject> toFilterObjects(ArrayList<String> values, boolean defaultSelected) {
      ArrayList<FilterConvertedObject> filterObjects;
      if (values != null) {
         // collectionSizeOrDefault returns the list's size here, used as the initial capacity.
         // Each value becomes an object whose selected flag is defaultSelected.
         filterObjects = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));

         for (String value : values) {
            filterObjects.add(new FilterConvertedObject(value, defaultSelected));
         }
      } else {
         filterObjects = null;
      }

      return filterObjects;
   }

   public static ArrayList<FilterConvertedObject> toUnselectedFilterObjects(ArrayList<String> values) {
      ArrayList<FilterConvertedObject> filterObjects;
      if (values != null) {
         filterObjects = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));

         for (String value : values) {
            // Same as toFilterObjects with defaultSelected fixed to false.
            filterObjects.add(new FilterConvertedObject(value, Boolean.FALSE));
         }
      } else {
         filterObjects = null;
      }

      return filterObjects;
   }

   public static ArrayList<FilterConvertedObject> toFilterObjectsWithSelection(ArrayList<String> values, ArrayList<String> selectedValues) {
      ArrayList<FilterConvertedObject> filterObjects = null;
      if (values != null) {
         filterObjects = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));

         // Each value scans all of selectedValues; a match marks it selected, and otherwise it is
         // unselected. Example: values [red, blue] with selected [blue] give red unselected and
         // blue selected. A null selection list leaves every value unselected, and duplicate
         // values produce duplicate entries.
         for (String value : values) {
            FilterConvertedObject filterObject;
            if (selectedValues != null) {
               Iterator<String> iterator = selectedValues.iterator();
               FilterConvertedObject selectedItem = null;

               while (iterator.hasNext()) {
                  String attribute = iterator.next();
                  if (attribute.equals(value)) {
                     selectedItem = new FilterConvertedObject(value, Boolean.TRUE);
                  }
               }

               filterObject = selectedItem;
            } else {
               filterObject = null;
            }

            if (filterObject == null) {
               filterObject = new FilterConvertedObject(value, Boolean.FALSE);
            }

            filterObjects.add(filterObject);
         }
      }

      return filterObjects;
   }

   public static ReferralMappingRequest parseReferralMappingRequest(JSONObject data) throws JSONException {
      // Null data gives a null customData, which String.valueOf turns into the text "null". Gson
      // parses that text to a null request, attachDeviceId skips it, and the method returns null.
      // Data without "custom_data" throws JSONException.
      JSONObject customData = data != null ? data.getJSONObject("custom_data") : null;
      ReferralMappingRequest request = new Gson().fromJson(String.valueOf(customData), ReferralMappingRequest.class);
      attachDeviceId(request);
      return request;
   }

   /**
    * Null input gives null. Each product maps to the id of its first variant, or null when
    * variants is null or empty, plus its quantity as given.
    */
   public static ArrayList<ProductData> toProductDataList(ArrayList<Product> products) {
      ArrayList<ProductData> productDataList;
      if (products != null) {
         productDataList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(products, 10));

         for (Product product : products) {
            Integer quantity = product.getQuantity();
            ArrayList<Variants> variants = product.getVariants();
            Variants firstVariant;
            Long variantId;
            // The first variant is read only after the list is known to be non-empty, so get(0)
            // cannot go out of range.
            if (variants != null && !variants.isEmpty() && (firstVariant = variants.get(0)) != null) {
               variantId = firstVariant.getId();
            } else {
               variantId = null;
            }

            productDataList.add(new ProductData(variantId, quantity));
         }
      } else {
         productDataList = null;
      }

      return productDataList;
   }

   public static PaytmResponse toPaytmResponse(Bundle inResponse) {
      Intrinsics.checkNotNullParameter(inResponse, "inResponse");
      // Each key falls back to an empty string when it is missing or null in the bundle, so the
      // fourteen text fields are never null; the five trailing constructor arguments are always
      // null.
      String bankName = inResponse.getString("BANKNAME", "");
      String bankTxnId = inResponse.getString("BANKTXNID", "");
      String checksumHash = inResponse.getString("CHECKSUMHASH", "");
      String currency = inResponse.getString("CURRENCY", "");
      String gatewayName = inResponse.getString("GATEWAYNAME", "");
      String merchantId = inResponse.getString("MID", "");
      String orderId = inResponse.getString("ORDERID", "");
      String paymentMode = inResponse.getString("PAYMENTMODE", "");
      String respCode = inResponse.getString("RESPCODE", "");
      String respMsg = inResponse.getString("RESPMSG", "");
      String status = inResponse.getString("STATUS", "");
      String txnAmount = inResponse.getString("TXNAMOUNT", "");
      String txnDate = inResponse.getString("TXNDATE", "");
      String txnId = inResponse.getString("TXNID", "");
      return new PaytmResponse(bankName, bankTxnId, checksumHash, currency, gatewayName, merchantId, orderId, paymentMode, respCode, respMsg, status, txnAmount, txnDate, txnId, null, null, null, null, null);
   }

   public static BranchRequest toBranchRequest(JSONObject data) throws JSONException {
      // Null data gives a request of nulls. A missing key makes getString or getBoolean throw
      // JSONException rather than yield null. The first constructor argument is always null.
      String channel = data != null ? data.getString("~channel") : null;
      String feature = data != null ? data.getString("~feature") : null;
      String campaign = data != null ? data.getString("~campaign") : null;
      Boolean isFirstSession;
      if (data != null) {
         isFirstSession = Boolean.valueOf(data.getBoolean("+is_first_session"));
      } else {
         isFirstSession = null;
      }

      return new BranchRequest(null, channel, feature, campaign, isFirstSession);
   }

   public static boolean applySearchFilter(FilterConvertedObject filterObject) {
      // Selected sets "isSearchable = 1", and unselected also adds the isActive condition. A null
      // flag or a null object leaves the value untouched, and the result is always true.
      Boolean it = filterObject != null ? filterObject.isValueSelected() : null;
      if (Intrinsics.areEqual(it, Boolean.TRUE)) {
         filterObject.setValue("isSearchable = 1");
      } else if (Intrinsics.areEqual(it, Boolean.FALSE)) {
         filterObject.setValue("isActive = 1 AND isSearchable = 1");
      }

      return true;
   }

   public static void attachDeviceId(ReferralMappingRequest request) {
      if (request != null) {
         // Overwrites the request's device id with the Android id held by UserSession; a null
         // request is ignored.
         request.setDeviceId(UserSession.INSTANCE.getAndroidId());
      }

   }

   public static ArrayList<String> toTagLabels(ArrayList<String> rawTags) {
      ArrayList<String> labels;
      if (rawTags != null) {
         labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rawTags, 10));

         for (String tag : rawTags) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            // Lower-casing with the default locale and then trimming means "  NEW " and "new"
            // reach the comparisons as the same text.
            String lowerCased = tag.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCased, "this as java.lang.String).toLowerCase(locale)");
            String tags = StringsKt.trim((CharSequence) lowerCased).toString();
            Constants.TagsForUi tagsForUi = Constants.TagsForUi.INSTANCE;
            String tagsEnum = null;
            if (Intrinsics.areEqual(tags, tagsForUi.getNEW())) {
               tagsEnum = "NEW";
            } else if (Intrinsics.areEqual(tags, tagsForUi.getTRENDING())) {
               tagsEnum = "Trending";
            } else if (Intrinsics.areEqual(tags, tagsForUi.getVIEWERS_CHOICE())) {
               tagsEnum = "Viewers' Choice";
            } else if (Intrinsics.areEqual(tags, tagsForUi.getOFFER())) {
               tagsEnum = "Offer";
            } else if (Intrinsics.areEqual(tags, tagsForUi.getBESTSELLER())) {
               tagsEnum = "Bestseller";
            } else if (Intrinsics.areEqual(tags, tagsForUi.getONLY_FEW_LEFT())) {
               tagsEnum = "Only few left";
            } else if (Intrinsics.areEqual(tags, tagsForUi.getSELLING_LIKE_HOT_CAKES())) {
               tagsEnum = "Selling Like Hot Cakes";
            } else if (Intrinsics.areEqual(tags, tagsForUi.getFEATURED())) {
               tagsEnum = "Featured";
            } else if (Intrinsics.areEqual(tags, tagsForUi.getSOLD_OUT())) {
               tagsEnum = "Sold Out";
            } else if (Intrinsics.areEqual(tags, tagsForUi.getMADE_IN_INDIA())) {
               tagsEnum = "Made In India";
            }

            // A tag matching none of the ten constants adds null, which keeps the output aligned
            // index for index with the input.
            labels.add(tagsEnum);
         }
      } else {
         labels = null;
      }

      return labels;
   }
}
