/*
 * Shows its title over the scrip name passed in the "scripname" intent extra.
 */
package com.dortedor;

public class GraphActivity extends PlainScreenActivity {
    @Override
    protected String value() {
        return getIntent().getStringExtra("scripname");
    }
}
