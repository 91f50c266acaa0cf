/*
 * Keeps the links between a shop user id and an information card's private personal identifier in
 * table uid_2_infocard_id: it creates them, deletes them, finds a card's owner and lists a user's
 * cards. Each public operation calls init() to open a fresh JDBC connection into the shared
 * connection field and closes it before returning or after an SQL failure. doesItExist and
 * obtainUserData expect that connection to be open already. The card id comes from the assertion
 * through getPPID, and the user id comes from the "uid" property of the UserDataObject. Listing
 * also adds the user's name and email, taken from BioMiniShopUserManager.
 */
package de.fraunhofer.fokus.jic.bioshop;

import de.fraunhofer.fokus.jic.cfg.ConfigurationException;
import de.fraunhofer.fokus.jic.cfg.IConfiguration;
import de.fraunhofer.fokus.jic.cfg.PropertiesConfigurationImpl;
import de.fraunhofer.fokus.jic.rp.AttachmentData;
import de.fraunhofer.fokus.jic.rp.IAttachmentHandler;
import de.fraunhofer.fokus.jic.rp.RPException;
import de.fraunhofer.fokus.jic.rp.UserDataObject;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.opensaml.SAMLAssertion;
import org.opensaml.SAMLAttribute;
import org.opensaml.SAMLAttributeStatement;

public class BioShopAttachmentHandlerImpl implements IAttachmentHandler {

	private final Log	log	= LogFactory
									.getLog(BioShopAttachmentHandlerImpl.class);

	private Connection	connection	= null;

	public BioShopAttachmentHandlerImpl() throws RPException {
		log.debug("create an instance ...");
	}

	/**
	 * Opens the per-operation connection from three configuration properties. A configuration
	 * failure becomes RPException 1501 and a connection failure becomes 1320; both are logged
	 * first.
	 */
	private void init() throws RPException {
		log.debug("call private init() method ...");
		try {
			log.debug("obtain the framework configuration ...");
			IConfiguration iconfiguration = PropertiesConfigurationImpl
					.getInstance();
			String uid = iconfiguration.getProperty("db.connection.uid");
			assert uid != null && uid.length() != 0;

			String pswd = iconfiguration.getProperty("db.connection.pswd");
			assert pswd != null && pswd.length() != 0;

			String connectionString = iconfiguration
					.getProperty("db.connection.jdbc.connection.string");
			assert connectionString != null && connectionString.length() != 0;

			log.debug("open a database connection ...");
			connection = DriverManager
					.getConnection(connectionString, uid, pswd);
			assert connection != null;
		}
		catch (ConfigurationException _ex) {
			log.error("", _ex);
			throw new RPException(
					1501, _ex);
		}
		catch (SQLException _ex) {
			log.error("", _ex);
			throw new RPException(
					1320, _ex);
		}
	}

	/**
	 * Returns true only after the insert has run. An existing identical link is rejected with
	 * RPException 2000 after the connection is closed. The card id is also printed to standard
	 * output.
	 */
	public boolean attachData(SAMLAssertion assertion,
			UserDataObject attributes) throws RPException {
		log.debug("call attachData(SAMLAssertion,UserDataObject) method ...");
		boolean bOK = false;
		init();
		try {
			String infocardId = getPPID(assertion);
			assert infocardId != null && infocardId.length() != 0;
			System.out
					.println(new StringBuffer().append(
							"working with following ppid: ").append(
							infocardId).toString());
			String uid = attributes.getProperty("uid");
			assert uid != null && uid.length() != 0;
			// The check and the insert use the same connection, so the same uid and card pair is
			// not stored twice through this method. Code 2000 is not an SQLException, so the catch
			// below does not rewrap it.
			if (doesItExist(infocardId, uid)) {
				connection.close();
				throw new RPException(
						2000,
						"the link already exists !");
			}
			log
					.debug("try to insert the attachment data into databse ...");
			PreparedStatement pstatement = connection
					.prepareStatement("insert into uid_2_infocard_id (uid, infocardid) values (?,?)");
			pstatement.setString(1, uid);
			pstatement.setString(2, infocardId);
			pstatement.execute();
			log.debug("attachment created");
			bOK = true;
			connection.close();
			log.debug("database connection closed !");
		}
		catch (SQLException sqle) {
			// The connection may already be closed, because close() at the end of the try can
			// itself throw. It is closed only if still open, and the failure is then reported as
			// 1320.
			try {
				if (connection != null && !connection.isClosed())
					connection.close();
			}
			catch (SQLException _ex) {
				log
						.error("caught exeption while trying to close the jdbc connection!");
			}
			throw new RPException(
					1320, sqle);
		}
		return bOK;
	}

