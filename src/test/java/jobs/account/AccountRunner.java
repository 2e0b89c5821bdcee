package jobs.account;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric as usual, but org.apache.http comes from the test class path (httpclient 4.5, which the SQS
 * client is built on) rather than from android-all's old copy, whose AllowAllHostnameVerifier lacks INSTANCE.
 * The class named as well keeps this sandbox apart: Robolectric shares sandboxes whose configurations are equal,
 * and its equality ignores the packages not acquired.
 */
public class AccountRunner extends RobolectricTestRunner {
    public AccountRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("org.apache.http.")
                .doNotAcquireClass("org.apache.http.conn.ssl.AllowAllHostnameVerifier").build();
    }
}
