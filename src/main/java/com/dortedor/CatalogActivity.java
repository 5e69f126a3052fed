/*
 * Shows its title over the product id stored under K.productid, or over nothing if no id is
 * stored.
 */
package com.dortedor;

import storage.SharedPreferenceUtil;
import utils.K;

public class CatalogActivity extends PlainScreenActivity {
    @Override
    protected String value() {
        return SharedPreferenceUtil.getValue(K.productid, "");
    }
}
