package de.fraunhofer.fokus.jic.rp;

import de.fraunhofer.fokus.jic.cfg.ConfigurationException;
import de.fraunhofer.fokus.jic.cfg.IConfiguration;
import de.fraunhofer.fokus.jic.cfg.PropertiesConfigurationImpl;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xml.security.encryption.XMLCipher;
import org.apache.xml.security.encryption.XMLEncryptionException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Loads one private key when constructed and keeps it for every later decryptIt call. Each call
 * parses its own document, so calls share only the key. Error codes are grouped as 300x for the
 * keystore, 302x for the key and 303x for the parser setup.
 */
public class SAMLTokenDecrypter implements ISAMLTokenDecrypter {
    
    /** logger */
    private final Log log;
    
    // key data
    
    /** the key store, which the private key is read from */
    private KeyStore keyStore;
    
    /** the private key, which will be used to decrypt the given saml token */
    private PrivateKey privateKey;
    
    /**
     * Create instance and initialize the key data
     */
    public SAMLTokenDecrypter() throws RPException {
        this.log = LogFactory.getLog(SAMLTokenDecrypter.class);
        this.log.debug("creating an instance ...");
        
        // init key data
        this.init();
    }
    
    /**
     * Initializes the key data.
     * At first there should be the keystore and afterwards the private key.
     * 
     * @throws RPException
     */
    private void init() throws RPException {
        this.log.debug("initializing the key data ...");
        
        try {
            IConfiguration config = PropertiesConfigurationImpl.getInstance();
            assert config != null;
            
            // init key store
            initKeystore( config );
            
            // extract private key from the key store
            initPrivateKey( config );
            
        } catch (ConfigurationException e) {
            
            log.error("Couldn't obtain the framework configuration", e);
            throw e;
        }
        
        this.log.debug("initialization DONE !");
    }
    
    /**
     *  Loads the key store from the file, which location is defined in the framework configuration under the key <u>decryption.keystore.location</u>.
     *  The password for the key store must be located under the key <u>decryption.keystore.password</u>.
     *  Additionally the type of the keystore must be specified under the key <u>decryption.keystore.type</u>.
     * @param configuration here should be present the requested keys (defined above)
     * @throws RPException
     */
    private void initKeystore( IConfiguration configuration ) throws RPException {
    	this.log.debug("process private initKeystore method ...");
    	try {
    		
    		String keystoreType = configuration.getProperty("decryption.keystore.type");
    		// These asserts run only with assertions enabled (-ea). Otherwise any type string,
    		// including null, reaches KeyStore.getInstance.
    		assert keystoreType!= null && ( keystoreType.equals("JKS") || keystoreType.equals("PKCS12") );
    		if( this.log.isDebugEnabled() )this.log.debug( new StringBuffer().append("getting the keystore of type: ").append( keystoreType ).toString() );
    		keyStore = KeyStore.getInstance( keystoreType );
    		assert keyStore != null;
    		
    		this.log.debug("getting the keystore location from config ...");
    		String keystoreLocation = configuration.getProperty("decryption.keystore.location");
    		assert keystoreLocation != null && keystoreLocation.length() != 0;
    		
    		this.log.debug("getting the keystore password from config ...");
    		String keystorePassword = configuration.getProperty("decryption.keystore.password");
    		assert keystorePassword != null && keystorePassword.length() != 0;
    		
    		this.log.debug("creating a input stream from the keystore ...");
    		FileInputStream keystoreStream = new FileInputStream( keystoreLocation );
    		assert keystoreStream != null;
    		
    		this.log.debug("loading the content of the keystore ...");
    		// The password is used to check the keystore's integrity. A wrong password surfaces as
    		// IOException and becomes error 3010.
    		keyStore.load( keystoreStream , keystorePassword.toCharArray() );
    		assert keyStore != null;
    		
    	} catch (KeyStoreException e) {
    		// Of the calls in this block, only KeyStore.getInstance throws KeyStoreException, so
    		// 3000 always means an unsupported keystore type.
    		throw new RPException( 3000, "requested keystore type is not available in the default provider package or any of the other provider packages that were searched" , e );
    	} catch (IOException e) {
    		this.log.error("keystore io problem", e);
    		throw new RPException( 3010, e );
    	} catch (CertificateException e) {
    		this.log.error("some of the certificates in the keystore could not be loaded", e);
    		throw new RPException( 3011, e );
    	} catch (NoSuchAlgorithmException e) {
    		this.log.error("the algorithm used to check the integrity of the keystore cannot be found", e);
    		throw new RPException( 3012, e );
    	} 
    }
    
    
    /**
     * Gets the private key from the previously loaded key store.
     *  The alias of the private key which has to be fetched from the keystore should be located under the key <u>decryption.key.alias</u>.
     *  And the password for obtaining the private key should be set under the key <u>decryption.key.password</u>.
     * @param configuration here should be present the requested keys (defined above)
     * @throws RPException
     */
    private void initPrivateKey( IConfiguration configuration ) throws RPException {
    	this.log.debug("process private initPrivateKey method ...");
    	try {
    		this.log.debug("getting the alias of the private key to be used from the config ...");
    		String alias = configuration.getProperty("decryption.key.alias");
    		assert alias != null && alias.length() != 0;
    		
    		this.log.debug("getting the private key pin from config ...");
    		String pin   = configuration.getProperty("decryption.key.password");
    		assert pin != null && pin.length() != 0;
    		
    		this.log.debug("reading the private key from keystore ...");
    		// getKey returns null for an alias that is not in the store. The cast fails with
    		// ClassCastException if the alias holds a secret key instead of a private key.
    		privateKey =(java.security.PrivateKey)  keyStore.getKey( alias, pin.toCharArray() );
    		System.out.println( privateKey.getFormat() );
    	} catch (KeyStoreException e) {
    		this.log.error("the keystore has not been initialized (loaded)", e);
    		throw new RPException( 3021 , e );
    	} catch (UnrecoverableKeyException e) {
    		this.log.error("the key cannot be recovered", e);
    		throw new RPException( 3022, e );
    	} catch (NoSuchAlgorithmException e) {
    		this.log.error("the algorithm for recovering the key cannot be found", e);
    		throw new RPException( 3023, e );
    	}
    }
    
