// Stand-in for Play Billing's BillingFlowParams: only the per-product params a purchase flow takes.
package com.android.billingclient.api;

import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.zzaa;

public final class BillingFlowParams {

    public static final class ProductDetailsParams {
        private final ProductDetails productDetails;
        private final String offerToken;

        private ProductDetailsParams(Builder builder) {
            this.productDetails = builder.productDetails;
            this.offerToken = builder.offerToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            /** Also takes the one-time offer's token, if any, as the default offer token. */
            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                    String token = productDetails.getOneTimePurchaseOfferDetails().getOfferToken();
                    if (token != null) {
                        this.offerToken = token;
                    }
                }
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                if (TextUtils.isEmpty(offerToken)) {
                    throw new IllegalArgumentException("offerToken can not be empty");
                }
                this.offerToken = offerToken;
                return this;
            }

            public ProductDetailsParams build() {
                zzaa.zzc(productDetails, "ProductDetails is required for constructing ProductDetailsParams.");
                if (productDetails.getSubscriptionOfferDetails() != null) {
                    zzaa.zzc(offerToken, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
                }
                return new ProductDetailsParams(this);
            }
        }
    }
}
