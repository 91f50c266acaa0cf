package de.fraunhofer.fokus.jic.rp;

import de.fraunhofer.fokus.jic.cfg.ConfigurationException;
import de.fraunhofer.fokus.jic.cfg.IConfiguration;
import de.fraunhofer.fokus.jic.cfg.PropertiesConfigurationImpl;

import java.io.ByteArrayInputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.opensaml.SAMLAssertion;
import org.opensaml.SAMLSubjectStatement;
import org.opensaml.SAMLException;

/**
 * In this class the relying party orders and controls the processing of the decrypted SAML assertions application
 * modules. Therefore it contains but does not implement the functionalities such as validating assertions or
 * the attaching and detaching of information cards to/from the PPID.
 * 
 */
public class SAMLTokenHandler implements ISAMLTokenHandler {

    private final Log log = LogFactory.getLog(SAMLTokenHandler.class);

    private static final String BEARER_TYPE_STRING = "urn:oasis:names:tc:SAML:1.0:cm:bearer";

    private SAMLAssertion samlAssertion = null;

    /**
     * The implementation class represents the entry class of a jar file containing some validation routines which the
     * customers attach to the application and which usually includes some attribute checks.
     */
    private IAssertionsChecker assertionsChecker = null;

    /**
     * The implementation class represents the entry class of a jar file containing some attachment/detachment
     * routines which the customers attach to the application and which deals with the controlled attachment/detachment
     * of info card parts to/from the PPID on the customer side.
     */
    private IAttachmentHandler attachmentHandler = null;

    /**
     * Tells the handler, to check in the core validation code, if the "notbefore" element is still valid. Default is
     * "true" .
     */
    private boolean validateNotBefore = true;

    /**
     * Tells the handler, to check in the core validation code, if the "notonorafter" element is already got overdue.
     * Default is "true" .
     */
    private boolean validateNotOnOrAfter = true;

    /**
     * default constructor with initializaton.
     * 
     * @throws RPException
     *             , if something goes wrong
     */
    public SAMLTokenHandler() throws RPException {
        log.debug("create an instance ..." );
        init();
    }

    /**
     * initializes the token handler.
     * 
     */
    private void init() throws RPException {
        log.debug("call init() method ..." );
        try {
            IConfiguration config = PropertiesConfigurationImpl.getInstance();
            assert (config != null);
            log.debug("init the assertion checker implementation class ...");
            initChecker(config);
            log.debug("init the attachment handler implementation class ...");
            initHandler(config);
            log.debug("set the time validation flags ...");
            if (config.getProperty("validate.Not.Before").toLowerCase().trim().equals("false")) {
                log.debug("disable the \"" + "\" validation");
                validateNotBefore = false;
            }
            if (config.getProperty("validate.Not.On.Or.After").toLowerCase().trim().equals("false")) {
                log.debug("disable the \"" + "\" validation");
                validateNotOnOrAfter = false;
            }
        } catch (ConfigurationException ex) {
            throw new RPException(1501, ex);
        }
    }

    /**
     * creates the attachment handler implementation as it is specified in the properties file.
     * 
     * @param configuration
     *            base configurating object
     * @throws RPException
     *             if something goes wrong
     */
    private void initHandler(IConfiguration configuration) throws RPException {
        log.debug("call initHandler(IConfiguration) method ..." );
        try {
            String className = configuration.getProperty("attachment.handler.impl.class");
            assert (className != null && className.length() != 0);
            Class clazz = Class.forName(className);
            assert (clazz != null);
            attachmentHandler = (IAttachmentHandler) clazz.newInstance();
            assert (attachmentHandler != null);
        } catch (ClassNotFoundException ex) {
            throw new RPException(1711, ex);
        } catch (IllegalAccessException ex) {
            throw new RPException(1712, ex);
        } catch (InstantiationException ex) {
            throw new RPException(1713, ex);
        }
    }

