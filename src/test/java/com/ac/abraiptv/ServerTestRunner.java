package com.ac.abraiptv;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import provider.ProviderServer;
import provider.SharedServer;

/**
 * Runs a test against the provider's stand-in: starts it, and loads its classes outside the
 * sandbox so that every test class talks to the same server.
 */
public class ServerTestRunner extends RobolectricTestRunner {
    public ServerTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        SharedServer.get();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(SharedServer.class)
                .doNotAcquireClass(ProviderServer.class)
                .build();
    }
}
