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
    private final Log log = LogFactory.getLog(BioShopAttachmentHandlerImpl.class);

    private Connection connection = null;

    public BioShopAttachmentHandlerImpl() throws RPException {
        log.debug("create an instance ...");
    }

    private void init() throws RPException {
        log.debug("call private init() method ...");
        try {
            log.debug("obtain the framework configuration ...");
            IConfiguration p = PropertiesConfigurationImpl.getInstance();
            String uid = p.getProperty("db.connection.uid");
            assert (uid != null && uid.length() != 0);
            String pswd = p.getProperty("db.connection.pswd");
            assert (pswd != null && pswd.length() != 0);
            String box = p.getProperty("db.connection.jdbc.connection.string");
            assert (box != null && box.length() != 0);

            log.debug("open a database connection ...");
            this.connection = DriverManager.getConnection(box, uid, pswd);
            assert (this.connection != null);
        }
        catch (ConfigurationException ce) {
            log.error("", ce);
            throw new RPException(1501, ce);
        }
        catch (SQLException sqle) {
            log.error("", sqle);
            throw new RPException(1320, sqle);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * de.fraunhofer.fokus.jic.rp.IAttachmentHandler#attachData(org.opensaml.SAMLAssertion, de.fraunhofer.fokus.jic
     * .rp.UserDataObject)
     */
    public boolean attachData(SAMLAssertion samlToken, UserDataObject userDataObject)
            throws RPException {
        log.debug("call attachData(SAMLAssertion,UserDataObject) method ...");
        int counter = 0;

        init();

        try {
            String ppid = getPPID(samlToken);
            assert (ppid != null && ppid.length() != 0);

            System.out.println("working with following ppid: " + ppid);

            String uid = userDataObject.getProperty("uid");
            assert (uid != null && uid.length() != 0);

            if (this.doesItExist(ppid, uid)) {
                throw new RPException(2000, "the link already exists !");
            }

            log.debug("try to insert the attachment data into databse ...");

            PreparedStatement statement = connection
                    .prepareStatement("insert into uid_2_infocard_id (uid, infocardid) values (?,?)");

            statement.setString(1, uid);
            statement.setString(2, ppid);
            statement.execute();

            log.debug("attachment created");
            counter = 1;
            connection.close();
            log.debug("database connection closed !");
        }
        catch (SQLException sqle) {
            try {
                if ((this.connection != null) && (!this.connection.isClosed())) {
                    this.connection.close();
                }
            }
            catch (SQLException sqle2) {
                log.error("caught exeption while trying to close the jdbc connection!");
            }

            throw new RPException(1320, sqle);
        }

        return counter > 0;
    }

    private boolean doesItExist(String aPPID, String aUID) throws SQLException {
        log.debug("call doesItExist(String, String) method ...");
        int counter = 0;
        PreparedStatement statement = connection
                .prepareStatement("select * from uid_2_infocard_id where uid = ? and infocardid = ?");
        statement.setString(1, aUID);
        statement.setString(2, aPPID);

        return statement.executeQuery().first();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * de.fraunhofer.fokus.jic.rp.IAttachmentHandler#detachData(org.opensaml.SAMLAssertion, de.fraunhofer.fokus.jic
     * .rp.UserDataObject)
     */
    public boolean detachData(SAMLAssertion samlToken, UserDataObject userDataObject)
            throws RPException {
        log.debug("call detachData(SAMLAssertion,UserDataObject) method ...");
        String ppid = getPPID(samlToken);
        assert (ppid != null && ppid.length() != 0);

        return this.detachData(ppid, userDataObject);
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.fraunhofer.fokus.jic.rp.IAttachmentHandler#listAttachments(de.fraunhofer.fokus.jic.rp.UserDataObject)
     */
    public AttachmentData[] listAttachments(UserDataObject aUserDataObject) throws RPException {
        log.debug("call listAttachments(UserDataObject) method ...");
        AttachmentData aData = null;
        AttachmentData[] results = null;

        init();

        log.debug("process listAttachments method ...");

        assert (aUserDataObject != null);

        String uid = aUserDataObject.getProperty("uid");
        assert (uid != null && uid.length() != 0);

        try {
            PreparedStatement statement = connection
                    .prepareStatement("select * from uid_2_infocard_id where uid=?");
            statement.setString(1, uid);

            ResultSet rs = statement.executeQuery();

            List alldata = new ArrayList();

            while (rs.next()) {
                log.debug("obtain the user data from BioMiniShop database");
                aUserDataObject = obtainUserData(aUserDataObject);

                aData = new AttachmentData(rs.getString("infocardid"), aUserDataObject);
                alldata.add(aData);
            }

            int counter = 0;
            results = new AttachmentData[alldata.size()];

            for (Iterator it = alldata.iterator(); it.hasNext();) {
                results[counter++] = (AttachmentData) it.next();
            }

            connection.close();
            log.debug("database connection closed !");
        }
        catch (SQLException sqle) {
            log.error("couldn't obtain the list of attachemnts of specified user: " + uid);
            throw new RPException(sqle);
        }

        return results;
    }

    /**
     * Helper method to obtain the PPID value.
     * 
     * @param aToken
     *            The SAML token.
     * @return The PPID value.
     */
    private String getPPID(SAMLAssertion aToken) {
        log.debug("call getPPID(SAMLAssertion) method ...");
        String result = null;
        boolean bFoundIt = false;

        log.debug("going through all SAML token statements ...");

        for (Iterator stateIterator = aToken.getStatements(); stateIterator.hasNext();) {
            SAMLAttributeStatement statement = (SAMLAttributeStatement) stateIterator.next();
            log.debug("going through all attrributes of current statement ...");

            for (Iterator attributeIterator = statement.getAttributes(); attributeIterator
                    .hasNext();) {
                SAMLAttribute anAttribute = (SAMLAttribute) attributeIterator.next();
                if (log.isDebugEnabled()) {
                    log.debug("next attribute: " + anAttribute.toString());
                }
                if (anAttribute.getName().equals("privatepersonalidentifier")) {
                    log.debug("found required attribute -> privatepersonalidentifier ");

                    for (Iterator aValueIt = anAttribute.getValues(); aValueIt.hasNext()
                            && !bFoundIt;) {
                        String aValue = (String) aValueIt.next();
                        if (aValue != null && aValue.length() != 0) {
                            result = aValue;
                            bFoundIt = true;
                        }
                    }
                }

                if (bFoundIt) {
                    break;
                }
            }

            if (bFoundIt) {
                break;
            }
        }

        return result;
    }

    /**
     * Helper method to delete an attachment.
     * 
     * @param aPPID
     *            The PPID value.
     * @param aUserDataObject
     *            The user data object.
     * @return TRUE if the attachment was deleted.
     * @throws RPException
     *             Will be thrown if the attachment doesn't exist or a database error occurs.
     */
    public boolean detachData(String aPPID, UserDataObject aUserDataObject) throws RPException {
        boolean bResult = false;
        int counter = 0;

        log.debug("call detachData(String,UserDataObject) method ...");

        assert (aPPID != null && aPPID.length() != 0);

        String uid = aUserDataObject.getProperty("uid");
        assert (uid != null && uid.length() != 0);

        log.debug("initialize database connection ...");
        init();

        try {
            if (doesItExist(aPPID, uid)) {
                PreparedStatement statement = connection
                        .prepareStatement("delete from uid_2_infocard_id where uid =? and infocardid = ?");
                statement.setString(1, uid);
                statement.setString(2, aPPID);
                statement.execute();

                bResult = true;
                log.debug("given attachment deleted");
            } else {
                throw new RPException(2001);
            }

            connection.close();
            log.debug("database connection closed !");
        }
        catch (SQLException sqle) {
            log.error("couldn't connect properly to database");
            throw new RPException();
        }

        return bResult;
    }

    /**
     * Helper method to initialize the user data object.
     * 
     * @param aUserDataObject
     *            The user data object to initialsie.
     * @return The initialized user data object.
     */
    private UserDataObject obtainUserData(UserDataObject aUserDataObject) throws SQLException {
        log.debug("call private method obtainUserData(UserDataObject) ...");

        assert (aUserDataObject != null);

        BioMiniShopUserData contactData = BioMiniShopUserManager.getInstance().getUserData(
                aUserDataObject.getProperty("uid"));
        aUserDataObject.setProperty("first.name", contactData.getFirstName());
        aUserDataObject.setProperty("last.name", contactData.getLastName());
        aUserDataObject.setProperty("email.address", contactData.getEmailAddress());

        return aUserDataObject;
    }
}
