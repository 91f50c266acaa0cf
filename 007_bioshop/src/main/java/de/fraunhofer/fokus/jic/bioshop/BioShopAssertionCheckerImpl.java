/*
 * Copies identity claims from a SAML assertion's attribute statements into a UserDataObject,
 * storing privatepersonalidentifier as "ppid" and keeping emailaddress, givenname and surname
 * under their own names. Both public checks call init() to open a JDBC connection from
 * configuration properties into the shared connection field, walk every statement and attribute,
 * and call close() in their finally block. checkAssertions also looks up the local uid linked to
 * each ppid in table uid_2_infocard_id and fails with RPException 2001 when no link exists.
 * checkAssertionsUnqualified runs no queries.
 */
package de.fraunhofer.fokus.jic.bioshop;

import de.fraunhofer.fokus.jic.cfg.ConfigurationException;
import de.fraunhofer.fokus.jic.cfg.IConfiguration;
import de.fraunhofer.fokus.jic.cfg.PropertiesConfigurationImpl;
import de.fraunhofer.fokus.jic.rp.IAssertionsChecker;
import de.fraunhofer.fokus.jic.rp.RPException;
import de.fraunhofer.fokus.jic.rp.UserDataObject;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.opensaml.SAMLAssertion;
import org.opensaml.SAMLAttribute;
import org.opensaml.SAMLAttributeStatement;

public class BioShopAssertionCheckerImpl implements IAssertionsChecker {

	private final Log	log	= LogFactory
									.getLog(BioShopAssertionCheckerImpl.class);

	/**
	 * Set by init() at the start of each check and closed by close(); a query can only run between
	 * those two calls.
	 */
	private Connection	connection	= null;

	public BioShopAssertionCheckerImpl() throws RPException {
		log.debug("creating an instance ...");
	}

	/**
	 * Reads user, password and JDBC URL from the framework configuration and opens the connection;
	 * the asserts only take effect when assertions are enabled. A configuration failure becomes
	 * RPException 1501, and a connection failure is wrapped as it is.
	 */
	private void init() throws RPException {
		try {
			IConfiguration config = PropertiesConfigurationImpl.getInstance();

			String uid = config.getProperty("db.connection.uid");
			assert uid != null && uid.length() != 0;

			String pswd = config.getProperty("db.connection.pswd");
			assert pswd != null && pswd.length() != 0;

			String connectionString = config
					.getProperty("db.connection.jdbc.connection.string");
			assert connectionString != null && connectionString.length() != 0;

			connection = DriverManager
					.getConnection(connectionString, uid, pswd);
			assert connection != null;
		}
		catch (ConfigurationException e) {
			log.error("Could not obtain the framework configuration.",
					e);
			throw new RPException(1501,
					e);
		}
		catch (SQLException sqle) {
			throw new RPException(sqle);
		}
	}

	/**
	 * Maps the four claim names straight into the result without any database lookup; any
	 * exception thrown during the walk is wrapped in RPException.
	 */
	public UserDataObject checkAssertionsUnqualified(
			SAMLAssertion assertion) throws RPException {
		UserDataObject attributes = new UserDataObject();
		// init runs before the try, so if opening the connection fails the exception leaves the
		// method without reaching the finally close.
		init();
		try {
			SAMLAttributeStatement stmt = null;
			Iterator i = assertion.getStatements();
			while (i.hasNext()) {
				// Each statement is cast to an attribute statement; a statement of another type
				// throws ClassCastException, which the outer catch wraps.
				stmt = (SAMLAttributeStatement) i.next();
				Iterator j = stmt.getAttributes();
				while (j.hasNext()) {
					SAMLAttribute attribute = (SAMLAttribute) j.next();
					log.info(new StringBuffer().append(
							"next attribute: ").append(
							attribute.toString()).toString());
					if (attribute.getName().equals("privatepersonalidentifier")) {
						Iterator l = attribute.getValues();
						while (l.hasNext()) {
							attributes.put("ppid",
									((String) l.next()));
						}
					} else {
						if (attribute.getName()
								.equals("emailaddress")) {
							Iterator l = attribute.getValues();
							while (l.hasNext()) {
								attributes
										.put("emailaddress",
												((String) l
														.next()));
							}
						} else {
							if (attribute.getName().equals(
									"givenname")) {
								Iterator l = attribute.getValues();
								while (l.hasNext()) {
									attributes
											.put(
													"givenname",
													((String) l
															.next()));
								}
							} else {
								if (attribute.getName().equals(
										"surname")) {
									Iterator l = attribute
											.getValues();
									while (l.hasNext()) {
										attributes
												.put(
														"surname",
														((String) l
																.next()));
									}
								}
							}
						}
					}
				}
			}
		}
		catch (Exception e) {
			throw new RPException(e);
		}
		finally {
			close();
		}
		return attributes;
	}

	/**
	 * Same claim mapping as the unqualified check, plus a database lookup that resolves each card
	 * identifier to the local user id stored under "uid".
	 */
	public UserDataObject checkAssertions(SAMLAssertion assertion)
			throws RPException {
		UserDataObject attributes = new UserDataObject();
		init();
		try {
			SAMLAttributeStatement stmt = null;
			Iterator i = assertion.getStatements();
			while (i.hasNext()) {
				stmt = (SAMLAttributeStatement) i.next();
				Iterator j = stmt.getAttributes();
				while (j.hasNext()) {
					SAMLAttribute attribute = (SAMLAttribute) j.next();
					log.info(new StringBuffer().append(
							"next attribute: ").append(
							attribute.toString()).toString());
					if (attribute.getName().equals("privatepersonalidentifier")) {
						Iterator l = attribute.getValues();
						while (l.hasNext()) {
							String infocardId = (String) l.next();
							attributes.put("ppid", infocardId);
							/*
							 * now we must try to obtain the real userid from
							 * our local database
							 */
							PreparedStatement pstatement = connection
									.prepareStatement("select uid from uid_2_infocard_id where infocardid=?");
							pstatement.setString(1, infocardId);
							ResultSet result = pstatement
									.executeQuery();
							// first() is false on an empty result, so a card id with no linked
							// user throws RPException 2001; the finally block still closes the
							// connection.
							if (!result.first())
								throw new RPException(2001);
							// The uid is read from the first matching row only.
							attributes.put("uid", result
									.getString("uid"));
						}
					} else {
						if (attribute.getName()
								.equals("emailaddress")) {
							Iterator l = attribute.getValues();
							while (l.hasNext()) {
								attributes
										.put("emailaddress",
												((String) l
														.next()));
							}
						} else {
							if (attribute.getName().equals(
									"givenname")) {
								Iterator l = attribute.getValues();
								while (l.hasNext()) {
									attributes
											.put(
													"givenname",
													((String) l
															.next()));
								}
							} else {
								if (attribute.getName().equals(
										"surname")) {
									Iterator l = attribute
											.getValues();
									while (l.hasNext()) {
										attributes
												.put(
														"surname",
														((String) l
																.next()));
									}
								}
							}
						}
					}
				}
			}
		}
		catch (SQLException e) {
			// Only SQL failures are wrapped here; RPException 2001 and runtime exceptions such as
			// a failed cast pass through unchanged.
			throw new RPException(e);
		}
		finally {
			close();
		}
		return attributes;
	}

	/** a new checker is made for every token, so each check closes the connection it opened */
	private void close() {
		try {
			connection.close();
		}
		catch (SQLException e) {
			log.error("couldn't close the database connection", e);
		}
	}
}
