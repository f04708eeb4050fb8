/*
 * Shows a list of AppItem entries in a RecyclerView, one row per item, with each row's text set to
 * the item's name. Tapping a row starts an ACTION_VIEW intent for the item's link. getItemCount
 * reads the list the caller passed in, not a copy.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import media.tool.callvoicechanger.developer.R;
import model.AppItem;

/**
 * Shows each app of a feed by name; a tap opens the app's link.
 */
public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ArrayList<AppItem> apps;

    public AppListAdapter(Context context, ArrayList<AppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous ViewHolder is enough because binding works on itemView directly. The root
        // of s_item_app must be a TextView, or the cast in onBindViewHolder fails.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.s_item_app, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // app is final so the click listener opens the link of the item bound here. Each rebind
        // replaces the listener with one for the new position.
        final AppItem app = apps.get(position);
        ((TextView) holder.itemView).setText(app.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.link)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
