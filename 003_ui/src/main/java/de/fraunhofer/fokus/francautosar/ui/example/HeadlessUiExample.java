package de.fraunhofer.fokus.francautosar.ui.example;

import java.io.StringReader;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.AbstractElement;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.Keyword;
import org.eclipse.xtext.parser.IParser;
import org.eclipse.xtext.ui.editor.contentassist.antlr.FollowElement;
import org.eclipse.xtext.ui.editor.contentassist.antlr.IContentAssistParser;
import org.eclipse.xtext.ui.editor.contentassist.antlr.ParserBasedContentAssistContextFactory.FollowElementCalculator;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;

import de.fraunhofer.fokus.francautosar.ConnectorStandaloneSetup;
import de.fraunhofer.fokus.francautosar.connector.FrancaInstance;
import de.fraunhofer.fokus.francautosar.ui.ConnectorUiModule;
import de.fraunhofer.fokus.francautosar.ui.labeling.ConnectorLabelProvider;

/**
 * What the .fcon editor does without a workbench, with the host's part done here: the content-assist parser,
 * with the lexers ConnectorUiModule binds, names what may follow a partial .fcon, and ConnectorLabelProvider
 * gives the text of a parsed element. The rest of the editor needs a running Eclipse (ConnectorActivator).
 */
public class HeadlessUiExample {

	/** The partial .fcon whose continuations are shown. */
	public static final String PARTIAL = "connector demo.Conn {\n  import \"demo.fidl\"\n  ";

	/** A complete .fcon, parsed for the label text. */
	public static final String FULL = "connector demo.Conn {\n  instances {\n    instance Client\n  }\n}\n";

	/**
	 * The runtime injector with the UI module's content-assist parser and lexer bindings; in the IDE the
	 * activator mixes the whole UI module in, which needs the workbench.
	 */
	public static Injector createInjector() {
		final ConnectorUiModule ui = new ConnectorUiModule(null);
		return new ConnectorStandaloneSetup().createInjectorAndDoEMFRegistration().createChildInjector(new Module() {
			public void configure(Binder binder) {
				binder.bind(IContentAssistParser.class).to(ui.bindIContentAssistParser());
				ui.configureContentAssistLexerProvider(binder);
				ui.configureContentAssistLexer(binder);
			}
		});
	}

	/** The keywords content assist offers after the text, from the parser's follow elements as the editor expands them. */
	public static Set<String> followingKeywords(Injector injector, String text) {
		final Set<String> keywords = new LinkedHashSet<String>();
		FollowElementCalculator calculator = new FollowElementCalculator() {
			{
				acceptor = (AbstractElement element) -> {
					if (element instanceof Keyword)
						keywords.add(((Keyword) element).getValue());
				};
			}
		};
		for (FollowElement element : injector.getInstance(IContentAssistParser.class).getFollowElements(text, false))
			calculator.doSwitch(element.getGrammarElement());
		return keywords;
	}

	/** The label of the first Franca instance of a parsed .fcon text. */
	public static String instanceLabel(Injector injector, String text) {
		EObject root = injector.getInstance(IParser.class).parse(new StringReader(text)).getRootASTElement();
		FrancaInstance instance = EcoreUtil2.getAllContentsOfType(root, FrancaInstance.class).get(0);
		// in the IDE Guice passes the EMF label provider; it is only asked when no name is found
		return new ConnectorLabelProvider(null).getText(instance);
	}

	public static void main(String[] args) {
		Injector injector = createInjector();
		System.out.println("After:\n" + PARTIAL + "\ncontent assist offers: " + followingKeywords(injector, PARTIAL));
		System.out.println("Label of the instance in:\n" + FULL + "is: " + instanceLabel(injector, FULL));
	}
}
