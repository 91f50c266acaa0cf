package de.fraunhofer.fokus.jic.bioshop;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Singleton which provides access to the customer data, which is located on the BioMiniShop web shop system. 
 */
public class BioMiniShopUserManager implements IBioMiniShopUserManager {

	private static final Log log = LogFactory.getLog(BioMiniShopUserManager.class);

	private static BioMiniShopUserManager _self = null;

	private String dbConnectionString = null;

	private BioMiniShopUserManager() {
		log.debug("create an instance ...");
		try {
			PropertiesConfiguration config = PropertiesConfiguration
					.getInstance();

			StringBuffer buffer = new StringBuffer();
			buffer.append(config.getProperty(
					"db.connection.jdbc.connection.string",
					"jdbc:mysql://localhost:3306/jboss"));
			buffer.append("?user=").append(
					config.getProperty("db.connection.uid", "jboss"));
			// the password is masked in the logged form of the connection string
			String maskedConnectionString = buffer.toString()
					+ "&password=****";
			buffer.append("&password=").append(
					config.getProperty("db.connection.pswd", "jboss"));
			dbConnectionString = buffer.toString();
			if (log.isDebugEnabled())
				log.debug(new StringBuffer().append(
						"working with following db connection string:\n")
						.append(maskedConnectionString).toString());

			/*
			 * load database driver
			 */
			Class.forName(
					config.getProperty("db.connection.jdbc.driver.class.name",
							"com.mysql.jdbc.Driver")).newInstance();
		} catch (IOException e) {
			log.error("couldn't obtain the configuration", e);
		} catch (ClassNotFoundException e) {
			log.debug("the jdbc driver class cannot be found", e);
		} catch (IllegalAccessException e) {
			log.debug("access denied to the jdbc driver class", e);
		} catch (InstantiationException e) {
			log.error("couldn't instantiate the jdbc driver class", e);
		}
	}

	public static synchronized final BioMiniShopUserManager getInstance() {
		if (_self == null)
			_self = new BioMiniShopUserManager();
		return _self;
	}

	public synchronized boolean deregisterUser(String _uid) {
		log.debug("process deregisterUser(String) method ...");
		boolean ret = false;
		DBConnectionManager.DBConnection dbc = null;
		try {
			dbc = DBConnectionManager.getInstance().getConnection();
			PreparedStatement pstatement = dbc.getConnection()
					.prepareStatement("delete from user where uid=?");
			pstatement.setString(1, _uid.trim());
			pstatement.execute();
			ret = true;
		} catch (DBConnectionManagerException e) {
			log.error("database connectivity problem", e);
		} catch (SQLException e) {
			log.error("sql exception", e);
		} finally {
			if (dbc != null && !dbc.isFree())
				dbc.freeConnection();
		}
		return ret;
	}

	public synchronized boolean doesUserAlreadyExists(String _uid) {
		log.debug("process doesUserAlreadyExists(String) method ...");
		boolean ret = false;
		DBConnectionManager.DBConnection dbc = null;
		try {
			dbc = DBConnectionManager.getInstance().getConnection();
			PreparedStatement pstatement = dbc.getConnection()
					.prepareStatement("select id from user where uid=?");
			pstatement.setString(1, _uid.trim());
			ResultSet result = pstatement.executeQuery();
			ret = result.first();
		} catch (DBConnectionManagerException e) {
			log.error("database connectivity problem", e);
		} catch (SQLException e) {
			log.error("sql exception", e);
		} finally {
			if (dbc != null && !dbc.isFree())
				dbc.freeConnection();
		}
		return ret;
	}

	public synchronized BioMiniShopUserData getUserData(String _uid) {
		log.debug("process getUserData(String) method ...");
		BioMiniShopUserData userdata = null;
		DBConnectionManager.DBConnection dbc = null;
		try {
			dbc = DBConnectionManager.getInstance().getConnection();
			PreparedStatement pstatement = dbc.getConnection()
					.prepareStatement("select * from user where uid=?");
			pstatement.setString(1, _uid.trim());
			ResultSet result = pstatement.executeQuery();
			if (result.first()) {
				log
						.debug("found the user data -> create a user data object");
				userdata = new BioMiniShopUserData(result.getString("uid"),
						result.getString("fname"), result.getString("lname"),
						result.getString("email"), result.getString("pswd"));
			}
		} catch (DBConnectionManagerException e) {
			log.error("database connectivity problem", e);
		} catch (SQLException e) {
			log.error("sql exception", e);
		} finally {
			log.debug("free the connection !");
			if (dbc != null && !dbc.isFree())
				dbc.freeConnection();
		}
		return userdata;
	}

	public synchronized boolean login(String _uid, String _pswd) {
		log.debug("process login(String, String) method ...");
		boolean ret = false;
		DBConnectionManager.DBConnection dbc = null;
		try {
			dbc = DBConnectionManager.getInstance().getConnection();
			PreparedStatement pstatement = dbc.getConnection()
					.prepareStatement("select id from user where uid=? and pswd=?");
			pstatement.setString(1, _uid.trim());
			pstatement.setString(2, _pswd.trim());
			ResultSet result = pstatement.executeQuery();
			ret = result.first();
		} catch (DBConnectionManagerException e) {
			log.error("database connectivity problem", e);
		} catch (SQLException e) {
			log.error("sql exception", e);
		} finally {
			if (dbc != null && !dbc.isFree())
				dbc.freeConnection();
		}
		return ret;
	}

	public synchronized boolean registerUser(BioMiniShopUserData _userdata) {
		log.debug("process registerUser(BioMiniShopUserData) method ...");
		boolean ret = false;
		DBConnectionManager.DBConnection dbc = null;
		try {
			dbc = DBConnectionManager.getInstance().getConnection();
			PreparedStatement pstatement = dbc
					.getConnection()
					.prepareStatement(
							"insert into user (fname, lname, email, uid, pswd) values (?,?,?,?,?)");
			pstatement.setString(1, _userdata.getFirstName());
			pstatement.setString(2, _userdata.getLastName());
			pstatement.setString(3, _userdata.getEmailAddress());
			pstatement.setString(4, _userdata.getUserId());
			pstatement.setString(5, _userdata.getPassword());
			pstatement.execute();
			ret = true;
		} catch (DBConnectionManagerException e) {
			log.error("database connectivity problem", e);
		} catch (SQLException e) {
			log.error("sql exception", e);
		} finally {
			if (dbc != null && !dbc.isFree())
				dbc.freeConnection();
		}
		return ret;
	}

	public synchronized boolean updateUserData(BioMiniShopUserData _userdata) {
		log.debug("process updateUserData(BioMiniShopUserData) method ...");
		boolean ret = false;
		DBConnectionManager.DBConnection dbc = null;
		try {
			dbc = DBConnectionManager.getInstance().getConnection();
			PreparedStatement pstatement = dbc
					.getConnection()
					.prepareStatement(
							"update user set fname = ?, lname = ?, pswd = ?, email = ? where uid = ?");
			pstatement.setString(1, _userdata.getFirstName());
			pstatement.setString(2, _userdata.getLastName());
			pstatement.setString(3, _userdata.getPassword());
			pstatement.setString(4, _userdata.getEmailAddress());
			pstatement.setString(5, _userdata.getUserId());
			pstatement.execute();
			ret = true;
		} catch (DBConnectionManagerException e) {
			log.error("database connectivity problem", e);
		} catch (SQLException e) {
			log.error("sql exception", e);
		} finally {
			if (dbc != null && !dbc.isFree())
				dbc.freeConnection();
		}
		return ret;
	}
}
