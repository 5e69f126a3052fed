package model;

/**
 * One MCX row. The fifth value is the first target (MCX targets) or the change (MCX live rates).
 */
public class HighLowChange {
    private String name;
    private String rate;
    private String high;
    private String low;
    private String change;
    private String flag;

    public HighLowChange(String name, String rate, String high, String low, String change, String flag) {
        this.name = name;
        this.rate = rate;
        this.high = high;
        this.low = low;
        this.change = change;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getRate() {
        return rate;
    }

    public String getHigh() {
        return high;
    }

    public String getLow() {
        return low;
    }

    public String getChange() {
        return change;
    }

    public String getFlag() {
        return flag;
    }
}
