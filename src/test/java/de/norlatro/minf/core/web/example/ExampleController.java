/*
 * Validates posted Person forms and reports the outcome through the base class helpers. Accepted
 * persons are stored in an in-memory list, which is exposed as a data table. save and list
 * synchronize on the controller because they share that list; check only validates and stores
 * nothing.
 */
package de.norlatro.minf.core.web.example;

import com.fasterxml.jackson.databind.JsonNode;

import de.norlatro.minf.core.web.controller.BaseTranslationController;
import de.norlatro.minf.core.web.controller.DataTableList;
import de.norlatro.minf.core.web.pojo.ModelActionPojo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.validation.ValidationUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class ExampleController extends BaseTranslationController {
	private final List<Person> persons = new ArrayList<Person>();

	public ExampleController() {
		super("persons");
	}

	@PostMapping("/persons/save")
	public synchronized @ResponseBody ModelActionPojo save(@ModelAttribute("person") Person person, BindingResult bindingResult, Locale locale) {
		ValidationUtils.rejectIfEmptyOrWhitespace(bindingResult, "name", "required", "{~person.name.required}");
		ModelActionPojo result = getActionResult(bindingResult, locale);
		// Invalid input is never stored, so a failed save consumes no id.
		if (result.isSuccess()) {
			// Ids follow insertion order: with two persons stored, the next gets 3; nothing
			// removes entries, so ids stay unique.
			person.setId(persons.size() + 1L);
			persons.add(person);
		}
		return result;
	}

	@PostMapping("/persons/check")
	public @ResponseBody JsonNode check(@ModelAttribute("person") Person person, BindingResult bindingResult, Locale locale) {
		ValidationUtils.rejectIfEmptyOrWhitespace(bindingResult, "name", "required", "{~person.name.required}");
		return getJsonErrorList(bindingResult, locale);
	}

	@GetMapping("/persons")
	public synchronized @ResponseBody DataTableList list() {
		return new DataTableList(persons);
	}
}
