/*
 * Pairs one form field's name with all error messages reported for it.
 */
package de.norlatro.minf.core.web.pojo;

import java.util.List;

import lombok.Data;

@Data
public class FieldErrorPojo {
	private String field;
	private List<String> errors;
}
