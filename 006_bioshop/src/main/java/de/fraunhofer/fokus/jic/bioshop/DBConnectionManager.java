package de.fraunhofer.fokus.jic.bioshop;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Singleton pool of a fixed number of jdbc connections, which are opened once
 * using the settings from the configuration properties.
 */
public class DBConnectionManager {

	private static final Log log = LogFactory.getLog( DBConnectionManager.class );

	//default size of available database connections
	private final static int DEF_CONNECTIONS_NUMBER = 2;
	//connection number that can be set from external application
	private static int numberOfConnections = DEF_CONNECTIONS_NUMBER;

	//list of available data objects 
	private List connections = null;

	//reference to singleton instance
	private static DBConnectionManager _self = null;

	//inner class defining the database connection
	public class DBConnection {

		/**
		 * Wraps one open JDBC connection. The free flag is only a marker, and the pool never
		 * checks whether the connection itself is still open.
		 */
		private Connection connection = null;
		private boolean free = true;
		private int id = 0;

		/**
		 * Creates a free connection wrapper with the given id.
		 */
		public DBConnection(Connection conn, int i) {
			connection = conn;
			free = true;
			id = i;
		}

		/**
		 * Marks the connection as busy and returns the SQL connection object.
		 */
		public synchronized Connection getConnection() {
			// The pool's getConnection has already marked the wrapper busy.
			free = false;
			return connection;			
		}

		/**
		 * Sets the free flag to true.
		 */
		public synchronized void freeConnection() {
			free = true;			
		}

		/**
		 * Check whether the connection object is free or busy.
		 */
		public synchronized boolean isFree() {
			return free;				
		}

		/**
		 * Returns the connection id.
		 */
		public synchronized int getId() {
			return id;				
		}
	}

	/**
	 * Default constructor.
	 */
	private DBConnectionManager() throws DBConnectionManagerException {
		log.debug("crate an instance ...");
		// The list must exist before init, because init fills it.
		connections = new ArrayList();
		init();		
	}

	/**
	 * Init method takes care of initialising the jdbc connection list.
	 */
	private void init() throws DBConnectionManagerException {

		log.debug( "process init method ..." );
		try {
			//read configuration properties
			PropertiesConfiguration props = PropertiesConfiguration.getInstance();

			//read class name and try to load the driver class
			String value = props.getProperty( "db.connection.jdbc.driver.class.name" );
			// Each setting must be present and non-empty, but these checks run only when
			// assertions are enabled.
			assert( value!=null && value.length()!=0 );
			String driverClassName = value;
			//connection string as non blank string
			value = props.getProperty( "db.connection.jdbc.connection.string" );
			assert( value!=null && value.length()!=0 );
			String connectionString = value;
			//user id as non blank string
			value = props.getProperty( "db.connection.uid" );
			assert( value!=null && value.length()!=0 );
			String userId = value;
			//password as non blank string
			value = props.getProperty( "db.connection.pswd" );
			assert( value!=null && value.length()!=0 );
			String pswd = value;

			//log loaded properties
			if (log.isDebugEnabled()) {
				log.debug("working with following database connection settings:");
				log.debug("driver: " + driverClassName);
				log.debug("connection string: " + connectionString);
				// The password is left out of the log.
				log.debug("user id: " + userId);				
			}

			//try to load the driver
			Class.forName(driverClassName);
			//create as many database connection as defined within the connection number parameter
			for(int i=0; i<numberOfConnections; i++) {
				// Ids run from 0 to numberOfConnections-1, so two connections get ids 0 and 1. If
				// any connection fails to open, the whole construction fails and the ones already
				// opened are closed.
				Connection conn = DriverManager.getConnection(connectionString, userId, pswd);
				DBConnection conObj = new DBConnection(conn, i);
				connections.add( conObj );
			}

		}
		catch(IOException ioe) {
			log.error("unable to load the confiuration properties file" , ioe);
			throw new DBConnectionManagerException("unable to load the confiuration properties file" , ioe);
		}
		catch(ClassNotFoundException cnfe) {
			log.error("the jdbc driver class could not be found", cnfe);
			throw new DBConnectionManagerException("the jdbc driver class could not be found", cnfe);
		}
		catch(SQLException sqle) {
			log.error("could not open the jdbc connection", sqle);
			for (Iterator ctr = connections.iterator(); ctr.hasNext();) {
				try {
					((DBConnection)ctr.next()).connection.close();
				}
				catch(SQLException e) {
					log.error("could not close the jdbc connection", e);
				}
			}
			throw new DBConnectionManagerException("could not open the jdbc connection", sqle);
		}		

	}

	/**
	 * Gives access to singelton instance.
	 */
	public synchronized static DBConnectionManager getInstance() throws DBConnectionManagerException {
		//create the single instance of current class on first access
		if (_self==null) _self = new DBConnectionManager();
		// A failed construction leaves _self null, so the next call tries again.
		return _self;
	}

	
	/**
	 * Set number of connections.
	 */
	public synchronized static void setNumberOfConnections(int n) {
		//the connections are created only once with the singleton instance, so this has an effect only before the first getInstance call
		numberOfConnections = n;

	}

	/**
	 * Return the next free database connection object.
	 */
	public synchronized DBConnection getConnection() throws DBConnectionManagerException {
	
		log.debug("process getConnection method ...");
		DBConnection conn = null;
		
		// The first free wrapper in list order is marked busy and returned, so lower ids are
		// reused first. An empty pool always throws.
		Iterator ctr = connections.iterator();
		while (ctr.hasNext()) {
			DBConnection tmp = (DBConnection)ctr.next();
			if (tmp.isFree()) {
				conn = tmp;
				conn.getConnection();
				break;
			}
		}
		
		// There is no waiting: if every connection is busy, the caller gets an exception at once.
		if (conn==null) throw new DBConnectionManagerException("all connections in pool are busy");
		
		return conn;
	}
	
	/**
	 * Frees a given connection object to be reused.
	 * @param id the connection id
	 */
	public synchronized void freeConnection(int id) throws DBConnectionManagerException {
		
		log.debug("process freeConnection method ...");
		boolean exists = false;
		
		// Ids start at 0, so an id equal to numberOfConnections gets past this check and is then
		// rejected by the loop below.
		if (id>numberOfConnections) throw new DBConnectionManagerException("unknown db connection ...");
		
		Iterator ctr = connections.iterator();
		while(ctr.hasNext()) {
			DBConnection tmp = (DBConnection)ctr.next();
			//check if this a wanted id
			if (tmp.getId()==id) {
				//free connection
				tmp.freeConnection();
				exists = true;
				break;
			}			
		}
		
		// An id that matches no wrapper in the list is rejected here.
		if (exists==false) throw new DBConnectionManagerException("unknown db connection ...");
		
	}

}