    /**
     * creates the assertion checker implementation as it is specified in the properties file.
     * 
     * @param configuration
     *            base configurating object
     * @throws RPException
     *             if something goes wrong
     */
    private void initChecker(IConfiguration configuration) throws RPException {
        log.debug("call initChecker(IConfiguration) method ..." );
        try {
            String className = configuration.getProperty("assertion.checker.impl.class");
            assert (className != null && className.length() != 0);
            Class clazz = Class.forName(className);
            assert (clazz != null);
            assertionsChecker = (IAssertionsChecker) clazz.newInstance();
            assert (assertionsChecker != null);
        } catch (ClassNotFoundException ex) {
            throw new RPException(1701, ex);
        } catch (IllegalAccessException ex) {
            throw new RPException(1702, ex);
        } catch (InstantiationException ex) {
            throw new RPException(1703, ex);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.fraunhofer.fokus.jic.rp.ISAMLTokenHandler#handleEncryptedSAMLToken(java.lang.String)
     */
    public void handleEncryptedSAMLToken(String encryptedSAMLToken) throws RPException {
        log.debug("call handleEncryptedSAMLToken(String) method ..." );
        String decryptedSAMLToken = new SAMLTokenDecrypter().decryptIt(encryptedSAMLToken);
        if (log.isDebugEnabled()) {
            log.debug("got decrypted token: \n" + decryptedSAMLToken );
        }
        handleDecryptedSAMLToken(decryptedSAMLToken);
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.fraunhofer.fokus.jic.rp.ISAMLTokenHandler#handleDecryptedSAMLToken(java.lang.String)
     */
    public void handleDecryptedSAMLToken(String decryptedSAMLToken) throws RPException {
        log.debug("call handleDecryptedSAMLToken(String) method ..." );
        assert (decryptedSAMLToken != null && decryptedSAMLToken.length() != 0);
        try {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(decryptedSAMLToken.getBytes());
            samlAssertion = new SAMLAssertion(byteStream);
            assert (samlAssertion != null);
            if (!samlAssertion.isSigned()) {
                throw new SAMLException("saml token is not signed");
            }
            log.debug("we have to do with a signed saml token");
            samlAssertion.verify();
        } catch (SAMLException ex) {
            log.error("", ex);
            throw new RPException(2500, ex);
        }
    }

    /**
     * returns the instance of the SAML assertion object.
     * 
     * @return the assigned SAML assertion (maybe null, if handle methods has not yet called)
     * @see org.opensaml.SAMLAssertion
     */
    public SAMLAssertion getSamlAssertion() {
        return this.samlAssertion;
    }

    /**
     * Handles the entire validation process. First, the time restrictions of the assertion are checked to detect
     * assertions that are not yet valid or overdue. Next, this class delegates the assertion to the configured customer
     * assertion checker. Last but not least, it returns the "UserDataObject" which has been built by the validation
     * process.
     * 
     * @return the UserDataObject extracted from the samlassertion, after checking, verification and all that
     * @exception RPException
     *                which wraps several errors and exceptions
     */
    public UserDataObject validateAssertions() throws RPException {
        log.debug("call validateAssertions() method ..." );
        log.debug("checking the time restrictions ...");
        Calendar calendar = Calendar.getInstance();
        Date notOnOrAfter = samlAssertion.getNotOnOrAfter();
        Date notBefore = samlAssertion.getNotBefore();
        Date now = calendar.getTime();
        if (validateNotBefore && notBefore != null && now.before(notBefore)) {
            log.error("token too young");
            throw new RPException(2101);
        }
        if (validateNotOnOrAfter && notOnOrAfter != null && now.after(notOnOrAfter)) {
            log.error("token too old");
            throw new RPException(2102);
        }
        if (!isBearerToken())
            log.info("this is not a bearer token");
        log.debug("precheck passed -> continue with the customer checker ...");
        return assertionsChecker.checkAssertions(samlAssertion);
    }

    /**
     * performs the unqualified check part of the authentication
     * 
     * @exception RPException
     *                which wraps several errors and exceptions
     * @return the UserDataObject extracted from the samlassertion, after checking, verification and all that
     * 
     */
    public UserDataObject getUnqualifiedUserDataObject() throws RPException {
        log.debug("call validateAssertions() method ..." );
        log.debug("checking the time restrictions ...");
        Calendar calendar = Calendar.getInstance();
        Date notOnOrAfter = samlAssertion.getNotOnOrAfter();
        Date notBefore = samlAssertion.getNotBefore();
        Date now = calendar.getTime();
        if (validateNotBefore && notBefore != null && now.before(notBefore)) {
            log.error("token too young");
            throw new RPException(2101);
        }
        if (validateNotOnOrAfter && notOnOrAfter != null && now.after(notOnOrAfter)) {
            log.error("token too old");
            throw new RPException(2102);
        }
        if (!isBearerToken())
            log.info("this is not a bearer token");
        log.debug("precheck passed -> continue with the customer checker ...");
        return assertionsChecker.checkAssertionsUnqualified(samlAssertion);
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.fraunhofer.fokus.jic.rp.ISAMLTokenHandler#attachInfoCard(de.fraunhofer.fokus.jic.rp.UserDataObject)
     */
    public boolean attachInfoCard(UserDataObject userDataObject) throws RPException {
        log.debug("call attachInfoCard(UserDataObject) method ..." );
        return (attachmentHandler.attachData(samlAssertion, userDataObject));
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.fraunhofer.fokus.jic.rp.ISAMLTokenHandler#detachInfoCard(de.fraunhofer.fokus.jic.rp.UserDataObject)
     */
    public boolean detachInfoCard(UserDataObject userDataObject) throws RPException {
        log.debug("call detachInfoCard(UserDataObject) method ..." );
        return (attachmentHandler.detachData(samlAssertion, userDataObject));
    }

    /**
     * returns <code>true</code> , if this is a bearer token, <code>false</code> otherwise.
     * 
     * @return <code>true</code> , if this is a bearer token, <code>false</code> otherwise
     */
    private boolean isBearerToken() {
        log.debug("call isBearerToken() method ..." );
        boolean bearer = false;
        Iterator statements = samlAssertion.getStatements();
        while (statements.hasNext()) {
            Iterator confirmationMethods = ((SAMLSubjectStatement) statements.next()).getSubject()
                    .getConfirmationMethods();
            while (confirmationMethods.hasNext()) {
                if (((String) confirmationMethods.next()).equals(BEARER_TYPE_STRING)) {
                    bearer = true;
                    break;
                }
            }
            if (bearer)
                break;
        }
        return bearer;
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.fraunhofer.fokus.jic.rp.ISAMLTokenHandler#listAttachments(de.fraunhofer.fokus.jic.rp.UserDataObject)
     */
    public AttachmentData[] listAttachments(UserDataObject userDataObject) throws RPException {
        log.debug("call listAttachments(UserDataObject) method ..." );
        return (attachmentHandler.listAttachments(userDataObject));
    }

    public boolean detachInfoCard(String ppid, UserDataObject userDataObject) throws RPException {
        log.debug("call detachInfoCard(String,UserDataObject) method ..." );
        return (attachmentHandler.detachData(ppid, userDataObject));
    }

}
