package com.rallalia.struqtur.modelclass.product;

import java.io.Serializable;

/** A product. */
public class Result implements Serializable {
}
