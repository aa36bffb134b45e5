/*
 * Base for controllers that turn Spring validation results into localized messages and serve
 * translations to asynchronous callers. Both error methods group field errors under the object
 * name and field name joined by an underscore, and resolve text through the injected MessageSource
 * for the request locale. getActionResult fills a ModelActionPojo, while getJsonErrorList builds a
 * raw JSON tree. getTranslations reads a JSON list of keys with arguments and fills in each
 * entry's translation.
 */
package de.norlatro.minf.core.web.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import de.norlatro.minf.core.web.pojo.FieldErrorPojo;
import de.norlatro.minf.core.web.pojo.ModelActionPojo;
import de.norlatro.minf.core.web.pojo.TranslationPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

public abstract class BaseTranslationController extends BaseNavigatingController {
	@Autowired
	protected ObjectMapper objectMapper;
	@Autowired
	protected MessageSource messageSource;

	public BaseTranslationController(String mainNavId) {
		super(mainNavId);
	}
	
	
	/**
	 * Returns a pojo with only success set when there are no errors. Otherwise success is not set,
	 * and global and field messages are attached, each only if that kind of error exists.
	 */
	protected ModelActionPojo getActionResult(BindingResult bindingResult, Locale locale) {
		ModelActionPojo result = new ModelActionPojo();
		if (!bindingResult.hasErrors()) {
			result.setSuccess(true);
			return result;
		}
		if (bindingResult.hasGlobalErrors()) {
			List<String> objectErrors = new ArrayList<String>();
			for (ObjectError error : bindingResult.getGlobalErrors()) {
				objectErrors.add(messageSource.getMessage(error, locale));
			}
			result.setObjectErrors(objectErrors);
		}
		
		if (bindingResult.hasFieldErrors()) {
			HashMap<String, FieldErrorPojo> fieldErrors = new HashMap<String, FieldErrorPojo>();
			for (FieldError error : bindingResult.getFieldErrors()) {
				// Example: object "user" and field "email" give the key "user_email", and every
				// error for that key collects in one FieldErrorPojo.
				String field = error.getObjectName()+"_"+error.getField();
				if (!fieldErrors.keySet().contains(field)) {
					FieldErrorPojo fePojo = new FieldErrorPojo();
					fePojo.setField(field);
					fePojo.setErrors(new ArrayList<String>());
					fieldErrors.put(field, fePojo);
				}
				// Default messages of the form {~...} are resolved as message codes without the braces
				if (error.getDefaultMessage() != null && error.getDefaultMessage().startsWith("{~")) {
					// For "{~user.name}" the substring drops the first and last characters, so the
					// code looked up is "~user.name", with the error's arguments passed on.
					String message = messageSource.getMessage(
							error.getDefaultMessage().substring(1, error.getDefaultMessage().length()-1), 
							error.getArguments(), 
							locale
					);
					// Duplicate messages are dropped only on this branch; messages from the else
					// branch are always appended.
					if (!fieldErrors.get(field).getErrors().contains(message)) {
						fieldErrors.get(field).getErrors().add(message);
					}
				} else {
					fieldErrors.get(field).getErrors().add(messageSource.getMessage(error, locale));
				}
				
			}
			// HashMap values have no fixed order, so field groups can come out in any order.
			result.setFieldErrors(fieldErrors.values());
		}	
		return result;
	}

	/**
	 * Builds the same grouping as a JSON tree with a new ObjectMapper instead of the injected one.
	 * It does not check hasErrors, so a result with no errors gives an empty object.
	 */
	protected JsonNode getJsonErrorList(BindingResult bindingResult, Locale locale) {
		ObjectMapper mapper = new ObjectMapper();
		ObjectNode result = mapper.createObjectNode();
		
		if (bindingResult.hasGlobalErrors()) {
			ObjectNode objectErrorList = mapper.createObjectNode();
			for (ObjectError error : bindingResult.getGlobalErrors()) {
				// The map is keyed by object name, so a later global error for the same object
				// replaces the earlier message.
				objectErrorList.put(error.getObjectName(), messageSource.getMessage(error, locale));
			}
			result.set("objectErrors", objectErrorList);
		}
		
		if (bindingResult.hasFieldErrors()) {
			Hashtable<String,ArrayList<String>> hashedFieldErrors = new Hashtable<String, ArrayList<String>>();
			for (FieldError error : bindingResult.getFieldErrors()) {
				String key = error.getObjectName()+"_"+error.getField(); 
				if (!hashedFieldErrors.keySet().contains(key)) {
					hashedFieldErrors.put(key, new ArrayList<String>());
				}
				hashedFieldErrors.get(key).add(messageSource.getMessage(error, locale));
				
			}
			ArrayNode fieldErrorList = mapper.createArrayNode(); 
			// Hashtable iteration order is unspecified, so the fieldErrors array can differ from
			// the binding order.
			for (String key : hashedFieldErrors.keySet()) {
				ObjectNode field = mapper.createObjectNode();
				field.put("field", key);
				ArrayNode fieldErrors = mapper.createArrayNode(); 
				for (String error : hashedFieldErrors.get(key)) {
					fieldErrors.add(error);
				}
				field.set("errors", fieldErrors);
				fieldErrorList.add(field);
			}
			result.set("fieldErrors", fieldErrorList);
			
		}	
		return result;
	}
	
	/**
	 * keys must be a JSON array of TranslationPojo objects. Each entry's key and args are
	 * resolved, and its translation is set on the same list that is returned.
	 */
	@RequestMapping(method = RequestMethod.POST, value="/async/getTranslations", produces = "application/json; charset=utf-8")
	public @ResponseBody List<TranslationPojo> getTranslations(Model model, @RequestParam("keys") String keys, Locale locale) {
		ObjectMapper mapper = new ObjectMapper();
		List<TranslationPojo> translations = null;
		try {
			translations = mapper.readValue(keys, mapper.getTypeFactory().constructCollectionType(List.class, TranslationPojo.class));
			for (TranslationPojo t : translations) {
				t.setTranslation(messageSource.getMessage(t.getKey(), t.getArgs(), locale));
			}
		} catch (IOException e) {
			// Only parse failures are caught, in which case the error is logged and null is
			// returned.
			logger.error("Message error", e);
		}
		return translations; 
	}
	
}
