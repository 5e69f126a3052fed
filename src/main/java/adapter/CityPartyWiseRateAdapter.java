/*
 * Feeds an expandable list with one group per COMPANY and one child per PRODUCT in that company's
 * live-rate list. Group rows inflate row_company and show only the company name. Child rows
 * inflate row_rate and are filled through HighLowChangeAdapter.bindRow with blank high, low and
 * change columns, so a child shows its name, its rate and a rate colour set by its flag. Every
 * lookup indexes straight into the list passed to the constructor, which is held, not copied.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dortedor.R;

import java.util.ArrayList;

import model.COMPANY;
import model.PRODUCT;

/**
 * One group a company, one child a product with its rate.
 */
public class CityPartyWiseRateAdapter extends BaseExpandableListAdapter {
    private Activity activity;
    private ArrayList<COMPANY> list;

    public CityPartyWiseRateAdapter(Activity activity, ArrayList<COMPANY> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children come from getListLiveRate, the same list that getChild and getChildView index,
        // so the counts and the rows stay in step.
        return list.get(groupPosition).getListLiveRate().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getListLiveRate().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group; hasStableIds returns false, so the list does not
        // rely on ids staying the same when the data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is and only a missing one is inflated; the cast
        // below needs row_company's root to be a TextView.
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(R.layout.row_company, parent, false);
        ((TextView) convertView).setText(list.get(groupPosition).getCompanyName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(R.layout.row_rate, parent, false);
        PRODUCT product = list.get(groupPosition).getListLiveRate().get(childPosition);
        // Empty strings keep the high, low and change columns blank. The flag still picks the
        // colour: for example flag "DOWN" makes the rate red, because bindRow ignores case.
        HighLowChangeAdapter.bindRow(convertView, product.getScripName(), product.getRate(), "", "", "", product.getFlag());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are for display only, so child rows cannot be selected.
        return false;
    }
}
