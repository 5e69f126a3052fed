/*
 * Runs a home screen that polls four rate feeds over HTTP POST once a second while resumed, loads
 * a news line, two advertisement carousels and a company profile once at creation, and sends
 * toolbar and menu taps to other screens or external links. Every request goes through
 * HttpPostRequest on a new thread with this activity as its HttpCallback, and onResponse
 * dispatches on the integer request code (1, 2, 5 and 6 for live rates, 4 news, 7 and 8 adverts, 9
 * profile) to parse the JSON and rebuild the matching list and adapter. Several navigations first
 * show a loaded interstitial whose close listener reloads it and then navigates; with no loaded ad
 * the navigation runs directly. SELECTED_OPTION, shared by the toolbar toggles, the poller and
 * back handling, picks the live-rate view or the promo carousel. onCreate wires views and ads
 * before the toolbar listeners and first requests, and onPause removes the poller that onResume
 * posts.
 */
package com.dortedor;

import adapter.CityPartyWiseRateAdapter;
import adapter.HighLowChangeAdapter;
import adapter.MCXLiveRateAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import autoscrollvp.AutoScrollViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import http.HttpCallback;
import http.HttpPostRequest;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listview.ExpandableListViewScroll;
import listview.ListViewScroll;

import model.AdvertiseModel;
import model.COMPANY;
import model.HighLowChange;
import model.PRODUCT;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.SharedPreferenceUtil;

import utils.CTextView;
import utils.K;
import utils.Urls;
import utils.Utility;

public class HomeActivity extends AppCompatActivity implements HttpCallback, View.OnClickListener {

    /**
     * Kept as a field so anonymous listeners and HttpPostRequest get this activity as their
     * context without writing HomeActivity.this.
     */
    private Activity mActivity = this;
    /**
     * Rebuilt from scratch on every code 1 response: cleared, then one COMPANY per entry of the
     * company array, each holding its own PRODUCT list.
     */
    private ArrayList<COMPANY> listGoldCompany = new ArrayList<>();
    private ArrayList<COMPANY> listSilverCompany = new ArrayList<>();
    /**
     * Filled by code 6 (MCX live rates); listMCXLowHigh below is filled by code 5 (MCX targets).
     * Both are cleared before their status check.
     */
    private ArrayList<HighLowChange> listHighLowChange = new ArrayList<>();
    private ArrayList<HighLowChange> listMCXLowHigh = new ArrayList<>();

    private RecyclerView rvMCXLiveRate;
    private ListViewScroll lvMCXRate;
    private ExpandableListViewScroll lvGoldRate;
    private ExpandableListViewScroll lvSilverRate;
    private CTextView txtNewsLine, tvPoweredBy;
    private InterstitialAd mInterstitialAdNews;
    private InterstitialAd mInterstitialAdProducts;
    private InterstitialAd mInterstitialAdNotification;
    private InterstitialAd mInterstitialAdBhikshuSam;
    private InterstitialAd mInterstitialAdTulsiGuru;
    private InterstitialAd mInterstitialAdYouTube;
    private InterstitialAd mInterstitialAdFacebook;
    private InterstitialAd mInterstitialAdInstagram;
    private AdView mAdView;
    private ProgressDialog mPd;
    /**
     * Overwritten by both fill methods, so it refers to whichever of the gold or silver adapters
     * was built last.
     */
    private CityPartyWiseRateAdapter cityPartyWiseRateAdapter;
    /**
     * Created on the thread that builds the activity, so liveRateRunnable's posts run on that
     * thread's looper.
     */
    private Handler mHandler = new Handler();

    /**
     * Reposts itself every 1000 ms, so it runs once a second from the onResume post until onPause
     * removes it. Each onResume adds one post and onPause clears every pending post of it.
     */
    Runnable liveRateRunnable = new Runnable() {
        public void run() {
            // Option 2 (promo view) sends no requests, but the runnable still reposts itself
            // below, so polling resumes as soon as the option returns to 1.
            switch (SELECTED_OPTION){
                case 1:
                    // The second argument is the request code that onResponse switches on; 1 and 2
                    // fill the company lists, 5 and 6 the two MCX lists.
                    getLiveRate(Urls.partygoldrate, 1);
                    getLiveRate(Urls.partysilverrate, 2);
                    getLiveRate(Urls.mcxtarget, 5);
                    getLiveRate(Urls.mcxliverate, 6);
                    break;
                case 2:
                    break;
            }
            mHandler.postDelayed(liveRateRunnable, 1000);
        }
    };
    /**
     * 1 means the live-rate scroll view is showing, 2 means the promo carousel; set only by
     * selectedLiveRate and selectedPromoAds.
     */
    private int SELECTED_OPTION = 1;
    /**
     * Non-empty only between onGraphClick and gotoGraphScreen; the shared interstitial's close
     * listener reads it to choose between the graph and the link.
     */
    private String selectedScriptForGraph = "";
    /**
     * These five links stay null until the code 9 response arrives; the goto methods check them
     * with TextUtils.isEmpty, so a tap before then does nothing.
     */
    private String strFaceBook;
    private String strYouTube;
    private String strWhatsApp;
    private String strTwitter;
    private String strInstaGram;

