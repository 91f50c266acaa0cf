/*
 * Turns a SAML assertion's attribute claims into a flat Properties map and derives a short display
 * identifier from a Base64 personal identifier. getClaims walks every statement and attribute and
 * copies recognised claim values under their own names, failing on any unrecognised name.
 * friendlyIdentifier decodes the identifier, hashes it with SHA-1 and maps hash bytes onto a
 * 32-character alphabet. The two methods share no state except the logger.
 */
package de.fraunhofer.fokus.jic.rp;

import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.util.encoders.Base64;
import org.opensaml.SAMLAssertion;
import org.opensaml.SAMLAttribute;
import org.opensaml.SAMLAttributeStatement;

public class Utils
{
	/**
	 * Keys in the result are the trimmed attribute names themselves, so a caller looks up exactly
	 * the names tested below; an assertion with no statements yields an empty Properties.
	 */
	final public static Properties getClaims (SAMLAssertion samlAssertion) throws RPException
	{
		log.debug ("process getClaims(SAMLAssertion) method ...");

		Properties ret = new Properties();
		// iterate over all statements in assertion
		for (Iterator iter = samlAssertion.getStatements();
             iter.hasNext(); )
		{
			// Every statement must be an attribute statement: any other kind makes this cast throw
			// ClassCastException.
			SAMLAttributeStatement samlStatement = (SAMLAttributeStatement)iter.next();

			// go through all attributes
			log.debug ("going through all attrributes of current statement ...");
			for (Iterator iter1 = samlStatement.getAttributes();
                 iter1.hasNext(); )
			{
				SAMLAttribute attr = (SAMLAttribute)iter1.next();
				if(log.isDebugEnabled()) log.debug ("next handled attribute: "+attr.toString());

				// if the attribute has more than one value, the last non-empty one is kept
				String attrName = attr.getName().trim();
				if(log.isDebugEnabled()) log.debug ("got the attribute name: "+attrName);

				if (attrName.equals("privatepersonalidentifier")) {
					log.debug ("found required attribute -> privatepersonalidentifier ");
					for (Iterator iter2 = attr.getValues();
						  iter2.hasNext(); )
					{
						String value = (String)iter2.next();
						// Because put overwrites, a claim that appears again in a later statement
						// replaces the earlier value too, not only later values within one
						// attribute.
						if  (value!=null && value.length()!=0) ret.put ("privatepersonalidentifier", value);
					}
				}
				
				else if (attrName.equals("givenname")) {
					for (Iterator iter2 = attr.getValues();
						  iter2.hasNext(); )
					{
						String value = (String)iter2.next();
						if  (value!=null && value.length()!=0) ret.put ("givenname", value);
					}
				}
				
				else if (attrName.equals("surname")) {
					for (Iterator iter2 = attr.getValues();
						  iter2.hasNext(); )
					{
						String value = (String)iter2.next();
						if  (value!=null && value.length()!=0) ret.put ("surname", value);
					}
				}

				else if (attrName.equals("emailaddress")) {
					for (Iterator iter2 = attr.getValues();
						  iter2.hasNext(); )
					{
						String value = (String)iter2.next();
						if  (value!=null && value.length()!=0) ret.put ("emailaddress", value);
					}
				}

				else if (attrName.equals("streetaddress")) {
					for (Iterator iter2 = attr.getValues();
						  iter2.hasNext(); )
					{
						String value = (String)iter2.next();
						if  (value!=null && value.length()!=0) ret.put ("streetaddress", value);
					}
				}

				else if (attrName.equals("locality")) {
					for (Iterator iter2 = attr.getValues();
						  iter2.hasNext(); )
					{
						String value = (String)iter2.next();
						if  (value!=null && value.length()!=0) ret.put ("locality", value);
					}
				}

				else if (attrName.equals("stateorprovince")) {
					for (Iterator iter2 = attr.getValues();
						  iter2.hasNext(); )
					{
						String value = (String)iter2.next();
						if  (value!=null && value.length()!=0) ret.put ("stateorprovince", value);
					}
				}

				else if (attrName.equals("postalcode")) {
					for (Iterator iter2 = attr.getValues();
						  iter2.hasNext(); )
					{
						String value = (String)iter2.next();
						if  (value!=null && value.length()!=0) ret.put ("postalcode", value);
					}
				}

				else if (attrName.equals("country")) {
					for (Iterator iter2 = attr.getValues();
						  iter2.hasNext(); )
					{
						String value = (String)iter2.next();
						if  (value!=null && value.length()!=0) ret.put ("country", value);
					}
				}

				else if (attrName.equals("gender")) {
					for (Iterator iter2 = attr.getValues();
						  iter2.hasNext(); )
					{
						String value = (String)iter2.next();
						if  (value!=null && value.length()!=0) ret.put ("gender", value);
					}
				}

				else if (attrName.equals("dateofbirth")) {
					for (Iterator iter2 = attr.getValues();
						  iter2.hasNext(); )
					{
						String value = (String)iter2.next();
						if  (value!=null && value.length()!=0) ret.put ("dateofbirth", value);
					}
				}

				else if (attrName.equals("homephone")) {
					for (Iterator iter2 = attr.getValues();
						  iter2.hasNext(); )
					{
						String value = (String)iter2.next();
						if  (value!=null && value.length()!=0) ret.put ("homephone", value);
					}
				}

				else if (attrName.equals("otherphone")) {
					for (Iterator iter2 = attr.getValues();
						  iter2.hasNext(); )
					{
						String value = (String)iter2.next();
						if  (value!=null && value.length()!=0) ret.put ("otherphone", value);
					}
				}

				else if (attrName.equals("mobilephone")) {
					for (Iterator iter2 = attr.getValues();
						  iter2.hasNext(); )
					{
						String value = (String)iter2.next();
						if  (value!=null && value.length()!=0) ret.put ("mobilephone", value);
					}
				}
				else
				{
					// One unsupported claim aborts the whole call with a message-less RPException,
					// discarding any claims already collected.
					log.error ("found not supported claim name: " + attrName);
					throw new RPException ();
				}
			}
		}
		return ret;
	}

