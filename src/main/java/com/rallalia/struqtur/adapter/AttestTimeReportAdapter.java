/*
 * Shows one person's time reports as expandable cards inside an outer attestation row, letting the
 * user edit four values per report and toggle its mark. Each holder attaches its listeners once in
 * its constructor and looks up its report through getAdapterPosition, so the same views can serve
 * any report after recycling. Keystrokes are copied straight into the AttestTimeReportModel
 * objects of the list the outer adapter passed in; pressing Done also hands the whole report to
 * UpdateValueCallable. Mark toggles write the model and then call AttestMarkUnmarkCallable so the
 * enclosing row can recompute its own mark. Attested reports are shown read-only on a different
 * background.
 */
package com.rallalia.struqtur.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallalia.struqtur.R;
import com.rallalia.struqtur.custominterface.AttestMarkUnmarkCallable;
import com.rallalia.struqtur.custominterface.UpdateValueCallable;
import com.rallalia.struqtur.modelclass.timereport.attesttime.AttestTimeReportModel;
import com.rallalia.struqtur.utility.Utility;

import java.util.ArrayList;

public class AttestTimeReportAdapter extends RecyclerView.Adapter<AttestTimeReportAdapter.DataViewHolder> {
    private final Context context;
    /**
     * The constructor keeps the caller's list reference, so edits made here change the outer
     * adapter's data too; it may be null, which getItemCount treats as empty.
     */
    private final ArrayList<AttestTimeReportModel> attestTimeReports;
    private final UpdateValueCallable updateValueCallable;
    /**
     * May be null; the mark handler checks before calling it.
     */
    private final AttestMarkUnmarkCallable attestMarkUnmarkCallable;

