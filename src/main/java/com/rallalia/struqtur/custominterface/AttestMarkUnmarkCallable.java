package com.rallalia.struqtur.custominterface;

/**
 * A time report row was marked or unmarked.
 */
public interface AttestMarkUnmarkCallable {
    void onMarkUnmark();
}
