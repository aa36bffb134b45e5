/*
 * Result of a form action: a success flag plus object-level and per-field error messages.
 */
package de.norlatro.minf.core.web.pojo;

import java.util.Collection;
import java.util.List;

import lombok.Data;

@Data
public class ModelActionPojo {
	private boolean success;
	private List<String> objectErrors;
	private Collection<FieldErrorPojo> fieldErrors;
}