	/**
	 * Decrypts the EncryptedData element of the given SAML token with the private key.
	 * @param encryptedToken the encrypted token as XML string
	 * @return the decrypted token as XML string without XML declaration
	 */
	public String decryptIt(String encryptedToken) throws RPException {
        
		this.log.debug("decrypting given saml token ...");
		String ret = null;
		assert encryptedToken != null && encryptedToken.length() != 0;
		
		try {
			this.log.debug("in order to decrypt the token (given as a string) an DOM object has to be built");
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Required for getElementsByTagNameNS below. Without namespace awareness, nodes carry
			// no namespace URI and the lookup finds nothing.
			factory.setNamespaceAware(true);
			// the token comes from outside, so no DTDs and entity expansion are allowed
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			StringReader reader = new StringReader( encryptedToken );
			// Malformed XML or a DOCTYPE in the token makes parse throw SAXException, which is
			// wrapped below without an error code.
			Document   doc = builder.parse( new InputSource( reader  ) );
			assert doc != null;
			
			
			this.log.debug("obtain the encrypted data tag");
			// Only the first EncryptedData in document order is decrypted. If the token has none,
			// item(0) yields null and the cast passes that null on.
			Element encryptedDataElement = (Element) doc.getElementsByTagNameNS("http://www.w3.org/2001/04/xmlenc#", "EncryptedData").item(0);
			
			
			this.log.debug("get an instance of the XMLCipher class ");
			System.out.println("get an instance of the XMLCipher class ");
			XMLCipher xmlCipher = XMLCipher.getInstance();
			assert xmlCipher != null;
						
			this.log.debug("it should be decrypter -> thus set the appropriate mode: \"DECRYPT_MODE\"");
			System.out.println("it should be decrypter -> thus set the appropriate mode: \"DECRYPT_MODE\"");
			// No data key is given here. The content key is recovered from the EncryptedKey inside
			// EncryptedData by unwrapping it with the KEK set below.
			xmlCipher.init( XMLCipher.DECRYPT_MODE, null);
			
			this.log.debug("set the decryption key");
			System.out.println("set the decryption key");
			xmlCipher.setKEK( privateKey );
			
			this.log.debug("start the encryption ...");
			System.out.println("start the encryption ...");
			// doFinal replaces the EncryptedData element in doc with its decrypted content, so doc
			// itself is serialized afterwards.
			xmlCipher.doFinal(doc, encryptedDataElement);
			this.log.debug("... encryption DOONE !");
			System.out.println("... encryption DOONE !");
			
			this.log.debug("in order to get the decrypted token as a string an transformation DOM->string has to be performed");
			this.log.debug("get the transformer factory instance ...");
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			assert transformerFactory != null;
			
			this.log.debug("create an transformer instance ...");
			Transformer transformer = transformerFactory.newTransformer();
			assert transformer != null;
			
			this.log.debug("the xml declaration should be excluded");
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			
			this.log.debug("create a dom source object, containing the DOM of SAML decrypted token");
			DOMSource source = new DOMSource( doc );
			this.log.debug("creating an result object, containing an string writer");
			StringWriter stringWriter = new StringWriter();
			StreamResult result = new StreamResult( stringWriter );
			
			
			this.log.debug("start the transformation ...");
			transformer.transform(source, result);
			this.log.debug("transformation DONE");
			
			// Every failure above throws, so on return ret always holds the serialized document
			// and is never null.
			ret = stringWriter.toString();
			
		} catch (ParserConfigurationException e) {
			this.log.error("unable to create document builder" , e);
			throw new RPException( 3031, e );
		} catch (IOException e) {
			this.log.error("", e);
			throw new RPException( e );
		} catch (SAXException e) {
			this.log.error("", e);
			throw new RPException( e );
		} catch (XMLEncryptionException e) {
			this.log.error("", e);
			throw new RPException( e );
		} catch (TransformerException e) {
			this.log.error("", e);
			throw new RPException( e );
		} catch (Exception e) {
		    this.log.error("", e);
		    throw new RPException( e );
		}
		 
		this.log.debug("decryption DONE !");
		return ret;
	}

	

}
