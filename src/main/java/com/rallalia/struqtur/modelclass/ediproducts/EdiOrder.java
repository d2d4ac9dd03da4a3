package com.rallalia.struqtur.modelclass.ediproducts;

import java.io.Serializable;

/** An order received through EDI. */
public class EdiOrder implements Serializable {
}
