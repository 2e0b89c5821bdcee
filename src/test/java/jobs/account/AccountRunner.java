package jobs.account;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric as usual, but org.apache.http comes from the test class path (httpclient 4.5, which the SQS
 * client is built on) rather than from android-all's old copy, whose AllowAllHostnameVerifier lacks INSTANCE.
 */
public class AccountRunner extends RobolectricTestRunner {
    public AccountRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // the named class also keeps this sandbox apart: sandboxes are shared by equal configurations, and
        // equality does not look at packages left unacquired
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("org.apache.http.")
                .doNotAcquireClass("org.apache.http.conn.ssl.AllowAllHostnameVerifier").build();
    }
}
