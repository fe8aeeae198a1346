// Stand-in for the Truecaller SDK (com.truecaller.android.sdk), which is not served: the scope and its builder.
package com.truecaller.android.sdk;

import android.content.Context;

public class TruecallerSdkScope {
    final Context context;
    final ITrueCallback callback;

    TruecallerSdkScope(Context context, ITrueCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static class Builder {
        private final Context context;
        private final ITrueCallback callback;

        public Builder(Context context, ITrueCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        /**
         * Each option setter ignores its argument and returns the builder, so only context and
         * callback reach the scope, unlike the Truecaller SDK, which applies these options to its
         * consent screen.
         */
        public Builder consentMode(int mode) { return this; }

        public Builder buttonColor(int color) { return this; }

        public Builder buttonTextColor(int color) { return this; }

        public Builder loginTextPrefix(int prefix) { return this; }

        public Builder loginTextSuffix(int suffix) { return this; }

        public Builder ctaTextPrefix(int prefix) { return this; }

        public Builder buttonShapeOptions(int options) { return this; }

        public Builder privacyPolicyUrl(String url) { return this; }

        public Builder termsOfServiceUrl(String url) { return this; }

        public Builder footerType(int type) { return this; }

        public Builder consentTitleOption(int option) { return this; }

        public Builder sdkOptions(int options) { return this; }

        public TruecallerSdkScope build() {
            return new TruecallerSdkScope(context, callback);
        }
    }
}
