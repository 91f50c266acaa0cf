package de.fraunhofer.fokus.jic.rp;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Error texts from the bundle <code>de.fraunhofer.fokus.jic.rp.ErrorMessages</code>,
 * keyed by the decimal error number. The base bundle is German; a language
 * with no bundle of its own gets the German texts, whatever the default
 * locale of the JVM is. Numbers with no text of their own get the text of 0.
 */
public class ErrorMsgHandler implements IErrorMsgHandler {

	private static final String BUNDLE = "de.fraunhofer.fokus.jic.rp.ErrorMessages";

	private final Locale locale;

	private final ResourceBundle bundle;

	/**
	 * create a handler for the default language (German)
	 */
	public ErrorMsgHandler() {
		this((Locale) null);
	}

	/**
	 * @param language ISO language code, e.g. "de" or "en"; <code>null</code> for the default
	 */
	public ErrorMsgHandler(String language) {
		this(language == null ? null : new Locale(language));
	}

	public ErrorMsgHandler(Locale locale) {
		this.locale = locale;
		this.bundle = ResourceBundle.getBundle(BUNDLE, locale == null ? Locale.ROOT : locale,
				ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
	}

	public String getErrorMessage(int errno) {
		return getErrorMessage(String.valueOf(errno));
	}

	public String getErrorMessage(String errno) {
		return bundle.getString(bundle.containsKey(errno) ? errno : "0");
	}

	public Locale getLocale() {
		return locale;
	}

	public ResourceBundle getResourceBundle() {
		return bundle;
	}
}
