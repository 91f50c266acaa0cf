/*
 * Configures the Guice bindings for the Connector language's Eclipse editor on top of Xtext's
 * DefaultUiModule, which finds the methods here by name. A bindX method that returns a Class binds
 * X to that class, while bindIWorkspaceRootToInstance binds the returned object itself. A provideX
 * method supplies a Provider, and a configureX method writes bindings directly onto the Binder. A
 * '$' in a method name stands for a nested type, as in ContentAssistContext.Factory. Highlighting
 * and content assist get two different lexers under separate named keys, and ConnectorUiModule
 * subclasses this class so it can replace any binding.
 */
package de.fraunhofer.fokus.francautosar.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.xtext.resource.containers.IAllContainersState;
import org.eclipse.xtext.ui.DefaultUiModule;

/**
 * Manual modifications go to
 * {@link de.fraunhofer.fokus.francautosar.ui.ConnectorUiModule}.
 *
 */
@SuppressWarnings("all")
public abstract class AbstractConnectorUiModule extends DefaultUiModule {

	/**
	 * Requires the owning UI plugin, which is passed unchanged to DefaultUiModule;
	 * ConnectorUiModule forwards its own constructor argument here.
	 */
	public AbstractConnectorUiModule(AbstractUIPlugin plugin) {
		super(plugin);
	}

	/**
	 * Which resources can see each other is taken from the Java project state that Xtext shares
	 * through its Access class, so visibility follows the workspace's Java projects.
	 */
	public com.google.inject.Provider<IAllContainersState> provideIAllContainersState() {
		return org.eclipse.xtext.ui.shared.Access.getJavaProjectsState();
	}

	public Class<? extends org.eclipse.xtext.ui.editor.contentassist.IProposalConflictHelper> bindIProposalConflictHelper() {
		return org.eclipse.xtext.ui.editor.contentassist.antlr.AntlrProposalConflictHelper.class;
	}

	/**
	 * Highlighting reuses the runtime parser's lexer class. The key name must match the
	 * HIGHLIGHTING string exactly, or Xtext's lookup will not find this binding.
	 */
	public void configureHighlightingLexer(com.google.inject.Binder binder) {
		binder
				.bind(com.google.inject.Key
						.get(org.eclipse.xtext.parser.antlr.Lexer.class,
								com.google.inject.name.Names
										.named("org.eclipse.xtext.ui.editor.contentassist.antlr.internal.Lexer.HIGHLIGHTING")))
				.to(de.fraunhofer.fokus.francautosar.parser.antlr.internal.InternalConnectorLexer.class);
	}

	/**
	 * Bound under the same HIGHLIGHTING name as the lexer above, so token type numbers from that
	 * lexer resolve to their token names.
	 */
	public void configureHighlightingTokenDefProvider(com.google.inject.Binder binder) {
		binder
				.bind(com.google.inject.Key
						.get(org.eclipse.xtext.parser.antlr.ITokenDefProvider.class,
								com.google.inject.name.Names
										.named("org.eclipse.xtext.ui.editor.contentassist.antlr.internal.Lexer.HIGHLIGHTING")))
				.to(org.eclipse.xtext.parser.antlr.AntlrTokenDefProvider.class);
	}

	public Class<? extends org.eclipse.xtext.ui.refactoring.IDependentElementsCalculator> bindIDependentElementsCalculator() {
		return org.eclipse.xtext.ui.refactoring.impl.DefaultDependentElementsCalculator.class;
	}

	public Class<? extends org.eclipse.xtext.builder.IXtextBuilderParticipant> bindIXtextBuilderParticipant() {
		return org.eclipse.xtext.builder.BuilderParticipant.class;
	}

	/**
	 * Evaluated once, when the module is configured, so the workspace must already exist at that
	 * point; every injection then receives this same root object.
	 */
	public org.eclipse.core.resources.IWorkspaceRoot bindIWorkspaceRootToInstance() {
		return org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot();
	}

