package de.fraunhofer.fokus.jic.bioshop;

import com.sun.mail.smtp.SMTPTransport;

import java.io.IOException;
import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents a very simple, non-threaded email notification sender objects (SMTP).
 */
public class EmailNotificationSender {

	private static final Log log = LogFactory.getLog(EmailNotificationSender.class); 

	//instance of current class
	private static EmailNotificationSender _self = null;

	//default smtp server host name and port number
	private static final String DEF_SMTP_HOST = "127.0.0.1";
	private static final String DEF_SMTP_PORT = "587";

	//member attributes
	//smtp server host name, port number, credentials and authorisation
	private String smtpHost = DEF_SMTP_HOST;
	/**
	 * The port is kept as a string and passed into the JavaMail properties unchanged.
	 */
	private String smtpPort = DEF_SMTP_PORT;
	private String smtpUserId;
	private String smtpUserPswd;
	/**
	 * Authentication stays off unless the configuration enables it.
	 */
	private boolean authentication = false;
	
	/**
	 * Default constructur. 
	 */
	private EmailNotificationSender() {

		// If the configuration cannot be read, host and port keep their defaults. The instance is
		// still kept and is never rebuilt.
		try {
			//get instance of configuration properties class
			PropertiesConfiguration props = PropertiesConfiguration.getInstance();

			//get the smtp server host name
			//check properties file for existence of a valid smtp host
			//although the parameter must be defined within configuration file we will attach a default smtp host define by class constants
			smtpHost = props.getProperty( "mail.smtp.host" , DEF_SMTP_HOST);
			//we also have to figure out the port number to be used
			//again a default value may be used in case of parameter being not defined
			smtpPort = props.getProperty( "mail.smtp.port" , DEF_SMTP_PORT);

			String strBuff = props.getProperty( "mail.smtp.auth" , "false" );
			// This is true only for the text "true" in any case; any other value, such as "yes",
			// gives false.
			authentication = new Boolean(strBuff).booleanValue();

			// The empty defaults are used only when authentication is on.
			smtpUserId = props.getProperty( "mail.smtp.user.id" , "");
			smtpUserPswd = props.getProperty( "mail.smtp.user.pswd" , "");


			//write active server configuration into logging file
			if (log.isDebugEnabled()) {
				StringBuffer buff = new StringBuffer();
				buff.append("\nworking with following smtp server configuration:\n");
				buff.append("host name: ").append(smtpHost).append("\n");
				buff.append("port number: ").append(smtpPort).append("\n");
				buff.append("authentication: ").append(authentication).append("\n");
				buff.append("user id: ").append(smtpUserId).append("\n");
				// The password is masked in the log.
				buff.append("user password: ").append("****").append("\n");
				log.debug(buff.toString());
			}
		} 
		catch (IOException ioe) {
			log.error("couldn't find configuration file ...");
		}

	}

	/**
	 * Singelton instace of EmailNotificationSender. 
	 */
	public final synchronized static EmailNotificationSender getInstance() {

		// Settings are read once, so changes to the configuration after the first call are not
		// seen.
		if (_self==null) _self = new EmailNotificationSender();
		return _self;
	}

	/**
	 * Simple method for building a new e-mail message to be sent to new user.
	 * @param user
	 * @return the message text
	 */
	public final synchronized String buildEmailMessage (BioMiniShopUserData user) {

		//check input parameters
		assert( user!=null );

		// The text includes the user's name and user id, but no password.
		String message = "";

		//build the message
		StringBuffer strBuff = new StringBuffer();
		//set header
		strBuff.append("Dear ").append(user.getFirstName()).append(" ").append(user.getLastName()).append(",\n\n");
		strBuff.append("You have just created a new account at BioMiniShop, and may login.\n\n");
		strBuff.append("URL: ").append("https://biominishop.example/BioMiniShop").append("\n");
		strBuff.append("User id: ").append(user.getUserId()).append("\n\n");
		strBuff.append("Thanks,\n BioMiniShop team");

		message = strBuff.toString();

		return message;
	}
	
	/**
	 * Send simple text message to a given e-mail address.
	 * @param to recipient address
	 * @param from sender address
	 * @param reserved not used
	 * @param subjectMsg subject
	 * @param content message text
	 * @return <code>true</code> if the message has been sent
	 */
	public final synchronized boolean sendTextMessage( String to , String from , String reserved , String subjectMsg , String content ) {
	
		// Stays false unless sendMessage returns normally.
		boolean b_ret = false;
		
		assert( from!=null && from.length()!=0 );
		assert( to!=null && to.length()!=0 );
		assert( subjectMsg!=null && subjectMsg.length()!=0 );
		assert( content!=null && content.length()!=0 );
		
		//try to build a new properties object
		Properties props = new Properties();
		props.put("mail.smtp.host", smtpHost);
		props.put("mail.smtp.port", smtpPort);
		//in case of authentication we will also set this parameter up
		if (authentication) {
			log.debug("set the authorisation to true");
			// JavaMail attempts SMTP AUTH only when this property is "true".
			props.put("mail.smtp.auth", "true");
		}

		//getting session instance for the configured smtp host
		Session session = Session.getInstance(props);
		//set debug flag - depending on logging environment
		if (log.isDebugEnabled()) {
			log.debug("enabling debug on session object");
			// The session's protocol trace goes to System.out, not to the log.
			session.setDebug(true);
		}

		//opening non-secure transport -> currently using SMTP protocol
		SMTPTransport t = null;
		//create new message object
		Message message = new MimeMessage(session);

		try {
			//set from, receipt, subject and text
			message.setFrom( new InternetAddress(from) );
			//as email address we have as input parameter an string object - one we have to convert into an array of internet addresses
			InternetAddress[] address = {new InternetAddress(to)};
			// Exactly one recipient is set, from the single to address.
			message.setRecipients(javax.mail.Message.RecipientType.TO, address);
			message.setSubject(subjectMsg);
			message.setSentDate( new Date() );
			message.setText(content);
			//get hold of a transport object
			t = (SMTPTransport) session.getTransport("smtp");
			log.debug("mail.smtp.auth: " + session.getProperty("mail.smtp.auth") );
			//either try to connect with or w/o authetification 
			if (authentication) {
				log.debug("try to connect by using the authentication");
				// The port still comes from mail.smtp.port in the session properties.
				t.connect( smtpHost , smtpUserId , smtpUserPswd );
			}
			else {
				// The no-argument connect takes the host and port from the session properties.
				t.connect(); //since the smtp server has been already pre-configured
			}
			//send the message
			t.sendMessage( message, message.getAllRecipients() );
			// Set before close, so a MessagingException from close still changes the result to
			// false.
			b_ret = true;
			//close transport connection
			t.close();
		} 
		//catch address exception
		catch (AddressException ae) {
			// AddressException is a subclass of MessagingException, so this catch has to stay
			// before the general one.
			log.error(ae);
			b_ret = false;
		} 
		//catch messaging exception
		catch (MessagingException me) {
			log.error(me);
			b_ret=false;
			//close a transport connection that is still open
			try {
				if (t != null && t.isConnected()) t.close();
			}
			catch (MessagingException ce) {
				log.error(ce);
			}
		}
		
		return b_ret;
	}
}
