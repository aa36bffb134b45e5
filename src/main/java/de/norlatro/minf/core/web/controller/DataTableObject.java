/*
 * Pairs an entity with a row id, serialized as DT_RowId. The id comes from LongIdentifiable when
 * the entity is one, otherwise from Identifiable; other types fail the cast, and a null entity
 * fails at getClass.
 */
package de.norlatro.minf.core.web.controller;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.norlatro.minf.dme.model.base.Identifiable;
import de.norlatro.minf.dme.model.base.LongIdentifiable;

import lombok.Data;

@Data
public class DataTableObject {
	public DataTableObject(Object entity){
		this.entity = entity;
		if (LongIdentifiable.class.isAssignableFrom(entity.getClass())) {
			this.rowId = ((LongIdentifiable)entity).getId();
		} else {
			this.rowId = ((Identifiable)entity).getId(); 
		}	
	}
	
	private final Object entity;
	
	@JsonProperty(value="DT_RowId") 
	private final Object rowId;
}