	/**
	 * Has its own name so it can coexist with the refactoring preference initializer, which is
	 * bound to the same interface further down.
	 */
	public void configureBuilderPreferenceStoreInitializer(com.google.inject.Binder binder) {
		binder
				.bind(
						org.eclipse.xtext.ui.editor.preferences.IPreferenceStoreInitializer.class)
				.annotatedWith(
						com.google.inject.name.Names
								.named("builderPreferenceInitializer"))
				.to(org.eclipse.xtext.builder.preferences.BuilderPreferenceAccess.Initializer.class);
	}

	@Override
	public Class<? extends org.eclipse.jface.viewers.ILabelProvider> bindILabelProvider() {
		return de.fraunhofer.fokus.francautosar.ui.labeling.ConnectorLabelProvider.class;
	}

	/**
	 * A second ILabelProvider binding, told apart from the one above only by its annotation. It
	 * labels entries that come from resource descriptions rather than loaded model objects.
	 */
	public void configureResourceUIServiceLabelProvider(com.google.inject.Binder binder) {
		binder
				.bind(org.eclipse.jface.viewers.ILabelProvider.class)
				.annotatedWith(
						org.eclipse.xtext.ui.resource.ResourceServiceDescriptionLabelProvider.class)
				.to(de.fraunhofer.fokus.francautosar.ui.labeling.ConnectorDescriptionLabelProvider.class);
	}

	/**
	 * Both outline interfaces point at the same class, so a replacement outline class must be
	 * bound in both places.
	 */
	public Class<? extends org.eclipse.xtext.ui.editor.outline.IOutlineTreeProvider> bindIOutlineTreeProvider() {
		return de.fraunhofer.fokus.francautosar.ui.outline.ConnectorOutlineTreeProvider.class;
	}

	public Class<? extends org.eclipse.xtext.ui.editor.outline.impl.IOutlineTreeStructureProvider> bindIOutlineTreeStructureProvider() {
		return de.fraunhofer.fokus.francautosar.ui.outline.ConnectorOutlineTreeProvider.class;
	}

	@Override
	public Class<? extends org.eclipse.xtext.ui.editor.quickfix.IssueResolutionProvider> bindIssueResolutionProvider() {
		return de.fraunhofer.fokus.francautosar.ui.quickfix.ConnectorQuickfixProvider.class;
	}

	/**
	 * Proposals come from ConnectorProposalProvider, whose methods are looked up by grammar rule
	 * and feature name.
	 */
	public Class<? extends org.eclipse.xtext.ui.editor.contentassist.IContentProposalProvider> bindIContentProposalProvider() {
		return de.fraunhofer.fokus.francautosar.ui.contentassist.ConnectorProposalProvider.class;
	}

	/**
	 * Builds completion contexts by running the content assist parser that is bound next.
	 */
	public Class<? extends org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext.Factory> bindContentAssistContext$Factory() {
		return org.eclipse.xtext.ui.editor.contentassist.antlr.ParserBasedContentAssistContextFactory.class;
	}

	public Class<? extends org.eclipse.xtext.ui.editor.contentassist.antlr.IContentAssistParser> bindIContentAssistParser() {
		return de.fraunhofer.fokus.francautosar.ui.contentassist.antlr.ConnectorParser.class;
	}

	/**
	 * Each request for this lexer gets a new instance from LexerProvider, so instances are not
	 * shared, since an ANTLR lexer keeps the input it is reading.
	 */
	public void configureContentAssistLexerProvider(
			com.google.inject.Binder binder) {
		binder
				.bind(
						de.fraunhofer.fokus.francautosar.ui.contentassist.antlr.internal.InternalConnectorLexer.class)
				.toProvider(
						org.eclipse.xtext.parser.antlr.LexerProvider.create(
								de.fraunhofer.fokus.francautosar.ui.contentassist.antlr.internal.InternalConnectorLexer.class));
	}