	/**
	 * Returns true when at least one row matches both the uid and the card id, because first() is
	 * false on an empty result. It relies on init() having opened the connection and leaves it
	 * open.
	 */
	private boolean doesItExist(String infocardId, String uid)
			throws SQLException {
		log.debug("call doesItExist(String, String) method ...");
		boolean bOK = false;
		PreparedStatement pstatement = connection
				.prepareStatement("select * from uid_2_infocard_id where uid = ? and infocardid = ?");
		pstatement.setString(1, uid);
		pstatement.setString(2, infocardId);
		ResultSet result = pstatement.executeQuery();
		bOK = result.first();
		return bOK;
	}

	/**
	 * Returns the uid from the first row linked to the card id, or null when there is none. An
	 * init failure is rethrown as an SQLException that wraps the RPException.
	 */
	public String belongsTo(String infocardId) throws SQLException {
		log.debug("call belongsTo(String) method ...");
		String uid = null;
		try {
			init();
			PreparedStatement pstatement = connection
					.prepareStatement("select uid from uid_2_infocard_id where infocardid = ?");
			pstatement.setString(1, infocardId);
			ResultSet result = pstatement.executeQuery();
			if (result.first())
				uid = result.getString(1);
			connection.close();
		}
		catch (RPException rpe) {
			throw new SQLException(rpe);
		}
		return uid;
	}

	/**
	 * If no non-empty identifier is found, getPPID returns null; the following assert only catches
	 * that when assertions are enabled.
	 */
	public boolean detachData(SAMLAssertion assertion,
			UserDataObject attributes) throws RPException {
		log.debug("call detachData(SAMLAssertion,UserDataObject) method ...");
		String infocardId = getPPID(assertion);
		assert infocardId != null && infocardId.length() != 0;
		return detachData(infocardId, attributes);
	}

	/**
	 * Builds one AttachmentData per linked card. For example, a user with two linked cards gets an
	 * array of length 2, and a user with none gets an empty array.
	 */
	public AttachmentData[] listAttachments(UserDataObject attributes)
			throws RPException {
		log.debug("call listAttachments(UserDataObject) method ...");
		AttachmentData afd[] = null;
		init();
		log.debug("process listAttachments method ...");
		assert attributes != null;
		String uid = attributes.getProperty("uid");
		assert uid != null && uid.length() != 0;
		try {
			PreparedStatement pstatement = connection
					.prepareStatement("select * from uid_2_infocard_id where uid=?");
			pstatement.setString(1, uid);
			ResultSet result = pstatement.executeQuery();
			List vLinks = new ArrayList();
			while (result.next()) {
				log.debug("obtain the user data from BioMiniShop database");
				// obtainUserData returns the object it was given after filling it in, so every
				// AttachmentData in the result holds the same attributes instance.
				attributes = obtainUserData(attributes);
				vLinks.add(new AttachmentData(result
						.getString("infocardid"), attributes));
			}
			afd = new AttachmentData[vLinks.size()];
			int i = 0;
			AttachmentData data;
			// Copies the list into the array: the body assigns data, and the update clause then
			// stores it at the next index.
			for (Iterator iterator = vLinks.iterator(); iterator
					.hasNext(); afd[i++] = data)
				data = (AttachmentData) iterator.next();
			connection.close();
			log.debug("database connection closed !");
		}
		catch (SQLException sqle) {
			log
					.error(new StringBuffer()
							.append(
									"couldn't obtain the list of attachemnts of specified user: ")
							.append(uid).toString());
			close();
			throw new RPException(sqle);
		}
		return afd;
	}