	/**
	 * The result is always 12 characters: ten mapped characters with dashes inserted before
	 * positions 3 and 7, giving the shape XXX-XXXX-XXX.
	 */
	public static String friendlyIdentifier(String ppid)
	{
		//a 32 chars representation of the numbers and letters
		final char[] ss = {'Q', 'L', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'M', 'N', 'P', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};

		// The decoded bytes are hashed, not the Base64 text, so two encodings of the same bytes
		// give the same identifier.
		byte[] b = Base64.decode(ppid.getBytes());

		// do a sha1 hash
		SHA1Digest digEng = new SHA1Digest();
		digEng.update(b,0,b.length);
		// A SHA-1 digest is 20 bytes, so the loop below reads only its first half.
		byte[] b1 = new byte[digEng.getDigestSize()];
		digEng.doFinal(b1,0);

		// now generate a number between 0-31 from every byte and map the number on the above representation array
		// in order to write the friendly identifier only the first 10 bytes of the hash are used
		StringBuffer sb = new StringBuffer();
		for (int i=0; i<10; i++)
		{
			int ii = ByteUtil.byte2int(b1[i]);
			// Reducing modulo 32 selects a position in the alphabet; for example a converted value
			// of 37 gives 37 % 32 = 5, which picks ss[5].
			ii=ii%32;
			// The dash is appended before the character for i equal to 3 and 7, so the groups hold
			// 3, 4 and 3 characters.
			if(i==3 || i==7)
				sb.append("-");
			sb.append(ss[ii]);
		}
		return sb.toString() ;
	}

	/**
	 * Being static, this is set during class initialisation, before either static method can run,
	 * even though it is declared last.
	 */
	private static final Log log = LogFactory.getLog(Utils.class);
}
