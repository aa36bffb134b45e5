/*
 * Form-bound person whose Long id lets DataTableList list it.
 */
package de.norlatro.minf.core.web.example;

import de.norlatro.minf.dme.model.base.LongIdentifiable;

import lombok.Data;

@Data
public class Person implements LongIdentifiable {
	private Long id;
	private String name;
	private Integer age;
}
