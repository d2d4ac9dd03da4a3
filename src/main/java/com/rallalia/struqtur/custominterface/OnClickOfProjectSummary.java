/*
 * Callback through which a tapped project summary hands its project to the listener.
 */
package com.rallalia.struqtur.custominterface;

import com.rallalia.struqtur.modelclass.projectresponse.ClsProjectResult;

/**
 * A project's summary was tapped.
 */
public interface OnClickOfProjectSummary {
    void onClickOfProjectSummary(ClsProjectResult clsProjectResult);
}
