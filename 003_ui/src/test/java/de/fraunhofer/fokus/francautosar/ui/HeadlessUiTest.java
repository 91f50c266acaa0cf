package de.fraunhofer.fokus.francautosar.ui;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Test;

import com.google.inject.Injector;

import de.fraunhofer.fokus.francautosar.ui.example.HeadlessUiExample;

/**
 * The editor's parts that run without a workbench: content assist's follow elements from the generated
 * content-assist parser with the UI module's lexer bindings, and the label provider's text.
 */
public class HeadlessUiTest {

	@Test
	public void contentAssistAndLabel() {
		Injector injector = HeadlessUiExample.createInjector();
		// after the Franca imports: more imports, the AUTOSAR import, the optional sections or the end
		assertEquals(new LinkedHashSet<String>(Arrays.asList("import", "autosar", "francaExport", "autosarExport",
				"instances", "connections", "}")), HeadlessUiExample.followingKeywords(injector, HeadlessUiExample.PARTIAL));
		assertEquals("Client", HeadlessUiExample.instanceLabel(injector, HeadlessUiExample.FULL));
	}
}
