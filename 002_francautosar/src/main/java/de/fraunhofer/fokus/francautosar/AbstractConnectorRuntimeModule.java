/*
 * Sets up the Guice bindings for the Connector language on top of Xtext's DefaultRuntimeModule,
 * whose configure step calls every bindX, provideX and configureX method of this class by
 * reflection. Each bindX method names the implementation used for interface X, covering the
 * parser, lexer, serializer, scoping, validation, naming, generation and formatting. The only
 * state is the properties field: configure fills it before the reflective pass, so
 * configureFileExtensions can see it. Subclasses override single bindX methods to swap one service
 * while keeping the rest.
 */
package de.fraunhofer.fokus.francautosar;

import com.google.inject.Binder;
import com.google.inject.Provider;
import com.google.inject.name.Names;

import de.fraunhofer.fokus.francautosar.formatting.ConnectorFormatter;
import de.fraunhofer.fokus.francautosar.generator.ConnectorGenerator;
import de.fraunhofer.fokus.francautosar.parser.antlr.ConnectorAntlrTokenFileProvider;
import de.fraunhofer.fokus.francautosar.parser.antlr.ConnectorParser;
import de.fraunhofer.fokus.francautosar.parser.antlr.internal.InternalConnectorLexer;
import de.fraunhofer.fokus.francautosar.scoping.ConnectorScopeProvider;
import de.fraunhofer.fokus.francautosar.serializer.ConnectorSemanticSequencer;
import de.fraunhofer.fokus.francautosar.serializer.ConnectorSyntacticSequencer;
import de.fraunhofer.fokus.francautosar.services.ConnectorGrammarAccess;
import de.fraunhofer.fokus.francautosar.validation.ConnectorValidator;

import java.util.Properties;

import org.eclipse.xtext.IGrammarAccess;
import org.eclipse.xtext.formatting.IFormatter;
import org.eclipse.xtext.generator.IGenerator;
import org.eclipse.xtext.naming.IQualifiedNameProvider;
import org.eclipse.xtext.naming.SimpleNameProvider;
import org.eclipse.xtext.parser.IParser;
import org.eclipse.xtext.parser.ITokenToStringConverter;
import org.eclipse.xtext.parser.antlr.AntlrTokenDefProvider;
import org.eclipse.xtext.parser.antlr.AntlrTokenToStringConverter;
import org.eclipse.xtext.parser.antlr.IAntlrTokenFileProvider;
import org.eclipse.xtext.parser.antlr.ITokenDefProvider;
import org.eclipse.xtext.parser.antlr.Lexer;
import org.eclipse.xtext.parser.antlr.LexerProvider;
import org.eclipse.xtext.scoping.IGlobalScopeProvider;
import org.eclipse.xtext.scoping.IScopeProvider;
import org.eclipse.xtext.scoping.IgnoreCaseLinking;
import org.eclipse.xtext.scoping.impl.ImportUriGlobalScopeProvider;
import org.eclipse.xtext.scoping.impl.SimpleLocalScopeProvider;
import org.eclipse.xtext.serializer.ISerializer;
import org.eclipse.xtext.serializer.impl.Serializer;
import org.eclipse.xtext.serializer.sequencer.ISemanticSequencer;
import org.eclipse.xtext.serializer.sequencer.ISyntacticSequencer;
import org.eclipse.xtext.service.DefaultRuntimeModule;
import org.eclipse.xtext.service.SingletonBinding;

@SuppressWarnings("all")
public abstract class AbstractConnectorRuntimeModule extends DefaultRuntimeModule {
	
	/**
	 * Holds the loaded language properties; it stays null until configure runs and is read only by
	 * configureFileExtensions.
	 */
	protected Properties properties = null;
	
	@Override
	public void configure(Binder binder) {
		// This must run before super.configure, because the reflective pass calls
		// configureFileExtensions, which checks this field to decide whether to bind a default.
		properties = tryBindProperties(binder, "de/fraunhofer/fokus/francautosar/Connector.properties");
		super.configure(binder);
	}	

	// named 'languageName'
	public void configureLanguageName(Binder binder) {
		binder.bind(String.class).annotatedWith(Names.named("languageName")).
			toInstance("de.fraunhofer.fokus.francautosar.Connector");
	}
	
