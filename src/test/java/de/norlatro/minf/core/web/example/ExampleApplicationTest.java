/*
 * Drives the example controller through MockMvc against the full application context. It covers
 * translations per Accept-Language, the save and check validation responses, and the list with row
 * ids. All tests share the one controller's in-memory person list, so persons saved in one test
 * stay visible to later ones.
 */
package de.norlatro.minf.core.web.example;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class ExampleApplicationTest {
	/**
	 * Two keys are resolved in order: one with a message argument, and one with a leading tilde,
	 * as used in validation defaults.
	 */
	private static final String KEYS = "[{\"key\":\"greeting\",\"args\":[\"Welt\"]},{\"key\":\"~person.name.required\"}]";

	@Autowired
	private MockMvc mockMvc;

	@Test
	void translationsFollowTheAcceptedLanguage() throws Exception {
		// Without an Accept-Language header the German texts come back; the second call asks for
		// English.
		mockMvc.perform(post("/async/getTranslations").param("keys", KEYS))
				.andExpect(jsonPath("$[*].translation", contains("Hallo Welt", "Name muss ausgefüllt werden")));
		mockMvc.perform(post("/async/getTranslations").param("keys", KEYS).header("Accept-Language", "en"))
				.andExpect(jsonPath("$[*].translation", contains("Hello Welt", "Please enter a name")));
		// Keys that are not valid JSON give an empty body.
		mockMvc.perform(post("/async/getTranslations").param("keys", "no json"))
				.andExpect(content().string(""));
	}

	@Test
	void saveReportsFieldErrorsOrSucceeds() throws Exception {
		// A blank name triggers the tilde-coded required message, and "abc" fails to bind to the
		// Integer age, so both fields report errors.
		mockMvc.perform(post("/persons/save").param("name", " ").param("age", "abc"))
				.andExpect(jsonPath("$.success").value(false))
				.andExpect(jsonPath("$.fieldErrors[?(@.field == 'person_name')].errors[*]").value("Name muss ausgefüllt werden"))
				.andExpect(jsonPath("$.fieldErrors[?(@.field == 'person_age')]").isNotEmpty());
		mockMvc.perform(post("/persons/save").param("name", "Anna").param("age", "31"))
				.andExpect(jsonPath("$.success").value(true));
	}

	@Test
	void checkGivesTheFieldErrorList() throws Exception {
		mockMvc.perform(post("/persons/check").param("name", "").param("age", "abc"))
				.andExpect(jsonPath("$.fieldErrors[*].field", containsInAnyOrder("person_name", "person_age")));
	}

	@Test
	void listHoldsSavedPersonsWithTheirRowIds() throws Exception {
		// Saving first guarantees a match; DT_RowId must equal the id that save assigned.
		mockMvc.perform(post("/persons/save").param("name", "Berta"));
		mockMvc.perform(get("/persons"))
				.andExpect(jsonPath("$.aaData[?(@.entity.name == 'Berta' && @.DT_RowId == @.entity.id)]").isNotEmpty());
	}
}
