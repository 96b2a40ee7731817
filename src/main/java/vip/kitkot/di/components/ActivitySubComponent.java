/*
 * Declares the activity-level graph, a child of the application graph; its only operation creates
 * the nested main-activity graph from a MainActivityModule.
 */
package vip.kitkot.di.components;

import dagger.Subcomponent;

import vip.kitkot.di.modules.ActivityModule;
import vip.kitkot.di.modules.MainActivityModule;
import vip.kitkot.di.scopes.ActivityScope;

@Subcomponent(modules = {ActivityModule.class})
@ActivityScope
public interface ActivitySubComponent {
    MainActivitySubComponent add(MainActivityModule module);
}
