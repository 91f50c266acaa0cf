/*
 * Reads, creates, changes and deletes rows of the user table through JDBC prepared statements. A
 * single lazily created instance builds a connection string from configuration properties with
 * defaults and loads the configured JDBC driver class. Each operation borrows a connection from
 * DBConnectionManager. Every operation is synchronized on the instance and runs one statement. It
 * logs and swallows connectivity and SQL errors and gives the connection back in its finally
 * block, so callers see such failures only as false or null.
 */
package de.fraunhofer.fokus.jic.bioshop;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BioMiniShopUserManager implements IBioMiniShopUserManager {
    private static final Log log = LogFactory.getLog(BioMiniShopUserManager.class);

    /**
     * The one instance created by getInstance(); null until the first call.
     */
    private static BioMiniShopUserManager _self = null;

    /**
     * Set once by the constructor; stays null if reading the configuration throws IOException
     * before the assignment.
     */
    private String dbConnectionString = null;

    private BioMiniShopUserManager() {
        log.debug("create an instance ...");
        try {
            // The result has the shape base?user=U&password=P, where each part comes from its
            // property or the given default.
            StringBuffer sb = new StringBuffer();

            PropertiesConfiguration conf = PropertiesConfiguration.getInstance();

            sb.append(conf.getProperty("db.connection.jdbc.connection.string",
                    "jdbc:mysql://localhost/minishop"));
            sb.append("?user=").append(conf.getProperty("db.connection.uid", "root1"));
            sb.append("&password=").append(conf.getProperty("db.connection.pswd", "CHANGE_ME"));

            this.dbConnectionString = sb.toString();
            // The substring cuts at the "&password=" marker appended above, so only the base and
            // user part reach the log. The marker is appended unconditionally, so indexOf finds
            // it.
            if (log.isDebugEnabled()) {
                // the password part is masked
                log.debug("working with following db connection string:\n"
                        + this.dbConnectionString.substring(0, this.dbConnectionString.indexOf("&password="))
                        + "&password=***");
            }

            // Loading the class runs its static initializer, which is where JDBC drivers
            // conventionally register themselves with DriverManager. The class name comes from
            // configuration, with a MySQL driver as the default.
            Class.forName(
                                    conf.getProperty("db.connection.jdbc.driver.class.name",
                                            "com.mysql.jdbc.Driver")).newInstance();
        }
        catch (IOException ioe) {
            // All four failures are logged and swallowed, so the instance is still created, and
            // getInstance() returns it even when configuration or driver loading failed.
            log.error("couldn't obtain the configuration", ioe);
        }
        catch (ClassNotFoundException cnfe) {
            log.debug("the jdbc driver class cannot be found", cnfe);
        }
        catch (IllegalAccessException iae) {
            log.debug("access denied to the jdbc driver class", iae);
        }
        catch (InstantiationException ie) {
            log.error("couldn't instantiate the jdbc driver class", ie);
        }
    }

    /**
     * Synchronized, so concurrent first calls create just one instance; every later call returns
     * that same object.
     */
    public static final synchronized BioMiniShopUserManager getInstance() {
        if (BioMiniShopUserManager._self == null) {
            BioMiniShopUserManager._self = new BioMiniShopUserManager();
        }

        return BioMiniShopUserManager._self;
    }

    /**
     * Deletes rows whose uid equals the trimmed id. It returns true once the statement runs,
     * whether or not a row matched, and false on a connectivity or SQL error. A null userId makes
     * trim() throw NullPointerException out of the method, after the finally block has freed the
     * connection.
     */
    public synchronized boolean deregisterUser(String userId) {
        log.debug("process deregisterUser(String) method ...");
        boolean result = false;
        DBConnectionManager.DBConnection connection = null;

        try {
            connection = DBConnectionManager.getInstance().getConnection();
            PreparedStatement statement = connection.getConnection()
                    .prepareStatement("delete from user where uid=?");

            statement.setString(1, userId.trim());
            statement.execute();
            statement.close();
            result = true;
        }
        catch (DBConnectionManagerException dbcme) {
            log.error("database connectivity problem", dbcme);
        }
        catch (SQLException sqle) {
            log.error("sql exception", sqle);
        } finally {
            // Frees only a connection that was obtained and is still in use. A failed
            // getConnection() leaves it null and is skipped.
            if (connection != null && !connection.isFree()) {
                connection.freeConnection();
            }
        }

        return result;
    }

    /**
     * Returns true when the query yields at least one row. first() moves to the first row and
     * returns false on an empty result.
     */
    public synchronized boolean doesUserAlreadyExists(String userId) {
        log.debug("process doesUserAlreadyExists(String) method ...");
        boolean result = false;
        DBConnectionManager.DBConnection connection = null;

        try {
            connection = DBConnectionManager.getInstance().getConnection();
            PreparedStatement statement = connection.getConnection()
                    .prepareStatement("select id from user where uid=?");

            statement.setString(1, userId.trim());

            result = statement.executeQuery().first();
            statement.close();
        }
        catch (DBConnectionManagerException dbcme) {
            log.error("database connectivity problem", dbcme);
        }
        catch (SQLException sqle) {
            log.error("sql exception", sqle);
        } finally {
            if (connection != null && !connection.isFree()) {
                connection.freeConnection();
            }
        }

        return result;
    }

    /**
     * Returns null when no row matches or on a connectivity or SQL error. If several rows share
     * the uid, only the first row's columns are used.
     */
    public synchronized BioMiniShopUserData getUserData(String userId) {
        log.debug("process getUserData(String) method ...");
        BioMiniShopUserData result = null;
        DBConnectionManager.DBConnection connection = null;

        try {
            connection = DBConnectionManager.getInstance().getConnection();
            PreparedStatement statement = connection.getConnection()
                    .prepareStatement("select * from user where uid=?");

            statement.setString(1, userId.trim());

            ResultSet rs = statement.executeQuery();
            if (rs.first()) {
                log.debug("found the user data -> create a user data object");
                // The constructor trims every column value, so a null column throws
                // NullPointerException out of this method.
                result = new BioMiniShopUserData(rs.getString("uid"), rs.getString("fname"), rs
                        .getString("lname"), rs.getString("email"), rs.getString("pswd"));
            }
            statement.close();
        }
        catch (DBConnectionManagerException dbcme) {
            log.error("database connectivity problem", dbcme);
        }
        catch (SQLException sqle) {
            log.error("sql exception", sqle);
        } finally {
            log.debug("free the connection !");
            if (connection != null && !connection.isFree()) {
                connection.freeConnection();
            }
        }

        return result;
    }

    /**
     * Succeeds when a row matches both the trimmed uid and the trimmed password. For example, an
     * entered " abc " matches a stored "abc", but a stored " abc " would not match.
     */
    public synchronized boolean login(String uid, String pswd) {
        log.debug("process login(String, String) method ...");
        boolean result = false;
        DBConnectionManager.DBConnection connection = null;

        try {
            connection = DBConnectionManager.getInstance().getConnection();
            PreparedStatement statement = connection.getConnection().prepareStatement(
                    "select id from user where uid=? and pswd=?");

            statement.setString(1, uid.trim());
            statement.setString(2, pswd.trim());

            result = statement.executeQuery().first();
            statement.close();
        }
        catch (DBConnectionManagerException dbcme) {
            log.error("database connectivity problem", dbcme);
        }
        catch (SQLException sqle) {
            log.error("sql exception", sqle);
        } finally {
            if (connection != null && !connection.isFree()) {
                connection.freeConnection();
            }
        }

        return result;
    }

    /**
     * Inserts the values as already trimmed by BioMiniShopUserData. Returns true when the insert
     * runs and false on a connectivity or SQL error.
     */
    public synchronized boolean registerUser(BioMiniShopUserData contactData) {
        log.debug("process registerUser(BioMiniShopUserData) method ...");
        boolean result = false;
        DBConnectionManager.DBConnection connection = null;

        try {
            connection = DBConnectionManager.getInstance().getConnection();
            PreparedStatement statement = connection
                    .getConnection()
                    .prepareStatement(
                            "insert into user (fname, lname, email, uid, pswd) values (?,?,?,?,?)");

            // Indexes 1 to 5 must follow the column list fname, lname, email, uid, pswd in the
            // statement text; changing one without the other stores values in the wrong columns.
            statement.setString(1, contactData.getFirstName());
            statement.setString(2, contactData.getLastName());
            statement.setString(3, contactData.getEmailAddress());
            statement.setString(4, contactData.getUserId());
            statement.setString(5, contactData.getPassword());
            statement.execute();
            statement.close();
            result = true;
        }
        catch (DBConnectionManagerException dbcme) {
            log.error("database connectivity problem", dbcme);
        }
        catch (SQLException sqle) {
            log.error("sql exception", sqle);
        } finally {
            if (connection != null && !connection.isFree()) {
                connection.freeConnection();
            }
        }

        return result;
    }

    /**
     * Rewrites the names, password and email of the rows whose uid equals the object's user id, so
     * the id itself cannot be changed this way. Returns true when the statement runs even if no
     * row matched, so the result does not tell whether the user exists.
     */
    public synchronized boolean updateUserData(BioMiniShopUserData contactData) {
        log.debug("process updateUserData(BioMiniShopUserData) method ...");
        boolean result = false;
        DBConnectionManager.DBConnection connection = null;

        try {
            connection = DBConnectionManager.getInstance().getConnection();
            PreparedStatement statement = connection.getConnection().prepareStatement(
                    "update user set fname = ?, lname = ?, pswd = ?, email = ? where uid = ?");

            statement.setString(1, contactData.getFirstName());
            statement.setString(2, contactData.getLastName());
            statement.setString(3, contactData.getPassword());
            statement.setString(4, contactData.getEmailAddress());
            // The user id binds to the where clause as the fifth parameter, whereas registerUser
            // binds it fourth; the setters' order here follows the set clause.
            statement.setString(5, contactData.getUserId());

            statement.execute();
            statement.close();
            result = true;
        }
        catch (DBConnectionManagerException dbcme) {
            log.error("database connectivity problem", dbcme);
        }
        catch (SQLException sqle) {
            log.error("sql exception", sqle);
        } finally {
            if (connection != null && !connection.isFree()) {
                connection.freeConnection();
            }
        }

        return result;
    }
}
