/*
 * Shows HighLowChange items in a RecyclerView, using the same row_rate layout and bindRow as the
 * list adapters, with the plain change value in the fifth column. Each bound row gets a click
 * listener that passes the item's name to HomeActivity.onGraphClick, so the activity given here
 * must be a HomeActivity or the cast fails.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortedor.HomeActivity;
import com.dortedor.R;

import java.util.ArrayList;

import model.HighLowChange;

/**
 * MCX live rates; a tap on a row opens its graph through HomeActivity.onGraphClick.
 */
public class MCXLiveRateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private ArrayList<HighLowChange> list;

    public MCXLiveRateAdapter(Activity activity, ArrayList<HighLowChange> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous ViewHolder is enough, because bindRow looks its views up by id on
        // itemView at every bind.
        return new RecyclerView.ViewHolder(activity.getLayoutInflater().inflate(R.layout.row_rate, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HighLowChange item = list.get(position);
        HighLowChangeAdapter.bindRow(holder.itemView, item.getName(), item.getRate(), item.getHigh(), item.getLow(),
                item.getChange(), item.getFlag());
        // The listener is replaced at every bind, so a recycled row opens the graph for the item
        // it now shows and not for an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) activity).onGraphClick(item.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
