/*
 * Binds a list of per-person attestation rows, each showing the person's name, the distinct
 * attesters of their reports, an attested box, a mark box and an expandable nested list of that
 * person's reports. Expand and mark state live on the AttestTimeModel objects, so a recycled
 * holder restores them in onBindViewHolder instead of keeping them in its views. Marking flows
 * both ways: the row's mark box pushes its value down to every report and rebinds everything,
 * while each nested AttestTimeReportAdapter calls back after a single report toggle so the row
 * recomputes its own mark. The UpdateValueCallable is only handed on to the nested adapters, which
 * call it when a report value is edited.
 */
package com.rallalia.struqtur.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallalia.struqtur.R;
import com.rallalia.struqtur.custominterface.UpdateValueCallable;
import com.rallalia.struqtur.modelclass.timereport.attesttime.AttestTimeModel;
import com.rallalia.struqtur.modelclass.timereport.attesttime.AttestTimeReportModel;
import com.rallalia.struqtur.utility.Utility;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class AttestTimeAdapter extends RecyclerView.Adapter<AttestTimeAdapter.DataViewHolder> {
    private final Context context;
    /**
     * Not final because setAttestTimeModelArrayList swaps it; holder positions index directly into
     * it.
     */
    private ArrayList<AttestTimeModel> attestTimeModelArrayList;
    private final UpdateValueCallable updateValueCallable;

    public AttestTimeAdapter(Context context, ArrayList<AttestTimeModel> attestTimeModelArrayList, UpdateValueCallable updateValueCallable) {
        this.context = context;
        this.attestTimeModelArrayList = attestTimeModelArrayList;
        this.updateValueCallable = updateValueCallable;
    }

    /**
     * Replaces the data and redraws every row; the row mark handler also calls it with the same
     * list so that every nested list is rebuilt with the new mark values.
     */
    public void setAttestTimeModelArrayList(ArrayList<AttestTimeModel> attestTimeModelArrayList) {
        this.attestTimeModelArrayList = attestTimeModelArrayList;
        notifyDataSetChanged();
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attest_time, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {
        AttestTimeModel attestTime = attestTimeModelArrayList.get(position);

        holder.txtUserName.setText(attestTime.getFullName());

        // LinkedHashSet drops repeated attesters and keeps first-seen order, e.g. reports attested
        // by AB, empty, AB, CD give AB then CD for the initials text.
        LinkedHashSet<String> attesterIn = new LinkedHashSet<>();
        if (attestTime.getAttestTimeReports() != null) {
            for (AttestTimeReportModel attestTimeReport : attestTime.getAttestTimeReports()) {
                String attester = attestTimeReport.getAttester();
                if (attester != null && !attester.equals("")) attesterIn.add(attester);
            }
        }

        holder.txtAttesterInitials.setText(Utility.commaSeparatedStringFromCollection(attesterIn));
        holder.chkAttested.setChecked(attestTime.isAttested());

        // An attested row cannot be marked: its mark box is hidden but keeps its layout space
        // (INVISIBLE, not GONE), disabled and cleared, and the else branch resets all three
        // because a recycled holder may have shown an attested row before.
        if (attestTime.isAttested()) {
            holder.chkMarkUnMark.setVisibility(View.INVISIBLE);
            holder.chkMarkUnMark.setEnabled(false);
            holder.chkMarkUnMark.setChecked(false);
        } else {
            holder.chkMarkUnMark.setVisibility(View.VISIBLE);
            holder.chkMarkUnMark.setEnabled(true);
            holder.chkMarkUnMark.setChecked(attestTime.isMarked());
        }

        // The total text is always filled in but is only visible while the row is expanded.
        holder.txtTotal.setText(context.getString(R.string.total) + " " + Utility.roundValueToTwoDecimalPlace(Double.valueOf(attestTime.getTotal())));

        // Restores expand state from the model using the same rotations and visibilities as
        // expandRow and collapseRow, because this holder may last have shown a different row.
        if (attestTimeModelArrayList.get(position).isExpanded()) {
            holder.imgExpandCollapse.setRotation(270);
            holder.txtTotal.setVisibility(View.VISIBLE);
            holder.rvAttestTimeReport.setVisibility(View.VISIBLE);
        } else {
            holder.imgExpandCollapse.setRotation(90);
            holder.txtTotal.setVisibility(View.GONE);
            holder.rvAttestTimeReport.setVisibility(View.GONE);
        }

        // A fresh nested adapter is built on every bind over this person's report list. Its
        // callback runs after a single report's mark toggle. Example: reports [attested, marked]
        // give true, [marked, unmarked] give false, and a null or empty list leaves it true.
        AttestTimeReportAdapter attestTimeReportAdapter = new AttestTimeReportAdapter(context, attestTimeModelArrayList.get(position).getAttestTimeReports(), updateValueCallable, () -> {
            // The row counts as marked when every report that is not attested yet is marked
            ArrayList<AttestTimeReportModel> attestTimeReportModelArrayList = attestTimeModelArrayList.get(position).getAttestTimeReports();
            boolean isAllMarked = true;
            if (attestTimeReportModelArrayList != null) {
                for (int i = 0; i < attestTimeReportModelArrayList.size(); i++) {
                    if (!attestTimeReportModelArrayList.get(i).isAttested() && !attestTimeReportModelArrayList.get(i).isMarked()) {
                        isAllMarked = false;
                        break;
                    }
                }
            }
            attestTime.setMarked(isAllMarked);
            // Only this row's mark box is updated, with no rebind, so the nested list keeps its
            // current views.
            holder.chkMarkUnMark.setChecked(attestTime.isMarked());
        });
        holder.rvAttestTimeReport.setAdapter(attestTimeReportAdapter);
        // Stops the inner list from scrolling on its own, so it scrolls as part of the outer list.
        holder.rvAttestTimeReport.setNestedScrollingEnabled(false);
    }

    @Override
    public int getItemCount() {
        return attestTimeModelArrayList.size();
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        TextView txtUserName;
        TextView txtAttesterInitials;
        TextView txtTotal;
        CheckBox chkAttested;
        CheckBox chkMarkUnMark;
        RecyclerView rvAttestTimeReport;
        ImageView imgExpandCollapse;
        LinearLayout linRow;

        public DataViewHolder(View itemView) {
            super(itemView);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            linRow = itemView.findViewById(R.id.linRow);
            txtAttesterInitials = itemView.findViewById(R.id.txtAttesterInitials);
            chkAttested = itemView.findViewById(R.id.chkAttested);
            chkMarkUnMark = itemView.findViewById(R.id.chkMarkUnMark);
            rvAttestTimeReport = itemView.findViewById(R.id.rvAttestTimeReport);
            txtTotal = itemView.findViewById(R.id.txtTotal);
            imgExpandCollapse = itemView.findViewById(R.id.imgExpandCollapse);

            // Reads expand state from the model at the holder's current position, so the toggle is
            // right after recycling; views are changed directly without notifying the adapter.
            imgExpandCollapse.setOnClickListener(view -> {
                if (attestTimeModelArrayList.get(getAdapterPosition()).isExpanded())
                    collapseRow();
                else
                    expandRow();
            });

            linRow.setOnClickListener(view -> {
                if (attestTimeModelArrayList.get(getAdapterPosition()).isExpanded())
                    collapseRow();
                else
                    expandRow();
            });

            chkMarkUnMark.setOnClickListener(v -> {
                // The new value inverts the model's flag rather than the checkbox's own state,
                // which keeps the box and the model in step.
                boolean isChecked = !attestTimeModelArrayList.get(getAdapterPosition()).isMarked();
                chkMarkUnMark.setChecked(isChecked);
                attestTimeModelArrayList.get(getAdapterPosition()).setMarked(isChecked);

                ArrayList<AttestTimeReportModel> attestTimeReportModelArrayList = attestTimeModelArrayList.get(getAdapterPosition()).getAttestTimeReports();
                if (attestTimeReportModelArrayList != null) {
                    // Every report gets the value, attested ones included; attested reports hide
                    // their own mark box when they are bound.
                    for (int i = 0; i < attestTimeReportModelArrayList.size(); i++) {
                        attestTimeReportModelArrayList.get(i).setMarked(isChecked);
                    }
                }
                attestTimeModelArrayList.get(getAdapterPosition()).setAttestTimeReports(attestTimeReportModelArrayList);
                // The full rebind recreates each nested adapter, so the report cards show the new
                // marks.
                setAttestTimeModelArrayList(attestTimeModelArrayList);
            });
        }

        private void expandRow() {
            attestTimeModelArrayList.get(getAdapterPosition()).setExpanded(true);
            imgExpandCollapse.setRotation(270f);
            txtTotal.setVisibility(View.VISIBLE);
            rvAttestTimeReport.setVisibility(View.VISIBLE);
        }

        private void collapseRow() {
            attestTimeModelArrayList.get(getAdapterPosition()).setExpanded(false);
            imgExpandCollapse.setRotation(90f);
            txtTotal.setVisibility(View.GONE);
            rvAttestTimeReport.setVisibility(View.GONE);
        }
    }
}
