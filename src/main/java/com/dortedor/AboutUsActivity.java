/*
 * Shows its title over the product name stored under K.productname, or over nothing if no name is
 * stored.
 */
package com.dortedor;

import storage.SharedPreferenceUtil;
import utils.K;

public class AboutUsActivity extends PlainScreenActivity {
    @Override
    protected String value() {
        return SharedPreferenceUtil.getValue(K.productname, "");
    }
}
