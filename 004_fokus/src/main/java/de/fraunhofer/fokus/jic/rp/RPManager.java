package de.fraunhofer.fokus.jic.rp;

import de.fraunhofer.fokus.jic.cfg.ConfigurationException;
import de.fraunhofer.fokus.jic.cfg.IConfiguration;
import de.fraunhofer.fokus.jic.cfg.PropertiesConfigurationImpl;

import java.security.Provider;
import java.security.Security;

import javax.servlet.ServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xml.security.Init;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * <b>Description:</b><br>
 * Manager class for the initialization of the reliant party
 * (i.e. a Web Service Relying Party). A instance of this class has to
 * be created prior to retrieving the user specific identity data that
 * is associated with a validated SAML token.<br>
 * If the required framework configuration could be obtained and the
 * configured jdbc driver class could be loaded, the IRPManager
 * object creation will be successful.<br>
 *
 * @see de.fraunhofer.fokus.jic.rp.IRPManager
 */
public class RPManager
	implements IRPManager {

	/** a logger */
	private static final Log log = LogFactory.getLog(RPManager.class);

	/** a handler object for the framework error messages */
	private IErrorMsgHandler errorMsgHandler = null;

	/**
	 * registration of the bouncycastle security provider
	 * to allow the use of the bouncycastle functions
	 *
	 * @todo use es not as a static provider.
	 */
	static {
		Security.addProvider(new BouncyCastleProvider());
		Init.init();
	}

	/**
	 * create an instance of <code>RPManager</code>
	 *
	 * @throws RPException
	 */
	public RPManager()
		throws RPException {

		log.debug("creating an instance ...");
		init();
	}

	/**
	 * init the reliant party instance
	 *
	 * @throws RPException
	 */
	private void init() throws RPException {

		log.debug("call the init() method ...");
		try {
			log.debug("get the framework configuration ...");
			IConfiguration config = PropertiesConfigurationImpl.getInstance();
			assert config != null;

			log.debug("try to obtain the name of the jdbc driver class ...");
			String jdbcDrivClsName = config.getProperty("db.connection.jdbc.driver.class.name");
			if (null != jdbcDrivClsName && 0 != jdbcDrivClsName.length()) {
				log.debug("register the jdbc driver ...");
				Class.forName(jdbcDrivClsName).newInstance();
			}

			String errMsgLang = config.getProperty("required.error.message.language");
			if (log.isDebugEnabled()) log.debug("got the error message language from config: " + errMsgLang);
			this.errorMsgHandler = new ErrorMsgHandler(errMsgLang);

		} catch (ConfigurationException ce) {
			log.fatal("Problem with loading the configuration", ce);
			throw new RPException(1000, ce);
		} catch (ClassNotFoundException ce) {
			log.error("Couldn't find the jdbc driver class", ce);
			throw new RPException(1300, ce);
		} catch (IllegalAccessException ce) {
			log.error("Couldn't load the jdbc driver class (access denied)", ce);
			throw new RPException(1301, ce);
		} catch (InstantiationException ce) {
			log.error("Problem with instantiation of the jdbc driver class", ce);
			throw new RPException(1302, ce);
		}

		Provider[] prov = Security.getProviders();
		for (int i = 0; i < prov.length; i++) {
			System.out.println("Provider " + i + " " + prov[i].getName());
		}

	}

	/**
	 * Validates the given encrypted SAML token.<br>
	 *
	 * @param encodedSAMLToken the SAML token in encrypted form
	 * @return an object that contains the identity data which is specific to the user
	 * @throws RPException if a Framework specific error occurs
	 */
	public UserDataObject login (final String encodedSAMLToken)
		throws RPException {

		log.debug("call the login(String) method ...");

		UserDataObject uudo = new UserDataObject();
        ISAMLTokenHandler tokenHndl = new SAMLTokenHandler();

		tokenHndl.handleEncryptedSAMLToken(encodedSAMLToken);

        uudo = tokenHndl.validateAssertions();

		return uudo;
	}


	/**
	 * Validates the given unencrypted SAML token.
	 */
	private UserDataObject _login (final String encodedSAMLToken)
		throws RPException {

		log.debug("call the _login(String) method ...");

		UserDataObject uudo = new UserDataObject();
        ISAMLTokenHandler tokenHndl = new SAMLTokenHandler();

		tokenHndl.handleDecryptedSAMLToken(encodedSAMLToken);

        uudo = tokenHndl.validateAssertions();

		return uudo;
	}


    public boolean registerInfoCard (final String encodedSAMLToken, final UserDataObject uudo)
    throws RPException {

        log.debug("call the registerInfoCard(String, UserDataObject) method ...");

        boolean infoCardRegistered = false;
        ISAMLTokenHandler tokenHndl = new SAMLTokenHandler();

		tokenHndl.handleEncryptedSAMLToken(encodedSAMLToken);

        infoCardRegistered = tokenHndl.attachInfoCard(uudo);

        return infoCardRegistered;
    }


    /**
     * register an infocard from an unencrypted SAML token
     */
    private boolean _registerInfoCard (final String encodedSAMLToken, final UserDataObject uudo)
    throws RPException {

        log.debug("call the _registerInfoCard(String, UserDataObject) method ...");

        boolean infoCardRegistered = false;
        ISAMLTokenHandler tokenHndl = new SAMLTokenHandler();

		tokenHndl.handleDecryptedSAMLToken(encodedSAMLToken);

        infoCardRegistered = tokenHndl.attachInfoCard(uudo);

        return infoCardRegistered;
    }


    /**
     * unregister an infocard
     *
     * @param samlToken
     * @param uudo
     * @return boolean
     * @throws RPException
     */
    public boolean unregisterInfoCard (final String samlToken, final UserDataObject uudo)
    throws RPException {

        log.debug("call the unregisterInfoCard(String, UserDataObject) method ...");

        boolean infoCardUnregistered = false;
		ISAMLTokenHandler tokenHndl = new SAMLTokenHandler();

		tokenHndl.handleEncryptedSAMLToken(samlToken);

        infoCardUnregistered = tokenHndl.detachInfoCard(uudo);

        return infoCardUnregistered;
    }


    /**
     * unregister an infocard from an unencrypted SAML token
     */
    private boolean _unregisterInfoCard (final String samlToken, final UserDataObject uudo)
    throws RPException {

        log.debug("call the _unregisterInfoCard(String, UserDataObject) method ...");

        boolean infoCardUnregistered = false;
		ISAMLTokenHandler tokenHndl = new SAMLTokenHandler();

		tokenHndl.handleDecryptedSAMLToken(samlToken);

        infoCardUnregistered = tokenHndl.detachInfoCard(uudo);

        return infoCardUnregistered;
    }


    /**
	 * Gets the object which is used internally for retrieving
	 * error messages of the relying party.<br>
	 * You can utilize this object to receive error messages
	 * and to set error message related attributes
	 */
	public IErrorMsgHandler getErrorMessageHandler() throws RPException {

		log.debug("call getErrorMessageHandler() method ...");
		return this.errorMsgHandler;
	}


    /**
     *
     * @param request a servlet specific request object
     * @param paramName the name of the http request parameter
     *
     * @return an object that contains the user specific identity data
     * @throws RPException if a Framework specific error occurs
     */
    public UserDataObject login (final ServletRequest request, final String paramName)
    throws RPException {

        log.debug("call login(ServletRequest, String) method ...");

        UserDataObject uudo = null;
        String encodedSAMLToken = null;

        assert request != null;
        assert paramName != null && 0 < paramName.length();

        /*
         * check the schema from the servlet request
         */
        String requestScheme = request.getScheme();
        assert requestScheme != null && 0 < requestScheme.length();
        if (log.isDebugEnabled()) log.debug("got scheme from request: " + requestScheme);

        if (requestScheme.toLowerCase().trim().equals("https")) {

            /*
             * use encryption for this request
             */
            log.debug("this is a https request -> the token is encrypted");
            encodedSAMLToken = request.getParameter(paramName);
            uudo = login(encodedSAMLToken);
            assert uudo != null;

        } else if (requestScheme.toLowerCase().trim().equals("http")) {

            /*
             * don't use encryption for this request
             */
            log.debug("this is a http request -> the token is NOT encrypted");
            encodedSAMLToken = request.getParameter(paramName);
            uudo = _login(encodedSAMLToken);
            assert uudo != null;
        } else {
            log.error("unsupported transport scheme: " + requestScheme);
            throw new RPException(1750);
        }

        return uudo;
    }


    /**
    *
    * @param request a servlet specific request object
    * @param paramName the name of the http request parameter
    * @param uudo UserDataObject
    *
    * @return whether the infocard has been registered
    * @throws RPException if a Framework specific error occurs
    */
    public boolean registerInfoCard (final ServletRequest request,
                                     final String paramName,
                                     final UserDataObject uudo)
    throws RPException {

        log.debug("call registerInfoCard(ServletRequest, String, UserDataObject) method ...");

        boolean infoCardRegistered = false;
        String encodedSAMLToken = null;

        assert request != null;
        assert paramName != null && 0 < paramName.length();
        assert uudo != null;

        /*
         * check the schema from the servlet request
         */
        String requestScheme = request.getScheme();
        assert requestScheme != null && 0 < requestScheme.length();
        if (log.isDebugEnabled()) log.debug("got scheme from request: " + requestScheme);

        if (requestScheme.toLowerCase().trim().equals("https")) {

            /*
             * use encryption for this request
             */
            log.debug("this is a https request -> the token is encrypted");
            encodedSAMLToken = request.getParameter(paramName);
            assert encodedSAMLToken != null;
            infoCardRegistered = registerInfoCard(encodedSAMLToken, uudo);

        } else if (requestScheme.toLowerCase().trim().equals("http")) {

            /*
             * don't use encryption for this request
             */
            log.debug("this is a http request -> the token is NOT encrypted");
            encodedSAMLToken = request.getParameter(paramName);
            infoCardRegistered = _registerInfoCard(encodedSAMLToken, uudo);

        } else {

            log.error("unsupported transport scheme: " + requestScheme);
            throw new RPException(1750);
        }

        return infoCardRegistered;
    }


     /**
    *
    * @param request a servlet specific request object
    * @param paramName the name of the http request parameter
    * @param uudo UserDataObject
    *
    * @return whether the infocard has been unregistered
    * @throws RPException if a Framework specific error occurs
    */
    public boolean unregisterInfoCard (final ServletRequest request,
                                       final String paramName,
                                       final UserDataObject uudo)
    throws RPException {

        log.debug("call unregisterInfoCard(ServletRequest, String, UserDataObject) method ...");

        boolean infoCardUnregistered = false;
        String encodedSAMLToken = null;

        assert request != null;
        assert paramName != null && 0 < paramName.length();
        assert uudo != null;

        /*
         * check the schema from the servlet request
         */
        String requestScheme = request.getScheme();
        assert requestScheme != null && 0 < requestScheme.length();
        if (log.isDebugEnabled()) log.debug("got scheme from request: " + requestScheme);

        if (requestScheme.toLowerCase().trim().equals("https")) {

            /*
             * use encryption for this request
             */
            log.debug("this is a https request -> the token is encrypted");
            encodedSAMLToken = request.getParameter(paramName);
            infoCardUnregistered = unregisterInfoCard(encodedSAMLToken, uudo);

        } else if (requestScheme.toLowerCase().trim().equals("http")) {

            /*
             * don't use encryption for this request
             */
            log.debug("this is a http request -> the token is NOT encrypted");
            encodedSAMLToken = request.getParameter(paramName);
            infoCardUnregistered = _unregisterInfoCard(encodedSAMLToken, uudo);

        } else {

            log.error("unsupported transport scheme: " + requestScheme);
            throw new RPException(1750);
        }

        return infoCardUnregistered;
    }


    public AttachmentData[] listAttachments(UserDataObject uudo)
    throws RPException {

        log.debug("call listAttachments ...");

        ISAMLTokenHandler tokenHndl = new SAMLTokenHandler();

        return tokenHndl.listAttachments(uudo);
    }


    public boolean unregisterInfoCardPPID (final String ppid, final UserDataObject uudo)
    throws RPException {

        log.debug("call unregisterInfoCardPPID(String, UserDataObject) ...");

        ISAMLTokenHandler tokenHndl = new SAMLTokenHandler();

        return tokenHndl.detachInfoCard(ppid, uudo);
    }


    public String getPPidFromSamlToken (final ServletRequest request)
    throws RPException {

        log.debug("call getPPidFromSamlToken(ServletRequest, String) method ...");

        UserDataObject uudo = null;
        String encodedSAMLToken = null;

        assert request != null;

        /*
         * check the schema from the servlet request
         */
        String requestScheme = request.getScheme();
        assert requestScheme != null && 0 < requestScheme.length();
        if (log.isDebugEnabled()) log.debug("got scheme from request: " + requestScheme);

        if (requestScheme.toLowerCase().trim().equals("https")) {

            /*
             * use encryption for this request
             */
            log.debug("this is a https request -> the token is encrypted");
            encodedSAMLToken = request.getParameter("xmltoken");
            ISAMLTokenHandler tokenHndl = new SAMLTokenHandler();
            tokenHndl.handleEncryptedSAMLToken(encodedSAMLToken);
            uudo = tokenHndl.getUnqualifiedUserDataObject();

            return uudo.getProperty("ppid");

        } else if (requestScheme.toLowerCase().trim().equals("http")) {

            /*
             * don't use encryption for this request
             */
            log.debug("this is a http request -> the token is NOT encrypted");
            encodedSAMLToken = request.getParameter("xmltoken");
            ISAMLTokenHandler tokenHndl = new SAMLTokenHandler();
            tokenHndl.handleDecryptedSAMLToken(encodedSAMLToken);
            uudo = tokenHndl.getUnqualifiedUserDataObject();

            return uudo.getProperty("ppid");
        }

        log.error("unsupported transport scheme: " + requestScheme);
        throw new RPException(1750);
    }

}
