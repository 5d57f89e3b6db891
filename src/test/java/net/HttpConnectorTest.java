/*
 * Each test gets its own local HTTP server: /anim.json answers 200 with a small JSON body, and
 * every other path answers 404 with the text "no such file", both labelled application/json. The
 * tests open URLs on it through HttpConnector and read the returned Response, closing it after
 * use. setUp starts the server and records its base URL before each test, and tearDown stops it
 * after each one.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class HttpConnectorTest {
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free port, so tests never clash over one; the chosen
        // port is read back into base below.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/anim.json");
            byte[] body = (found ? "{\"v\":1}" : "no such file").getBytes();
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // A positive length fixes the body size in advance, so it has to match the bytes
            // written below.
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void fetchGivesTheBody() throws IOException {
        try (Response response = new HttpConnector().open(base + "/anim.json");
                InputStream in = response.openStream()) {
            assertTrue(response.isSuccessful());
            assertNull(response.getErrorMessage());
            assertEquals("application/json", response.getContentType());
            assertEquals("{\"v\":1}", new String(in.readAllBytes()));
        }
    }

    @Test
    public void failedFetchGivesTheStatusAndTheErrorBody() throws IOException {
        String url = base + "/missing.zip";
        try (Response response = new HttpConnector().open(url)) {
            assertFalse(response.isSuccessful());
            // The expected message joins the URL, the status code and the server's error body,
            // each ending in a newline.
            assertEquals("Unable to fetch " + url + ". Failed with 404\nno such file\n",
                    response.getErrorMessage());
        }
    }
}
