package de.fraunhofer.fokus.jic.rp;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Gives the text of a relying-party error number in the handler's language.
 */
public interface IErrorMsgHandler {

	public String getErrorMessage(int errno);

	public String getErrorMessage(String errno);

	/**
	 * @return the language the handler was created for, <code>null</code> for the default (German)
	 */
	public Locale getLocale();

	public ResourceBundle getResourceBundle();
}
