/*
 * Picks Paytm gateway settings and the Paytm SDK service from the environment name that ApiClient
 * reports. Both public methods switch on the name's hash code and confirm each match with equals.
 * They map dev to staging values, while qa and prod both get production values. An unrecognised
 * name leaves the local variable null, which triggers Kotlin's
 * UninitializedPropertyAccessException, so neither method ever returns null. The singleton holds
 * no state, and every call reads the environment again and builds fresh results.
 */
package app.payment;

import app.network3.ApiClient;
import kotlin.jvm.internal.Intrinsics;

/**
 *
 * Configuration parameters for payment gateways. based on env
 *
 */
public final class PaymentConfig {
    @org.jetbrains.annotations.NotNull()
    public static final PaymentConfig INSTANCE = new PaymentConfig();
    
    /**
     * configuration parameter of paytm dev/prod
     */
    @org.jetbrains.annotations.NotNull()
    public final PaymentConfig.PaytmConfigData getPaytmConfig() {
        // Read on every call rather than cached in this object.
        String environment = ApiClient.getEnvironmentName();
        // 3600, 99349 and 3449687 are the hash codes of "qa", "dev" and "prod"
        int hashCode = environment.hashCode();
        // Stays null unless a branch below produces an object; it exists only to return that
        // object after the null check.
        PaytmConfigData result = null;
        PaytmConfigData paytmObject;
        if (hashCode != 3600) {
            if (hashCode != 99349) {
                // The equals test after each hash match sends any other string that happens to
                // share the hash code to the null branch instead.
                if (hashCode == 3449687 && environment.equals("prod")) {
                    paytmObject = new PaytmConfigData("PAYTM_MERCHANT_ID", "WEBPROD", "Retail92",
                            "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=");
                } else {
                    paytmObject = null;
                }
            } else if (environment.equals("dev")) {
                // Example: "dev" hashes to 99349. It fails the first test, matches the second,
                // confirms with equals and lands here with the staging values.
                paytmObject = new PaytmConfigData("PAYTM_STAGING_MERCHANT_ID", "WEBSTAGING", "Retail",
                        "https://securegw-stage.paytm.in/theia/paytmCallback?ORDER_ID=");
            } else {
                paytmObject = null;
            }
        } else if (environment.equals("qa")) {
            // qa uses the production gateway settings
            paytmObject = new PaytmConfigData("PAYTM_MERCHANT_ID", "WEBPROD", "Retail92",
                    "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=");
        } else {
            paytmObject = null;
        }
        // For a name such as "staging", no hash matches and paytmObject stays null. This call then
        // throws UninitializedPropertyAccessException naming paytmObject, so the return is never
        // reached with null.
        if (paytmObject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paytmObject");
        } else {
            result = paytmObject;
        }
        return result;
    }
    
    /**
     * Paytm PG service of dev/prod
     */
    @org.jetbrains.annotations.NotNull()
    public final com.paytm.pgsdk.PaytmPGService getPaymentPgService() {
        String environment = ApiClient.getEnvironmentName();
        // 3600, 99349 and 3449687 are the hash codes of "qa", "dev" and "prod"
        int hashCode = environment.hashCode();
        com.paytm.pgsdk.PaytmPGService result = null;
        com.paytm.pgsdk.PaytmPGService paymentPGService;
        // Same hash-then-equals mapping as getPaytmConfig: qa and prod share the production
        // service, and dev gets the staging service.
        if (hashCode != 3600) {
            if (hashCode != 99349) {
                if (hashCode == 3449687 && environment.equals("prod")) {
                    paymentPGService = com.paytm.pgsdk.PaytmPGService.getProductionService();
                } else {
                    paymentPGService = null;
                }
            } else if (environment.equals("dev")) {
                paymentPGService = com.paytm.pgsdk.PaytmPGService.getStagingService();
            } else {
                paymentPGService = null;
            }
        } else if (environment.equals("qa")) {
            paymentPGService = com.paytm.pgsdk.PaytmPGService.getProductionService();
        } else {
            paymentPGService = null;
        }
        // An unknown environment throws here as well, with paymentPGService as the property name
        // in the message.
        if (paymentPGService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paymentPGService");
        } else {
            result = paymentPGService;
        }
        return result;
    }
    
    /**
     * data class for paytm data
     */
    public static final class PaytmConfigData {
        /**
         * The fields are public and writable. Each getPaytmConfig call builds a new instance,
         * though, so edits to one returned object do not carry into later calls.
         */
        @org.jetbrains.annotations.NotNull()
        public java.lang.String merchantId;
        @org.jetbrains.annotations.NotNull()
        public java.lang.String website;
        @org.jetbrains.annotations.NotNull()
        public java.lang.String industryType;
        @org.jetbrains.annotations.NotNull()
        public java.lang.String callbackUrl;
        
        /**
         * Stores the four values as given. The argument order is merchant id, website, industry
         * type, then callback URL, and the call sites above follow it.
         */
        public PaytmConfigData(@org.jetbrains.annotations.NotNull()
        java.lang.String merchantId, @org.jetbrains.annotations.NotNull()
        java.lang.String website, @org.jetbrains.annotations.NotNull()
        java.lang.String industryType, @org.jetbrains.annotations.NotNull()
        java.lang.String callbackUrl) {
            super();
            this.merchantId = merchantId;
            this.website = website;
            this.industryType = industryType;
            this.callbackUrl = callbackUrl;
        }
        
        @org.jetbrains.annotations.NotNull()
        public final java.lang.String getMerchantId() {
            return merchantId;
        }
        
        @org.jetbrains.annotations.NotNull()
        public final java.lang.String getWebsite() {
            return website;
        }
        
        @org.jetbrains.annotations.NotNull()
        public final java.lang.String getIndustryType() {
            return industryType;
        }
        
        /**
         * The stored URL ends with an ORDER_ID query parameter that has no value, and nothing in
         * this class fills it in.
         */
        @org.jetbrains.annotations.NotNull()
        public final java.lang.String getCallbackUrl() {
            return callbackUrl;
        }
    }
}
