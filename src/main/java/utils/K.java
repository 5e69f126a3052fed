/*
 * Gathers the strings the app uses as JSON field names, preference keys and request values, and
 * adds a few reads of preferences stored under those keys. getAdvertiseA and getAdvertiseBottom
 * both go through getAdvertise, which parses the JSON array saved under a key and makes one
 * AdvertiseModel from each entry's ImageUrl. getFontStyle returns the saved text style, with
 * Normal as the default, and CTextView compares that value with BOLD.
 */
package utils;

import java.util.ArrayList;

import model.AdvertiseModel;

import org.json.JSONArray;
import org.json.JSONException;

import storage.SharedPreferenceUtil;

/**
 * Keys of the server's JSON and of the stored preferences, the company names sent to the server,
 * and the reads of what is stored under them.
 */
public class K {
    public static final String DORTEDOR_SHASAN = "DORTEDOR SHASAN";
    public static final String DORTEDOR_BANNER_SMALL = "DORTEDOR BANNER SMALL";
    public static final String DeveloperLink = "https://play.google.com/store/apps/developer?id=Vendor+Studio";

    public static final String companyname = "companyname";
    public static final String Status = "Status";
    public static final String success = "success";
    public static final String Message = "Message";
    public static final String Company = "Company";
    public static final String CompanyName = "CompanyName";
    public static final String LiveRate = "LiveRate";
    public static final String ScripName = "ScripName";
    public static final String Rate = "Rate";
    public static final String flag = "flag";
    public static final String FirstTargetC = "FirstTarget";
    public static final String LiveRateC = "MCXLiveRate";
    public static final String Name = "Name";
    public static final String Target = "Target";
    public static final String Ask = "Ask";
    public static final String AdvertiseA = "Advertise";
    public static final String ImageUrl = "ImageUrl";
    public static final String CompanyProfileA = "CompanyProfile";
    public static final String FaceBook = "FaceBook";
    public static final String YouTube = "YouTube";
    public static final String WhatsApp = "WhatsApp";
    public static final String Twitter = "Twitter";
    public static final String InstaGram = "InstaGram";

    /**
     * Preference keys. AdvertiseA and AdvertiseBottom each hold a saved JSON array of banner
     * objects; productid and productname hold the text that the catalogue and about screens show.
     */
    public static final String AdvertiseBottom = "AdvertiseBottom";
    public static final String productid = "productid";
    public static final String productname = "productname";
    public static final String FontStyle = "FontStyle";
    /**
     * Values of the FontStyle preference. CTextView compares them with BOLD ignoring case, so any
     * value other than "bold" draws normal text.
     */
    public static final String BOLD = "Bold";
    public static final String Normal = "Normal";

    public static ArrayList<AdvertiseModel> getAdvertiseA() {
        return getAdvertise(AdvertiseA);
    }

    public static ArrayList<AdvertiseModel> getAdvertiseBottom() {
        return getAdvertise(AdvertiseBottom);
    }

    /**
     * The banners saved as a JSON array under key, each entry's image URL in order.
     */
    private static ArrayList<AdvertiseModel> getAdvertise(String key) {
        ArrayList<AdvertiseModel> list = new ArrayList<>();
        try {
            // When nothing is saved, the default "[]" parses to an empty array, and the result is
            // an empty list instead of an error.
            JSONArray jsonArray = new JSONArray(SharedPreferenceUtil.getValue(key, "[]"));
            for (int i = 0; i < jsonArray.length(); i++)
                list.add(new AdvertiseModel(jsonArray.getJSONObject(i).getString(ImageUrl)));
        } catch (JSONException e) {
            // After a parse error, the banners read before the bad entry are still returned; a
            // valid first entry followed by a broken second entry gives a list of one item.
            e.printStackTrace();
        }
        return list;
    }

    public static String getFontStyle() {
        // Normal is the default until a style is stored.
        return SharedPreferenceUtil.getValue(FontStyle, Normal);
    }
}
