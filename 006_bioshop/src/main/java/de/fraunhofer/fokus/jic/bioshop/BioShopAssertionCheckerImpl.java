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
    private final Log log = LogFactory.getLog(BioShopAssertionCheckerImpl.class);

    private Connection connection = null;

    public BioShopAssertionCheckerImpl() throws RPException {
        log.debug("creating an instance ...");
    }

    private void init() throws RPException {
        try {
            IConfiguration p = PropertiesConfigurationImpl.getInstance();
            String uid = p.getProperty("db.connection.uid");
            assert (uid != null && uid.length() != 0);
            String pswd = p.getProperty("db.connection.pswd");
            assert (pswd != null && pswd.length() != 0);
            String box = p.getProperty("db.connection.jdbc.connection.string");
            assert (box != null && box.length() != 0);

            this.connection = DriverManager.getConnection(box, uid, pswd);
            assert (this.connection != null);
        }
        catch (ConfigurationException ce) {
            log.error("Could not obtain the framework configuration.", ce);
            throw new RPException(1501, ce);
        }
        catch (SQLException sqle) {
            throw new RPException(sqle);
        }
    }

    public UserDataObject checkAssertions(SAMLAssertion assertion) throws RPException {
        boolean bFoundIt = false;
        UserDataObject u = new UserDataObject();
        init();
        try {
            Iterator stateItera = assertion.getStatements();
            while (stateItera.hasNext()) {
                SAMLAttributeStatement statement = (SAMLAttributeStatement) stateItera.next();
                Iterator attributeIt = statement.getAttributes();
                while (attributeIt.hasNext()) {
                    SAMLAttribute anAttribute = (SAMLAttribute) attributeIt.next();
                    if (log.isDebugEnabled()) {
                        log.debug("next attribute: " + anAttribute.toString());
                    }
                    if (anAttribute.getName().equals("privatepersonalidentifier")) {
                        String sWorkPPID;
                        for (Iterator aValueIt = anAttribute.getValues(); aValueIt.hasNext();) {
                            sWorkPPID = (String) aValueIt.next();
                            u.put("ppid", sWorkPPID);
                            PreparedStatement preparedStatement = this.connection
                                    .prepareStatement("select uid from uid_2_infocard_id where infocardid=?");

                            preparedStatement.setString(1, sWorkPPID);
                            ResultSet rs = preparedStatement.executeQuery();
                            if (rs.first()) {
                                u.put("uid", rs.getString("uid"));
                            } else {
                                throw new RPException(2001);
                            }
                        }
                        continue;
                    }
                    if (anAttribute.getName().equals("emailaddress")) {
                        for (Iterator aValueIt = anAttribute.getValues(); aValueIt.hasNext();) {
                            u.put("email", (String) aValueIt.next());
                        }
                    }
                }
            }
        }
        catch (SQLException sqle) {
            throw new RPException(sqle);
        }

        return u;
    }
}