	/**
	 * The CONTENT_ASSIST key resolves to the content-assist lexer in the ui package, not to the
	 * parser lexer used for highlighting; its instances come from the provider above.
	 */
	public void configureContentAssistLexer(com.google.inject.Binder binder) {
		binder
				.bind(
						com.google.inject.Key
								.get(org.eclipse.xtext.ui.editor.contentassist.antlr.internal.Lexer.class,
										com.google.inject.name.Names
												.named("org.eclipse.xtext.ui.editor.contentassist.antlr.internal.Lexer.CONTENT_ASSIST")))
				.to(de.fraunhofer.fokus.francautosar.ui.contentassist.antlr.internal.InternalConnectorLexer.class);
	}

	public Class<? extends org.eclipse.xtext.ui.refactoring.IRenameStrategy> bindIRenameStrategy() {
		return org.eclipse.xtext.ui.refactoring.impl.DefaultRenameStrategy.class;
	}

	public Class<? extends org.eclipse.xtext.ui.refactoring.IReferenceUpdater> bindIReferenceUpdater() {
		return org.eclipse.xtext.ui.refactoring.impl.DefaultReferenceUpdater.class;
	}

	/**
	 * Named "RefactoringPreferences" to stay distinct from the builder preference initializer
	 * bound to the same interface.
	 */
	public void configureIPreferenceStoreInitializer(com.google.inject.Binder binder) {
		binder
				.bind(
						org.eclipse.xtext.ui.editor.preferences.IPreferenceStoreInitializer.class)
				.annotatedWith(com.google.inject.name.Names.named("RefactoringPreferences"))
				.to(org.eclipse.xtext.ui.refactoring.ui.RefactoringPreferences.Initializer.class);
	}

	public Class<? extends org.eclipse.xtext.ui.refactoring.IRenameRefactoringProvider> bindIRenameRefactoringProvider() {
		return org.eclipse.xtext.ui.refactoring.impl.DefaultRenameRefactoringProvider.class;
	}

	public Class<? extends org.eclipse.xtext.ui.refactoring.ui.IRenameSupport.Factory> bindIRenameSupport$Factory() {
		return org.eclipse.xtext.ui.refactoring.ui.DefaultRenameSupport.Factory.class;
	}

	/**
	 * Both this provider and the next come from the code-templates activator, so template
	 * configuration and the language registry are shared with that plugin and are not built by
	 * this injector.
	 */
	public com.google.inject.Provider<org.eclipse.xtext.ui.codetemplates.ui.preferences.TemplatesLanguageConfiguration> provideTemplatesLanguageConfiguration() {
		return org.eclipse.xtext.ui.codetemplates.ui.AccessibleCodetemplatesActivator.getTemplatesLanguageConfigurationProvider();
	}

	public com.google.inject.Provider<org.eclipse.xtext.ui.codetemplates.ui.registry.LanguageRegistry> provideLanguageRegistry() {
		return org.eclipse.xtext.ui.codetemplates.ui.AccessibleCodetemplatesActivator.getLanguageRegistry();
	}

	/**
	 * eager = true builds the registrar as soon as the injector is created, instead of on first
	 * use.
	 */
	@org.eclipse.xtext.service.SingletonBinding(eager = true)
	public Class<? extends org.eclipse.xtext.ui.codetemplates.ui.registry.LanguageRegistrar> bindLanguageRegistrar() {
		return org.eclipse.xtext.ui.codetemplates.ui.registry.LanguageRegistrar.class;
	}

	public Class<? extends org.eclipse.xtext.ui.editor.templates.XtextTemplatePreferencePage> bindXtextTemplatePreferencePage() {
		return org.eclipse.xtext.ui.codetemplates.ui.preferences.AdvancedTemplatesPreferencePage.class;
	}

	public Class<? extends org.eclipse.xtext.ui.codetemplates.ui.partialEditing.IPartialContentAssistParser> bindIPartialContentAssistParser() {
		return de.fraunhofer.fokus.francautosar.ui.contentassist.antlr.PartialConnectorContentAssistParser.class;
	}

	/**
	 * Compare viewers for Connector files use Xtext's default creator.
	 */
	public Class<? extends org.eclipse.compare.IViewerCreator> bindIViewerCreator() {
		return org.eclipse.xtext.ui.compare.DefaultViewerCreator.class;
	}

}
