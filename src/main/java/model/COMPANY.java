/*
 * Pairs a company name with its list of PRODUCT rates; CityPartyWiseRateAdapter shows one group
 * per instance and one child per product.
 */
package model;

import java.util.ArrayList;

public class COMPANY {
    private String companyName;
    private ArrayList<PRODUCT> listLiveRate;

    public COMPANY(String companyName, ArrayList<PRODUCT> listLiveRate) {
        this.companyName = companyName;
        this.listLiveRate = listLiveRate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public ArrayList<PRODUCT> getListLiveRate() {
        return listLiveRate;
    }
}
