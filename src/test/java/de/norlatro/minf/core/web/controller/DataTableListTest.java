/*
 * Checks that DataTableList puts each entity under aaData as an object holding the entity and a
 * DT_RowId copied from its id. It covers both the Long and the String id contract.
 */
package de.norlatro.minf.core.web.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;

import de.norlatro.minf.dme.model.base.Identifiable;
import de.norlatro.minf.dme.model.base.LongIdentifiable;

import java.util.List;

import lombok.Data;

import org.junit.jupiter.api.Test;

class DataTableListTest {
	@Data
	static class LongEntity implements LongIdentifiable {
		private final Long id;
	}

	@Data
	static class StringEntity implements Identifiable {
		private final String id;
	}

	@Test
	void wrapsEntitiesOfBothContractsWithTheirRowIds() throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		String json = mapper.writeValueAsString(new DataTableList(List.of(new LongEntity(7L), new StringEntity("a"))));
		assertEquals(mapper.readTree("{\"aaData\":[{\"entity\":{\"id\":7},\"DT_RowId\":7},"
				+ "{\"entity\":{\"id\":\"a\"},\"DT_RowId\":\"a\"}]}"), mapper.readTree(json));
	}

	@Test
	void nullListLeavesDataNullAndOtherEntitiesAreRejected() {
		assertNull(new DataTableList(null).getAaData());
		// An element that implements neither id interface makes the constructor throw
		// ClassCastException, while a null list just leaves aaData null.
		assertThrows(ClassCastException.class, () -> new DataTableList(List.of("no entity")));
	}
}
