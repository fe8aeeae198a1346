// Stand-in for the Juspay HyperSDK (in.juspay), which is not served. A billing service: every payment answers unpaid.
package in.juspay.hypersdk.core;

public enum MerchantViewType { HEADER, FOOTER, FOOTER_ATTACHED, HEADER_ATTACHED }