    @Override
    public void onBackPressed() {
        // In the promo view, Back returns to the live-rate view; only from the live-rate view does
        // Back open the rate dialog, whose buttons decide whether to finish.
        if(SELECTED_OPTION==2) {
            selectedLiveRate();
        } else {
            showRateDialog();
        }
    }

    /**
     * Pages a list of adverts, one FirstFragment per entry built from its position and image URL;
     * fillAdvertisement and fillAdvertisementBottom each create one.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private List<AdvertiseModel>advertiseModelList = new ArrayList<>();
        public MyPagerAdapter(FragmentManager fm,ArrayList<AdvertiseModel>advertiseModelList) {
            super(fm);
            this.advertiseModelList = advertiseModelList;
        }

        @Override
        public int getCount() {
            return advertiseModelList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Fragments are built on demand per page; position indexes the list passed in, so the
            // list must not shrink while the pager uses it.
            return FirstFragment.newInstance(position,advertiseModelList.get(position).getImageUrl());
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are zero-based, so the first page is "Page 0".
            return "Page " + position;
        }
    }

    @Override
    public void onClick(View v) {
        Intent i ;
        // Both target rows open the graph with a fixed script name and no interstitial, unlike
        // onGraphClick which may show an ad first.
        switch (v.getId()) {
            case R.id.linearCityGOLDTarget:
                i = new Intent(mActivity,GraphActivity.class);
                i.putExtra("scripname", "GOLD 1ST");
                startActivity(i);
                break;
            case R.id.linearCitySILVERTarget:
                i = new Intent(mActivity,GraphActivity.class);
                i.putExtra("scripname", "SILVER 1ST");
                startActivity(i);
                break;
            case R.id.tvPoweredBy:
                showPoweredByAlert(mActivity);
                break;
        }
    }

    /**
     * Overloads the framework lookup with a no-argument version that binds every view and creates
     * every ad; onCreate calls it first because initToolBar's listeners use these fields.
     */
    private void findViewById() {
        txtNewsLine = findViewById(R.id.txtNewsLine);
        // A TextView marquee scrolls only while the view is selected or focused, so selecting it
        // keeps the news line moving.
        txtNewsLine.setSelected(true);
        tvPoweredBy = findViewById(R.id.tvPoweredBy);
        tvPoweredBy.setOnClickListener(this);

        rvMCXLiveRate = findViewById(R.id.rvMCXLiveRate);
        lvMCXRate = findViewById(R.id.lvMCXRate);
        lvGoldRate = findViewById(R.id.lvGoldRate);
        lvSilverRate = findViewById(R.id.lvSilverRate);

        // The ads SDK is initialised before the banner and interstitials below load their first
        // requests.
        MobileAds.initialize(HomeActivity.this, getString(R.string.admob_app_id));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Each interstitial below follows one pattern: same ad unit, a close listener that loads a
        // fresh ad and then navigates, and an initial load so an ad may be ready by the first tap.
        mInterstitialAdNews = new InterstitialAd(mActivity);
        mInterstitialAdNews.setAdUnitId(getString(R.string.interstitial_app_id));
        requestInterstitialNews();
        mInterstitialAdNews.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A shown interstitial cannot be shown again, so a new one is requested before
                // moving on.
                requestInterstitialNews();
                onNewsClick();
            }
        });

        mInterstitialAdNotification = new InterstitialAd(HomeActivity.this);
        mInterstitialAdNotification.setAdUnitId(getString(R.string.interstitial_app_id));
        mInterstitialAdNotification.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNotificationInterstitial();
                gotoNotification();
            }
        });
        // Loaded after the listener is attached; for the news ad the load comes first, and both
        // orders give a listener before any show can happen.
        requestNotificationInterstitial();

        mInterstitialAdProducts = new InterstitialAd(HomeActivity.this);
        mInterstitialAdProducts.setAdUnitId(getString(R.string.interstitial_app_id));
        mInterstitialAdProducts.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestProductInterstitial();
                gotoProduct();
            }
        });
        requestProductInterstitial();

        mInterstitialAdBhikshuSam = new InterstitialAd(HomeActivity.this);
        mInterstitialAdBhikshuSam.setAdUnitId(getString(R.string.interstitial_app_id));
        mInterstitialAdBhikshuSam.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestSangeetBhikshuSamInterstitial();
                // onGraphClick shares this ad; a chosen script means the graph, not the link.
                if (TextUtils.isEmpty(selectedScriptForGraph)) goToSangeetBhikshusSam(); else gotoGraphScreen();
            }
        });
        requestSangeetBhikshuSamInterstitial();

        mInterstitialAdTulsiGuru = new InterstitialAd(HomeActivity.this);
        mInterstitialAdTulsiGuru.setAdUnitId(getString(R.string.interstitial_app_id));
        mInterstitialAdTulsiGuru.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestSangeetTulshiGuruInterstitial();
                goToSangeetTulshiGuru();
            }
        });
        requestSangeetTulshiGuruInterstitial();

        mInterstitialAdYouTube = new InterstitialAd(HomeActivity.this);
        mInterstitialAdYouTube.setAdUnitId(getString(R.string.interstitial_app_id));
        mInterstitialAdYouTube.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestYouTubeInterstitial();
                goToYouTubeLive();
            }
        });
        requestYouTubeInterstitial();

        mInterstitialAdFacebook = new InterstitialAd(HomeActivity.this);
        mInterstitialAdFacebook.setAdUnitId(getString(R.string.interstitial_app_id));
        mInterstitialAdFacebook.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestFacebookInterstitial();
                gotoFacebookLive();
            }
        });
        requestFacebookInterstitial();

        mInterstitialAdInstagram = new InterstitialAd(HomeActivity.this);
        mInterstitialAdInstagram.setAdUnitId(getString(R.string.interstitial_app_id));
        mInterstitialAdInstagram.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestInstagramInterstitial();
                gotoInstagram();
            }
        });
        requestInstagramInterstitial();
    }

    /**
     * Runs on every code 1 response, that is about once a second, so a new adapter replaces the
     * old one each time and every group is expanded again.
     */
    private void fillGoldCompany() {
        cityPartyWiseRateAdapter = new CityPartyWiseRateAdapter(mActivity,listGoldCompany);
        lvGoldRate.setAdapter(cityPartyWiseRateAdapter);
        // One group per company, so for 3 companies groups 0, 1 and 2 are expanded; without this
        // the rates would start collapsed after each refresh.
        for(int i = 0; i < listGoldCompany.size(); i++)
            lvGoldRate.expandGroup(i);
    }
    private void fillSilverCompany() {
        cityPartyWiseRateAdapter = new CityPartyWiseRateAdapter(mActivity,listSilverCompany);
        lvSilverRate.setAdapter(cityPartyWiseRateAdapter);
        for(int i = 0; i < listSilverCompany.size(); i++)
            lvSilverRate.expandGroup(i);
    }

    /**
     * Called after the code 7 response stores the adverts; with an empty list the carousel gets no
     * adapter and stays as laid out.
     */
    private void fillAdvertisement() {
        if(K.getAdvertiseA().size() > 0) {
            AutoScrollViewPager viewPager = findViewById(R.id.avpPromoAd);
            viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), K.getAdvertiseA()));
            viewPager.startAutoScroll();
            viewPager.setAutoScrollDurationFactor(1);
            // Pages advance every 10000 ms, and setCycle lets the last page wrap back to the
            // first.
            viewPager.setInterval(10000);
            viewPager.setCycle(true);
        }
    }

    /**
     * Same as fillAdvertisement but for the bottom carousel, fed by the code 8 response.
     */
    private void fillAdvertisementBottom() {
        if(K.getAdvertiseBottom().size() > 0) {
            AutoScrollViewPager viewPager = findViewById(R.id.avpPromoAdBottom);
            viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), K.getAdvertiseBottom()));
            viewPager.startAutoScroll();
            viewPager.setAutoScrollDurationFactor(1);
            viewPager.setInterval(10000);
            viewPager.setCycle(true);
        }
    }

    /**
     * Sends the party name under the K.companyname key and answers on code 4; offline, only a
     * toast is shown and the news line keeps its layout text.
     */
    private void getNewsLine(String partyName) {
        if(Utility.isOnline(mActivity)) {
            HashMap<String, String> map = new HashMap<>();
            map.put(K.companyname, partyName);
            new Thread(new HttpPostRequest(Urls.partynewsline, map, 4, HomeActivity.this, mActivity)).start();
        } else {
            Utility.showTost(mActivity, Utility.INOTA);
        }
    }

    /**
     * Shows the shared progress dialog; onResponse dismisses it on the first response of any code,
     * so it may close before this advert list arrives.
     */
    private void getAdvertise() {
        if(Utility.isOnline(mActivity)){
            Utility.dialogShow(mActivity,mPd);
            HashMap<String, String> map = new HashMap<>();
            map.put(K.companyname, K.DORTEDOR_SHASAN);
            new Thread(new HttpPostRequest(Urls.partyadvertise,map,7,HomeActivity.this,mActivity)).start();
        }else {
            Utility.showTost(mActivity, Utility.INOTA);
        }
    }

    /**
     * Reuses the advertise endpoint with a different company value; code 8 routes the answer to
     * the bottom carousel.
     */
    private void getAdvertiseBottom() {
        if(Utility.isOnline(mActivity)){
            Utility.dialogShow(mActivity,mPd);
            HashMap<String, String> map = new HashMap<>();
            map.put(K.companyname, K.DORTEDOR_BANNER_SMALL);
            new Thread(new HttpPostRequest(Urls.partyadvertise,map,8,HomeActivity.this,mActivity)).start();
        }else {
            Utility.showTost(mActivity, Utility.INOTA);
        }
    }

    /**
     * Asks for one live-rate list; the request code picks its case in onResponse. Sent every
     * second by liveRateRunnable, so being offline shows no toast here.
     */
    private void getLiveRate(String url, int requestCode) {
        if(Utility.isOnline(mActivity)) {
            HashMap<String, String> map = new HashMap<>();
            map.put(K.companyname, K.DORTEDOR_SHASAN);
            new Thread(new HttpPostRequest(url, map, requestCode, HomeActivity.this, mActivity)).start();
        }
    }

    /**
     * Sets option 1 and swaps visibility so the live-rate scroll view shows and the top carousel
     * hides; selectedPromoAds does the reverse.
     */
    private void selectedLiveRate() {
        SELECTED_OPTION = 1;
        findViewById(R.id.svLiveRate).setVisibility(View.VISIBLE);
        findViewById(R.id.avpPromoAd).setVisibility(View.GONE);
    }

    private void selectedPromoAds() {
        SELECTED_OPTION = 2;
        findViewById(R.id.svLiveRate).setVisibility(View.GONE);
        findViewById(R.id.avpPromoAd).setVisibility(View.VISIBLE);
    }

    /**
     * Besides the toolbar, creates mPd, which getAdvertise and getAdvertiseBottom later show, so
     * this must run before those requests in onCreate.
     */
    private void initToolBar() {
        mPd = Utility.initProgress(mActivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The bar shows neither the home icon, up arrow nor title; the toolbar's own image views
        // act as the buttons.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.findViewById(R.id.ivLiveRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedLiveRate();
            }
        });
        toolbar.findViewById(R.id.ivPromoAds).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPromoAds();
            }
        });
        // News is the only button whose no-ad branch also requests a new interstitial before
        // navigating.
        findViewById(R.id.ivNews).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAdNews.isLoaded()) {
                    mInterstitialAdNews.show();
                } else {
                    requestInterstitialNews();
                    onNewsClick();
                }
            }
        });
        toolbar.findViewById(R.id.ivShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.shareApp(mActivity);
            }
        });
        // Interstitial-gated buttons share one rule: show the ad if loaded and let its close
        // listener navigate; otherwise navigate at once.
        findViewById(R.id.ivMessage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAdNotification.isLoaded()) {
                    mInterstitialAdNotification.show();
                } else {
                    gotoNotification();
                }
            }
        });
        findViewById(R.id.ivContactUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoContactUs();
            }
        });
        findViewById(R.id.ivFacebookLive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAdFacebook.isLoaded()) {
                    mInterstitialAdFacebook.show();
                } else {
                    gotoFacebookLive();
                }
            }
        });
        findViewById(R.id.ivYoutubeLive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAdYouTube.isLoaded()) {
                    mInterstitialAdYouTube.show();
                } else {
                    goToYouTubeLive();
                }
            }
        });
    }

    private void gotoContactUs() {
        startActivity(new Intent(mActivity,CompanyContactUsActivity.class));
    }
    /**
     * Each of these link openers is a no-op until the code 9 response fills its string, and also
     * if the profile had no such field, since optString then gives an empty string.
     */
    private void gotoFacebookLive() {
        if(!TextUtils.isEmpty(strFaceBook))
            Utility.openUrl(mActivity,strFaceBook);
    }
    private void goToYouTubeLive() {
        if(!TextUtils.isEmpty(strYouTube))
            Utility.openUrl(mActivity,strYouTube);
    }
    private void goToSangeetBhikshusSam(){
        if(!TextUtils.isEmpty(strWhatsApp))
            Utility.openUrl(mActivity,strWhatsApp);
    }
    private void goToSangeetTulshiGuru() {
        if(!TextUtils.isEmpty(strTwitter))
            Utility.openUrl(mActivity,strTwitter);
    }
    private void gotoInstagram() {
        if(!TextUtils.isEmpty(strInstaGram))
            Utility.openUrl(mActivity,strInstaGram);
    }
    private void gotoNotification() {
        startActivity(new Intent(mActivity, NotificationActivity.class));
    }
    private void gotoProduct() {
        startActivity(new Intent(mActivity,ProductActivity.class));
    }
    /**
     * Stores a fixed product id under K.productid before opening CatalogActivity.
     */
    private void onNewsClick() {
        SharedPreferenceUtil.putValue(K.productid, "2343");
        Intent i = new Intent(mActivity, CatalogActivity.class);
        startActivity(i);
    }

    /**
     * Each request method builds a fresh default AdRequest for its own interstitial; loading
     * replaces whatever that interstitial held.
     */
    private void requestInterstitialNews() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdNews.loadAd(adRequest);
    }

    private void requestSangeetBhikshuSamInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdBhikshuSam.loadAd(adRequest);
    }

    private void requestSangeetTulshiGuruInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdTulsiGuru.loadAd(adRequest);
    }

    private void requestNotificationInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdNotification.loadAd(adRequest);
    }

    private void requestProductInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdProducts.loadAd(adRequest);
    }

    private void requestYouTubeInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdYouTube.loadAd(adRequest);
    }
    private void requestFacebookInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdFacebook.loadAd(adRequest);
    }
    private void requestInstagramInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdInstagram.loadAd(adRequest);
    }

    /**
     * Opens the graph only if a script was chosen, then clears the choice so the next close of the
     * shared interstitial opens the link again.
     */
    private void gotoGraphScreen() {
        if (!TextUtils.isEmpty(selectedScriptForGraph)) {
            Intent i = new Intent(mActivity,GraphActivity.class);
            i.putExtra("scripname", selectedScriptForGraph);
            mActivity.startActivity(i);
        }
        selectedScriptForGraph = "";
    }

    /**
     * Builds the dialog from two plain TextViews: a centred custom title and a centred message of
     * linkified contact lines.
     */
    private void showPoweredByAlert(final Activity activity) {
        final TextView tv = new TextView(activity);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(18);
        tv.setPadding(20, 20, 20, 20);
        tv.setText("Vendor Studio");

        final TextView message = new TextView(activity);
        message.setGravity(Gravity.CENTER);

        final SpannableString s = new SpannableString("sales@vendor.example" + "\nsupport@vendor.example" + "\nWup. India No- +91 0000000000");
        // Linkify.ALL turns the email and phone text into link spans; LinkMovementMethod below is
        // what lets taps on those spans open them.
        Linkify.addLinks(s, Linkify.ALL);
        message.setText(s);
        message.setMovementMethod(LinkMovementMethod.getInstance());

        final AlertDialog.Builder b = new AlertDialog.Builder(activity);
        b.setCustomTitle(tv);
        // Not cancelable, so only the OK button closes the dialog.
        b.setView(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        final AlertDialog d = b.create();
        d.show();
        // Applied after show(), since the dialog's buttons exist only once it has been shown.
        Utility.setAlertDilogButtonTextColor(d);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Views and ads first, then the toolbar and progress dialog, then the network calls that
        // depend on both.
        findViewById();
        initToolBar();

        // Installs a process-wide default cookie store for java.net connections, so it is in place
        // before the first requests below are sent.
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);

        // These four requests run once per creation; the live rates start only when onResume posts
        // liveRateRunnable.
        getNewsLine(K.DORTEDOR_SHASAN);
        getAdvertise();
        getAdvertiseBottom();
        getCompanyProfile();
    }

    /**
     * Fetches the social links on code 9; offline it fails silently and the link buttons stay
     * no-ops.
     */
    private void getCompanyProfile() {
        if(Utility.isOnline(mActivity)){
            HashMap<String, String> map = new HashMap<>();
            map.put(K.companyname, K.DORTEDOR_SHASAN);
            new Thread(new HttpPostRequest(Urls.CompanyProfile, map, 9, HomeActivity.this, mActivity)).start();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_main, menu);
        // The menu title is set once at inflation, from the font style saved at that time.
        updateMenuTitles(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent i ;
        switch (item.getItemId()) {
            case R.id.action_textstyle:
                // Flips the saved style between K.BOLD and K.Normal, so BOLD becomes Normal and
                // anything else becomes BOLD.
                SharedPreferenceUtil.putValue(K.FontStyle, K.getFontStyle().equalsIgnoreCase(K.BOLD) ? K.Normal : K.BOLD);
                // After 1000 ms the same intent is started again so a new instance is built with
                // the saved style; this instance stays on the back stack.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(getIntent());
                    }
                }, 1000);
                break;
            case R.id.action_bankdetail:
                startActivity(new Intent(mActivity, BankDetailActivity.class));
                break;
            case R.id.action_enquiry:
                startActivity(new Intent(mActivity, EnquiryActivity.class));
                break;
            case R.id.action_contact_us:
                gotoContactUs();
                break;
            case R.id.action_about_us:
                SharedPreferenceUtil.putValue(K.productname, K.DORTEDOR_SHASAN);
                mActivity.startActivity(new Intent(mActivity, AboutUsActivity.class));
                break;
            case R.id.action_moreapps:
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(K.DeveloperLink));
                startActivity(i);
                break;
            // Catalogue, the music links and the social links all go through their own
            // interstitial using the show-or-navigate pattern.
            case R.id.action_catalogue:
                if (mInterstitialAdProducts.isLoaded()) {
                    mInterstitialAdProducts.show();
                } else {
                    gotoProduct();
                }
                break;
            case R.id.action_signin:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://admin.vendor.example/"));
                mActivity.startActivity(intent);

                break;

            case R.id.action_sangeet_bhikshusam:
                if (mInterstitialAdBhikshuSam.isLoaded()) {
                    mInterstitialAdBhikshuSam.show();
                } else {
                    goToSangeetBhikshusSam();
                }
                break;
            case R.id.action_sangeet_tulsi:
                if (mInterstitialAdTulsiGuru.isLoaded()) {
                    mInterstitialAdTulsiGuru.show();
                } else {
                    goToSangeetTulshiGuru();
                }
                break;
            case R.id.action_youtube:
                if (mInterstitialAdYouTube.isLoaded()) {
                    mInterstitialAdYouTube.show();
                } else {
                    goToYouTubeLive();
                }
                break;
            case R.id.action_fb:
                if(mInterstitialAdFacebook.isLoaded()){
                    mInterstitialAdFacebook.show();
                }else{
                    gotoFacebookLive();
                }
                break;
            case R.id.action_instagram:
                if(mInterstitialAdInstagram.isLoaded()){
                    mInterstitialAdInstagram.show();
                }else {
                    gotoInstagram();
                }
                break;
            // The toolbar hides the home button, so this case runs only if a home item is
            // delivered some other way.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Every case falls through to the superclass result; the switch itself never returns
        // early.
        return super.onOptionsItemSelected(item);
    }

    private void updateMenuTitles(Menu menu) {
        // The title names the style the next tap switches to, so while bold it reads "Normal
        // Style".
        menu.findItem(R.id.action_textstyle).setTitle(K.getFontStyle().equalsIgnoreCase(K.BOLD) ? "Normal Style" : "Bold Style");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops every pending post of liveRateRunnable. Without this the runnable keeps
        // rescheduling itself while the activity is paused.
        mHandler.removeCallbacks(liveRateRunnable);
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    /**
     * Dismisses the progress dialog first, then treats the literal "NO" (any case) as a timeout.
     * Any other body must be a JSON object, and a missing key read with getString throws
     * JSONException to the caller.
     */
    @Override
    public void onResponse(String response, int requestcode) throws JSONException {
        Utility.dialogDismiss(mActivity,mPd);
        if (response.equalsIgnoreCase("NO")) {
            Utility.showTost(mActivity, Utility.TIMEOUT);
            return;
        }
        JSONObject jsonObject = new JSONObject(response);
        // Codes 1 and 2 parse identical company structures into different lists and views; 5 and 6
        // parse flat rate arrays; 7 and 8 store adverts; 4 and 9 fill text and links.
        switch (requestcode) {
            case 1:
                // Cleared before the status check, so on failure the list is empty while the list
                // view keeps the adapter from the last success.
                listGoldCompany.clear();
                Utility.log("Response " + response);
                if (jsonObject.getString(K.Status).equals(K.success)) {
                    ArrayList<PRODUCT> listLiveRate;
                    // No company key still rebuilds the view below, now with zero groups.
                    if (jsonObject.has(K.Company)) {
                        JSONArray jsonArray = jsonObject.getJSONArray(K.Company);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            listLiveRate = new ArrayList<>();
                            // A company with no rate array, or an empty one, is still added, with
                            // an empty product list.
                            if (jsonObject1.has(K.LiveRate)) {
                                JSONArray jsonArray1 = jsonObject1.getJSONArray(K.LiveRate);
                                if (jsonArray1.length() > 0) {
                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                        listLiveRate.add(new PRODUCT(
                                                jsonObject2.getString(K.ScripName),
                                                jsonObject2.getString(K.Rate),
                                                jsonObject2.getString(K.flag)));
                                    }
                                }
                            }
                            // Companies keep the server's order, and that order sets the group
                            // indices expanded in fillGoldCompany.
                            listGoldCompany.add(new COMPANY(jsonObject1.getString(K.CompanyName), listLiveRate));
                        }
                    }
                    fillGoldCompany();
                } else {
                    jsonObject.getString(K.Message);
                }
                break;
            case 2:
                // Same parsing as code 1, but for listSilverCompany and lvSilverRate.
                listSilverCompany.clear();
                Utility.log("Response " + response);
                if (jsonObject.getString(K.Status).equals(K.success)) {
                    ArrayList<PRODUCT> listLiveRate;
                    if (jsonObject.has(K.Company)) {
                        JSONArray jsonArray = jsonObject.getJSONArray(K.Company);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            listLiveRate = new ArrayList<>();
                            if (jsonObject1.has(K.LiveRate)) {
                                JSONArray jsonArray1 = jsonObject1.getJSONArray(K.LiveRate);
                                if (jsonArray1.length() > 0) {
                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                        listLiveRate.add(new PRODUCT(
                                                jsonObject2.getString(K.ScripName),
                                                jsonObject2.getString(K.Rate),
                                                jsonObject2.getString(K.flag)));
                                    }
                                }
                            }
                            listSilverCompany.add(new COMPANY(jsonObject1.getString(K.CompanyName), listLiveRate));
                        }
                    }
                    fillSilverCompany();
                } else {
                    jsonObject.getString(K.Message);
                }
                break;
            case 4:
                Utility.log("News Response " + response);
                if (jsonObject.getString(K.Status).equals(K.success)) {
                    // optString gives an empty string when the message key is missing, so the news
                    // line is then blanked rather than throwing.
                    txtNewsLine.setText(jsonObject.optString(K.Message));
                } else {
                    jsonObject.getString(K.Message);
                }
                break;
            case 5:
                Utility.log("Response " + response);

                // Each entry becomes one HighLowChange whose fifth value is the target, where code
                // 6 puts the change there instead.
                listMCXLowHigh.clear();

                if (jsonObject.getString(K.Status).equals(K.success)) {
                    if (jsonObject.has(K.FirstTargetC)) {
                        JSONArray jsonArray = jsonObject.getJSONArray(K.FirstTargetC);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            listMCXLowHigh.add(new HighLowChange(
                                    jsonObject1.getString(K.Name),
                                    jsonObject1.getString(K.Rate),
                                    jsonObject1.getString("High"),
                                    jsonObject1.getString("Low"),
                                    jsonObject1.getString(K.Target),
                                    jsonObject1.getString(K.flag)));
                        }
                        // Set only when the target array is present; otherwise the view keeps its
                        // previous adapter even though the list was cleared.
                        lvMCXRate.setAdapter(new HighLowChangeAdapter(mActivity, listMCXLowHigh, true));
                    }
                } else {
                    // Unlike codes 1, 2, 7 and 8, the MCX codes show the server message as a
                    // toast, which with polling can repeat each second.
                    Utility.showTost(mActivity, jsonObject.getString(K.Message));
                }
                break;
            case 6:
                Utility.log("Response " + response);

                listHighLowChange.clear();
                if (jsonObject.getString(K.Status).equals(K.success)) {
                    if (jsonObject.has(K.LiveRateC)) {
                        JSONArray jsonArray = jsonObject.getJSONArray(K.LiveRateC);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // Code 6 takes the ask price as the rate and the change as the fifth
                            // value.
                            listHighLowChange.add(new HighLowChange(
                                    jsonObject1.getString(K.Name),
                                    jsonObject1.getString(K.Ask),
                                    jsonObject1.getString("High"),
                                    jsonObject1.getString("Low"),
                                    jsonObject1.getString("Change"),
                                    jsonObject1.getString(K.flag)));
                        }
                        // A new adapter is created each second from the rebuilt list.
                        rvMCXLiveRate.setAdapter(new MCXLiveRateAdapter(mActivity,listHighLowChange));
                    }
                } else {
                    Utility.showTost(mActivity, jsonObject.getString(K.Message));
                }
                break;
            case 7:
                Utility.log("Response " + response);

                if (jsonObject.getString(K.Status).equals(K.success)) {
                    if (jsonObject.has(K.AdvertiseA)) {
                        // The advert array is stored as a JSON string in preferences, and
                        // fillAdvertisement then reads it back through K.getAdvertiseA().
                        SharedPreferenceUtil.putValue(K.AdvertiseA,jsonObject.getJSONArray(K.AdvertiseA).toString());
                        fillAdvertisement();
                    }
                } else {
                    jsonObject.getString(K.Message);
                }
                break;
            case 8:
                Utility.log("Response " + response);

                if (jsonObject.getString(K.Status).equals(K.success)) {
                    if (jsonObject.has(K.AdvertiseA)) {
                        // The response key is the same as for code 7, but it is stored under
                        // K.AdvertiseBottom so the bottom carousel reads a separate list.
                        SharedPreferenceUtil.putValue(K.AdvertiseBottom,jsonObject.getJSONArray(K.AdvertiseA).toString());
                        fillAdvertisementBottom();
                    }
                } else {
                    jsonObject.getString(K.Message);
                }
                break;
            case 9:
                Utility.log("Response "+response);
                if(jsonObject.getString(K.Status).equals(K.success)) {
                    if (jsonObject.has(K.CompanyProfileA)) {
                        JSONArray jsonArray = jsonObject.getJSONArray(K.CompanyProfileA);
                        // Only the first profile is used, and a non-success status or empty array
                        // leaves all five links as they were.
                        if(jsonArray.length()>0){
                            jsonObject = jsonArray.getJSONObject(0);
                            // optString turns a missing field into an empty string, which the goto
                            // methods treat the same as no link.
                            strFaceBook = jsonObject.optString(K.FaceBook);
                            strYouTube = jsonObject.optString(K.YouTube);
                            strWhatsApp = jsonObject.optString(K.WhatsApp);
                            strTwitter = jsonObject.optString(K.Twitter);
                            strInstaGram = jsonObject.optString(K.InstaGram);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first poll runs 1000 ms after resume; the runnable then reposts itself every second
        // until onPause removes it.
        mHandler.postDelayed(liveRateRunnable, 1000);
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Shares the Bhikshu interstitial: setting selectedScriptForGraph first makes that ad's close
     * listener open the graph instead of the link.
     */
    public void onGraphClick(String scripName) {
        selectedScriptForGraph = scripName;
        if (mInterstitialAdBhikshuSam.isLoaded()) {
            mInterstitialAdBhikshuSam.show();
        } else {
            gotoGraphScreen();
        }
    }

    /**
     * Show rate dialog
     */
    public void showRateDialog() {

        // Three buttons: "Rate It Now" opens this package's store page and finishes, "Exit"
        // finishes, "No, thanks" only dismisses. Not cancelable, so one must be chosen.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);

        alertDialog.setTitle(mActivity.getResources().getString(R.string.app_name));
        alertDialog.setMessage("If you enjoy using " + mActivity.getResources().getString(R.string.app_name) + ", would you mind taking a moment to rate it? " + "Thanks for your support!");
        alertDialog.setCancelable(false);
        alertDialog.setNegativeButton("Rate It Now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                // The store URL is built from getPackageName(), so it follows this app's package
                // id.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
                finish();
            }
        });
        alertDialog.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();

            }
        });
        alertDialog.setNeutralButton("No, thanks", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        AlertDialog mAlertDialog = alertDialog.create();
        // A failure to show, such as when the activity is finishing, is printed and ignored, and
        // the activity stays open.
        try {
            mAlertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
