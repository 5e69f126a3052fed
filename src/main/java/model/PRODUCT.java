/*
 * One rate line with a scrip name, rate text and flag. When the row is bound, a flag of "down" in
 * any letter case makes the rate red.
 */
package model;

public class PRODUCT {
    private String scripName;
    private String rate;
    private String flag;

    public PRODUCT(String scripName, String rate, String flag) {
        this.scripName = scripName;
        this.rate = rate;
        this.flag = flag;
    }

    public String getScripName() {
        return scripName;
    }

    public String getRate() {
        return rate;
    }

    public String getFlag() {
        return flag;
    }
}
