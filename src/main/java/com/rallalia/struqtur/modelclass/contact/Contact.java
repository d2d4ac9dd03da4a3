package com.rallalia.struqtur.modelclass.contact;

import java.io.Serializable;

/** A contact. */
public class Contact implements Serializable {
}
