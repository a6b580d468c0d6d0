/*
 * Marker interface carrying the singleton and scope-marker annotations for dependency injection.
 */
package di.scope;

import inject.ScopeMarker;

import javax.inject.Singleton;

@Singleton
@ScopeMarker
public interface SingletonScope {
}
