/*
 * Holds one shop user's identifier, first and last name, email address and password as trimmed
 * strings. The constructor routes every value through its setter, so the same trimming applies on
 * creation and on later changes. BioMiniShopUserManager builds these objects from database rows
 * and reads them back to fill its insert and update statements.
 */
package de.fraunhofer.fokus.jic.bioshop;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BioMiniShopUserData {
    private static final Log log = LogFactory.getLog(BioMiniShopUserData.class);

    private String userId;

    private String firstName;

    private String lastName;

    private String emailAddress;

    private String password;

    /**
     * Creates a new contact data object.
     * 
     * @param uid
     *            The user identifier.
     * @param firstName
     *            The first name value.
     * @param lastName
     *            The last name value.
     * @param email
     *            The email address value.
     * @param password
     *            The password value.
     */
    public BioMiniShopUserData(String uid, String firstName, String lastName, String email,
            String password) {
        log.debug("create an instance ...");
        // Each setter calls trim() on its argument, so a null for any of the five values throws
        // NullPointerException here and no object is created.
        this.setUserId(uid);
        this.setFirstName(firstName);
        this.setLastName(lastName);
        this.setEmailAddress(email);
        this.setPassword(password);
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        // Strips leading and trailing whitespace, so "  x  " is stored as "x"; the other setters
        // trim the same way.
        this.emailAddress = emailAddress.trim();
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName.trim();
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName.trim();
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password.trim();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId.trim();
    }
}
