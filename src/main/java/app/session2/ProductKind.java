/*
 * Defines four integer product kinds and maps a kind number to its upper-case name.
 */
package app.session2;

public final class ProductKind {
     public static final int parentKind = 0;

     public static final int childKind = 1;

     public static final int kitKind = 2;

     public static final int giftCardKind = 3;

    public static final ProductKind INSTANCE = new ProductKind();

     /**
      * Checks each kind in turn, testing for null before unboxing: 0 gives PARENT, 2 gives KIT,
      * and null or any number outside 0 to 3, e.g. 7, gives OTHERS.
      */
     public final String kindName(Integer kind) {
        int parent = parentKind;
        if (kind == null || kind != parent) {
            int child = childKind;
            if (kind == null || kind != child) {
                int kit = kitKind;
                if (kind == null || kind != kit) {
                    int giftCard = giftCardKind;
                    if (kind == null || kind != giftCard) {
                        return "OTHERS";
                    }
                    return "GIFT_CARD";
                }
                return "KIT";
            }
            return "CHILD";
        }
        return "PARENT";
    }
}
