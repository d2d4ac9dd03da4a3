/*
 * RecyclerView adapter that turns each order into one row. A row holds its number and customer, a
 * localized deviations label followed by the stored deviation value, and a multi-line list of the
 * order's articles. setOrders swaps the whole list and redraws every row. The holder caches the
 * three text views, so binding only sets text.
 */
package com.rallalia.struqtur.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallalia.struqtur.R;
import com.rallalia.struqtur.modelclass.product.ClsOrder;

import java.util.ArrayList;

/**
 * One row per order: number, customer, deviations and its article rows.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.DataViewHolder> {
    private final Context context;
    private ArrayList<ClsOrder> orders;

    public OrderListAdapter(Context context, ArrayList<ClsOrder> orders) {
        this.context = context;
        this.orders = orders;
    }

    /**
     * Replaces the list reference and redraws all rows, since no finer-grained change is reported.
     */
    public void setOrders(ArrayList<ClsOrder> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {
        ClsOrder order = orders.get(position);
        holder.txtOrderNumber.setText(order.getOrdernr() + " " + order.getCustomer());
        // Shows the value stored through setDevaitionValue, not the raw deviations map.
        holder.txtDeviation.setText(context.getString(R.string.label_deviations) + ": " + order.getDevaitionValue());
        StringBuilder articles = new StringBuilder();
        // Only the prepared article list is read, never the raw articels map; when that list is
        // null the article text ends up empty. getFormated() itself must not be null here.
        if (order.getFormated().getArticelsList() != null) {
            for (ClsOrder.FormatedBean.ArticalBean article : order.getFormated().getArticelsList()) {
                // Each article becomes one line; for example, name Pipe, sku P1, planned 4 and
                // realized 3 give "Pipe (P1) 4 / 3" followed by a newline.
                articles.append(article.getName()).append(" (").append(article.getSku()).append(") ")
                        .append(article.getPlannedAmount()).append(" / ").append(article.getRealizedAmount()).append("\n");
            }
        }
        // trim drops the newline after the last article, and surrounding spaces.
        holder.txtArticles.setText(articles.toString().trim());
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        TextView txtOrderNumber;
        TextView txtDeviation;
        TextView txtArticles;

        public DataViewHolder(View itemView) {
            super(itemView);
            txtOrderNumber = itemView.findViewById(R.id.txtOrderNumber);
            txtDeviation = itemView.findViewById(R.id.txtDeviation);
            txtArticles = itemView.findViewById(R.id.txtArticles);
        }
    }
}