    public AttestTimeReportAdapter(Context context, ArrayList<AttestTimeReportModel> attestTimeReports, UpdateValueCallable updateValueCallable, AttestMarkUnmarkCallable attestMarkUnmarkCallable) {
        this.context = context;
        this.attestTimeReports = attestTimeReports;
        this.updateValueCallable = updateValueCallable;
        this.attestMarkUnmarkCallable = attestMarkUnmarkCallable;
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attest_time_report, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {
        AttestTimeReportModel attestTimeReport = attestTimeReports.get(position);

        holder.txtAttestDateTime.setText(Utility.getDateEYYYYMMDD(attestTimeReport.getDate()));
        holder.txtProjectName.setText(attestTimeReport.getProjectFullName());

        // Enabled state follows the attested flag and is set before the four values are written
        // into the fields.
        handleEditTexts(holder, attestTimeReport);
        holder.edtAttestHour.setText(attestTimeReport.getH());
        holder.edtAttestHourI.setText(attestTimeReport.getHi());
        holder.edtAttestMile.setText(attestTimeReport.getM());
        holder.edtAttestMileI.setText(attestTimeReport.getMi());
        holder.txtAttesterInitials.setText(attestTimeReport.getAttester());

        holder.chkAttested.setChecked(attestTimeReport.isAttested());

        // An attested report is locked: its mark box is hidden, disabled and unchecked and the
        // card gets the green background. The else branch resets all of it, because a recycled
        // holder may have shown an attested report before.
        if (attestTimeReport.isAttested()) {
            holder.chkMarkUnMark.setVisibility(View.INVISIBLE);
            holder.chkMarkUnMark.setEnabled(false);
            holder.chkMarkUnMark.setChecked(false);

            holder.linAttestTimeReportRoot.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_green_black_border, null));
        } else {
            holder.chkMarkUnMark.setVisibility(View.VISIBLE);
            holder.chkMarkUnMark.setEnabled(true);
            holder.chkMarkUnMark.setChecked(attestTimeReport.isMarked());

            holder.linAttestTimeReportRoot.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_white_black_border, null));
        }

        // Label and text are joined with a colon and a space, e.g. the label, then ": ", then the
        // work text.
        holder.txtAttestWorkPerformed.setText(context.getString(R.string.label_work_performed) + ": " + attestTimeReport.getWorkPerformed());

        handleExpandView(holder, position);
    }

    /**
     * All four editors follow one rule: editable only while the report is not attested.
     */
    private void handleEditTexts(DataViewHolder holder, AttestTimeReportModel attestTimeReport) {
        if (attestTimeReport.isAttested()) {
            holder.edtAttestHour.setEnabled(false);
            holder.edtAttestHourI.setEnabled(false);
            holder.edtAttestMile.setEnabled(false);
            holder.edtAttestMileI.setEnabled(false);
        } else {
            holder.edtAttestHour.setEnabled(true);
            holder.edtAttestHourI.setEnabled(true);
            holder.edtAttestMile.setEnabled(true);
            holder.edtAttestMileI.setEnabled(true);
        }
    }

    /**
     * Restores expand state from the model with the same rotations as expandTimeReport and
     * collapseTimeReport; both detail sections use GONE, so a collapsed card takes only its header
     * row's height.
     */
    private void handleExpandView(DataViewHolder holder, int position) {
        if (attestTimeReports.get(position).isExpanded()) {
            holder.imgExpandCollapseTimeReport.setRotation(270);
            holder.linTimeReportData.setVisibility(View.VISIBLE);
            holder.linWorkPerformed.setVisibility(View.VISIBLE);
        } else {
            holder.imgExpandCollapseTimeReport.setRotation(90);
            holder.linTimeReportData.setVisibility(View.GONE);
            holder.linWorkPerformed.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Zero for a null list, so a person with no reports shows an empty nested list.
        return attestTimeReports == null ? 0 : attestTimeReports.size();
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        TextView txtAttestDateTime;
        TextView txtProjectName;
        TextView txtAttestHour;
        TextView txtAttestMile;
        TextView txtAttestHourI;
        TextView txtAttestMileI;
        TextView txtAttesterInitials;
        TextView txtAttestWorkPerformed;
        EditText edtAttestHour;
        EditText edtAttestMile;
        EditText edtAttestHourI;
        EditText edtAttestMileI;
        LinearLayout linTimeReportData;
        LinearLayout linRowTimeReport;
        LinearLayout linWorkPerformed;
        LinearLayout linAttestTimeReportRoot;
        CheckBox chkAttested;
        CheckBox chkMarkUnMark;
        ImageView imgExpandCollapseTimeReport;

        public DataViewHolder(View itemView) {
            super(itemView);
            txtAttestDateTime = itemView.findViewById(R.id.txtAttestDateTime);
            txtProjectName = itemView.findViewById(R.id.txtProjectName);
            txtAttestHour = itemView.findViewById(R.id.txtAttestHour);
            txtAttestMile = itemView.findViewById(R.id.txtAttestMile);
            txtAttestHourI = itemView.findViewById(R.id.txtAttestHourI);
            txtAttestMileI = itemView.findViewById(R.id.txtAttestMileI);
            txtAttesterInitials = itemView.findViewById(R.id.txtAttesterInitials);
            chkAttested = itemView.findViewById(R.id.chkAttested);
            chkMarkUnMark = itemView.findViewById(R.id.chkMarkUnMark);
            txtAttestWorkPerformed = itemView.findViewById(R.id.txtAttestWorkPerformed);
            edtAttestHour = itemView.findViewById(R.id.edtAttestHour);
            edtAttestMile = itemView.findViewById(R.id.edtAttestMile);
            edtAttestHourI = itemView.findViewById(R.id.edtAttestHourI);
            edtAttestMileI = itemView.findViewById(R.id.edtAttestMileI);
            linTimeReportData = itemView.findViewById(R.id.linTimeReportData);
            linRowTimeReport = itemView.findViewById(R.id.linRowTimeReport);
            linWorkPerformed = itemView.findViewById(R.id.linWorkPerformed);
            linAttestTimeReportRoot = itemView.findViewById(R.id.linAttestTimeReportRoot);
            imgExpandCollapseTimeReport = itemView.findViewById(R.id.imgExpandCollapseTimeReport);

            // Expand toggles read and write the model at the current position and change views
            // directly without notifying the adapter; handleExpandView restores the state on the
            // next bind.
            imgExpandCollapseTimeReport.setOnClickListener(view -> {
                if (attestTimeReports.get(getAdapterPosition()).isExpanded())
                    collapseTimeReport();
                else
                    expandTimeReport();
            });

            linRowTimeReport.setOnClickListener(view -> {
                if (attestTimeReports.get(getAdapterPosition()).isExpanded())
                    collapseTimeReport();
                else
                    expandTimeReport();
            });

            chkMarkUnMark.setOnClickListener(v -> {
                // Inverts the model flag rather than reading the checkbox, stores it, then asks
                // the parent to re-evaluate its row mark box.
                boolean isChecked = !attestTimeReports.get(getAdapterPosition()).isMarked();
                chkMarkUnMark.setChecked(isChecked);
                attestTimeReports.get(getAdapterPosition()).setMarked(isChecked);
                if (attestMarkUnmarkCallable != null) {
                    attestMarkUnmarkCallable.onMarkUnmark();
                }
            });

            // Watchers and editor actions are attached here, once per holder; attaching them in
            // onBindViewHolder would add another listener to the same fields on every rebind.
            handleHours();
            handleHoursInvoiceable();
            handleMile();
            handleMileInvoiceable();
        }

        /**
         * The model flag is set first, so a later bind of this holder shows the same state.
         */
        private void expandTimeReport() {
            attestTimeReports.get(getAdapterPosition()).setExpanded(true);
            imgExpandCollapseTimeReport.setRotation(270f);
            linTimeReportData.setVisibility(View.VISIBLE);
            linWorkPerformed.setVisibility(View.VISIBLE);
        }

        private void collapseTimeReport() {
            attestTimeReports.get(getAdapterPosition()).setExpanded(false);
            imgExpandCollapseTimeReport.setRotation(90f);
            linTimeReportData.setVisibility(View.GONE);
            linWorkPerformed.setVisibility(View.GONE);
        }

        /**
         * Keeps Mi in step with edtAttestMileI; the other three field handlers follow the same
         * pattern for M, Hi and H.
         */
        private void handleMileInvoiceable() {
            edtAttestMileI.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Each change stores the whole trimmed field text, not just the changed range,
                    // e.g. a field holding " 12 " stores "12".
                    attestTimeReports.get(getAdapterPosition()).setMi(edtAttestMileI.getText().toString().trim());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            edtAttestMileI.setOnEditorActionListener((v, actionId, event) -> {
                // Only the Done action commits: it drops focus, hides the keyboard, stores the
                // value and reports the whole report object. Returning true consumes the action,
                // and any other action returns false so the system handles it.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    edtAttestMileI.clearFocus();
                    Utility.hideKeyboard(context, edtAttestMileI);

                    // The value is stored again before notifying, so the callback sees the final
                    // trimmed text.
                    attestTimeReports.get(getAdapterPosition()).setMi(edtAttestMileI.getText().toString().trim());
                    if (updateValueCallable != null)
                        updateValueCallable.onValueUpdate(attestTimeReports.get(getAdapterPosition()));
                    return true;
                }
                return false;
            });
        }

        /**
         * Mirrors edtAttestMile into M; Done sends the report to UpdateValueCallable.
         */
        private void handleMile() {
            edtAttestMile.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    attestTimeReports.get(getAdapterPosition()).setM(edtAttestMile.getText().toString().trim());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            edtAttestMile.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    edtAttestMile.clearFocus();
                    Utility.hideKeyboard(context, edtAttestMile);

                    attestTimeReports.get(getAdapterPosition()).setM(edtAttestMile.getText().toString().trim());
                    if (updateValueCallable != null)
                        updateValueCallable.onValueUpdate(attestTimeReports.get(getAdapterPosition()));
                    return true;
                }
                return false;
            });
        }

        /**
         * Mirrors edtAttestHourI into Hi; Done sends the report to UpdateValueCallable.
         */
        private void handleHoursInvoiceable() {
            edtAttestHourI.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    attestTimeReports.get(getAdapterPosition()).setHi(edtAttestHourI.getText().toString().trim());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            edtAttestHourI.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    edtAttestHourI.clearFocus();
                    Utility.hideKeyboard(context, edtAttestHourI);

                    attestTimeReports.get(getAdapterPosition()).setHi(edtAttestHourI.getText().toString().trim());
                    if (updateValueCallable != null)
                        updateValueCallable.onValueUpdate(attestTimeReports.get(getAdapterPosition()));
                    return true;
                }
                return false;
            });
        }

        /**
         * Mirrors edtAttestHour into H; Done sends the report to UpdateValueCallable.
         */
        private void handleHours() {
            edtAttestHour.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    attestTimeReports.get(getAdapterPosition()).setH(edtAttestHour.getText().toString().trim());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            edtAttestHour.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    edtAttestHour.clearFocus();
                    Utility.hideKeyboard(context, edtAttestHour);

                    attestTimeReports.get(getAdapterPosition()).setH(edtAttestHour.getText().toString().trim());
                    if (updateValueCallable != null)
                        updateValueCallable.onValueUpdate(attestTimeReports.get(getAdapterPosition()));
                    return true;
                }
                return false;
            });
        }
    }
}
