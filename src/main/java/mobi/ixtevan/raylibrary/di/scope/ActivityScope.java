/*
 * Declares a javax.inject scope annotation, kept at runtime and included in generated Javadoc.
 */
package mobi.ixtevan.raylibrary.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface ActivityScope {
}
