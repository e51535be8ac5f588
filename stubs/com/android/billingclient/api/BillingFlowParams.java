/*
 * Stand-in for the Play Billing client: the product a purchase flow offers.
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * Builds purchase-flow parameters that keep only the first entry's product id, where Play Billing
 * keeps every entry it is given.
 */
public class BillingFlowParams {
    String productId;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            params.productId = list.get(0).productDetails.getProductId();
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }

    public static class ProductDetailsParams {
        private ProductDetails productDetails;

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private final ProductDetailsParams params = new ProductDetailsParams();

            public Builder setProductDetails(ProductDetails productDetails) {
                params.productDetails = productDetails;
                return this;
            }

            public ProductDetailsParams build() {
                return params;
            }
        }
    }
}
