/*
 * Lists HighLowChange items in row_rate rows for a ListView. It also holds bindRow, the static
 * helper that the other rate adapters call to fill the same layout. getView reuses or inflates a
 * row and then passes name, rate, high, low and the fifth value to bindRow. When isTarget is set,
 * "Target " is put in front of the fifth value.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortedor.R;

import java.util.ArrayList;

import model.HighLowChange;

/**
 * MCX rows: name, rate, high, low and the fifth value, labelled as a target when isTarget.
 */
public class HighLowChangeAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<HighLowChange> list;
    /**
     * Set once in the constructor. When it is true, an item whose change is "61250" shows "Target
     * 61250" in the fifth column.
     */
    private boolean isTarget;

    public HighLowChangeAdapter(Activity activity, ArrayList<HighLowChange> list, boolean isTarget) {
        this.activity = activity;
        this.list = list;
        this.isTarget = isTarget;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(R.layout.row_rate, parent, false);
        HighLowChange item = list.get(position);
        bindRow(convertView, item.getName(), item.getRate(), item.getHigh(), item.getLow(),
                (isTarget ? "Target " : "") + item.getChange(), item.getFlag());
        return convertView;
    }

    /**
     * Fills a row_rate row. The rate is green, or red when the flag is "down".
     */
    static void bindRow(View row, String name, String rate, String high, String low, String change, String flag) {
        ((TextView) row.findViewById(R.id.tvName)).setText(name);
        TextView tvRate = row.findViewById(R.id.tvRate);
        tvRate.setText(rate);
        // The colour is set on every bind, so a recycled row that was red turns back to rateUp. A
        // flag other than "down" in any letter case, including null, gives rateUp, because
        // equalsIgnoreCase(null) returns false.
        tvRate.setTextColor(row.getResources().getColor("down".equalsIgnoreCase(flag) ? R.color.rateDown : R.color.rateUp));
        ((TextView) row.findViewById(R.id.tvHigh)).setText(high);
        ((TextView) row.findViewById(R.id.tvLow)).setText(low);
        ((TextView) row.findViewById(R.id.tvChange)).setText(change);
    }
}
