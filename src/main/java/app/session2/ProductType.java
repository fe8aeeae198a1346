/*
 * Defines five integer product types, with a getter for each, and maps a type number to its
 * upper-case name.
 */
package app.session2;

public final class ProductType {
     /**
      * Values run from 0 to 4 with no gaps, so every number in that range names a type.
      */
     public static final int singleProductType = 0;

     public static final int productWithSwatchesType = 1;

     public static final int productWithSelectionType = 2;

     public static final int giftCardType = 3;

     public static final int gwpType = 4;

    public static final ProductType INSTANCE = new ProductType();

     /**
      * These getters return the same values as the public constants they wrap.
      */
     public final int getSingleProductType() {
        return singleProductType;
    }

     public final int getProductWithSwatchesType() {
        return productWithSwatchesType;
    }

     public final int getProductWithSelectionType() {
        return productWithSelectionType;
    }

     public final int getGiftCardType() {
        return giftCardType;
    }

     public final int getGwpType() {
        return gwpType;
    }

     /**
      * Compares type against each constant in order from 0 to 4, checking for null first so
      * unboxing cannot throw: 1 gives PRODUCT_WITH_SWATCHES, 4 gives GWP, and null, a negative
      * number or anything above 4 gives OTHERS.
      */
     public final String nameOf(Integer type) {
        int single = singleProductType;
        if (type == null || type != single) {
            int swatches = productWithSwatchesType;
            if (type == null || type != swatches) {
                int selection = productWithSelectionType;
                if (type == null || type != selection) {
                    int giftCard = giftCardType;
                    if (type == null || type != giftCard) {
                        int gwp = gwpType;
                        if (type == null || type != gwp) {
                            return "OTHERS";
                        }
                        return "GWP";
                    }
                    return "GIFT_CARD";
                }
                return "PRODUCT_WITH_SELECTION";
            }
            return "PRODUCT_WITH_SWATCHES";
        }
        return "SINGLE_PRODUCT";
    }
}
