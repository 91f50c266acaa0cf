/*
 * Carries user data as a plain Properties map, adding no behavior of its own.
 */
package de.fraunhofer.fokus.jic.rp;

import java.util.Properties;

public class UserDataObject extends Properties {

    private static final long serialVersionUID = 6427057068811251929L;

    /**
     * default constructor
     */
    public UserDataObject() {
    }

}
