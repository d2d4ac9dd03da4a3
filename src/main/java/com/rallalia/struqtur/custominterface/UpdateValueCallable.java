package com.rallalia.struqtur.custominterface;

import com.rallalia.struqtur.modelclass.timereport.attesttime.AttestTimeReportModel;

/**
 * A time report row was edited and should be saved.
 */
public interface UpdateValueCallable {
    void onValueUpdate(AttestTimeReportModel model);
}
