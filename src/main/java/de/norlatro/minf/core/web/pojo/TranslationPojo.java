/*
 * One translation item: the message key, its arguments, and the resolved text.
 */
package de.norlatro.minf.core.web.pojo;

import lombok.Data;

@Data
public class TranslationPojo {
	private String key;
	private Object[] args;
	private String translation;
}
