package com.talmedex.video.status.real.cash.win;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs stubs/backend/Backend.java on loopback as its README says, over a data folder. */
final class TestBackend implements Closeable {
    private final Process process;
    final String url;

    TestBackend(File data) throws IOException {
        // Port 0 lets the backend choose a free port. Its stderr is merged, so the first line read
        // is whatever it prints first.
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/backend/Backend.java", data.getPath(), "0")
                .redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        // Takes the text after the last space of that line as the port.
        url = "http://127.0.0.1:" + line.substring(line.lastIndexOf(' ') + 1) + "/";
    }

    /** The address of a port that nothing listens on. */
    static String refusing() throws IOException {
        // The socket closes on return, leaving a port with no listener unless something reuses it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Checks every 20 ms and fails the test after 20 seconds.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Override
    public void close() {
        // Stops the backend process when try-with-resources closes it.
        process.destroy();
    }
}
