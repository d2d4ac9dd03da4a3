/*
 * Connects the attest-time fragment to its inflated layout: bind looks up each required view by id
 * in source, casts it, stores it in the target's field and, for the clickable ids, routes clicks
 * to the target's single onClick. FragmentAttestTime.onCreateView calls ButterKnife.bind right
 * after inflating, so every field below is set before init reads any of them. unbind is the
 * reverse step for fields only. A layout that lacks any of these ids makes findRequiredView throw,
 * so the layout and this class must change together.
 */
package com.rallalia.struqtur.ui.fragment.tab.timereport;

import android.view.View;

import butterknife.ButterKnife;

import com.rallalia.struqtur.R;

public class FragmentAttestTime$$ViewBinder<T extends FragmentAttestTime> implements ButterKnife.ViewBinder<T> {
    /**
     * Called once per inflated view; the third string argument only feeds the error message if an
     * id is missing or has the wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Views bound with "field" alone get no listener; the fragment only reads or shows them.
        view = finder.findRequiredView(source, R.id.linMenu, "field 'linMenu'");
        target.linMenu = finder.castView(view, R.id.linMenu, "field 'linMenu'");
        // The message names both the field and the method, so a missing txtYear is reported
        // against both.
        view = finder.findRequiredView(source, R.id.txtYear, "field 'txtYear' and method 'onClick'");
        target.txtYear = finder.castView(view, R.id.txtYear, "field 'txtYear'");
        // The debouncing listener drops a second click that arrives before the first one has been
        // handled, so a fast double tap opens one picker, not two.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards the clicked view, and the fragment's onClick tells them
                // apart by getId, so a new clickable id needs a matching case there.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txtWeek, "field 'txtWeek' and method 'onClick'");
        target.txtWeek = finder.castView(view, R.id.txtWeek, "field 'txtWeek'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imgNext, "field 'imgNext' and method 'onClick'");
        target.imgNext = finder.castView(view, R.id.imgNext, "field 'imgNext'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imgPrevious, "field 'imgPrevious' and method 'onClick'");
        target.imgPrevious = finder.castView(view, R.id.imgPrevious, "field 'imgPrevious'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txtStartDate, "field 'txtStartDate' and method 'onClick'");
        target.txtStartDate = finder.castView(view, R.id.txtStartDate, "field 'txtStartDate'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txtStopDate, "field 'txtStopDate' and method 'onClick'");
        target.txtStopDate = finder.castView(view, R.id.txtStopDate, "field 'txtStopDate'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The progress overlay has no listener; getDays and the upload callbacks switch it between
        // VISIBLE and GONE.
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.txtTill, "field 'txtTill' and method 'onClick'");
        target.txtTill = finder.castView(view, R.id.txtTill, "field 'txtTill'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.relUserPicker, "field 'relUserPicker'");
        target.relUserPicker = finder.castView(view, R.id.relUserPicker, "field 'relUserPicker'");
        view = finder.findRequiredView(source, R.id.imgAddUser, "field 'imgAddUser' and method 'onClick'");
        target.imgAddUser = finder.castView(view, R.id.imgAddUser, "field 'imgAddUser'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The scroll view and the container inside it hold the chips of selected users that
        // setUserList builds.
        view = finder.findRequiredView(source, R.id.horizontalUserListView, "field 'horizontalUserListView'");
        target.horizontalUserListView = finder.castView(view, R.id.horizontalUserListView, "field 'horizontalUserListView'");
        view = finder.findRequiredView(source, R.id.linUserContainer, "field 'linUserContainer' and method 'onClick'");
        target.linUserContainer = finder.castView(view, R.id.linUserContainer, "field 'linUserContainer'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.frmSelectUser, "field 'frmSelectUser' and method 'onClick'");
        target.frmSelectUser = finder.castView(view, R.id.frmSelectUser, "field 'frmSelectUser'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rvAttestTime, "field 'rvAttestTime'");
        target.rvAttestTime = finder.castView(view, R.id.rvAttestTime, "field 'rvAttestTime'");
        view = finder.findRequiredView(source, R.id.switchNotAttestedTimeReort, "field 'switchNotAttestedTimeReort'");
        target.switchNotAttestedTimeReort = finder.castView(view, R.id.switchNotAttestedTimeReort, "field 'switchNotAttestedTimeReort'");
        view = finder.findRequiredView(source, R.id.txtAttestTime, "field 'txtAttestTime'");
        target.txtAttestTime = finder.castView(view, R.id.txtAttestTime, "field 'txtAttestTime'");
        // These three ids are bound for clicks only and have no field, so unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.imgEditIconFrom, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imgEditIconTo, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A click here starts the attest flow for the marked reports.
        view = finder.findRequiredView(source, R.id.relViewAttestTime, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls exactly the 17 fields that bind assigned; the click listeners stay attached to the
     * views and still reference the target.
     */
    @Override
    public void unbind(final T target) {
        target.linMenu = null;
        target.txtYear = null;
        target.txtWeek = null;
        target.imgNext = null;
        target.imgPrevious = null;
        target.txtStartDate = null;
        target.txtStopDate = null;
        target.progressBar = null;
        target.txtTill = null;
        target.relUserPicker = null;
        target.imgAddUser = null;
        target.horizontalUserListView = null;
        target.linUserContainer = null;
        target.frmSelectUser = null;
        target.rvAttestTime = null;
        target.switchNotAttestedTimeReort = null;
        target.txtAttestTime = null;
    }
}
