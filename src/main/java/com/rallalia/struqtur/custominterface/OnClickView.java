package com.rallalia.struqtur.custominterface;

/**
 * A view with a tag was clicked.
 */
public interface OnClickView {
    void onClick(int tag);
}
