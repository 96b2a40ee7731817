/*
 * Declares the root application graph, built from AppModule and NetModule; its single method opens
 * an activity-level child graph from an ActivityModule.
 */
package vip.kitkot.di.components;

import dagger.Component;

import javax.inject.Singleton;

import vip.kitkot.di.modules.ActivityModule;
import vip.kitkot.di.modules.AppModule;
import vip.kitkot.di.modules.NetModule;

@Singleton
@Component(modules = {AppModule.class, NetModule.class})
public interface AppComponent {
    ActivitySubComponent add(ActivityModule module);
}
