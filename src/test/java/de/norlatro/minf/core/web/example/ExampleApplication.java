/*
 * Boots a Spring Boot app that imports the localization beans and supplies the LocalizationConfig
 * they need, pointing at the messages bundles on the classpath.
 */
package de.norlatro.minf.core.web.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;

import de.norlatro.minf.core.web.config.LocalizationConfig;
import de.norlatro.minf.core.web.config.LocalizationConfiguration;

/**
 * Example application that starts the library's controller base; run with mvn spring-boot:test-run.
 */
@SpringBootApplication
@Import(LocalizationConfiguration.class)
public class ExampleApplication {
	public static void main(String[] args) {
		SpringApplication.run(ExampleApplication.class, args);
	}

	@Bean
	public LocalizationConfig localizationConfig() {
		LocalizationConfig localizationConfig = new LocalizationConfig();
		// Only the base names are set, so cache seconds and default locale keep whatever
		// LocalizationConfig starts with.
		localizationConfig.setBaseNames("classpath:messages");
		return localizationConfig;
	}
}
