package provider;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Paths;

/**
 * The provider's stand-in that the tests share, on the port of the "abraiptv.server" setting.
 * ServerTestRunner keeps this class out of Robolectric's sandboxes, so there is one per JVM.
 */
public final class SharedServer {
    private static ProviderServer server;

    public static synchronized ProviderServer get() {
        if (server == null) {
            try {
                int port = URI.create(System.getProperty("abraiptv.server")).getPort();
                server = new ProviderServer(port, Paths.get("stubs/server/catalogue.json"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.start();
        }
        return server;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