	// returns the first non-empty private personal identifier of the assertion
	private String getPPID(SAMLAssertion assertion) {
		log.debug("call getPPID(SAMLAssertion) method ...");
		String ppid = null;
		boolean flag = false;
		log.debug("going through all SAML token statements ...");
		SAMLAttributeStatement stmt;
		for (Iterator itStmt = assertion.getStatements(); itStmt.hasNext();) {
			stmt = (SAMLAttributeStatement) itStmt.next();
			log
					.debug("going through all attrributes of current statement ...");
			SAMLAttribute attribute;
			for (Iterator itAttr = stmt.getAttributes(); itAttr.hasNext();) {
				attribute = (SAMLAttribute) itAttr.next();
				if (log.isDebugEnabled())
					log.debug(new StringBuffer().append(
							"next attribute: ").append(
							attribute.toString()).toString());
				if (attribute.getName().equals(
						"privatepersonalidentifier")) {
					log
							.debug("found required attribute -> privatepersonalidentifier ");
					Iterator itVal = attribute.getValues();
					// Skips null and empty values and stops at the first non-empty one; setting
					// flag makes the outer loop return at once instead of scanning further
					// attributes.
					do {
						if (!itVal.hasNext())
							break;
						String val = (String) itVal.next();
						if (val != null && val.length() != 0) {
							ppid = val;
							flag = true;
							break;
						}
					} while (true);
				}
				if (flag)
					return ppid;
			}
		}
		return ppid;
	}

	/**
	 * Deletes the link between the card id and the "uid" property and returns true. A missing link
	 * raises RPException 2001 after closing the connection, and SQL failures become 1320.
	 */
	public boolean detachData(String infocardId,
			UserDataObject attributes) throws RPException {
		boolean bOK = false;
		log.debug("call detachData(String,UserDataObject) method ...");
		assert infocardId != null && infocardId.length() != 0;
		String uid = attributes.getProperty("uid");
		assert uid != null && uid.length() != 0;
		log.debug("initialize database connection ...");
		init();
		try {
			if (!doesItExist(infocardId, uid)) {
				connection.close();
				throw new RPException(
						2001);
			}
			PreparedStatement pstatement = connection
					.prepareStatement("delete from uid_2_infocard_id where uid =? and infocardid = ?");
			pstatement.setString(1, uid);
			pstatement.setString(2, infocardId);
			pstatement.execute();
			bOK = true;
			log.debug("given attachment deleted");
			connection.close();
			log.debug("database connection closed !");
		}
		catch (SQLException e) {
			log.error("couldn't connect properly to database");
			close();
			throw new RPException(1320, e);
		}
		return bOK;
	}

	private void close() {
		try {
			connection.close();
		}
		catch (SQLException e) {
			log.error("couldn't close the database connection", e);
		}
	}

	/**
	 * Looks up the shop user for the "uid" property and writes first name, last name and email
	 * into first.name, last.name and email.address on the same object.
	 */
	private UserDataObject obtainUserData(UserDataObject attributes)
			throws SQLException {
		log
				.debug("call private method obtainUserData(UserDataObject) ...");
		assert attributes != null;
		String uid = attributes.getProperty("uid");
		BioMiniShopUserData userdata = BioMiniShopUserManager
				.getInstance().getUserData(uid);
		attributes.setProperty("first.name", userdata.getFirstName());
		attributes.setProperty("last.name", userdata.getLastName());
		attributes.setProperty("email.address", userdata
				.getEmailAddress());
		return attributes;
	}
}
