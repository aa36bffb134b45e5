/*
 * Checks the two ways BaseTranslationController turns validation errors into responses. It uses a
 * German static message source and a binding result for object "translation". That result holds
 * one global error and, added twice, a resolvable code on field key and an unknown code with a
 * "{~code}" default on field translation. The action result translates the tilde default through
 * the source and keeps it once. The JSON error list keeps both raw defaults and maps object errors
 * by object name. Both name fields as objectName_field.
 */
package de.norlatro.minf.core.web.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.norlatro.minf.core.web.pojo.FieldErrorPojo;
import de.norlatro.minf.core.web.pojo.ModelActionPojo;
import de.norlatro.minf.core.web.pojo.TranslationPojo;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.StaticMessageSource;
import org.springframework.validation.BeanPropertyBindingResult;

class BaseTranslationControllerTest {
	/**
	 * The empty anonymous body lets the test create the controller without Spring; its
	 * messageSource field is assigned by hand in the constructor.
	 */
	private final BaseTranslationController controller = new BaseTranslationController("test") {};
	private final BeanPropertyBindingResult bindingResult = new BeanPropertyBindingResult(new TranslationPojo(), "translation");

	BaseTranslationControllerTest() {
		StaticMessageSource messageSource = new StaticMessageSource();
		messageSource.addMessage("global", Locale.GERMAN, "Global");
		messageSource.addMessage("plain", Locale.GERMAN, "Schlicht");
		messageSource.addMessage("~code", Locale.GERMAN, "Code");
		controller.messageSource = messageSource;
		bindingResult.reject("global");
		// Adding each field error twice shows which output repeats duplicates and which collapses
		// them.
		for (int i = 0; i < 2; i++) {
			bindingResult.rejectValue("key", "plain");
			// The code "unknown" has no message in the source, so only the "{~code}" default can
			// yield text.
			bindingResult.rejectValue("translation", "unknown", "{~code}");
		}
	}

	@Test
	void actionResultGroupsErrorsAndLooksUpTildeCodesOnce() {
		ModelActionPojo result = controller.getActionResult(bindingResult, Locale.GERMAN);
		assertFalse(result.isSuccess());
		assertEquals(List.of("Global"), result.getObjectErrors());
		Map<String, List<String>> fieldErrors = result.getFieldErrors().stream()
				.collect(Collectors.toMap(FieldErrorPojo::getField, FieldErrorPojo::getErrors));
		assertEquals(Map.of("translation_key", List.of("Schlicht", "Schlicht"), "translation_translation", List.of("Code")), fieldErrors);
	}

	@Test
	void jsonErrorListGroupsErrorsByObjectAndField() throws Exception {
		JsonNode result = controller.getJsonErrorList(bindingResult, Locale.GERMAN);
		ObjectMapper mapper = new ObjectMapper();
		assertEquals(mapper.readTree("{\"translation\":\"Global\"}"), result.get("objectErrors"));
		Map<String, JsonNode> fieldErrors = new HashMap<String, JsonNode>();
		result.get("fieldErrors").forEach(field -> fieldErrors.put(field.get("field").asText(), field.get("errors")));
		assertEquals(mapper.readTree("[\"Schlicht\",\"Schlicht\"]"), fieldErrors.get("translation_key"));
		assertEquals(mapper.readTree("[\"{~code}\",\"{~code}\"]"), fieldErrors.get("translation_translation"));
	}
}
