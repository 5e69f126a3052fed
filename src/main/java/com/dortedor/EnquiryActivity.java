/*
 * Shows only its title, because it keeps the base class's empty value.
 */
package com.dortedor;

public class EnquiryActivity extends PlainScreenActivity {
}