	// named 'file.extensions'
	public void configureFileExtensions(Binder binder) {
		// The default is bound only when the properties do not already supply this key, since
		// binding the same named String twice would make Guice fail when the injector is created.
		// For example, properties without "file.extensions" give the default "fcon".
		if (properties==null || properties.getProperty("file.extensions")==null)
			binder.bind(String.class)
				.annotatedWith(Names.named("file.extensions"))
				.toInstance("fcon");
	}

	public ClassLoader bindClassLoaderToInstance() {
		// getClass() resolves to the concrete subclass at runtime, so the class loader comes from
		// the module's actual runtime type.
		return getClass().getClassLoader();
	}

	public Class<? extends IGrammarAccess> bindIGrammarAccess() {
		return ConnectorGrammarAccess.class;
	}

	public Class<? extends ISemanticSequencer> bindISemanticSequencer() {
		return ConnectorSemanticSequencer.class;
	}

	public Class<? extends ISyntacticSequencer> bindISyntacticSequencer() {
		return ConnectorSyntacticSequencer.class;
	}

	public Class<? extends ISerializer> bindISerializer() {
		return Serializer.class;
	}
	
	public Class<? extends IParser> bindIParser() {
		return ConnectorParser.class;
	}

	public Class<? extends ITokenToStringConverter> bindITokenToStringConverter() {
		return AntlrTokenToStringConverter.class;
	}

	public Class<? extends IAntlrTokenFileProvider> bindIAntlrTokenFileProvider() {
		return ConnectorAntlrTokenFileProvider.class;
	}

	public Class<? extends Lexer> bindLexer() {
		return InternalConnectorLexer.class;
	}
	
	/**
	 * Supplies InternalConnectorLexer instances through Xtext's LexerProvider, for code that
	 * injects a Provider of that lexer type instead of a Lexer.
	 */
	public Provider<InternalConnectorLexer> provideInternalConnectorLexer() {
		return LexerProvider.create(InternalConnectorLexer.class);
	}
	
	/**
	 * This is a second binding, under the named RUNTIME key, so that code asking specifically for
	 * the runtime lexer also gets InternalConnectorLexer. It is separate from the unnamed Lexer
	 * binding above.
	 */
	public void configureRuntimeLexer(Binder binder) {
		binder.bind(Lexer.class)
			.annotatedWith(Names.named("org.eclipse.xtext.parser.antlr.Lexer.RUNTIME"))
			.to(InternalConnectorLexer.class);
	}
	
	public Class<? extends ITokenDefProvider> bindITokenDefProvider() {
		return AntlrTokenDefProvider.class;
	}

	/**
	 * An eager singleton means the validator is created once, when the injector is built, instead
	 * of on first use.
	 */
	@SingletonBinding(eager=true)
	public Class<? extends ConnectorValidator> bindConnectorValidator() {
		return ConnectorValidator.class;
	}

	public Class<? extends IScopeProvider> bindIScopeProvider() {
		return ConnectorScopeProvider.class;
	}

	/**
	 * Fills the named delegate key that Xtext's declarative scope providers look up, so any lookup
	 * they do not handle falls back to SimpleLocalScopeProvider.
	 */
	public void configureIScopeProviderDelegate(Binder binder) {
		binder.bind(org.eclipse.xtext.scoping.IScopeProvider.class)
			.annotatedWith(Names.named("org.eclipse.xtext.scoping.impl.AbstractDeclarativeScopeProvider.delegate"))
			.to(SimpleLocalScopeProvider.class);
	}
		
	public Class<? extends IGlobalScopeProvider> bindIGlobalScopeProvider() {
		return ImportUriGlobalScopeProvider.class;
	}

	public void configureIgnoreCaseLinking(Binder binder) {
		// Setting this to false makes cross-reference names match case-sensitively during linking.
		binder.bindConstant()
			.annotatedWith(IgnoreCaseLinking.class)
			.to(false);
	}
	
	/**
	 * ConnectorRuntimeModule overrides this binding, and also the global scope provider binding,
	 * so these defaults apply only where the subclass is not used.
	 */
	public Class<? extends IQualifiedNameProvider> bindIQualifiedNameProvider() {
		return SimpleNameProvider.class;
	}
	
	public Class<? extends IGenerator> bindIGenerator() {
		return ConnectorGenerator.class;
	}
	
	public Class<? extends IFormatter> bindIFormatter() {
		return ConnectorFormatter.class;
	}
}
