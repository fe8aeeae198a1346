// Stand-in for the Truecaller SDK (com.truecaller.android.sdk), which is not served: the shared profile's fields.
package com.truecaller.android.sdk;

import java.util.Locale;

public class TrueProfile {
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String gender;
    public String email;
    public String avatarUrl;
    public String countryCode;
    public String payload;
    public String signature;
    public String signatureAlgorithm;
    public String requestNonce;
    public boolean isTrueName;
    public boolean isAmbassador;
    public boolean isSimChanged;
    public long verificationTimestamp;
    public Locale userLocale = Locale.getDefault();
}
